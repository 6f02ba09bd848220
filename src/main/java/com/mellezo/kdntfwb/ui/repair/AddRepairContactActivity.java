/*
 * Collects one contact record for a repair order and submits it to the server. The contact time
 * shown is the moment the screen was created. initData requests the order's existing link record,
 * and showPreInstallTime puts its pre-install time into the service-time field. On the add button,
 * the result text is checked and a map of fields is sent as a request body. Both requests go
 * through the presenter's model, cast to StrApiRepository1, and are sent only while the
 * presenter's view is active. A successful submit posts a RepairStatusRefreshBean on EventBus and
 * closes the screen.
 */
package com.mellezo.kdntfwb.ui.repair;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.listener.Utils;
import app.presenter.BaseNetworkPresenter;
import app.presenter.SubmitCallback;
import app.presenter.RepairOrderLinkCallback;
import app.presenter.SubmitPresenter;
import app.view.SubmitView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.core.state.a_2;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.RepairOrderLinkBean;
import com.mellezo.kdntfwb.bean.SubmitBean;
import com.mellezo.kdntfwb.event.RepairStatusRefreshBean;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 添加联系信息
 */

public final class AddRepairContactActivity extends BaseActivity implements SubmitView {
    /**
     * Views found by findViewByIdCached, keyed by resource id. Ids that are not found are not
     * stored, so later calls try findViewById again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Holds 0 until initViews reads the "repairId" extra. A missing extra also leaves it at 0.
     */
    public long repairId;
    /**
     * Captured once when the activity is constructed. The same value is displayed as the contact
     * time and sent as both gmtTime and linkTime, so the three always agree.
     */
    public final long createTime = System.currentTimeMillis();

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @Override
    public void initData() {
        // The request for the existing link record is skipped when the model is null or the view
        // is inactive. In that case the pre-install field keeps whatever it already shows.
        SubmitPresenter submitPresenter = (SubmitPresenter) presenter;
        long id = repairId;
        SubmitView submitView = submitPresenter.getView();
        // Load the existing link record only while the view is still active
        if (submitPresenter.model != null && submitView != null && submitPresenter.isViewActive(submitView)) {
            StrApiRepository1 apiModel = (StrApiRepository1) submitPresenter.model;
            RepairOrderLinkCallback callback = new RepairOrderLinkCallback(submitPresenter, submitView);
            apiModel.subscribe(apiModel.apiService.fetchRepairOrderLink(id), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    @RequiresApi(26)
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        repairId = bundle.getLong("repairId", 0);
        ((TextView) findViewByIdCached(R.id.tvTitle)).setText("联系信息填写");
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        DesBlackLableView contactTimeView = (DesBlackLableView) findViewByIdCached(R.id.tvContactTime);
        String contactTime;
        if (createTime != 0L) {
            // This pattern gives a 24-hour time to the second, and onClick parses the field back
            // with the same pattern. Text written here and in showPreInstallTime can therefore
            // round-trip.
            contactTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(createTime);
        } else {
            contactTime = "";
        }
        contactTimeView.setContent(contactTime);
        findViewByIdCached(R.id.btnAdd).setOnClickListener(this);
        ((DesSelectLableView) findViewByIdCached(R.id.dlFwTime)).setOnLableSelectListener(new a_2(this, 23));

        ((DesSelectLableView) findViewByIdCached(R.id.dlZcFwTime)).setOnLableSelectListener(new androidx.core.view.a_2(this, 24));

    }


    @Override
    public void showPreInstallTime(RepairOrderLinkBean data) {

        DesSelectLableView fwTimeView = (DesSelectLableView) findViewByIdCached(R.id.dlFwTime);
        Long time = data.getPreInstallTime();
        String preInstallTime;
        // A null or zero pre-install time shows an empty field rather than a formatted zero
        // timestamp.
        if (time != null && time != 0L) {
            preInstallTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(time);
        } else {
            preInstallTime = "";
        }
        fwTimeView.setContent(preInstallTime);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the add button submits. Every click first goes through super.onClick.
        if (v == ((Button) findViewByIdCached(R.id.btnAdd))) {
            boolean result = checkInputContent();
            if (result) {
                // fileImgs and param are always sent as empty strings.
                Map<String, Object> map = new HashMap<>();
                map.put("fileImgs", "");
                map.put("gmtTime", createTime);
                map.put("linkResult", ((EditText) findViewByIdCached(R.id.edtResult)).getText().toString().trim());
                map.put("linkTime", createTime);
                String fwContactTime = ((DesSelectLableView) findViewByIdCached(R.id.dlFwTime)).getContent().toString().trim();
                // An empty service-time field sends null for preInstallTime. Otherwise the field
                // text is parsed with the display pattern, so the user's selection must stay in
                // that format.
                map.put("preInstallTime", TextUtils.isEmpty(fwContactTime) ? null : Utils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE), fwContactTime));
                map.put("kdRepairOrderId", repairId);
                map.put("param", "");
                SubmitPresenter submitPresenter = (SubmitPresenter) presenter;
                SubmitView submitView = submitPresenter.getView();
                // This is the same guard as in initData. If the view is no longer active, the
                // click sends nothing and shows no message.
                if (submitPresenter.model != null && submitView != null && submitPresenter.isViewActive(submitView)) {
                    StrApiRepository1 apiModel = (StrApiRepository1) submitPresenter.model;
                    RequestBody body = submitPresenter.toRequestBody(map);
                    SubmitCallback callback = new SubmitCallback(submitPresenter, submitView);
                    apiModel.subscribe(apiModel.apiService.addRepairOrderLink(body), new StringCallbackSubscriber(callback));
                }
            }
        }


    }

    /**
     * The text is trimmed before the check, so whitespace-only input counts as empty. The user
     * sees a toast, and the method returns false.
     */
    public boolean checkInputContent() {
        boolean result = true;
        if (TextUtils.isEmpty(((EditText) findViewByIdCached(R.id.edtResult)).getText().toString().trim())) {
            showToast("请输入联系结果");
            result = false;
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair_contact;
    }

    @Override
    public void onSubmitSuccess(SubmitBean data) {
        // Shows the server's value text, then posts a refresh so listening screens reload before
        // this screen finishes.
        showToast(data.getValue());

        EventBus.getDefault().post(new RepairStatusRefreshBean(true));
        finish();
    }

    @Override
    public void showError(String error) {
        showToast(error);

    }

    @Override
    public View findViewByIdCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);

            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }
}
