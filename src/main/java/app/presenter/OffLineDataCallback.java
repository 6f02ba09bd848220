/*
 * Delivers offline data to an OrderView. The body passes through parseStringResponse on a
 * FileUploadPresenter, and a non-empty payload is mapped to OffLineDataBean and given to
 * onOfflineDataLoaded.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.OrderView;
import com.mellezo.kdntfwb.bean.OffLineDataBean;

public final class OffLineDataCallback implements ApiService.ResponseCallback {
        public final FileUploadPresenter presenter;
        public final OrderView view;

        public OffLineDataCallback(FileUploadPresenter offLinePresenter, OrderView view) {
            this.presenter = offLinePresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // TextUtils.isEmpty covers both null and zero-length payloads, and either one leaves
            // the view without a success call.
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns OffLineDataBean, so the cast changes nothing.
                OffLineDataBean result =
                        (OffLineDataBean) Utils.fromJson2(resultData, OffLineDataBean.class);
                view.onOfflineDataLoaded(result);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }

    }
