package app.bill.callbacks;

import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView.CameraImagesSelectListener;
import com.mellezo.kdntfwb.weight.DesSelectLableView.OnLableSelectListener;

import contract.LinkageSource;
import dialog.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import loader.AssetJsonLoader;
import parser.JsonAddressParser;

/**
 * One class serves several views, and actionType picks the behavior. For labels, 0 opens the
 * address picker and any other value opens the long-term dialog. For images, 2, 3 and others raise
 * the primary, secondary and extra back flags.
 */
public final class BankAccountFieldListener implements OnLableSelectListener, CameraImagesSelectListener {
    public final int actionType;
    public final AddOrUpdateBankAccountActivity activity;

    public BankAccountFieldListener(AddOrUpdateBankAccountActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // OnLableSelectListener
    public void onLabelSelected(EditText it) {
        switch (actionType) {
            case 0: {
                AddOrUpdateBankAccountActivity activity = this.activity;
                int i = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AddressPicker activity_address_picker = new AddressPicker(activity);
                JsonAddressParser activity_custom_address_provider = new JsonAddressParser();
                activity_address_picker.v = 0;
                // The asset loader for china_address.json and the parser are handed to the picker
                // before show().
                activity_address_picker.t = new AssetJsonLoader(activity_address_picker.getContext(), "china_address.json");
                activity_address_picker.u = activity_custom_address_provider;
                LinkageWheelLayout wheelLayout = activity_address_picker.r;
                LinkageSource source = wheelLayout.t;
                // select the default area now if data is loaded, else keep it for later
                if (source != null) {
                    // The lookups are chained: the city is searched under the province index, and
                    // the district under both.
                    int provinceIndex = wheelLayout.l = source.findFirstIndex("安徽省");
                    int cityIndex = wheelLayout.r = wheelLayout.t.findSecondIndex(provinceIndex, "合肥市");
                    wheelLayout.s = wheelLayout.t.findThirdIndex(wheelLayout.l, cityIndex, "瑶海区");
                    wheelLayout.b.setData(wheelLayout.t.provideFirstData());
                    wheelLayout.b.setDefaultPosition(wheelLayout.l);
                    wheelLayout.k();
                    wheelLayout.l();
                } else {
                    // With no source yet, the defaults are kept as names instead of indexes.
                    wheelLayout.i = "安徽省";
                    wheelLayout.j = "合肥市";
                    wheelLayout.k = "瑶海区";
                }
                // The picked names are written back to the activity and shown on the address
                // label.
                activity_address_picker.setOnAddressPickedListener(new AddressPickedListener(activity));
                activity_address_picker.show();
                return;
            }
            default: {
                AddOrUpdateBankAccountActivity activity2 = this.activity;
                int i2 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Asks whether validity is long-term. DatePickerCallback either opens a date
                // picker on this field or fills in the long-term text.
                new ConfirmDialog()
                        .create(activity2, "是否长期有效？", "长期有效", "选择日期", new DatePickerCallback(activity2, it), false).show();
                return;
            }
        }
    }

    @Override // CameraImagesSelectListener
    public void onCameraSelected() {
        switch (actionType) {
            case 2: {
                AddOrUpdateBankAccountActivity activity = this.activity;
                int i = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Order matters here. resetPickFlags runs before one flag is raised, so the reset
                // cannot clear the flag for this pick.
                activity.resetPickFlags();
                activity.pickPrimaryBack = true;
                activity.openImagePicker(1);
                return;
            }
            case 3: {
                AddOrUpdateBankAccountActivity activity2 = this.activity;
                int i2 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.resetPickFlags();
                activity2.pickSecondaryBack = true;
                activity2.openImagePicker(1);
                return;
            }
            default: {
                AddOrUpdateBankAccountActivity activity3 = this.activity;
                int i3 = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.resetPickFlags();
                activity3.pickExtraBack = true;
                activity3.openImagePicker(1);
                return;
            }
        }
    }
}
