/*
 * Click listener bound to an AccountInfoActivity and a selector index. Index 0 opens the image
 * detail view for the ID back URL and 1 for the certificate URL. Any other index leaves the image
 * views and launches UpdateAccountInfoActivity instead.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.mellezo.kdntfwb.ui.account.AccountInfoActivity;
import com.mellezo.kdntfwb.ui.account.UpdateAccountInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoMenuListener implements View.OnClickListener {
    public final AccountInfoActivity activity;

    /**
     * Chooses the branch in onClick. It is never changed after construction.
     */
    public final int index;

    public AccountInfoMenuListener(AccountInfoActivity activity, int index) {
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
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openImageDetail(host.idBackUrl);
                break;
            case 1:
                host = this.activity;
                valueStatic = AccountInfoActivity.initialValue;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openImageDetail(host.certificateUrl);
                break;
            // Unlike the two image cases, this branch navigates away. It is taken for every index
            // other than 0 and 1.
            default:
                AccountInfoActivity activity = this.activity;
                valueStatic = AccountInfoActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Uses the host activity as the Context for an explicit Intent, so no extras are
                // passed to the update screen.
                activity.startActivity(new Intent(activity, UpdateAccountInfoActivity.class));
                break;
        }
    }
}
