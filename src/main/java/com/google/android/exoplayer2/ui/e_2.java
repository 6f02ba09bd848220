package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.view.View;
import app.presenter.FindPwdPresenter;
import android.widget.EditText;

import app.order.listener.CompleteOrderSubmitListener;
import app.order.util.UiHelper;
import app.quiz.dialog.ChargingCodeSearchDialog;
import app.quiz.dialog.CompleteTaskDialog;
import app.quiz.dialog.ConfirmCancelDialog;
import app.quiz.dialog.CountdownExamDialog;
import app.quiz.dialog.LinkTextConfirmDialog;
import app.quiz.dialog.SimpleSureDialog;
import app.repair.listeners.RepairSubmitListener;
import com.mellezo.kdntfwb.adapter.DailyExamQuestionsAdapter;
import com.mellezo.kdntfwb.event.AddCompleteOrderEvent;
import com.mellezo.kdntfwb.ui.account.FindPwdBackActivity;
import com.mellezo.kdntfwb.ui.account.LoginActivity;
import com.mellezo.kdntfwb.ui.bill.PaySuccActivity;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.ui.other.VideoPlayActivity;
import com.mellezo.kdntfwb.ui.repair.AddRepairCompleteActivity;
import com.mellezo.kdntfwb.weight.CameraImgSelectView;
import dialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;

/** The app's merged click handlers: each case is one host's click, by the number the host passes. */
public final class e_2 implements View.OnClickListener {
    public final Object host;
    public final int which;

    public e_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 4: {
                // "发送验证码": while the 60 s countdown runs the label does nothing.
                FindPwdBackActivity activity = (FindPwdBackActivity) host;
                if (activity.canResend) {
                    String mobile = ((EditText) activity.findViewByIdCached(com.mellezo.kdntfwb.R.id.edtPhone)).getText().toString().trim();
                    ((FindPwdPresenter) activity.presenter).sendCode(mobile);
                }
                break;
            }
            case 3: {
                // The question card's next button ("完成任务" on the last question).
                DailyExamQuestionsAdapter adapter = (DailyExamQuestionsAdapter) host;
                if (adapter.goNextListener != null) {
                    adapter.goNextListener.onGoNext();
                }
                break;
            }
            case 5: {
                LoginActivity activity = (LoginActivity) host;
                activity.startActivity(new Intent(activity, FindPwdBackActivity.class));
                break;
            }
            case 9: {
                // "查看订单": leave the countdown, close the completion flow and go back to the order.
                PaySuccActivity activity = (PaySuccActivity) host;
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
                EventBus.getDefault().post(new AddCompleteOrderEvent(true));
                activity.finish();
                break;
            }
            case 11: {
                AddCompleteOrderActivity activity = (AddCompleteOrderActivity) host;
                new ConfirmDialog().create(activity, "确定保存竣工信息吗？", "确定", "取消",
                        new CompleteOrderSubmitListener(activity), true).show();
                break;
            }
            case 12:
                UiHelper.initLocation((AddOffLineCompleteOrderActivity) host);
                break;
            case 17:
                // "相册": pick one photo; ScanActivity.onActivityResult (request 100) reads the code in it.
                ((com.mellezo.kdntfwb.ui.other.ScanActivity) host).openGallery2(1);
                break;
            case 13:
                // 重新定位；结果经 LocationRefreshBean 回到 doLocationReresh
                UiHelper.initLocation((AddSurveyInfoActivity) host);
                break;
            case 18:
                ((VideoPlayActivity) host).finish();
                break;
            case 19: {
                AddRepairCompleteActivity activity = (AddRepairCompleteActivity) host;
                new ConfirmDialog().create(activity, "确定提交维修完工信息吗？", "确定", "取消",
                        new RepairSubmitListener(activity), true).show();
                break;
            }
            case 20: {
                // "重新加载" on the network error view: reload the first page, as the pull-to-refresh does.
                com.mellezo.kdntfwb.ui.repair.RepairListFragment fragment = (com.mellezo.kdntfwb.ui.repair.RepairListFragment) host;
                ((app.presenter.RepairListPresenter) fragment.presenter).loadRepairList(fragment.buildRequestParams(true), false);
                break;
            }
            case 22: {
                LinkTextConfirmDialog dialog = (LinkTextConfirmDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 23: {
                ConfirmCancelDialog dialog = (ConfirmCancelDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 24: {
                SimpleSureDialog dialog = (SimpleSureDialog) host;
                if (dialog.sureListener != null) {
                    dialog.sureListener.onSure();
                }
                dialog.dismiss();
                break;
            }
            case 25:
                ((ChargingCodeSearchDialog) host).dismiss();
                break;
            case 26: {
                CompleteTaskDialog dialog = (CompleteTaskDialog) host;
                if (dialog.submitListener != null) {
                    dialog.submitListener.onSubmit();
                }
                dialog.dismiss();
                break;
            }
            case 27: {
                // "继续考试" in the unfinished warning only closes; "确认" hands the paper in.
                CountdownExamDialog dialog = (CountdownExamDialog) host;
                if (!dialog.unfinished) {
                    if (dialog.countDownTimer != null) {
                        dialog.countDownTimer.cancel();
                        dialog.countDownTimer = null;
                    }
                    if (dialog.sureListener != null) {
                        dialog.sureListener.onSure();
                    }
                }
                dialog.dismiss();
                break;
            }
            case 28: {
                CameraImgSelectView view = (CameraImgSelectView) host;
                // A slot of a photo group reports its index (its tag) to the group instead.
                if (view.groupListener != null) {
                    view.groupListener.onGroupSelected(view.getTag());
                } else if (view.cameraListener != null) {
                    view.cameraListener.onCameraSelected();
                }
                break;
            }
            default:
                break;
        }
    }
}
