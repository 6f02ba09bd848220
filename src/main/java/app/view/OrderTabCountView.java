package app.view;

import com.mellezo.kdntfwb.bean.OrderTabCountBean;

/** The installation order tabs with their counts. */
public interface OrderTabCountView extends BaseView2 {
    void showTabCounts(OrderTabCountBean countBean);

    void onLoadError(String message);
}
