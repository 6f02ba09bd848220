package app.view;

import com.mellezo.kdntfwb.bean.FileUploadBean;

/** The worker certification (register) screen: document uploads and the submitted application. */
public interface RegisterView extends BaseView2 {
    void onUploadSuccess(FileUploadBean data);

    void onRegisterSuccess(String result);
}
