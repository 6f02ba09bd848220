package app.view;

import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.bean.ExpectedSurveyTimeBean;
import com.mellezo.kdntfwb.bean.SubmitBean;
import com.mellezo.kdntfwb.bean.SurveyInfoBean;

import java.util.List;

/** The site survey (勘测) screen. */
public interface SubmitView2 extends FileUploadView {
    void onLoadExpectedSurveyInfoSuccess(ExpectedSurveyTimeBean data);

    void onSubmitExpectedSurveyInfoSuccess(SubmitBean data);

    void onLoadSurveyInfoSuccess(SurveyInfoBean data);

    void onCdzInfoList(List<CdzInfoBean> list);

    void onLoadOrderInfoError(String error);

    void onRequestError(String error);
}
