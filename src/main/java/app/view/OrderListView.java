package app.view;

import com.mellezo.kdntfwb.bean.OrderBean;

import java.util.List;

/** An installation order list page. */
public interface OrderListView extends BaseView2 {
    void showOrders(List<OrderBean> result);

    void showNetworkError();

    void onSearchWord(String searchWord);
}
