/*
 * Reports a video upload to a DataView through Retrofit's callback hooks. On success,
 * RawJsonConverterFactory.rawJson turns the response body back into a JSON string; a non-empty
 * string is decoded into FileUploadBean for onVideoUploaded. onProgress converts byte counts to a
 * whole percent for onVideoFileProgress, and onFailure shows a fixed message.
 */
package app.presenter;

import android.text.TextUtils;

import app.listener.Utils;
import app.network.RawJsonConverterFactory;
import app.order.util.ResultCallback;
import app.view.DataView;
import com.mellezo.kdntfwb.bean.FileUploadBean;
import com.xxl.network.entity.HttpResultEntity;
import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Response;

public final class UploadProgressCallback extends ResultCallback<HttpResultEntity> {
    @Override
    public void onSuccess(Call<HttpResultEntity> call, Response<HttpResultEntity> response) {
        Object body = response.body();
        Objects.toString(body);
        String jsonString = RawJsonConverterFactory.rawJson(body);
        // A null or empty JSON string ends here without calling onVideoUploaded.
        if (!TextUtils.isEmpty(jsonString)) {
            FileUploadBean result = (FileUploadBean) Utils.fromJson(jsonString, FileUploadBean.class);
            view.onVideoUploaded(result);
        }
    }

    @Override
    public void onFailure(Call<HttpResultEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Failure only shows the message; loading is not hidden here.
        this.view.showError("视频上传失败");
    }

    @Override
    public void onProgress(long total, long current) {
        // Skipping a total of zero stops BigDecimal.divide from throwing on a zero divisor.
        if (total > (long) 0) {
            BigDecimal currentValue = BigDecimal.valueOf(current);
            Intrinsics.checkNotNullExpressionValue(currentValue, "valueOf(this)");
            BigDecimal totalValue = BigDecimal.valueOf(total);
            Intrinsics.checkNotNullExpressionValue(totalValue, "valueOf(this)");

            // The ratio is rounded to two places before scaling, so progress moves in whole
            // percents. For example, current 1 of total 3 gives 0.33, then 33.00, then 33 after
            // intValue; 2 of 3 gives 0.67, then 67.
            BigDecimal it = currentValue.divide(totalValue, 2, RoundingMode.HALF_UP);
            BigDecimal percent = BigDecimal.valueOf(100);
            Intrinsics.checkNotNullExpressionValue(percent, "valueOf(this.toLong())");
            BigDecimal result = it.multiply(percent);
            int p = result.intValue();
            it.toString();

            this.view.onVideoFileProgress(p);
        }

    }


    public final DataView view;

    public UploadProgressCallback(DataView view) {
        this.view = view;
    }
}
