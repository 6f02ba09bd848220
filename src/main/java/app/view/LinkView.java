package app.view;

import com.mellezo.kdntfwb.bean.KdOrderLinkBean;

/** The contact-the-customer form of an order. */
public interface LinkView extends BaseView2 {
    void showLinkInfo(KdOrderLinkBean kdLinkBean);

    void onSubmitSuccess(String msg);
}
