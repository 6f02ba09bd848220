package app.view;

import com.mellezo.kdntfwb.bean.RepairTabCountBean;

/** The repair order tabs with their counts. */
public interface RepairTabCountView extends BaseView2 {
    void showRepairTabCount(RepairTabCountBean bean);
}
