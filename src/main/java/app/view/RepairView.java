package app.view;

import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.RepairBean;
import com.mellezo.kdntfwb.bean.RepairCompleteDetailBean;
import com.mellezo.kdntfwb.bean.RepairRemarkBean;

import java.util.List;

/** The repair completion form. */
public interface RepairView extends BaseView2 {
    void showRepair(RepairBean bean);

    void showCompleteDetail(RepairCompleteDetailBean detail);

    void showCdzList(List<CdzInfoBean> cdzInfoList);

    void showRemarks(List<RepairRemarkBean> remarks);

    void onFileUploaded(FileUploadBean fileUploadBean);

    void onSaveSuccess(String message);
}
