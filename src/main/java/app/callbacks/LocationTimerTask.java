/*
 * TimerTask that calls startLocation on the given JobService every time it runs, on the Timer's
 * thread.
 */
package app.callbacks;

import com.mellezo.kdntfwb.JobService;

import java.util.TimerTask;

/**
 * 定时触发定位（{@code JobService.startLocation()}）。
 */
public final class LocationTimerTask extends TimerTask {

    public final JobService service;

    public LocationTimerTask(JobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startLocation();
    }
}
