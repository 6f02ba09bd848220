package app.view;

import com.mellezo.kdntfwb.bean.ExamVideoBean;
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean;

import java.util.List;

/** The exam video list screen: the tag bar and the video list. */
public interface ExamVideoView extends BaseView2 {
    void onTagsLoaded(List<ExamVideoTagsBean> list);

    void onVideosLoaded(List<ExamVideoBean> infos);

    void showNetworkError();
}
