/*
 * Receives AMap location callbacks. When the error code is 0, it stores longitude, latitude and
 * address in the shared App.locationInfo, creating that object on the first success and updating
 * it in place afterwards. The saveOnly instance (kind 0) stops there. Any other kind, such as
 * saveAndNotify, also posts a LocationRefreshBean on the default EventBus so subscribers can
 * react: true with an empty message on success, false with a failure message otherwise.
 */
package app.callbacks;

import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.bean.LocationInfoBean;
import com.mellezo.kdntfwb.event.LocationRefreshBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

/**
 * JobService 定位结果处理 + UiHelper 定位结果处理实现。
 */
public final class LocationResultHandler implements AMapLocationListener {

    // JobService 内部使用：仅收集 LocationInfo，无 UI 回调
    public static final LocationResultHandler saveOnly = new LocationResultHandler(0);

    // UiHelper 内部使用：收集位置信息并通知 UI 层
    public static final LocationResultHandler saveAndNotify = new LocationResultHandler(1);

    /**
     * 0 stores results silently; any other value also posts a refresh event for both success and
     * failure.
     */
    public final int kind;

    public LocationResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (kind == 0) {
            if (location.getErrorCode() == 0) {
                location.toString();
                if (App.locationInfo == null) {
                    // The constructor takes longitude before latitude, the reverse of the setter
                    // order used when updating.
                    App.locationInfo = new LocationInfoBean(location.getLongitude(), location.getLatitude(), location.getAddress());
                } else {
                    App.locationInfo.setLatitude(location.getLatitude());
                    App.locationInfo.setLongitude(location.getLongitude());
                    App.locationInfo.setAddress(location.getAddress());
                }
            } else {
                location.getErrorInfo();
            }
        } else {
            // saveAndNotify
            if (location.getErrorCode() == 0) {
                location.toString();
                if (App.locationInfo == null) {
                    App.locationInfo = new LocationInfoBean(location.getLongitude(), location.getLatitude(), location.getAddress());
                } else {
                    App.locationInfo.setLatitude(location.getLatitude());
                    App.locationInfo.setLongitude(location.getLongitude());
                    App.locationInfo.setAddress(location.getAddress());
                }
                // 发送成功事件
                EventBus.getDefault().post(new LocationRefreshBean(true, ""));
            } else {
                // A failed fix leaves App.locationInfo untouched, so readers keep the last
                // successful position.
                location.getErrorInfo();
                // 发送失败事件
                EventBus.getDefault().post(new LocationRefreshBean(false, "定位失败"));
            }
        }
    }
}
