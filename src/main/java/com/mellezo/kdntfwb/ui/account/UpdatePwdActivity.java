/*
 * Changes the account password. onClick on btnSure reads and trims the three fields and checks
 * them in a fixed order; only if all pass does it call updatePassword through
 * OrderStatusPresenter's repository. The reply goes to ResultStringCallback; onUpdateSuccess shows
 * the returned message and closes the screen, and onError shows the error.
 */
package com.mellezo.kdntfwb.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.presenter.BaseNetworkPresenter;
import app.presenter.OrderStatusPresenter;
import app.presenter.ResultStringCallback;

import app.view.StatusView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class UpdatePwdActivity extends BaseActivity implements StatusView {
    /**
     * onClick casts presenter to OrderStatusPresenter, so this must return that type.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        findViewByIdCached(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compares by reference with the cached button, so only btnSure runs the checks; ivBack
        // gets only the super call.
        if (v == (Button) findViewByIdCached(R.id.btnSure)) {
            String oldPwd = StringsKt.trim(((EditText) findViewByIdCached(R.id.edtOldPwd)).getText()).toString();
            String newPwd = StringsKt.trim(((EditText) findViewByIdCached(R.id.edtNewPwd)).getText()).toString();
            String sureNewPwd = StringsKt.trim(((EditText) findViewByIdCached(R.id.edtSureNewPwd)).getText()).toString();
            // Checks stop at the first failure, which shows a toast and focuses a field. The
            // length limits are inclusive after trimming: " abc123 " trims to 6 characters and
            // passes, while "abc12" fails. A mismatch focuses the new password field.
            boolean check = false;
            if (TextUtils.isEmpty(oldPwd)) {
                showToast("请输入旧密码");
                ((EditText) findViewByIdCached(R.id.edtOldPwd)).requestFocus();
            } else if (TextUtils.isEmpty(newPwd)) {
                showToast("请输入新密码");
                ((EditText) findViewByIdCached(R.id.edtNewPwd)).requestFocus();
            } else if (TextUtils.isEmpty(sureNewPwd)) {
                showToast("请输入确认新密码");
                ((EditText) findViewByIdCached(R.id.edtSureNewPwd)).requestFocus();
            } else if (newPwd.length() < 6) {
                showToast("密码最短为6位");
                ((EditText) findViewByIdCached(R.id.edtNewPwd)).requestFocus();
            } else if (newPwd.length() > 26) {
                showToast("密码最长为26位");
                ((EditText) findViewByIdCached(R.id.edtNewPwd)).requestFocus();
            } else if (!sureNewPwd.equals(newPwd)) {
                showToast("新密码与确认密码不一致");
                ((EditText) findViewByIdCached(R.id.edtNewPwd)).requestFocus();
            } else {
                check = true;
            }
            if (check) {
                // Re-reads and trims the same fields, giving the same values as oldPwd and newPwd.
                String oldPassword = StringsKt.trim(((EditText) findViewByIdCached(R.id.edtOldPwd)).getText()).toString();
                String newPassword = StringsKt.trim(((EditText) findViewByIdCached(R.id.edtNewPwd)).getText()).toString();
                OrderStatusPresenter pwdPresenter = (OrderStatusPresenter) presenter;
                StatusView statusView = pwdPresenter.getView();
                // Sent only when the presenter has a model and a view and canRequest allows it;
                // updatePassword takes the new password first, then the old one.
                if (pwdPresenter.model != null && statusView != null && pwdPresenter.canRequest(statusView)) {
                    StrApiRepository1 model = (StrApiRepository1) pwdPresenter.model;
                    ResultStringCallback callback = new ResultStringCallback(pwdPresenter, statusView);
                    model.request(model.api.updatePassword(newPassword, oldPassword), new StringCallbackSubscriber(callback));
                }
            }
        }
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View findViewByIdCached(int id){
        Map<Integer, View> view = this.viewCache;
        View view2 = view.get(id);
        if (view2 == null){view2 = findViewById(id);
            if (view2 != null) {
                view.put(id, view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    @Override
    public void onUpdateSuccess(String successMessage) {
        // Shows the server's message rather than a fixed text, then closes the screen.
        showToast(successMessage);
        finish();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }
}
