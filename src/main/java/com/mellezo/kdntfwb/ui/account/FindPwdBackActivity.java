/*
 * A password-recovery screen that drives a 60-second resend countdown on the send-code button.
 * When the presenter reports a sent code through onCodeSent, canResend is cleared and a
 * main-looper handler ticks once a second, relabelling the button. When the count reaches zero the
 * button is restored. A confirmed password change shows a toast and closes the screen, and
 * onDestroy drops pending ticks so the countdown stops with the activity.
 */
package com.mellezo.kdntfwb.ui.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.order.util.UiHelper;

import app.presenter.BaseNetworkPresenter;
import app.presenter.FindPwdPresenter;

import app.view.FindPwdView;

import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FindPwdBackActivity extends BaseActivity implements FindPwdView {
    public static final int DEFAULT_CODE = 0;
    /**
     * This counts the seconds left in the countdown. It goes back to 60 when the countdown ends,
     * and canResend is false while the countdown runs and true again at the end.
     */
    public int countdownSeconds = 60;
    public boolean canResend = true;
    public Map<Integer, View> viewCache4 = new LinkedHashMap();

    @Override
    public View findViewByIdCached(int id) {
        Map<Integer, View> cache = this.viewCache4;
        View view = cache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * The handler holds the activity only through a weak reference, so a queued tick does not keep
     * a destroyed screen reachable.
     */
    public final CountdownHandler handler = new CountdownHandler(new WeakReference(this));

    /**
     * 验证码倒计时 Handler，以弱引用持有 Activity
     */
    public static final class CountdownHandler extends Handler {
        public final WeakReference<FindPwdBackActivity> activityRef;

        /**
         * @param activityRef Activity 的弱引用
         */
        public CountdownHandler(WeakReference<FindPwdBackActivity> activityRef) {
            // The handler is bound to the main looper, so handleMessage runs on the UI thread and
            // may update views.
            super(Looper.getMainLooper());
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            FindPwdBackActivity activity = activityRef.get();
            // Only what == 1 drives the countdown. If the activity has already been collected, the
            // message is dropped and no next tick is posted, which ends the chain.
            if (activity != null && msg.what == 1) {
                // The count is decremented before it is displayed. So the first tick after
                // onCodeSent shows "59s", and 59 further ticks, one per second, bring it to 0.
                activity.countdownSeconds--;
                if (activity.countdownSeconds <= 0) {
                    activity.countdownSeconds = 60;
                    activity.canResend = true;
                    ((TextView) activity.findViewByIdCached(R.id.tvSendCode)).setText("发送验证码");
                    ((TextView) activity.findViewByIdCached(R.id.tvSendCode)).setTextColor(activity.getColor(R.color.colorSecondary));
                } else {
                    ((TextView) activity.findViewByIdCached(R.id.tvSendCode)).setText(activity.countdownSeconds + "s后发送");
                    ((TextView) activity.findViewByIdCached(R.id.tvSendCode)).setTextColor(activity.getColor(R.color.color999B9F));
                    // Each tick schedules the next one a second later. The zero branch above posts
                    // nothing, which is what stops the loop.
                    activity.handler.sendEmptyMessageDelayed(1, 1000L);
                }
            }
        }
    }

    /**
     * 创建 Presenter
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    /**
     * View 初始化
     */
    @Override
    public void initViews() {
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        findViewByIdCached(R.id.tvSendCode).setOnClickListener(new e_2(this, 4));
        findViewByIdCached(R.id.btnSure).setOnClickListener(new f_2(this, 7));
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Clearing all callbacks and messages stops a running countdown, so no tick touches the
        // views of a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd_back;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }

    @Override
    public void onCodeSent(String message) {
        // sendEmptyMessage delivers the first tick with no delay, so the button label changes at
        // once.
        this.canResend = false;
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onPasswordChanged(String message) {
        UiHelper.showToast(this, "修改成功，请重新登录");
        finish();
    }
}
