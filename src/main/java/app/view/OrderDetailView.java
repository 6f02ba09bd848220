package app.view;

import com.mellezo.kdntfwb.bean.OrderBean;

/** A screen that shows one installation order loaded by OrderDetailPresenter. */
public interface OrderDetailView extends BaseView2 {
    void showOrderDetail(OrderBean bean);
}
