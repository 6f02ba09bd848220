/*
 * Click listener bound to an AccountInfoActivity and a selector index fixed at construction. Each
 * click opens the host's image detail view for one stored URL chosen by that index: 0 is the ID
 * front, 1 is insurance, and any other value is face recognition.
 */
package app.ui.callbacks;

import android.view.View;

import com.mellezo.kdntfwb.ui.account.AccountInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoClickListener implements View.OnClickListener {
    public final AccountInfoActivity activity;

    /**
     * Only read inside onClick, so one listener class can serve three different views.
     */
    public final int index;

    public AccountInfoClickListener(AccountInfoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountInfoActivity host;
        switch (this.index) {
            case 0:
                host = this.activity;
                int valueStatic = AccountInfoActivity.initialValue;
                // Throws before any URL is read if the listener was built without a host.
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openImageDetail(host.idFrontUrl);
                break;
            case 1:
                host = this.activity;
                valueStatic = AccountInfoActivity.initialValue;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openImageDetail(host.insuranceUrl);
                break;
            // Catches every index other than 0 and 1, including negative values.
            default:
                host = this.activity;
                valueStatic = AccountInfoActivity.initialValue;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openImageDetail(host.faceRecognitionUrl);
                break;
        }
    }
}
