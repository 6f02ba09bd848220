package app.view;

import com.mellezo.kdntfwb.bean.DailyExamBean;
import com.mellezo.kdntfwb.bean.VersionInfoBean;

/** The home tab: the counters plus its own load errors, the daily exam and the version check. */
public interface HomeView extends HomeCountsView {
    void showLoadError(String error);

    void onLoadFailed(String message);

    /** Only screens that ask VersionPresenter for the daily exam get this. */
    default void showDailyExam(DailyExamBean bean) {
    }

    /** Only screens that ask VersionPresenter for the version get this. */
    default void showVersionInfo(VersionInfoBean bean) {
    }
}
