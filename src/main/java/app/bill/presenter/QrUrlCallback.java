package app.bill.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.bill.QRUrlBean;

import app.order.util.ResultCallback;
import app.view.PayView;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class QrUrlCallback extends ResultCallback<ResponseBody> {
    public final PayView view;


    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The loader is hidden before the body is read, so every path through this method leaves
        // it closed.
        this.view.hideLoading();
        ResponseBody body = response.body();
        byte[] bytes = null;
        try {
        if (body !=null) bytes = body.bytes();
            String responseMsg = new String(bytes);
            if (!TextUtils.isEmpty(responseMsg)) {
                Gson gson = new Gson();
                QRUrlBean qrUrlBean = gson.fromJson(responseMsg, QRUrlBean.class);
                // Codes 200 and 0 both count as success and make no view call here. Any other
                // code, such as 500, passes msg to onError.
                if (qrUrlBean.getCode() !=200 && qrUrlBean.getCode() !=0 ){
                    this.view.onError(qrUrlBean.getMsg());
                }

            }
        } catch (Exception e) {
            // a body that cannot be read as a JSON result is handed over as raw bytes; a body that
            // could not be read reports its error, and one with no message only hides the loader,
            // as in onFailure.
            if (bytes != null) {
                this.view.showQrCode(bytes);
            } else if (e.getMessage() != null) {
                this.view.showError(e.getMessage());
            }
        }
    }


    public QrUrlCallback( PayView view) {
        this.view = view;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.view.hideLoading();
        String message = t.getMessage();
        // A failure with no message only hides the loader.
        if (message != null) {
            this.view.showError(message);
        }
    }
}
