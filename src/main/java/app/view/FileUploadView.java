package app.view;

import com.mellezo.kdntfwb.bean.FileUploadBean;

/** A screen that uploads a file and gets the uploaded file's URL back. */
public interface FileUploadView extends BaseView2 {
    void onUploadSuccess(FileUploadBean bean);
}
