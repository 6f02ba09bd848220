/*
 * Wraps another RequestBody so that its bytes pass through a ProgressSink, which reports progress
 * to the listener; content type and length come unchanged from the wrapped body.
 */
package app.order.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody<T> extends RequestBody {

    public RequestBody delegate;
    public ResultCallback listener;

    public BufferedSink countingSink;

    public ProgressRequestBody(RequestBody progressRequestBody, ResultCallback listener) {
        this.delegate = progressRequestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new ProgressSink is made on each writeTo, so a repeated write counts its bytes again
        // from zero.
        countingSink = Okio.buffer(new ProgressSink(this, sink));

        // 写入
        delegate.writeTo(countingSink);

        // 必须调用flush，否则最后一部分数据可能不会被写入
        countingSink.flush();
    }

}
