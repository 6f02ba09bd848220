/*
 * Saves the completion form as an offline order record when the confirm dialog is accepted, then
 * moves to the offline completion screen. The record for orderId is loaded through OffLineHelper,
 * or created with that id if none exists. Its fields are then overwritten from the activity's
 * cached views and id fields, including the elecId set by charging-code selection and the line and
 * breaker material ids. The record is saved before navigation, and the current activity is
 * finished afterwards. Cancelling does nothing.
 */
package app.order.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;

import dialog.ConfirmDialog;
import app.listener.Utils;
import app.order.util.OffLineHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class OfflineOrderSaveListener implements ConfirmDialog.ConfirmListener {

    /**
     * Every value copied into the record comes from this activity, and its views are looked up
     * through findViewByIdCached.
     */
    public final AddCompleteOrderActivity activity;

    public OfflineOrderSaveListener(AddCompleteOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 将当前填写内容存为离线订单，并跳转到离线完工页面
     */
    @Override
    public void onConfirm() {
        AddCompleteOrderActivity i = activity;
        // A reused record keeps any field this method leaves unset. For example, an earlier
        // completion time survives when the time field is now empty.
        OffLineOrderBean offLineOrderBean = OffLineHelper.findOffLineOrder(i.orderId);
        if (offLineOrderBean == null) {
            offLineOrderBean = new OffLineOrderBean();
            offLineOrderBean.setId(i.orderId);
        }
        offLineOrderBean.setContactName(((DesBlackLableView) i.findViewByIdCached(R.id.dlName)).getContent());
        offLineOrderBean.setContactMobile(((DesBlackLableView) i.findViewByIdCached(R.id.dlPhone)).getContent());
        offLineOrderBean.setVin(((DesBlackLableView) i.findViewByIdCached(R.id.dlVin)).getContent());
        // The text is read as a full date followed by hours, minutes and seconds, matching the
        // pattern given below.
        String azCompleteTime = ((DesSelectLableView) i.findViewByIdCached(R.id.dlAzTime)).getContent();
        // An empty field skips parsing, and a null from Utils.parseTime is treated the same way.
        // In both cases completeTime keeps whatever the record already held, which is nothing on a
        // new record.
        Number parseAzTime = TextUtils.isEmpty(azCompleteTime) ? null
                : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), azCompleteTime);
        if (parseAzTime != null) {
            offLineOrderBean.setCompleteTime(parseAzTime.longValue());
        }

        offLineOrderBean.setGetElecType(((DesSelectLableView) i.findViewByIdCached(R.id.dlQdType)).getContent());
        // Empty extra-fee text is stored as 0. Otherwise the text goes through Integer.parseInt,
        // so "150" becomes 150.
        offLineOrderBean.setAddFee(TextUtils.isEmpty(((DesInputLableView) i.findViewByIdCached(R.id.dlZxfy)).getContent()) ? 0
                : Integer.parseInt(((DesInputLableView) i.findViewByIdCached(R.id.dlZxfy)).getContent()));
        // This value is taken from the activity, not a view. onChargingCodeSelected in
        // CompleteOrderSubmitListener sets it.
        offLineOrderBean.setElecId(i.elecId);
        offLineOrderBean.setElecName(((DesBlackLableView) i.findViewByIdCached(R.id.dlCdzName)).getContent());
        offLineOrderBean.setElecInNewNo(((DesSelectLableView) i.findViewByIdCached(R.id.dlCdzbm)).getContent());

        // Line materials take their type from a select view, their brand and rule from display
        // views, and their count the same way as the fee. The id comes from lineMaterialId.
        offLineOrderBean.setMaterialLineType(((DesSelectLableView) i.findViewByIdCached(R.id.dlClLineType)).getContent());
        offLineOrderBean.setMaterialLineBrand(((DesBlackLableView) i.findViewByIdCached(R.id.dlClLineBrand)).getContent());
        offLineOrderBean.setMaterialLineRule(((DesBlackLableView) i.findViewByIdCached(R.id.dlClLineGg)).getContent());
        offLineOrderBean.setMaterialLineNum(TextUtils.isEmpty(((DesInputLableView) i.findViewByIdCached(R.id.dlClLineNum)).getContent()) ? 0
                : Integer.parseInt(((DesInputLableView) i.findViewByIdCached(R.id.dlClLineNum)).getContent()));
        offLineOrderBean.setMaterialLineId(i.lineMaterialId);

        // Breaker materials follow the same pattern as line materials, ending with
        // breakerMaterialId.
        offLineOrderBean.setMaterialDlqType(((DesSelectLableView) i.findViewByIdCached(R.id.dlClDlqType)).getContent());
        offLineOrderBean.setMaterialDlqBrand(((DesBlackLableView) i.findViewByIdCached(R.id.dlClDlqBrand)).getContent());
        offLineOrderBean.setMaterialDlqRule(((DesBlackLableView) i.findViewByIdCached(R.id.dlClDlqGg)).getContent());
        offLineOrderBean.setMaterialDlqNum(TextUtils.isEmpty(((DesInputLableView) i.findViewByIdCached(R.id.dlClDlqNum)).getContent()) ? 0
                : Integer.parseInt(((DesInputLableView) i.findViewByIdCached(R.id.dlClDlqNum)).getContent()));
        offLineOrderBean.setMaterialDlqId(i.breakerMaterialId);

        // The two group views each return a list of paths. Each CameraImgSelectView below returns
        // a single path, which is stored as returned.
        offLineOrderBean.setAddMorePaths(((GroupCameraImgSelectView) i.findViewByIdCached(R.id.gisAddMore)).getImagePaths());
        offLineOrderBean.setRoadPaths(((GroupCameraImgSelectView) i.findViewByIdCached(R.id.gisAddRoads)).getImagePaths());
        offLineOrderBean.setAzConfimPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisAzqrs)).getImgPath());
        offLineOrderBean.setAzLinePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisSgxl)).getImgPath());
        offLineOrderBean.setLineStartPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisYssd)).getImgPath());
        offLineOrderBean.setLineEndPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisYsmd)).getImgPath());
        offLineOrderBean.setElecNoPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisXlm)).getImgPath());
        offLineOrderBean.setElecLinePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisCdzjx)).getImgPath());
        offLineOrderBean.setZhUserPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisRzhz)).getImgPath());
        offLineOrderBean.setMtPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisGjt)).getImgPath());
        offLineOrderBean.setWxNoPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisWxzm)).getImgPath());
        offLineOrderBean.setAddFeePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisZxsf)).getImgPath());
        offLineOrderBean.setZeroVoltagePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisDydhldy)).getImgPath());
        offLineOrderBean.setGroundVoltagePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisDydhddy)).getImgPath());
        offLineOrderBean.setDisclaimersPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisFqdlbz)).getImgPath());
        offLineOrderBean.setLoadConfirmationPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisTjfz)).getImgPath());
        offLineOrderBean.setPowerSupplyPath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisDydzm)).getImgPath());
        offLineOrderBean.setFireZeroResistancePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisLbsd)).getImgPath());
        offLineOrderBean.setFireGroundResistancePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisLbsdhd)).getImgPath());
        offLineOrderBean.setFireZeroVoltagePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisLbxd)).getImgPath());
        offLineOrderBean.setFireGroundVoltagePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisLbxdhd)).getImgPath());
        offLineOrderBean.setZeroGroundVoltagePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisLbxdld)).getImgPath());
        offLineOrderBean.setGroundWirePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisJdx)).getImgPath());
        offLineOrderBean.setTrialChargePath(((CameraImgSelectView) i.findViewByIdCached(R.id.cisSc)).getImgPath());

        // The record is saved before the new screen starts. That screen receives only orderId and
        // isFromOrder as extras, not the record itself.
        OffLineHelper.saveOffLineOrder(offLineOrderBean);
        Intent intent = new Intent(i, AddOffLineCompleteOrderActivity.class);
        intent.putExtra("orderId", i.orderId);
        intent.putExtra("isFromOrder", i.isFromOrder);
        i.startActivity(intent);
        // Finishing removes the online form from the back stack, so going back does not return to
        // it.
        i.finish();
    }

    @Override
    public void onCancel() {
        // no-op
    }
}
