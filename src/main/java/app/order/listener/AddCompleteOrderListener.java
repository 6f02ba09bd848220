/*
 * Routes the completion-order screen's widget events to AddCompleteOrderActivity, with one
 * listener per widget and the int kind choosing the branch. A radio toggle shows or hides the
 * spanTbw and llTbw section. A camera tap clears the activity's upload flags, raises the flag for
 * its kind, and asks for storage permission before opening the gallery. A label tap opens an
 * option picker whose result goes to a separate callback object. Camera kinds 0–9 and 17 have
 * their own flags, and label kinds 10 and 12–15 have their own lists. Every other kind falls
 * through to the default branch of whichever method fires.
 */
package app.order.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.MaterialInfoBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.RadioBtnView;
import com.mellezo.kdntfwb.weight.SpanTvLableView;

import app.order.util.OrderUtils;
import app.order.util.UiHelper;
import app.picker.OptionPickedListener;
import app.selector.LineMaterialPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * AddCompleteOrderActivity 的监听器，kind 用于区分具体是哪个选择/拍照控件
 */
public final class AddCompleteOrderListener
        implements CameraImgSelectView.CameraImagesSelectListener,
        DesSelectLableView.OnLableSelectListener,
        RadioBtnView.OnCheckedChangeListener {

    /**
     * Read by both onCameraSelected and onLabelSelected. A kind with no case of its own, such as
     * 11, reaches the line-material picker on a label tap and uploadYssd on a camera tap.
     */
    public final int kind;
    /**
     * Every callback reads or writes this activity's fields and cached views, and calls its helper
     * methods.
     */
    public final AddCompleteOrderActivity activity;

    public AddCompleteOrderListener(AddCompleteOrderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // ── RadioBtnView.OnCheckedChangeListener ──────────────────────────
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Checking only reveals spanTbw and leaves llTbw as it is. Unchecking hides both, so llTbw
        // cannot stay visible while the switch is off.
        AddCompleteOrderActivity i = activity;
        if (isChecked) {
            ((SpanTvLableView) i.findViewByIdCached(R.id.spanTbw)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) i.findViewByIdCached(R.id.llTbw)).setVisibility(View.GONE);
            ((SpanTvLableView) i.findViewByIdCached(R.id.spanTbw)).setVisibility(View.GONE);
        }
    }

    // ── CameraImgSelectView.CameraImagesSelectListener ───────────────────────
    @Override
    public void onCameraSelected() {
        AddCompleteOrderActivity i = activity;
        // Called before any flag is set, so the flag raised by the branch below is not undone by
        // this clearing.
        i.resetUploadFlags();
        switch (kind) {
            case 0:
                i.uploadCdzjx = true;
                // Every branch passes 1 to the permission check; the branches differ only in which
                // flag they set.
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 1:
                i.uploadGjt = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 2:
                i.uploadZxsf = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 3:
                i.uploadDydhddy = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 4:
                i.uploadTjfz = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 5:
                i.uploadDydzm = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 6:
                i.uploadLbsdhd = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 7:
                i.uploadLbxdhd = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 8:
                i.uploadJdx = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 9:
                i.uploadCzbdxxysd = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            case 17:
                i.uploadAzqrs = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
            // Any kind not listed above lands here and raises uploadYssd, including the label
            // kinds 10 and 12–15.
            default:
                i.uploadYssd = true;
                i.checkStoragePermissionAndOpenGallery(1);
                break;
        }
    }

    // ── DesSelectLableView.OnLableSelectListener ────────────────────────
    @Override
    public void onLabelSelected(EditText editText) {
        AddCompleteOrderActivity i = activity;
        switch (kind) {
            case 10:
                // The same list is shown and handed to OptionPickedListener, so a picked index
                // maps back into it. The value 4 is passed through as given.
                List<String> typeList = OrderUtils.getPowerTypes();
                OptionPicker typePicker = new OptionPicker(i);
                typePicker.setData(typeList);
                typePicker.setTitle("");
                typePicker.setDefaultPosition(0);
                // The picker height is fixed at 260 and the first option is preselected.
                typePicker.setHeight(260);
                typePicker.setOnOptionPickedListener(new OptionPickedListener(typeList, i, 4));
                typePicker.show();
                break;
            case 12:
                ArrayList<String> list12 = new ArrayList<>();
                list12.add("IP30 PZ30-6");
                list12.add("IP55 304不锈钢或PC塑料材质");
                // Cases 12 to 15 all use UiHelper.showOptionPicker with an empty title. They
                // differ only in their fixed options and in which setter class receives the tapped
                // EditText.
                UiHelper.showOptionPicker(i, list12, "", new SimpleTextSetter(editText));
                break;
            case 13:
                ArrayList<String> list13 = new ArrayList<>();
                list13.add("ZC-YJV-3*6mm²");
                list13.add("ZC-YJV-3*10mm²");
                list13.add("ZC-YJV-3*16mm²");
                UiHelper.showOptionPicker(i, list13, "", new SimpleTextSetterThree(editText));
                break;
            case 14:
                ArrayList<String> list14 = new ArrayList<>();
                list14.add("ZC-YJV-3*10mm²");
                list14.add("ZC-YJV-3*16mm²");
                UiHelper.showOptionPicker(i, list14, "", new SimpleTextSetterFour(editText));
                break;
            case 15:
                ArrayList<String> list15 = new ArrayList<>();
                list15.add("墙体厚度≤40cm");
                list15.add("墙体厚度＞40cm");
                UiHelper.showOptionPicker(i, list15, "", new SimpleTextSetterSix(editText));
                break;
            default:
                // With an empty lineMaterialList no picker is built, and a toast is shown instead.
                if (!i.lineMaterialList.isEmpty()) {
                    List<String> lineMaterialName = new ArrayList<>();
                    for (MaterialInfoBean bean : i.lineMaterialList) {
                        StringBuilder str = new StringBuilder();
                        // The type name is prefixed only when it is non-null and non-empty. A bean
                        // with type "A", brand "B" and rule "C" shows as "A/B/C", and with no type
                        // as "B/C".
                        if (bean.getKdMaterialTypeName() != null && !TextUtils.isEmpty(bean.getKdMaterialTypeName())) {
                            str.append(bean.getKdMaterialTypeName()).append('/');
                        }
                        str.append(bean.getKdBrandName())
                                .append('/')
                                .append(bean.getKdRuleName());
                        // One label is added per bean, in list order, so a picked index is also
                        // the index into lineMaterialList.
                        lineMaterialName.add(str.toString());
                    }
                    OptionPicker picker = new OptionPicker(i);
                    picker.setData(lineMaterialName);
                    picker.setTitle("选择材料信息-线缆");
                    picker.setDefaultPosition(0);
                    // The labels and the activity go to LineMaterialPickedListener, with 7 passed
                    // as given.
                    picker.setOnOptionPickedListener(new LineMaterialPickedListener(lineMaterialName, i, 7));
                    picker.show();
                } else {
                    i.showToast("暂无线缆材料库存");
                }
                break;
        }
    }
}
