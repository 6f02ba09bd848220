// Stand-in for the AMap location SDK (not served by any registry here): GPS is a device, so startLocation() hands the listener a fix built from system properties amap.latitude / amap.longitude (+ optional amap.address); when they are unset or not numbers the listener gets a failure (error code != 0) instead.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Delay between fixes when the option asks for continuous location. */
    private static final long CONTINUOUS_INTERVAL_MS = 2000L;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = currentFix();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, CONTINUOUS_INTERVAL_MS);
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Results arrive on the main looper, so a listener set right after this call still gets them. */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** Releases the client: it stops and its listener gets no more fixes. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("gps");
        if (!privacyShown || !privacyAgreed) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_PRIVACY_NOT_AGREED);
            fix.setErrorInfo("privacy consent not given (updatePrivacyShow/updatePrivacyAgree)");
            return fix;
        }
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        try {
            double latitude = Double.parseDouble(lat.trim());
            double longitude = Double.parseDouble(lng.trim());
            if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
                throw new NumberFormatException("out of range");
            }
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            if (option.isNeedAddress()) {
                fix.setAddress(System.getProperty("amap.address", ""));
            }
            return fix;
        } catch (RuntimeException e) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            fix.setErrorInfo("no position: set amap.latitude and amap.longitude (got " + lat + ", " + lng + ")");
            return fix;
        }
    }
}
