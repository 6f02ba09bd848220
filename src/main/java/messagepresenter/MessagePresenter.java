package messagepresenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.presenter.BaseNetworkPresenter;
import app.view.BaseView2;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.message.MessageListBean;

import java.util.Map;

import messagecontract.MessageListener;

/** Loads the worker's notifications a page at a time for the message screen. */
public final class MessagePresenter extends BaseNetworkPresenter<MessageListener> {

    /**
     * Requests one page with the given query; showDialog is passed to the network check. Does
     * nothing after detach or without a view.
     */
    public final void loadMessages(Map<String, Object> params, boolean showDialog) {
        final MessageListener view = getView();
        if (model != null && view != null && isViewReady(view, showDialog)) {
            model.execute(model.api.listWarningNotifications(params), new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    String resultData = parseStringResponse(view, data);
                    if (!TextUtils.isEmpty(resultData)) {
                        view.showMessageList(new Gson().fromJson(resultData, MessageListBean.class));
                    }
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                    view.hideLoading();
                }
            });
        }
    }

    /** The network check run before each request; showDialog also shows the loading state. */
    public final boolean isViewReady(BaseView2 view, boolean showDialog) {
        return checkNetworkWithFlag(view, showDialog);
    }
}
