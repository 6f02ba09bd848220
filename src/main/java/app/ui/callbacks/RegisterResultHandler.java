/*
 * Handles three kinds of RegisterActivity callbacks, chosen by a constructor index. The
 * scan-screen result is parsed as a JSON QR payload, filling the scan label and kdServiceId.
 * ID-card selections clear the activity's picking flags, set the back-image or zg-image flag, and
 * open the gallery. Label clicks show a two-option gender picker for index 1 and a date picker
 * otherwise.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.ServerQrcodeBean;
import com.mellezo.kdntfwb.ui.account.RegisterActivity;
import com.mellezo.kdntfwb.weight.IdcardSelectView;
import com.mellezo.kdntfwb.weight.ScanLableView;
import com.mellezo.kdntfwb.weight.SelectOrInputLableView;

import app.order.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.selector.LineMaterialPickedListener;

public final class RegisterResultHandler implements ActivityResultCallback, SelectOrInputLableView.OnLableClickListener, IdcardSelectView.OnIdcardSelectListener {
    public final RegisterActivity activity;

    /**
     * Read by onSelected (3 versus any other value) and onLableClick (1 versus any other value).
     * onActivityResult ignores it.
     */
    public final int index;

    public RegisterResultHandler(RegisterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object output) {
        RegisterActivity registerActivity = this.activity;
        ActivityResult result = (ActivityResult) output;
        int flag = RegisterActivity.DEFAULT_FLAG2;
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        // -1 is Activity.RESULT_OK. A cancelled result or one without an Intent returns silently
        // and leaves the form unchanged.
        if (result.getResultCode() == -1 && result.getData() != null) {
            Intent data = result.getData();
            Intrinsics.checkNotNull(data);
            // May be null if the extra is absent. Gson then returns null for the bean, and the
            // getName call below throws into the catch.
            String qrcode = data.getStringExtra("qrcode");
            try{
                // Malformed JSON or a missing payload ends in the catch, which shows a
                // non-standard-QR-code toast.
                ServerQrcodeBean sqb = new Gson().fromJson(qrcode, ServerQrcodeBean.class);
                ((ScanLableView) registerActivity.findViewByIdCached(R.id.scan)).setContent(sqb.getName());
                // Both updates sit inside the try, so a parse failure leaves the label and
                // kdServiceId as they were.
                registerActivity.kdServiceId = sqb.getId();
            }catch (Exception e){
                UiHelper.showToast(registerActivity, "非正规二维码");
            }
        }
    }

    @Override
    public void onSelected() {
        switch (index){
            case 3 : {
                RegisterActivity activity = this.activity;
                int valueStatic = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resetSelection();
                // Marks the next gallery pick as the ID-card back image. Only this flag is set
                // because resetSelection just cleared the others.
                activity.pickingIdcardBack = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
            // Every index other than 3 selects the zg image.
            default : {
                RegisterActivity activity = this.activity;
                int valueStatic = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resetSelection();
                activity.pickingZgImg = true;
                activity.checkStoragePermissionAndOpenGallery(1);
                break;
            }
        }
    }

    @Override
    public void onLableClick(EditText view) {
        switch (index){
            case 1 : {
                RegisterActivity registerActivity = this.activity;
                int valueStatic = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // The options are male then female; position 0 preselects the first.
                ArrayList arrayList = new ArrayList();
                arrayList.add("男");
                arrayList.add("女");
                OptionPicker optionPicker = new OptionPicker(registerActivity);
                optionPicker.setData(arrayList);
                optionPicker.setTitle("");
                optionPicker.setDefaultPosition(0);
                optionPicker.setHeight(180);
                // The listener gets this same list, the activity and the selector 6. It handles
                // whichever option the user picks.
                optionPicker.setOnOptionPickedListener(new LineMaterialPickedListener(arrayList, registerActivity, 6));
                optionPicker.show();
            break;
            }
            // Any index other than 1, for example 0, opens the date picker for the clicked field.
            default : {
                RegisterActivity activity = this.activity;
                int valueStatic = RegisterActivity.DEFAULT_FLAG2;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                UiHelper.showDatePicker(activity, view);
            }
        }

    }
}
