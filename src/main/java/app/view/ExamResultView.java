package app.view;

import com.mellezo.kdntfwb.bean.ExamHomeBean;
import com.mellezo.kdntfwb.bean.ExamResultBean;

/** The exam result screen: the result of one paper and the exam overview. */
public interface ExamResultView extends BaseView2 {
    void showResult(ExamResultBean bean);

    void showExamHome(ExamHomeBean bean);

    void showNetworkError();
}
