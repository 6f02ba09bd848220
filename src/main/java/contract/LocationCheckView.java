package contract;

import app.view.BaseView2;

/** A screen that asks whether the worker stands at the order's address. */
public interface LocationCheckView extends BaseView2 {
    void updateLocationStatus(boolean isSuccess);
}
