/*
 * Adapts Retrofit's Callback so subclasses get successful responses in onSuccess, while non-2xx
 * responses reach the same onFailure used for transport errors.
 */
package app.order.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback<T> implements Callback<T> {

    /**
     * Empty by default; nothing here calls it, so subclasses override it only when needed.
     */
    public void onProgress(long progress, long total) {

    }

    /**
     * 请求网络成功的回调
     *
     * @param call the call
     * @param response the response
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    // 响应成功时交给 onSuccess，否则以响应信息作为错误按失败处理
    @Override public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, new Throwable(response.message()));
        }
    }
}
