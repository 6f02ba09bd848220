/*
 * A minimal screen built on the BaseActivity template. It supplies a layout and a
 * SwitchablePresenter built with argument 0, leaves view and data setup empty, and shows presenter
 * errors as toasts.
 */
package com.mellezo.kdntfwb.ui;

import android.view.View;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import app.view.BaseView2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExampleActivity extends BaseActivity implements BaseView2 {
    public Map<Integer, View> viewCache2 = new LinkedHashMap();

    @Override
    public View findViewByIdCached(int id) {
        // Found views are memoized by id so later lookups skip the view-tree search. A miss is not
        // stored, so an id absent from the layout is searched again on every call and returns null
        // each time.
        Map<Integer, View> cache = this.viewCache2;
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
        return new SwitchablePresenter(0);
    }

    /**
     * View 初始化
     */
    @Override
    public void initViews() {
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_example;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void showError(String error) {
        // A null error throws here before any toast is shown.
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }
}
