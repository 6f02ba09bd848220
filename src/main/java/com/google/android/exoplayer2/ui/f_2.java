package com.google.android.exoplayer2.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import com.mellezo.kdntfwb.ui.account.NewRegisterActivity;
import com.mellezo.kdntfwb.ui.account.FindPwdBackActivity;
import app.presenter.FindPwdPresenter;
import app.presenter.ContentPresenter;
import android.widget.EditText;
import android.view.WindowManager;

import app.quiz.dialog.AnswerCardDialog;
import app.quiz.dialog.ConfirmCancelDialog;
import app.quiz.dialog.CountdownExamDialog;
import app.quiz.dialog.GoConfirmDialog;
import app.quiz.dialog.OfflineElecSearchDialog;
import app.quiz.dialog.SimpleSureDialog;
import com.mellezo.kdntfwb.event.AddCompleteOrderEvent;
import com.mellezo.kdntfwb.event.OrderDetailCloseEvent;
import com.mellezo.kdntfwb.ui.bill.PaySuccActivity;
import com.mellezo.kdntfwb.ui.other.ImageDetailActivity;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;
import org.greenrobot.eventbus.EventBus;

/** The app's merged click handlers: each case is one host's click, by the number the host passes. */
public final class f_2 implements View.OnClickListener {
    public final Object host;
    public final int which;

    public f_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 6: {
                // MyBillAdapter "选择凭证" (in the row's invoice box): the invoice screen of the tapped row's bill,
                // where the voucher is chosen, as the box's own BillActionClickListener action 2 opens it.
                com.mellezo.kdntfwb.adapter.bill.MyBillAdapter adapter = (com.mellezo.kdntfwb.adapter.bill.MyBillAdapter) host;
                View row = v;
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    row = (View) row.getParent();
                }
                int position = ((androidx.recyclerview.widget.RecyclerView) row.getParent()).getChildAdapterPosition(row);
                new bill.BillActionClickListener(adapter, adapter.bills.get(position), 2).onClick(v);
                break;
            }
            case 9: {
                // BankAccountManagerActivity "修改": the account form in update mode, filled from the loaded account.
                com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity activity = (com.mellezo.kdntfwb.ui.bill.BankAccountManagerActivity) host;
                android.content.Intent intent = new android.content.Intent(activity, com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity.class);
                intent.putExtra("id", activity.bankAccountId);
                intent.putExtra("userId", activity.accountId);
                intent.putExtra("userName", activity.userName);
                intent.putExtra("bankAccountStr", activity.accountJson);
                intent.putExtra("isUpdate", true);
                activity.startActivity(intent);
                break;
            }
            case 10: {
                // BillDetailActivity "负激励": the negative rewards of this bill.
                com.mellezo.kdntfwb.ui.bill.BillDetailActivity activity = (com.mellezo.kdntfwb.ui.bill.BillDetailActivity) host;
                if (activity.billId != 0) {
                    activity.startActivity(new android.content.Intent(activity, com.mellezo.kdntfwb.ui.bill.BillNegativeRewardActivity.class).putExtra("id", activity.billId));
                }
                break;
            }
            case 7: {
                // Find password "确定": mobile, texted code and the new password typed twice.
                FindPwdBackActivity activity = (FindPwdBackActivity) host;
                String pwd = ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtPwd)).getText().toString();
                if (!pwd.equals(((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtSurePwd)).getText().toString())) {
                    activity.showToast("两次输入的密码不一致");
                    break;
                }
                ((FindPwdPresenter) activity.presenter).resetPassword(
                        ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtPhone)).getText().toString().trim(),
                        ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtCode)).getText().toString().trim(), pwd);
                break;
            }
            case 8: {
                // New login account "确定": name, mobile and the password typed twice.
                NewRegisterActivity activity = (NewRegisterActivity) host;
                String pwd = ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtPwd)).getText().toString();
                if (!pwd.equals(((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtSurePwd)).getText().toString())) {
                    activity.showToast("两次输入的密码不一致");
                    break;
                }
                ((ContentPresenter) activity.presenter).register(
                        ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtName)).getText().toString().trim(),
                        ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtPhone)).getText().toString().trim(), pwd);
                break;
            }
            case 13: {
                // Back leaves as the countdown would: both screens behind are told to close.
                PaySuccActivity activity = (PaySuccActivity) host;
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
                EventBus.getDefault().post(new AddCompleteOrderEvent(true));
                EventBus.getDefault().post(new OrderDetailCloseEvent(true));
                activity.finish();
                break;
            }
            case 14: {
                // 离线保存: after confirming, OffLineOrderSubmitHandler checks the form and keeps it on the device.
                com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity activity = (com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity) host;
                new dialog.ConfirmDialog().create(activity, "确定离线保存竣工信息吗？", "确定", "取消",
                        new app.order.listener.OffLineOrderSubmitHandler(activity), true).show();
                break;
            }
            case 17:
                ((ImageDetailActivity) host).finish();
                break;
            case 18: {
                // Switches between landscape full screen and the portrait player.
                VideoPlayActivity activity = (VideoPlayActivity) host;
                activity.isFullScreen = !activity.isFullScreen;
                if (activity.isFullScreen) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            }
            case 19: {
                AnswerCardDialog dialog = (AnswerCardDialog) host;
                if (dialog.submitListener != null) {
                    dialog.submitListener.onSubmit();
                }
                dialog.dismiss();
                break;
            }
            case 20: {
                ConfirmCancelDialog dialog = (ConfirmCancelDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onCancel();
                }
                dialog.dismiss();
                break;
            }
            case 21:
                ((SimpleSureDialog) host).dismiss();
                break;
            case 22:
                ((OfflineElecSearchDialog) host).dismiss();
                break;
            case 23: {
                // "退出考试" in the unfinished warning leaves the exam; "继续考试" only closes.
                CountdownExamDialog dialog = (CountdownExamDialog) host;
                if (dialog.unfinished && dialog.finishListener != null) {
                    dialog.finishListener.onFinish();
                }
                dialog.dismiss();
                break;
            }
            case 24: {
                GoConfirmDialog dialog = (GoConfirmDialog) host;
                if (dialog.goListener != null) {
                    dialog.goListener.onGo();
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
