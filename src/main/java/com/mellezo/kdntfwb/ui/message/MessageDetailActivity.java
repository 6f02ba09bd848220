/*
 * Shows one message's rule, title and content, decoded from the JSON passed in the intent extra
 * "detail", and has a button that opens the charging station list. initData parses that extra with
 * Gson into a MessageBean and fills three text views. initViews wires up the title bar and the
 * button, and the button's clicks arrive in onClick.
 */
package com.mellezo.kdntfwb.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.core.state.a_2;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.message.MessageBean;
import com.mellezo.kdntfwb.ui.other.ChargingStationListActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.view.BaseView2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.presenter.BaseNetworkPresenter;
import app.presenter.SwitchablePresenter;

public final class MessageDetailActivity extends BaseActivity implements BaseView2 {
    public static final int ZERO_VALUE;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Raw JSON from the "detail" extra; it stays empty when the activity is started without
     * extras.
     */
    public String detailJson = "";

    static {
        ZERO_VALUE = 0;
    }

    public View _$_findCachedViewById(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }

            cachedView = view;
        }

        return cachedView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SwitchablePresenter(0);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String str = bundle.getString("detail", "");
            this.detailJson = str;
            // An empty extra, or JSON that parses to null, leaves the three text views as the
            // layout set them.
            if (!TextUtils.isEmpty(str)) {
                MessageBean messageBean = (new Gson()).fromJson(this.detailJson, MessageBean.class);
                if (messageBean != null) {
                    ((TextView) this._$_findCachedViewById(R.id.tvRule)).setText(messageBean.getRule());
                    ((TextView) this._$_findCachedViewById(R.id.tvMsgTitle)).setText(messageBean.getTitle());
                    ((TextView) this._$_findCachedViewById(R.id.tvContent)).setText(messageBean.getContent());
                }
            }
        }

    }

    @Override
    public void initViews() {
        this.setLightStatusBarStyle();
        ((TopTitleBar) this._$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new a_2(this, 18));
        ((Button) this._$_findCachedViewById(R.id.btnGo)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view; only the btnGo view then opens the station
        // list, with a fixed menuName extra.
        if (Objects.equals(v, (Button) this._$_findCachedViewById(R.id.btnGo))) {
            Intent intent = new Intent(this, ChargingStationListActivity.class);
            intent.putExtra("menuName", "全部");
            this.startActivity(intent);
        }

    }

    @Override
    public void showError(String error) {
        super.showToast(error);
    }
}
