package com.mellezo.kdntfwb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.callbacks.LocationResultHandler;
import app.callbacks.LocationTimerTask;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.Timer;

/**
 * 后台定位服务：定时（LocationTimerTask）定位一次，结果经 LocationResultHandler.saveOnly 写入 App.locationInfo。
 */
public class JobService extends Service {
    // 定位间隔
    public static final long PERIOD_MS = 60_000L;

    public Timer timer;
    public AMapLocationClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timer.schedule(new LocationTimerTask(this), 0, PERIOD_MS);
    }

    /**
     * 单次定位；客户端只建一次
     */
    public void startLocation() {
        if (client == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            client = new AMapLocationClient(getApplicationContext());
            client.setLocationOption(option);
            client.setLocationListener(LocationResultHandler.saveOnly);
        }
        client.stopLocation();
        client.startLocation();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (client != null) {
            client.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
