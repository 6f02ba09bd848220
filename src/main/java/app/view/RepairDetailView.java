package app.view;

import com.mellezo.kdntfwb.bean.RepairBean;

/** The repair order detail screen. */
public interface RepairDetailView extends BaseView2 {
    void showRepairDetail(RepairBean data);
}
