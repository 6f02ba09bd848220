package contract;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

/** The account and home tabs: the current worker loaded by AccountPresenter (null when unbound). */
public interface BaseView extends BaseView2 {
    void onAccountLoaded(WorkerInfoBean bean);

    /** A plain text result of a request; shown as a message unless a screen does more. */
    default void showResult(String result) {
        showMessage(result);
    }
}
