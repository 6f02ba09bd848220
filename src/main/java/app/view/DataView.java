package app.view;

import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.CompleteOrderInfoBean;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.MaterialInfoListBean;
import com.mellezo.kdntfwb.bean.OrderBean;

import contract.LocationCheckView;

import java.util.List;

/** The completion (竣工) form of an installation order. */
public interface DataView extends FileUploadView, LocationCheckView {
    void showOrderInfo(OrderBean orderBean);

    void showCompleteOrderInfo(CompleteOrderInfoBean orderBean);

    void showUploadedImage(FileUploadBean bean);

    void onTempSaveSuccess(String str);

    void onVideoUploaded(FileUploadBean bean);

    void onVideoFileProgress(int progress);

    void onOrderDetailRefreshed(OrderBean orderBean);

    void onCdzListLoaded(List<CdzInfoBean> list);

    void onMaterialListLoaded(MaterialInfoListBean list);

    void onAddSuccess(String str);
}
