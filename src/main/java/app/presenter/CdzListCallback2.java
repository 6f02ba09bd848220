/*
 * Turns a successful response into a list of CdzInfoBean records for a RepairView.
 * RepairPresenter's parseStringResponse extracts the payload, Gson decodes it, and showCdzList
 * receives the list. A transport error shows its message and then hides loading.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.view.RepairView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.CdzInfoBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 获取充电桩列表回调
 */
public final class CdzListCallback2 implements ApiService.ResponseCallback {
    public final RepairPresenter service;
    public final RepairView view;

    public CdzListCallback2(RepairPresenter repairPresenter, RepairView repairView) {
        this.service = repairPresenter;
        this.view = repairView;
    }

    @Override
    public void onSuccess(String data) {
        String str = this.service.parseStringResponse(view, data);
        // Only a non-empty payload is decoded, so a null or empty result leaves the view
        // untouched.
        if (!TextUtils.isEmpty(str)) {
            Type type = new CdzListTypeToken().getType();
            List list = (List) new Gson().fromJson(str, type);
            this.view.showCdzList(list);
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }

    /**
     * Gson needs the element type at runtime. This subclass keeps List<? extends CdzInfoBean>
     * available, where a plain List.class would give maps instead of beans.
     */
    public static final class CdzListTypeToken extends TypeToken<List<? extends CdzInfoBean>> {
    }
}
