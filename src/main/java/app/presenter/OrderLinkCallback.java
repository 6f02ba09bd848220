/*
 * Shows order link data on a LinkView. The reply passes through LinkPresenter.parseStringResponse,
 * and a non-empty payload is mapped to KdOrderLinkBean and shown by showLinkInfo.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.LinkView;
import com.mellezo.kdntfwb.bean.KdOrderLinkBean;

/**
 * 订单链接
 */
public final class OrderLinkCallback implements ApiService.ResponseCallback {
        public final LinkPresenter presenter;
        public final LinkView view;

        public OrderLinkCallback(LinkPresenter orderLinkPresenter, LinkView view) {
            this.presenter = orderLinkPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // Null and zero-length payloads both fail this check, so nothing reaches the view in
            // those cases.
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns KdOrderLinkBean, so the cast changes nothing.
                KdOrderLinkBean result =
                        (KdOrderLinkBean) Utils.fromJson2(resultData, KdOrderLinkBean.class);
                view.showLinkInfo(result);
            }
        }

        @Override
        public void onError(String error) {
            // Errors show the message first, then hide the loading indicator.
            view.showError(error);
            view.hideLoading();
        }
    }
