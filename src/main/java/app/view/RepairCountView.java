package app.view;

import com.mellezo.kdntfwb.bean.RepairCountBean;

/** The repair order counters. */
public interface RepairCountView extends BaseView2 {
    void showRepairCount(RepairCountBean bean);
}
