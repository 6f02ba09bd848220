/*
 * Holds a StrApiRepository1 whose constructor argument depends on the int passed in. A value of 1
 * keeps the field's initial StrApiRepository1(0); any other value replaces it with
 * StrApiRepository1(1). detach clears the repository in either case, after the base detach.
 */
package app.presenter;

import app.api.ApiService;
import app.api.StrApiRepository1;

public final class HomePresenter extends BaseNetworkPresenter {

    public final int type;
    /**
     * The initializer runs before the constructor body, so a StrApiRepository1(0) is always
     * created first.
     */
    public Object repository = new StrApiRepository1(0);

    public HomePresenter(int i) {
        type = i;
        // Example: new HomePresenter(1) keeps StrApiRepository1(0), while new HomePresenter(0) or
        // new HomePresenter(2) creates StrApiRepository1(1) in its place.
        if (i != 1) {
            repository = new StrApiRepository1(1);
        }
    }

    @Override
    public void detach() {
        // Only type 0 takes the first branch. Both branches call super.detach() and then null the
        // field; they differ only in the cast used for the null test.
        switch (type) {
            case 0:
                super.detach();
                if ((ApiService) repository != null) {
                    repository = null;
                }
                return;
            default:
                super.detach();
                if ((StrApiRepository1) repository != null) {
                    repository = null;
                }
                return;
        }
    }

}
