/*
 * Payment-success screen that counts down and then closes itself. initData starts a six-second
 * CountDownTimer that rewrites tvSecond on each one-second tick. When the timer ends it posts
 * AddCompleteOrderEvent and OrderDetailCloseEvent on the default EventBus and finishes. onDestroy
 * cancels the timer.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.e_2;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.event.AddCompleteOrderEvent;
import com.mellezo.kdntfwb.event.OrderDetailCloseEvent;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import app.view.BaseView2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class PaySuccActivity extends BaseActivity implements BaseView2 {

    // ==================== 常量 ====================
    public static final int DEFAULT_CODE = 0;

    // ==================== 成员变量 ====================
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** 倒计时对象 */
    public CountDownTimer countDownTimer;

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SwitchablePresenter(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succ;
    }

    @Override
    public View findViewByIdCached(int id) {
        return viewCache.computeIfAbsent(id, key -> {
            View view = findViewById(key);
            return view != null ? view : null;
        });
    }

    @Override
    public void initData() {
        // Cancels a timer left from an earlier initData call, so two timers never update the text
        // or post the events together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 初始化倒计时显示
        TextView tvTips = (TextView) findViewByIdCached(R.id.tvSecond);
        tvTips.setText("您已收款成功，5s后自动跳转");

        // 创建倒计时实例（总时长 6s，间隔 1s）
        countDownTimer = new CountDownTimer(6000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millis) {
                // Integer division truncates. 5999 ms left shows 5s, and 999 ms left shows 0s.
                long sec = millis / 1000;
                ((TextView) findViewByIdCached(R.id.tvSecond)).setText("您已收款成功，" + sec + "s后自动跳转");
            }

            @Override
            public void onFinish() {
                // 发送事件通知
                EventBus.getDefault().post(new AddCompleteOrderEvent(true));
                EventBus.getDefault().post(new OrderDetailCloseEvent(true));
                finish();
            }
        };

        // 启动倒计时
        countDownTimer.start();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();

        // 返回按钮
        TextView tvBack = (TextView) findViewByIdCached(R.id.tvBack);
        tvBack.setOnClickListener(new f_2(this,13));

        // 查看订单按钮
        TextView tvGotoBill = (TextView) findViewByIdCached(R.id.tvGotoBill);
        tvGotoBill.setOnClickListener(new e_2(this,9));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish, so leaving the screen early posts no events and calls finish
        // no second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // ==================== BaseView2 回调 ====================

    @Override
    public void onError(String error) {
        showToast(error);
    }
}
