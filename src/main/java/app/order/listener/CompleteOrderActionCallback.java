/*
 * Routes the completion-order screen's UI events to AddCompleteOrderActivity, choosing the
 * behaviour by an integer action code fixed at construction. A camera tap resets the activity's
 * upload flags, raises the one flag that matches the code, and opens the gallery or camera. An
 * image tap opens a picture selector sized to the free slots. A label tap shows a picker or dialog
 * that writes into the tapped EditText or hands off to another listener. An activity result is
 * checked for a verification flag in the returned Intent; if it passes, the submit parameters are
 * built and sent through the activity's presenter.
 */
package app.order.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.MaterialInfoBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;

import kotlin.jvm.internal.Intrinsics;
import app.picker.OptionPickedListener;
import app.quiz.dialog.ChargingCodeSearchDialog;
import app.presenter.BaseNetworkPresenter;
import app.presenter.OrderPresenter;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CompleteOrderActionCallback implements CameraImgSelectView.CameraImagesSelectListener, DesSelectLableView.OnLableSelectListener, GroupCameraImgSelectView.OnImageSelectListener, ActivityResultCallback {
    /**
     * Picks which branch each callback runs. Each method reads the codes on its own, so one number
     * can mean different things: 5 falls to the default in onCameraSelected but opens the
     * date-time picker in onLabelSelected.
     */
    public final int action;
    public final AddCompleteOrderActivity activity;

    public CompleteOrderActionCallback(AddCompleteOrderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCameraSelected() {
        switch (action) {
            case 0: {
                AddCompleteOrderActivity owner = activity;
                // Throws NullPointerException if the activity is null, before any state is
                // touched. The same guard opens every branch.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The reset runs before the flag is set, so it cannot clear the flag this branch
                // chooses.
                owner.resetUploadFlags();
                owner.uploadXlm = true;
                // Opens the gallery with argument 1, after the storage permission check.
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 1: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadRzhz = true;
                // Only this code branches on enablePersonGroup. With it on, the camera opens with
                // a CompleteOrderSubmitListener; with it off, the gallery opens, as it does for
                // the other codes.
                if (owner.enablePersonGroup) {
                    owner.openCamera2(new CompleteOrderSubmitListener(owner));
                    break;
                } else {
                    owner.checkStoragePermissionAndOpenGallery(1);
                    break;
                }
            }
            case 2: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadWxzm = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 3: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadDydhldy = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 4: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadFqdlbz = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 6: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadLbsd = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 7: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadLbxd = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 8: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadLbxdld = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 9: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadSc = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            case 19: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadSgxl = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Any code not listed above, such as 5 or 10, lands here and raises uploadYsmd.
            default: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadYsmd = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            }
        }
    }

    @Override
    public void onImageSelected(int index) {
        // Code 10 serves gisAddMore and every other code serves gisAddRoads. The index argument is
        // not used.
        switch (action) {
            case 10: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadGisAddMore = true;
                // Asks only for the remaining slots. With a cap of 4 and 1 image already in the
                // view, the selector is opened for 3.
                owner.openPictureSelector(4 - ((GroupCameraImgSelectView) owner.findViewByIdCached(R.id.gisAddMore)).getImageCounts());
                break;
            }
            default: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.resetUploadFlags();
                owner.uploadGisAddRoads = true;
                // Same sizing with a cap of 5: 2 existing images leave 3 slots.
                owner.openPictureSelector(5 - ((GroupCameraImgSelectView) owner.findViewByIdCached(R.id.gisAddRoads)).getImageCounts());
                break;
            }
        }
    }

    @Override
    public void onLabelSelected(EditText editText) {
        switch (action) {
            case 5: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Fails with NullPointerException on a null editText before the date-time picker
                // opens.
                Intrinsics.checkNotNull(editText);
                UiHelper.showDatimePicker(owner, editText);
                break;
            }
            case 13: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The chosen text goes to a CableTypeSelectListener, which also receives the
                // activity, unlike the plain EditTextSetter used for code 14.
                UiHelper.showOptionPicker(owner, OrderUtils.getExpressCompanies(), "", new CableTypeSelectListener(editText, owner));
                break;
            }
            case 14: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                UiHelper.showOptionPicker(owner, OrderUtils.getExpressCompanies(), "", new EditTextSetter(editText));
                break;
            }
            case 15: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // An empty cdzList shows a toast instead of the search dialog, so the dialog is
                // never given an empty list.
                if (!owner.cdzList.isEmpty()) {
                    ChargingCodeSearchDialog chargingCodeSearchDialog = new ChargingCodeSearchDialog(owner);
                    chargingCodeSearchDialog.loadChargingCodes(owner.cdzList);
                    // The codes are loaded before show(), and the dialog's sure action hands off
                    // to CompleteOrderSubmitListener.
                    chargingCodeSearchDialog.setOnSureListener(new CompleteOrderSubmitListener(owner));
                    chargingCodeSearchDialog.show();
                    break;
                } else {
                    owner.showToast("暂无充电桩库存");
                    break;
                }
            }
            case 16: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ArrayList<String> arrayList = new ArrayList<>();
                // Three fixed road-surface options. The pick is written straight into editText.
                arrayList.add("普通土路");
                arrayList.add("硬质路面");
                arrayList.add("柏油路面");
                UiHelper.showOptionPicker(owner, arrayList, "", new EditTextSetter(editText));
                break;
            }
            case 17: {
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // IndexedTextSelectListener receives both the tapped editText and the activity.
                UiHelper.showOptionPicker(owner, OrderUtils.getScoreOptions(), "", new IndexedTextSelectListener(editText, owner));
                break;
            }
            // Covers every other code, including 18 and any unlisted value. It lists breaker
            // materials, or shows a toast when there are none.
            default:
                AddCompleteOrderActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!owner.breakerMaterialList.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<MaterialInfoBean> it = owner.breakerMaterialList.iterator();
                    while (it.hasNext()) {
                        MaterialInfoBean next = it.next();
                        StringBuilder sb = new StringBuilder();
                        // Prefix the material type when one is set
                        if (next.getKdMaterialTypeName() != null && !TextUtils.isEmpty(next.getKdMaterialTypeName())) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(next.getKdMaterialTypeName());
                            sb2.append('/');
                            sb.append(sb2.toString());
                        }
                        // With type A, brand B and rule C the label is A/B/C. With no type it is
                        // B/C.
                        sb.append(next.getKdBrandName() + '/' + next.getKdRuleName());
                        // One label is added per material in breakerMaterialList order, so
                        // position n in the picker matches element n of that list.
                        arrayList2.add(sb.toString());
                    }
                    OptionPicker optionPicker = new OptionPicker(owner);
                    optionPicker.setData(arrayList2);
                    optionPicker.setTitle("选择材料信息-断路器");
                    // Starts on the first label; the list is known to be non-empty here.
                    optionPicker.setDefaultPosition(0);
                    // The listener receives the label list, the activity and mode code 5.
                    optionPicker.setOnOptionPickedListener(new OptionPickedListener(arrayList2, owner, 5));
                    optionPicker.show();
                    break;
                } else {
                    owner.showToast("暂无断路器材料库存");
                    break;
                }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        AddCompleteOrderActivity owner = activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // -1 is Activity.RESULT_OK. Any other result code, or a missing Intent, ends here with no
        // toast and no submission.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Intent data = activityResult.getData();
            Intrinsics.checkNotNull(data);
            // A missing vertifyResult extra counts as false, so only an explicit true lets the
            // order be submitted.
            if (!data.getBooleanExtra("vertifyResult", false)) {
                owner.showToast("人脸校验失败");
                return;
            }
            // Params are built only after the check passes. The presenter must be non-null and an
            // OrderPresenter, or this throws.
            HashMap<String, Object> buildSubmitParams = owner.buildSubmitParams();
            BaseNetworkPresenter baseNetworkPresenter = owner.presenter;
            Intrinsics.checkNotNull(baseNetworkPresenter);
            ((OrderPresenter) baseNetworkPresenter).submitOrder(buildSubmitParams);
        }
    }
}
