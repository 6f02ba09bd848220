package app.gnss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import events.GnssEventCodes;

/**
 * Tracks how many satellites the current GNSS fix uses, through a GnssStatusListener.
 */
public final class GnssTracker {
    public static final GnssEventCodes EVENT_CODES = new GnssEventCodes();

    public volatile int usedInFixCount;
    public final LocationManager locationManager;
    public final GnssStatusListener listener = new GnssStatusListener(this);

    public GnssTracker(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts listening; false when there is no location service or the location permission is missing. */
    @SuppressLint("MissingPermission")
    public boolean start() {
        if (locationManager == null) {
            return false;
        }
        try {
            return locationManager.registerGnssStatusCallback(listener, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            GnssLog.logException(e, "GpsLocation_Gnss", "registerGnssStatusCallback");
            return false;
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.unregisterGnssStatusCallback(listener);
        }
        usedInFixCount = 0;
    }
}
