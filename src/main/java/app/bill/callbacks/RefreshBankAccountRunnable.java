package app.bill.callbacks;

import com.mellezo.kdntfwb.event.BankAccountHomeRefreshEvent;
import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state, so one shared INSTANCE is enough. Each run posts a refresh event flagged true.
 */
public final class RefreshBankAccountRunnable implements Runnable {
    public static final RefreshBankAccountRunnable INSTANCE = new RefreshBankAccountRunnable();

    @Override // Runnable
    public final void run() {
        int i = AddOrUpdateBankAccountActivity.DEFAULT_VALUE;
        EventBus.getDefault().post(new BankAccountHomeRefreshEvent(true));
    }
}
