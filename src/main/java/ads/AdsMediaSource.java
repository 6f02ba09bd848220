package ads;

import a1.g_2;
import a1.q_2;

/**
 * A source of media whose period ids are of type q_2.a_2.
 */
public final class AdsMediaSource extends g_2<q_2.a_2> {

    /**
     * One shared id that wraps a single Object created when the class loads.
     */
    public static final q_2.a_2 PLACEHOLDER_ID =
            new q_2.a_2(new Object());

    public final class AdsListener implements a1.l_2.a_2 {
    }


}
