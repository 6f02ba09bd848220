/*
 * Forwards a status update reply to a StatusView. OrderStatusPresenter's parseDataResponse
 * extracts the payload, and onUpdateSuccess receives it as plain text with no decoding step. A
 * transport error shows its message and hides loading.
 */
package app.presenter;

import app.view.StatusView;

public final class ResultStringCallback implements app.api.ApiService.ResponseCallback {
    public final OrderStatusPresenter service;
    public final StatusView view;

    public ResultStringCallback(OrderStatusPresenter orderStatusPresenter, StatusView statusView) {
        this.service = orderStatusPresenter;
        this.view = statusView;
    }

    @Override
    public void onSuccess(String data) {
        String resultData = service.parseDataResponse(view, data);
        // Only null is filtered, so an empty string still reaches onUpdateSuccess.
        if (resultData != null) {
            view.onUpdateSuccess(resultData);
        }

    }

    @Override
    public void onError(String error) {
        view.showError(error);
        view.hideLoading();
    }

}
