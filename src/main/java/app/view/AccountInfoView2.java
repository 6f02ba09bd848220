package app.view;

import com.mellezo.kdntfwb.bean.FileUploadBean;

/** The edit-my-information screen: also uploads documents and saves the changes. */
public interface AccountInfoView2 extends AccountInfoView {
    void onUploadSuccess(FileUploadBean bean);

    void onUpdateSuccess(String successMessage);
}
