/*
 * Handles taps on the offline complete-order screen's label, single-image and multi-image widgets,
 * with one instance per widget whose integer kind chooses the behaviour. Label taps open an option
 * picker over fixed lists, utility lists, or labels built from the activity's cable or breaker
 * material stock. The choice comes back through a callback that fills the tapped EditText or
 * through a picker listener bound to the activity. Image taps call resetPickFlags on the activity,
 * set one flag naming the target image, then request storage permission and open the gallery.
 */
package app.order.listener;

import android.text.TextUtils;
import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdMaterialInforesDtos;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.GroupCameraImgSelectView;

import java.util.ArrayList;
import java.util.List;

import app.picker.OptionPickedListener;
import app.selector.LineMaterialPickedListener;
import app.order.util.OrderUtils;
import app.order.util.UiHelper;

public final class OfflineOrderFieldListener
        implements DesSelectLableView.OnLableSelectListener,
                   CameraImgSelectView.CameraImagesSelectListener,
                   GroupCameraImgSelectView.OnImageSelectListener
{
    /**
     * Shared by all three handlers, and the same value means different things in each: 0 opens the
     * power-type picker on a label tap but falls to the default elec line image on a camera tap.
     */
    public final int kind;
    public final AddOffLineCompleteOrderActivity activity;

    public OfflineOrderFieldListener(AddOffLineCompleteOrderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kinds 0 and 10 to 14 have their own branch; every other kind, including the camera kinds,
     * reaches default and opens the breaker material picker.
     */
    @Override
    public void onLabelSelected(EditText editText) {
        AddOffLineCompleteOrderActivity owner = this.activity;
        switch (this.kind) {
            // The power-type picker's listener is built with the list, the activity and code 8.
            case 0: {
                List<String> list = OrderUtils.getPowerTypes();
                OptionPicker picker = new OptionPicker(owner);
                picker.setData(list);

                picker.setTitle("");
                picker.setDefaultPosition(0);
                // Only this picker built here sets an explicit height.
                picker.setHeight(260);
                picker.setOnOptionPickedListener(new OptionPickedListener(list, owner, 8));
                picker.show();
                break;
            }
            case 10: {
                // With no cable stock a toast is shown and no picker opens, so the listener never
                // gets an empty list.
                if (owner.lineMaterials.isEmpty()) {
                    owner.showToast("暂无线缆材料库存");
                    break;
                }

                // Labels are type/brand/rule, e.g. type "A", brand "B", rule "C" gives "A/B/C",
                // and a null or empty type gives "B/C". There is one label per material in order,
                // so an option index equals the index in lineMaterials.
                ArrayList<String> options = new ArrayList<>();
                for (KdMaterialInforesDtos material : owner.lineMaterials) {
                    StringBuilder builder = new StringBuilder();
                    // The material type prefix is only shown when it is present
                    if (material.getKdMaterialTypeName() != null && !TextUtils.isEmpty(material.getKdMaterialTypeName())) {
                        builder.append(material.getKdMaterialTypeName());
                        builder.append('/');
                    }
                    builder.append(material.getKdBrandName());
                    builder.append('/');
                    builder.append(material.getKdRuleName());
                    options.add(builder.toString());
                }

                OptionPicker picker = new OptionPicker(owner);
                picker.setData(options);

                picker.setTitle("选择材料信息-线缆");
                picker.setDefaultPosition(0);
                // The cable pick goes to LineMaterialPickedListener with code 8, while the breaker
                // branch uses OptionPickedListener with code 7.
                picker.setOnOptionPickedListener(new LineMaterialPickedListener(options, owner, 8));
                picker.show();
                break;
            }
            // Kinds 11 and 12 show the same express company list with an empty title and differ
            // only in callback: 11 also overwrites the cable model label.
            case 11:
                UiHelper.showOptionPicker(owner, OrderUtils.getExpressCompanies(), "", new CableModelCallback(editText, owner));
                break;
            case 12:
                UiHelper.showOptionPicker(owner, OrderUtils.getExpressCompanies(), "", new AltTextFillCallback(editText));
                break;
            // Two fixed cable options, written back into the tapped field.
            case 13: {
                ArrayList<String> list = new ArrayList<>();
                list.add("ZC-YJV-3*10mm²");
                list.add("ZC-YJV-3*16mm²");
                UiHelper.showOptionPicker(owner, list, "", new FourthTextFillCallback(editText));
                break;
            }
            // Two fixed wall thickness options, written back into the tapped field by
            // EditTextSetter.
            case 14: {
                ArrayList<String> list = new ArrayList<>();
                list.add("墙体厚度≤40cm");
                list.add("墙体厚度＞40cm");
                UiHelper.showOptionPicker(owner, list, "", new EditTextSetter(editText));
                break;
            }
            // Mirrors the cable branch for breakerMaterials, with the same label format and the
            // same empty-stock toast.
            default: {
                if (owner.breakerMaterials.isEmpty()) {
                    owner.showToast("暂无断路器材料库存");
                    break;
                }

                ArrayList<String> options = new ArrayList<>();
                for (KdMaterialInforesDtos material : owner.breakerMaterials) {
                    StringBuilder builder = new StringBuilder();
                    if (material.getKdMaterialTypeName() != null && !TextUtils.isEmpty(material.getKdMaterialTypeName())) {
                        builder.append(material.getKdMaterialTypeName());
                        builder.append('/');
                    }
                    builder.append(material.getKdBrandName());
                    builder.append('/');
                    builder.append(material.getKdRuleName());
                    options.add(builder.toString());
                }

                OptionPicker picker = new OptionPicker(owner);
                picker.setData(options);

                picker.setTitle("选择材料信息-断路器");
                picker.setDefaultPosition(0);
                picker.setOnOptionPickedListener(new OptionPickedListener(options, owner, 7));
                picker.show();
            }
        }

    }

    /**
     * Each branch calls resetPickFlags before setting its own flag and then asks for one image; a
     * reset placed after the assignment could clear the flag just set.
     */
    @Override
    public void onCameraSelected() {
        AddOffLineCompleteOrderActivity owner = this.activity;
        switch (this.kind) {
            case 16:
                owner.resetPickFlags();
                owner.pickingAzLine = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 17:
                owner.resetPickFlags();
                owner.pickingLineEnd = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 1:
                owner.resetPickFlags();
                owner.pickingMt = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 2:
                owner.resetPickFlags();
                owner.pickingAddFee = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 3:
                owner.resetPickFlags();
                owner.pickingGroundVoltage = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 4:
                owner.resetPickFlags();
                owner.pickingLoadConfirmation = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 5:
                owner.resetPickFlags();
                owner.pickingFireZeroResistance = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 6:
                owner.resetPickFlags();
                owner.pickingFireGroundResistance = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 7:
                owner.resetPickFlags();
                owner.pickingFireGroundVoltage = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            case 8:
                owner.resetPickFlags();
                owner.pickingGroundWire = true;
                owner.checkStoragePermissionAndOpenGallery(1);
                break;
            // Any kind not matched above, such as 0 or 10 to 15, targets the elec line image.
            default:
                owner.resetPickFlags();
                owner.pickingElecLine = true;
                owner.checkStoragePermissionAndOpenGallery(1);
        }

    }

    /**
     * The gallery limit is the room left in the add-more group, e.g. 2 images already attached
     * gives a limit of 3.
     */
    @Override
    public void onImageSelected(int position) {
        AddOffLineCompleteOrderActivity owner = this.activity;
        owner.resetPickFlags();
        owner.pickingAddMore = true;
        // At most five extra images can be attached in total
        owner.checkStoragePermissionAndOpenGallery(5 - ((GroupCameraImgSelectView) owner.findViewByIdCached(R.id.gisAddMore)).getImagePaths().size());
    }
}
