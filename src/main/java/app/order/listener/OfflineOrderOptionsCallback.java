/*
 * Handles photo, label, image-group and switch events for AddOffLineCompleteOrderActivity. The
 * type given at construction picks the branch in onCameraSelected and onLabelSelected.
 * onImageSelected and onCheckedChanged ignore it. Photo branches share one protocol:
 * resetPickFlags clears every slot flag, one flag names the slot, and the camera or gallery is
 * opened. The page then puts the returned image into the flagged slot. Label branches either open
 * the charging-pile search dialog or show an option picker whose pick is written back to the
 * tapped field.
 */
package app.order.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.DialogCharginCodeOffLineListAdapter;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;
import com.mellezo.kdntfwb.weight.RadioBtnView;
import com.mellezo.kdntfwb.weight.SpanTvLableView;

import app.order.util.OrderUtils;
import app.order.util.UiHelper;
import app.quiz.dialog.OfflineElecSearchDialog;
import app.quiz.dialog.OfflineElecSelectForwarder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * AddOffLineCompleteOrderActivity 的拍照、标签、图片组与开关回调。
 * type 决定拍照与标签点击时走哪个分支。
 */
public final class OfflineOrderOptionsCallback implements CameraImgSelectView.CameraImagesSelectListener,
        DesSelectLableView.OnLableSelectListener,
        GroupCameraImgSelectView.OnImageSelectListener,
        RadioBtnView.OnCheckedChangeListener {
    /**
     * Codes used by both switches: 0–4, 6–8, 15 and 16 name photo slots. 5 names the pile label,
     * and 11–13 name the fixed option lists. Any code not listed takes the default branch of each
     * switch.
     */
    private final int type;
    private final AddOffLineCompleteOrderActivity activity;

    public OfflineOrderOptionsCallback(AddOffLineCompleteOrderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCameraSelected() {
        // Every branch resets all picking flags before setting one, so the returned image goes to
        // exactly one slot. Only type 0 uses the camera with a result callback. Types not listed,
        // such as 5 or 9, fall to pickingElecNo.
        switch (type) {
            case 0:
                activity.resetPickFlags();
                // Type 0 is the only slot filled from the camera. OrderElecCallback is passed as
                // the result handler. Every other photo slot asks for one gallery image.
                activity.pickingZhUser = true;
                activity.openCamera2(new OrderElecCallback(activity));
                break;
            case 1:
                activity.resetPickFlags();
                activity.pickingWxNo = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 2:
                activity.resetPickFlags();
                activity.pickingZeroVoltage = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 3:
                activity.resetPickFlags();
                activity.pickingDisclaimers = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 4:
                activity.resetPickFlags();
                activity.pickingPowerSupply = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 6:
                activity.resetPickFlags();
                activity.pickingFireZeroVoltage = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 7:
                activity.resetPickFlags();
                activity.pickingZeroGroundVoltage = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 8:
                activity.resetPickFlags();
                activity.pickingTrialCharge = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 15:
                activity.resetPickFlags();
                activity.pickingAzConfirm = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            case 16:
                activity.resetPickFlags();
                activity.pickingLineStart = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            // Type 5 lands here for photos, so its photo goes to the pickingElecNo slot.
            default:
                activity.resetPickFlags();
                activity.pickingElecNo = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
        }
    }

    @Override
    public void onImageSelected(int canSelectNum) {
        // The count passed in is not used. The limit is recomputed from the view below: with 2
        // paths already in gisAddRoads, 5 − 2 = 3 images are requested.
        activity.resetPickFlags();
        activity.pickingAddRoads = true;
        // 最多 5 张，减去已选的数量
        activity.checkStoragePermissionAndOpenGallery(5 - ((GroupCameraImgSelectView) activity.findViewByIdCached(R.id.gisAddRoads)).getImagePaths().size());
    }

    @Override
    public void onLabelSelected(android.widget.EditText editText) {
        // Type 5 shows the pile search dialog. Types 11, 12 and 13 show fixed lists. All other
        // types show the score options.
        switch (type) {
            case 5:
                // With no piles in stock, a toast is shown and no dialog opens.
                if (!activity.elecList.isEmpty()) {
                    OfflineElecSearchDialog ceSearchDialog =
                            new OfflineElecSearchDialog(activity);
                    Collection infos = activity.elecList;
                    if (!infos.isEmpty()) {
                        // Both lists start with the full stock. The adapter below is built on
                        // displayedElecs.
                        ceSearchDialog.displayedElecs.addAll(infos);
                        ceSearchDialog.allElecs.addAll(infos);
                        ceSearchDialog.recyclerView = (RecyclerView) ceSearchDialog.findViewById(R.id.recycler_view);
                        LinearLayoutManager manager = new LinearLayoutManager(ceSearchDialog.getContext());
                        ceSearchDialog.recyclerView.setLayoutManager(manager);
                        ceSearchDialog.adapter = new DialogCharginCodeOffLineListAdapter(ceSearchDialog.displayedElecs);
                        ceSearchDialog.recyclerView.setAdapter(ceSearchDialog.adapter);
                        // A row's confirm tap is routed through OfflineElecSelectForwarder back to
                        // this dialog.
                        ceSearchDialog.adapter.setOnSureClickListener(new OfflineElecSelectForwarder(ceSearchDialog));
                    }
                    // The confirmed pile goes back to the page through OrderElecCallback.
                    ceSearchDialog.setOnSureListener(new OrderElecCallback(activity));
                    ceSearchDialog.show();
                } else {
                    activity.showToast("暂无充电桩库存");
                }
                break;
            case 11:
                // This local list shadows the type field inside this case.
                ArrayList<String> type = new ArrayList<>();
                type.add("IP30 PZ30-6");
                type.add("IP55 304不锈钢或PC塑料材质");
                // EditTextSetter writes the chosen text into the tapped field.
                UiHelper.showOptionPicker(activity, type, "", new EditTextSetter(editText));
                break;
            case 12:
                ArrayList<String> cableTypes = new ArrayList<>();
                cableTypes.add("ZC-YJV-3*6mm" + '\u00b2');
                cableTypes.add("ZC-YJV-3*10mm" + '\u00b2');
                cableTypes.add("ZC-YJV-3*16mm" + '\u00b2');

                UiHelper.showOptionPicker(activity, cableTypes, "", new EditTextSetter(editText));
                break;
            case 13:
                ArrayList<String> roadTypes = new ArrayList<>();
                roadTypes.add("普通土路");
                roadTypes.add("硬质路面");
                roadTypes.add("柏油路面");
                UiHelper.showOptionPicker(activity, roadTypes, "", new EditTextSetter(editText));
                break;
            default:
                // Unlike the fixed lists, this setter also gets the activity, so a score pick can
                // reach the page as well as the field.
                UiHelper.showOptionPicker(activity, OrderUtils.getScoreOptions(), "", new OfflineEditTextSetter(editText, activity));
                break;
        }
    }

    @Override
    public void onCheckedChanged(boolean newCheckedState) {
        // Checking it shows only spanTbw. Unchecking hides both spanTbw and llTbw, so checking
        // again does not bring llTbw back.
        if (newCheckedState) {
            ((SpanTvLableView) activity.findViewByIdCached(R.id.spanTbw)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) activity.findViewByIdCached(R.id.llTbw)).setVisibility(View.GONE);
            ((SpanTvLableView) activity.findViewByIdCached(R.id.spanTbw)).setVisibility(View.GONE);
        }
    }
}
