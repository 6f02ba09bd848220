/*
 * Inflates activity_guide and sets up nothing else: it loads no data, ignores clicks and shows
 * presenter errors as a toast.
 */
package com.mellezo.kdntfwb.ui.other;

import android.view.View;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;
import app.view.BaseView2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GuideActivity extends BaseActivity implements BaseView2 {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showToast(error);
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        // Same SwitchablePresenter(0) setup as the charging-station list screen.
        return new SwitchablePresenter(0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
