package app.view;

import com.mellezo.kdntfwb.bean.RepairBean;

import java.util.List;

/** A repair order list page. */
public interface RepairListView extends BaseView2 {
    void showRepairList(List<RepairBean> result);

    /** The network check failed before the list could be requested. */
    void hideRefresh();
}
