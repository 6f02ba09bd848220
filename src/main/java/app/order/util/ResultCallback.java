package app.order.util;

import l.h_2;
import p.g_2;
import s6.b_2;
import s6.d_2;
import s6.x_2;

public abstract class ResultCallback implements d_2 {

    public abstract boolean checkRequest(h_2 request, g_2 extraBuilder);

    /**
     * Does nothing by default. Subclasses override it only when they need progress; the values are
     * passed through as given.
     */
    public void onProgress(long progress, long total) {

    }

    /**
     * 请求网络成功的回调
     *
     * @param call the call
     * @param response the response
     */
    public abstract void onSuccess(b_2 call, x_2 response);

    // 响应成功时交给 onSuccess，否则以响应信息作为错误按失败处理
    @Override public void a(b_2 call, x_2 response) {
        if (response.b()) {
            onSuccess(call, response);
        } else {
            b(call, new Throwable(response.c()));
        }
    }
}
