package app.view;

import com.mellezo.kdntfwb.bean.BannerBean;
import com.mellezo.kdntfwb.bean.ExamHomeBean;

import java.util.List;

/** The exam home tab: banners and the exam overview. */
public interface ExamHomeView extends BaseView2 {
    void onBannerList(List<BannerBean> list);

    void showExamHome(ExamHomeBean bean);
}
