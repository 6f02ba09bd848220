/*
 * Connects AddSurveyInfoActivity to two sources. An image path is handed straight to the page's
 * uploadImage. A pile chosen in the charging-code search dialog has its new number shown in the
 * selectCdzbm label, and its id is stored in selectedCdzId.
 */
package app.order.listener;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import callback.ImagePathCallback;
import app.quiz.dialog.ChargingCodeSearchDialog;

/**
 * AddSurveyInfoActivity 的回调：图片路径回调与充电桩选中回调，持有页面引用实现接口。
 */
public final class SurveyInfoCallback implements ImagePathCallback, ChargingCodeSearchDialog.ChargingCodeSelectListener {

    private final AddSurveyInfoActivity activity;

    public SurveyInfoCallback(AddSurveyInfoActivity activity) {
        this.activity = activity;
    }

    /** 把图片路径交给页面处理 */
    @Override
    public void onPathSelected(String imagePath) {
        activity.uploadImage(imagePath);
    }

    /** 选中充电桩后回填编号并记录其 id */
    @Override
    public void onChargingCodeSelected(CdzInfoBean cdzInfoBean) {
        // The displayed number and the stored id come from the same bean, so the label and
        // selectedCdzId always describe one pile.
        String elecNo = cdzInfoBean.getElecInNewNo();
        ((DesSelectLableView) activity.findViewByIdCached(R.id.selectCdzbm)).setContent(
                elecNo);
        activity.selectedCdzId = cdzInfoBean.getId();
    }
}
