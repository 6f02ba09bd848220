/*
 * Receives two results for the offline order screen. An image path is shown in the view cached
 * under R.id.cisRzhz and stored on the activity's order bean. An elec record chosen in the search
 * dialog has its new number and name shown in two label views, and its id, number and name are
 * copied onto the activity and its order bean.
 */
package app.order.listener;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianElecVos;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import callback.ImagePathCallback;
import app.quiz.dialog.OfflineElecSearchDialog;

public final class OrderElecCallback implements ImagePathCallback, OfflineElecSearchDialog.OfflineElecSelectListener {
    public final AddOffLineCompleteOrderActivity activity;

    public OrderElecCallback(AddOffLineCompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(String path) {
        ((CameraImgSelectView)this.activity.findViewByIdCached(R.id.cisRzhz)).setImgPath(path);
        // The path is stored on orderBean as well as shown, so the bean holds it apart from the
        // view.
        this.activity.orderBean.setZhUserPath(path);
    }

    @Override
    public void onElecSelected(KdWorkerLiXianElecVos elec) {
        String elecInNewNo = elec.getElecInNewNo();
        String className = this.activity.className;
        ((DesSelectLableView)this.activity.findViewByIdCached(R.id.dlCdzbm)).setContent(elecInNewNo);
        ((DesBlackLableView)this.activity.findViewByIdCached(R.id.dlCdzName)).setContent(elec.getElecName());
        // The id is written both to the activity field and to orderBean; a change to one source
        // must update both.
        this.activity.elecId = elec.getElecId();
        this.activity.orderBean.setElecId(elec.getElecId());
        this.activity.orderBean.setElecInNewNo(elec.getElecInNewNo());
        this.activity.orderBean.setElecName(elec.getElecName());
    }
}
