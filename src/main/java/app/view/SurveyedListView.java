package app.view;

import com.mellezo.kdntfwb.bean.SurveyedBean;

/** The survey records of an order. */
public interface SurveyedListView extends BaseView2 {
    void showSurveyed(SurveyedBean result);
}
