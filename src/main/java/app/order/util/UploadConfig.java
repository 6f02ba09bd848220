/*
 * Holds the Context passed to its constructor and declares the callback that receives an uploaded
 * path and progress sizes.
 */
package app.order.util;

import android.content.Context;

public class UploadConfig {

    public Context context;

    public UploadConfig(Context context) {
        this.context = context;
    }

    /**
     * 上传回调
     */
    public interface UploadCallback {
        //当上传成功回调
        void onSuccess(String ossPath);

        //上传进度
        void onProgress(long currentSize, long totalSize);
    }

}
