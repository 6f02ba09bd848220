package app.view;

import com.mellezo.kdntfwb.bean.FileUploadBean;

/** A screen that uploads images through ImagePresenter and gets each uploaded file back. */
public interface OpinionSubmitView extends BaseView2 {
    void onUploadSuccess(FileUploadBean bean);
}
