/*
 * Shows worker profile data on an AccountInfoView2. OrderCancelPresenter.parseStringResponse
 * unwraps the reply, fromJson2 maps a non-empty payload to WorkerInfoBean, and showWorkerInfo
 * displays it.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.AccountInfoView2;
import com.mellezo.kdntfwb.bean.WorkerInfoBean;

/**
 * 个人信息
 */
public final class WorkerInfoCallback implements ApiService.ResponseCallback {
        public final OrderCancelPresenter presenter;
        public final AccountInfoView2 view;

        public WorkerInfoCallback(OrderCancelPresenter presenter, AccountInfoView2 view) {
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // A null or empty payload skips parsing, so showWorkerInfo is never called for such a
            // reply.
            if (!TextUtils.isEmpty(resultData)) {
                WorkerInfoBean personInfo =
                        (WorkerInfoBean) Utils.fromJson2(resultData, WorkerInfoBean.class);
                view.showWorkerInfo(personInfo);
            }
        }

        @Override
        public void onError(String error) {
            // Errors show their message and then hide the loading indicator.
            view.showError(error);
            view.hideLoading();
        }
    }
