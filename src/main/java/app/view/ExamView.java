package app.view;

import com.mellezo.kdntfwb.bean.DailyExamBean;
import com.mellezo.kdntfwb.bean.ExamBean;
import com.mellezo.kdntfwb.bean.ExamSubmitBean;

/** The exam screens (daily practice and the timed exam): load the paper, submit, open the result. */
public interface ExamView extends BaseView2 {
    void onDailyExamLoaded(DailyExamBean bean);

    void onExamLoaded(ExamBean bean);

    /** The daily practice was submitted; the timed exam never submits that way. */
    default void onSubmitSuccess(String result) {
    }

    void openExamResult(ExamSubmitBean bean);

    default void onTip(String tip) {
    }
}
