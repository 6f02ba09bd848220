package app.view;

import com.mellezo.kdntfwb.bean.bill.ZxChargeListBean;

/** The charge payment history screen. */
public interface ZxChargeView extends BaseView2 {
    void showZxCharges(ZxChargeListBean bean);
}
