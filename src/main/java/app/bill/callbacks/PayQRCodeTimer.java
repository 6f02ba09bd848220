/*
 * A countdown for the QR-code pay screen that fires every second and does nothing on each tick.
 * When the given duration runs out, it has the activity request the QR code again.
 */
package app.bill.callbacks;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.mellezo.kdntfwb.ui.bill.PayQRCodeActivity;

public final class PayQRCodeTimer extends CountDownTimer {
    public final PayQRCodeActivity activity;

    public PayQRCodeTimer(final PayQRCodeActivity activity, long millisInFuture) {
        // 1000 ms is the tick interval; millisInFuture sets the delay until onFinish.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.requestQrCode();
    }
}
