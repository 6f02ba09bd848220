/*
 * Keeps the tracker's usedInFixCount equal to the number of satellites the latest GNSS status
 * marks as used in the position fix, and resets it to zero when the GNSS engine stops.
 */
package app.gnss;

import android.location.GnssStatus;

import events.GnssEventCodes;

import java.util.Objects;

public final class GnssStatusListener extends GnssStatus.Callback {
    public final GnssTracker owner;

    public GnssStatusListener(GnssTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        // Only reads the tracker's shared event codes.
        GnssEventCodes events = GnssTracker.EVENT_CODES;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        GnssTracker tracker = this.owner;
        // Throws NullPointerException before any counting if no tracker was given.
        Objects.requireNonNull(tracker);
        int usedCount = 0;
        // A null status stores zero.
        if (status != null) {
            try {
                int satelliteCount = status.getSatelliteCount();
                for (int index = 0; index < satelliteCount; index++) {
                    // Example: if 3 of 8 reported satellites are used in the fix, the tracker gets
                    // 3.
                    if (status.usedInFix(index)) {
                        usedCount++;
                    }
                }
            } catch (Throwable e) {
                // Keeps the satellites counted before the failure.
                GnssLog.logException(e, "GpsLocation_Gnss", "GPS_EVENT_SATELLITE_STATUS");
            }
        }

        tracker.usedInFixCount = usedCount;
    }

    @Override
    public final void onStarted() {
        // Only reads the tracker's shared event codes.
        GnssEventCodes events = GnssTracker.EVENT_CODES;
    }

    @Override
    public final void onStopped() {
        this.owner.usedInFixCount = 0;
    }
}
