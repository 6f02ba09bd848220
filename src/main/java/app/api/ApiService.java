package app.api;

import app.network.ApiServiceHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Supertype of the repositories: holds the Retrofit endpoints and runs a call off the main thread,
 * handing its reply to a subscriber on the main thread.
 */
public abstract class ApiService {
    public final app.network.ApiService apiService = ApiServiceHolder.InstanceHolder.serviceProvider.getApi();
    public final app.network.ApiService api = apiService;
    public final app.network.ApiService service = apiService;

    public interface ResponseCallback {
        void onSuccess(String data);

        void onError(String error);
    }

    public <T> void subscribe(Observable<T> call, Observer<? super T> subscriber) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public <T> void subscribe(Observable<T> call, ResponseCallback callback) {
        subscribe(call, new StringCallbackSubscriber(callback));
    }

    public <T> void request(Observable<T> call, Observer<? super T> subscriber) {
        subscribe(call, subscriber);
    }

    public <T> void request(Observable<T> call, ResponseCallback callback) {
        subscribe(call, callback);
    }

    public <T> void execute(Observable<T> call, Observer<? super T> subscriber) {
        subscribe(call, subscriber);
    }

    public <T> void execute(Observable<T> call, ResponseCallback callback) {
        subscribe(call, callback);
    }
}
