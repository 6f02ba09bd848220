package app.api;

import app.network.RawJsonConverterFactory;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Hands a reply to its callback as the JSON text the server sent; a failed call as its message. */
public class StringCallbackSubscriber implements Observer<Object> {
    public final ApiService.ResponseCallback callback;

    public StringCallbackSubscriber(ApiService.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object reply) {
        callback.onSuccess(RawJsonConverterFactory.rawJson(reply));
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getMessage() == null ? "网络异常，请稍后重试" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
