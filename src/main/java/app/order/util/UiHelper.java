package app.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.LocationResultHandler;
import app.quiz.dialog.ConfirmDialog;
import app.quiz.dialog.CustomTextToast;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.ui.other.ImageDetailActivity;

import java.util.ArrayList;

import datepick.DateToTextListener;
import optionpick.LineMaterialPickedListener;
import selection.TextSelectCallback;

/**
 * 界面相关的工具方法：定位、选择器、提示框和 Toast
 */
public final class UiHelper {

    /**
     * This is also passed as the date mode to both date pickers.
     */
    public static final int DEFAULT_INDEX = 0;

    static {
        // 类加载时读取应用上下文
        App.companion.getInstance().getApplicationContext();
    }

    /**
     * 初始化定位sdk
     */
    public static final void initLocation(Context context) {
        q.b_2.f(context, true, true);
        q.b_2.e(context, true);
        // Results go to the shared LocationResultHandler.saveAndNotify instance.
        LocationResultHandler resultHandler = LocationResultHandler.saveAndNotify;
        q.c_2 option = new q.c_2();
        option.c(q.c_2.e_2.SignIn);
        option.h = q.c_2.c_3.Hight_Accuracy;
        option.r = true;
        option.c = true;
        option.l = false;
        // A new client is built on every call, and this method keeps no reference to it.
        q.b_2 client = new q.b_2(context);
        client.b(option);
        client.d();
        client.c();
        client.a(resultHandler);
    }

    /**
     * 日期选择
     */
    public static final void showDatePicker(Context context, EditText editText) {
        // context must be an Activity, or this cast throws ClassCastException.
        DatePicker datePicker = new DatePicker((Activity) context);
        datePicker.k(260);
        DateWheelLayout wheelLayout = datePicker.r;
        datePicker.setOnDatePickedListener(new DateToTextListener(editText));
        wheelLayout.setDateMode(DEFAULT_INDEX);
        wheelLayout.p(u.e_2.target(1990, 1, 1),
                        u.e_2.yearOnFuture(20),
                        u.e_2.today()
        );

        wheelLayout.e.setText("年");
        wheelLayout.f.setText("月");
        wheelLayout.g.setText("日");
        datePicker.show();

    }

    public static final void showOptionPicker(Activity activity, ArrayList<String> items, String title, TextSelectCallback callback) {

        final OptionPicker picker = new OptionPicker(activity);
        picker.u = items; // 设置数据
        if (picker.t) {
            picker.r.setData(picker.u);
        }
        picker.setTitle(title);
        picker.n(0);
        picker.k(260);
        picker.setOnOptionPickedListener(new LineMaterialPickedListener(items, callback, 9));
        picker.show();
    }

    /**
     * 日期加时间的选择器
     */
    public static final void showDatimePicker(Context context, EditText editText) {
        // context must be an Activity here too, or the cast throws.
        DatimePicker picker = new DatimePicker((Activity) context);
        DatimeWheelLayout wheelLayout = picker.r;
        picker.setOnDatimePickedListener(new androidx.core.view.a_2(editText, 28));
        wheelLayout.getDateWheelLayout().setTextSize(35);
        wheelLayout.getTimeWheelLayout().setTextSize(35);
        wheelLayout.setSelectedTextSize(35);
        wheelLayout.setDateMode(DEFAULT_INDEX);
        wheelLayout.setTimeMode(1);
        // The first bound is a now() value whose date is replaced with 1990, 1, 1. The default is
        // a separate now() call.
        u.f_2 now = u.f_2.now();
        now.setDate(u.e_2.target(1990, 1, 1));
        wheelLayout.k(now,
                        u.f_2.yearOnFuture(20),
                        u.f_2.now()
        );

        DateWheelLayout dateWheelLayout = wheelLayout.b;
        dateWheelLayout.e.setText("年");
        dateWheelLayout.f.setText("月");
        dateWheelLayout.g.setText("日");

        TimeWheelLayout timeWheelLayout = wheelLayout.c;
        timeWheelLayout.e.setText("时");
        timeWheelLayout.f.setText("分");
        timeWheelLayout.g.setText("秒");

        picker.show();
    }

    /**
     * 弹出提示对话框
     */
    public static final void showTipDialog(Context context, String tip) {

        ConfirmDialog confirmDialog = new ConfirmDialog(context, 2131951901);

        TextView messageView = confirmDialog.messageView;

        messageView.setText(tip);

        confirmDialog.show();
    }

    /**
     * 根据 resId 显示Toast
     */
    public static final void showToastResId(Context context, int resId) {
        CustomTextToast customTextToast = new CustomTextToast(context);
        // resId must name a string resource, or setText(int) throws Resources.NotFoundException.
        customTextToast.messageView.setText(resId);
        customTextToast.setDuration(Toast.LENGTH_SHORT);
        customTextToast.show();
    }

    /**
     * 显示Toast
     */
    public static final void showToast(Context context, String message) {
        CustomTextToast customTextToast = new CustomTextToast(context);
        customTextToast.messageView.setText(message);
        customTextToast.setDuration(Toast.LENGTH_SHORT);
        customTextToast.show();
    }

    /**
     * 原图
     */
    public static final void openImageDetail(Context context, String imgUrl) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Intent intent = new Intent(context, ImageDetailActivity.class);
        // The key must match the one the detail screen reads.
        intent.putExtra("key_image_url", imgUrl);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
