package app.view;

import com.mellezo.kdntfwb.bean.RepairOrderLinkBean;
import com.mellezo.kdntfwb.bean.SubmitBean;

/** The contact-the-customer form of a repair order. */
public interface SubmitView extends BaseView2 {
    void showPreInstallTime(RepairOrderLinkBean data);

    void onSubmitSuccess(SubmitBean data);
}
