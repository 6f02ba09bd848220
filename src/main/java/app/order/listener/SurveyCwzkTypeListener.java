/*
 * Receives the parking-status choice for the survey screen. It shows the picked text in
 * selectCwzkType and stores a code in carportStatus, and it forwards any chosen image path to the
 * activity's uploadImage.
 */
package app.order.listener;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import callback.ImagePathCallback;
import app.callback.TextSelectCallback;

/**
 * 车位状况选择回调
 */
public final class SurveyCwzkTypeListener implements TextSelectCallback, ImagePathCallback {
    public final AddSurveyInfoActivity activity;

    public SurveyCwzkTypeListener(AddSurveyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(String imgPath) {
        activity.uploadImage(imgPath);
    }

    @Override
    public void setValue(int position, String item) {
        AddSurveyInfoActivity i = activity;
        String className = i.className;
        ((DesSelectLableView) i.findViewByIdCached(R.id.selectCwzkType)).setContent(item);
        // The code is the position plus one, so the first option gives "1" and the fifth gives
        // "5". Position 5 is mapped to "10" instead of "6".
        i.carportStatus = position == 5 ? "10" : String.valueOf(position + 1);
    }
}
