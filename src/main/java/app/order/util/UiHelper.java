/*
 * Offers static UI helpers: a one-shot location request, date, date-time and option wheel pickers,
 * a tip dialog, short toasts and a screen for a full image. Each call builds its own picker,
 * dialog, toast or location client, so no state is kept between calls apart from the DEFAULT_INDEX
 * constant.
 */
package app.order.util;

import com.mellezo.kdntfwb.R;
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
import app.selector.LineMaterialPickedListener;
import app.callback.TextSelectCallback;

/**
 * 界面相关的工具方法：定位、选择器、提示框和 Toast
 */
public final class UiHelper {

    /**
     * Passed as the date mode of both date pickers.
     */
    public static final int DEFAULT_INDEX = 0;

    static {
        // 类加载时读取应用上下文
        App.Companion.getInstance().getApplicationContext();
    }

    /**
     * 初始化定位sdk
     */
    public static final void initLocation(Context context) {
        // Privacy display and agreement are both set to true here, before the client below is
        // constructed.
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, true, true);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, true);
        // Each fix goes to the shared saveAndNotify handler, whatever context started the request.
        LocationResultHandler resultHandler = LocationResultHandler.saveAndNotify;
        com.amap.api.location.AMapLocationClientOption option = new com.amap.api.location.AMapLocationClientOption();
        option.setLocationPurpose(com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // A single fix with caching off means each call asks for a fresh high-accuracy position
        // that includes the address.
        option.setOnceLocation(true);
        option.setLocationCacheEnable(false);
        // A new client is built on every call; its listener destroys it after the one fix.
        com.amap.api.location.AMapLocationClient client = new com.amap.api.location.AMapLocationClient(context);
        client.setLocationOption(option);
        client.stopLocation();
        client.startLocation();
        client.setLocationListener(new com.amap.api.location.AMapLocationListener() {
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation location) {
                resultHandler.onLocationChanged(location);
                client.onDestroy();
            }
        });
    }

    /**
     * 日期选择
     */
    public static final void showDatePicker(Context context, EditText editText) {
        // The context must be an Activity, since it is cast for the picker; a plain application
        // context throws ClassCastException.
        DatePicker datePicker = new DatePicker((Activity) context);
        datePicker.setHeight(260);
        DateWheelLayout wheelLayout = datePicker.getWheelLayout();
        datePicker.setOnDatePickedListener(new DateToTextListener(editText));
        wheelLayout.setDateMode(DEFAULT_INDEX);
        // Arguments are the start, end and default entries: a fixed start date, twenty years into
        // the future, and today.
        wheelLayout.setRange(com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(1990, 1, 1),
                        com.github.gzuliyujiang.wheelpicker.entity.DateEntity.yearOnFuture(20),
                        com.github.gzuliyujiang.wheelpicker.entity.DateEntity.today()
        );

        // The three unit labels are the Chinese characters for year, month and day.
        wheelLayout.getYearLabelView().setText("年");
        wheelLayout.getMonthLabelView().setText("月");
        wheelLayout.getDayLabelView().setText("日");
        datePicker.show();

    }

    /**
     * Shows a titled list picker with the first entry preselected; the choice goes to
     * LineMaterialPickedListener along with items and callback.
     */
    public static final void showOptionPicker(Activity activity, ArrayList<String> items, String title, TextSelectCallback callback) {

        final OptionPicker picker = new OptionPicker(activity);
        picker.setData(items); // 设置数据
        picker.setTitle(title);
        picker.setDefaultPosition(0);
        picker.setHeight(260);
        picker.setOnOptionPickedListener(new LineMaterialPickedListener(items, callback, 9));
        picker.show();
    }

    /**
     * 日期加时间的选择器
     */
    public static final void showDatimePicker(Context context, EditText editText) {
        // As in showDatePicker, the context is cast to Activity; the picked value is handed to
        // androidx.core.view.a_2 created with editText.
        DatimePicker picker = new DatimePicker((Activity) context);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener(new androidx.core.view.a_2(editText, 28));
        wheelLayout.getDateWheelLayout().setTextSize(35);
        wheelLayout.getTimeWheelLayout().setTextSize(35);
        wheelLayout.setSelectedTextSize(35);
        wheelLayout.setDateMode(DEFAULT_INDEX);
        wheelLayout.setTimeMode(1);
        // The start entry keeps the current time of day, but its date is replaced by the fixed
        // start date, so only the date part of the lower bound lies before now.
        com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity now = com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity.now();
        now.setDate(com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(1990, 1, 1));
        wheelLayout.setRange(now,
                        com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity.yearOnFuture(20),
                        com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity.now()
        );

        DateWheelLayout dateWheelLayout = wheelLayout.getDateWheelLayout();
        dateWheelLayout.getYearLabelView().setText("年");
        dateWheelLayout.getMonthLabelView().setText("月");
        dateWheelLayout.getDayLabelView().setText("日");

        TimeWheelLayout timeWheelLayout = wheelLayout.getTimeWheelLayout();
        timeWheelLayout.getHourLabelView().setText("时");
        timeWheelLayout.getMinuteLabelView().setText("分");
        timeWheelLayout.getSecondLabelView().setText("秒");

        picker.show();
    }

    /**
     * 弹出提示对话框
     */
    public static final void showTipDialog(Context context, String tip) {

        // The message view is filled before show, so the dialog appears with the tip already set.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.CustomDialog);

        TextView messageView = confirmDialog.messageView;

        messageView.setText(tip);

        confirmDialog.show();
    }

    /**
     * 根据 resId 显示Toast
     */
    public static final void showToastResId(Context context, int resId) {
        // A new toast is built per call; the resource id overload of setText resolves the string
        // from resources.
        CustomTextToast customTextToast = new CustomTextToast(context);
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
        // TextUtils.isEmpty treats null and empty alike, so neither one starts the activity.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("key_image_url", imgUrl);
        context.startActivity(intent);
    }
}
