package app.view;

import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OrderBean;

/** The offline order list: loads, checks and submits orders saved on the device. */
public interface OrderView extends BaseView2 {
    void onOrderLoaded(OrderBean orderBean);

    void onOfflineDataLoaded(OffLineDataBean offLineDataBean);

    void onUploadSuccess(String result);

    void onImageUploaded(FileUploadBean fileUploadBean);

    void onLocationChecked(boolean locationResp);
}
