package app.contract;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;

/** The bill list screen. */
public interface BillView extends BaseView2 {
    void showBills(BaseListBean list);

    void showReferenceResult(String result);
}
