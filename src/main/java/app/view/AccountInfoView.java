package app.view;

import com.mellezo.kdntfwb.bean.WorkerInfoBean;

/** A screen that shows the worker's own information. */
public interface AccountInfoView extends BaseView2 {
    void showWorkerInfo(WorkerInfoBean bean);
}
