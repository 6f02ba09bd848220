package app.bill.callbacks;

import android.content.Intent;
import android.view.View;

import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both branches open the add/update screen with the same id, userId and userName extras. Only a
 * non-zero actionType also sends the account JSON as bankAccountStr.
 */
public final class BankAccountManagerClickListener implements View.OnClickListener {
    public final int actionType;
    public final BankAccountManagerActivity activity;

    public BankAccountManagerClickListener(BankAccountManagerActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                BankAccountManagerActivity this$0 = this.activity;
                int i = BankAccountManagerActivity.NO_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0, AddOrUpdateBankAccountActivity.class);
                intent.putExtra("id", this$0.bankAccountId);
                intent.putExtra("userId", this$0.accountId);
                intent.putExtra("userName", this$0.userName);
                this$0.startActivity(intent);
                return;
            }
            default: {
                BankAccountManagerActivity this$02 = this.activity;
                int i2 = BankAccountManagerActivity.NO_ID;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intent intent2 = new Intent(this$02, AddOrUpdateBankAccountActivity.class);
                intent2.putExtra("id", this$02.bankAccountId);
                intent2.putExtra("userId", this$02.accountId);
                intent2.putExtra("userName", this$02.userName);
                intent2.putExtra("bankAccountStr", this$02.accountJson);
                this$02.startActivity(intent2);
                return;
            }
        }
    }
}
