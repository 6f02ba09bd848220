/*
 * A registration screen that wires the back button and a confirm button, whose listener is built
 * with this activity and index 8, and uses a ContentPresenter. Errors are shown as toasts. When
 * onRegisterSuccess is called, a fixed success toast is shown and the activity closes.
 */
package com.mellezo.kdntfwb.ui.account;

import android.view.View;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ContentPresenter;

import app.view.NewRegisterView;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NewRegisterActivity extends BaseActivity implements NewRegisterView {
    public static final int DEFAULT_CODE = 0;
    public Map<Integer, View> viewCache6 = new LinkedHashMap();

    @Override
    public View findViewByIdCached(int id) {
        // This is the same memoized lookup: a hit returns the stored view, and a miss searches the
        // view tree and caches only a non-null result.
        Map<Integer, View> cache = this.viewCache6;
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
     * 创建 Presenter
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ContentPresenter();
    }

    /**
     * View 初始化
     */
    @Override
    public void initViews() {
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        findViewByIdCached(R.id.btnSure).setOnClickListener(new f_2(this, 8));
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_register;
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
    public void onRegisterSuccess(String result) {
        // The result argument is not displayed; the toast text is fixed, and finish closes this
        // activity right after the toast is shown.
        showToast("注册成功");
        finish();
    }
}
