/*
 * Shows order detail on a DataView. A non-empty payload from parseStringResponse becomes an
 * OrderBean handed to showOrderInfo, and transport errors show their message and hide the loading
 * indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.DataView;
import com.mellezo.kdntfwb.bean.OrderBean;

/**
 * 工单详情
 */
public final class OrderDetailCallback implements ApiService.ResponseCallback {
        public final OrderPresenter presenter;
        public final DataView view;

        public OrderDetailCallback(OrderPresenter orderPresenter, DataView view) {
            this.presenter = orderPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // OrderCallback does the same OrderBean parsing but routes the result elsewhere. A
            // null or empty payload leaves the view untouched.
            if (!TextUtils.isEmpty(resultData)) {
                // fromJson2 already returns OrderBean, so the cast changes nothing.
                OrderBean result = (OrderBean) Utils.fromJson2(resultData, OrderBean.class);
                view.showOrderInfo(result);
            }

        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
