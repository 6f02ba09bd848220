package app.view;

import com.mellezo.kdntfwb.bean.ExamVideoDetailBean;

/** The training video detail screen. */
public interface VideoDetailView extends BaseView2 {
    void showExamVideoDetail(ExamVideoDetailBean bean);
}
