package app.view;

import com.mellezo.kdntfwb.bean.BannerBean;
import com.mellezo.kdntfwb.bean.HomeItemCountBean;
import com.mellezo.kdntfwb.bean.MaterialCountBean;
import com.mellezo.kdntfwb.bean.OrderCountBean;

import java.util.List;

/** The order/repair/charger counters and banners loaded by HomeCountsPresenter. */
public interface HomeCountsView extends BaseView2 {
    void showHomeItemCount(HomeItemCountBean bean);

    void showMaterialCount(MaterialCountBean bean);

    void showOrderCount(OrderCountBean bean);

    void showBanners(List<BannerBean> banners);
}
