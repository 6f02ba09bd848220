package messagepresenter;

import app.api.ApiService;

import kotlin.jvm.internal.Ref;

import messagecontract.MessageListener;

/** Marks the tapped message read on the screen once the server has recorded it. */
public final class ReadCallback implements ApiService.ResponseCallback {
    public final MessagePresenter presenter;
    public final Ref.ObjectRef<Object> view;
    public final int id;

    public ReadCallback(MessagePresenter presenter, Ref.ObjectRef<Object> view, int id) {
        this.presenter = presenter;
        this.view = view;
        this.id = id;
    }

    @Override
    public void onSuccess(String data) {
        MessageListener listener = (MessageListener) view.element;
        // Any code-0 reply counts, also one without data; other codes have shown their message.
        if (presenter.parseStringResponse(listener, data) != null) {
            listener.markAsRead(id);
        }
    }

    @Override
    public void onError(String error) {
        MessageListener listener = (MessageListener) view.element;
        listener.showError(error);
        listener.hideLoading();
    }
}
