package com.mellezo.kdntfwb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.mellezo.kdntfwb.ui.other.ChargingStationFragment;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The worker's charger (pile) stock, opened from the home card with a tab. */
@RunWith(RobolectricTestRunner.class)
public class ChargerTest {

    @Before
    public void logIn() {
        Backend.server();
        Backend.logIn(Backend.WORKER);
    }

    static ChargingStationFragment tab(ChargingStationListActivity activity, String name) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChargingStationFragment && name.equals(((ChargingStationFragment) f).tabName)) {
                return (ChargingStationFragment) f;
            }
        }
        return null;
    }

    /** The pile numbers the tab's list shows, top to bottom. */
    static List<String> rows(ChargingStationFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void unusedTabListsTheWorkersUnusedPilesAndTheOverdueFilterNarrowsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargingStationListActivity.class);
        intent.putExtra("menuName", "未使用");
        ChargingStationListActivity activity = Robolectric.buildActivity(ChargingStationListActivity.class, intent).setup().get();
        Backend.await(() -> tab(activity, "未使用") != null && rows(tab(activity, "未使用")).size() == 2);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // Newest first; the used piles and another worker's pile stay out.
        assertEquals(List.of("CDZ0001", "CDZ0002"), rows(tab(activity, "未使用")));

        ChargingStationFragment unused = tab(activity, "未使用");
        unused.getView().findViewById(R.id.btnOverDate).performClick();
        Backend.await(() -> rows(unused).size() == 1);
        assertEquals(List.of("CDZ0002"), rows(unused));
    }
}
