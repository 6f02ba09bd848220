package app.view;

import com.mellezo.kdntfwb.bean.RepairBean;

/** The contact records of a repair order. */
public interface RepairContactView extends BaseView2 {
    void showRepairContacts(RepairBean data);
}
