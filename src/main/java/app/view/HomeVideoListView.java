package app.view;

import com.mellezo.kdntfwb.bean.VideoListBean;

/** The home video list. */
public interface HomeVideoListView extends BaseView2 {
    void showVideoList(VideoListBean bean);
}
