/*
 * Shows a web page in a WebView under a title, both taken from the launching intent's "title" and
 * "url" extras. initViews wires the back button to this activity's onClick, sets the title,
 * configures the WebView and loads the URL. With no extras nothing is loaded; an empty URL also
 * loads nothing and shows a toast.
 */
package com.mellezo.kdntfwb.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.order.util.UiHelper;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

import app.view.BaseView2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * @function：webview
 */
public final class WebviewActivity extends BaseActivity implements BaseView2 {

    /**
     * Views found so far, keyed by id; misses are not cached, so they are searched again.
     */
    public Map<Integer, View> viewCache52;

    public WebviewActivity() {
        viewCache52 = new LinkedHashMap();
    }

    @Override
    public View findViewByIdCached(int viewId) {
        Object result;
        Map viewCache = this.viewCache52;
        Object cached = viewCache.get(viewId);
        if (cached == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                viewCache.put(viewId, found);
                result = found;
            } else {
                result = null;
            }
        } else {
            result = cached;
        }
        return (View) result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return (BaseNetworkPresenter) (new SwitchablePresenter(0));
    }

    @Override
    public void showError(String error) {
        showToast(error);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initViews() {
        // The back button goes through this activity's onClick, which passes straight to
        // BaseActivity.
        this.findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        setLightStatusBar();

        Bundle extras = getIntent().getExtras();
        String title = null;
        String url = null;
        if (extras != null) {
            title = extras.getString("title");
            url = extras.getString("url");
            ((TextView) findViewByIdCached(R.id.tvTitle)).setText(title);
            if (TextUtils.isEmpty((CharSequence) url)) {
                UiHelper.showToast(WebviewActivity.this, "地址为空");
                return;
            }

            WebSettings webSettings = ((WebView) findViewByIdCached(R.id.webview)).getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport with overview mode lays the page out at its full width and zooms out
            // to fit it. Pinch zoom is on, with the on-screen zoom buttons hidden.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: a cached copy is used even when expired,
            // and the network is used only when nothing is cached.
            webSettings.setCacheMode(1);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            WebView webView = (WebView) this.findViewByIdCached(R.id.webview);


            webView.loadUrl((String) url);


        }
    }
}
