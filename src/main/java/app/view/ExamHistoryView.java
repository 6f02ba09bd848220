package app.view;

import com.mellezo.kdntfwb.bean.ExamHistoryBean;

import java.util.List;

/** The exam history list screen. */
public interface ExamHistoryView extends BaseView2 {
    void showHistory(List<ExamHistoryBean> infos);

    void showNetworkError();
}
