package events;

/**
 * GNSS 状态事件码（GnssTracker.EVENT_CODES 共享的一份）。
 */
public final class GnssEventCodes {
    public static final int STARTED = 1;
    public static final int STOPPED = 2;
    public static final int FIRST_FIX = 3;
    public static final int SATELLITE_STATUS = 4;
}
