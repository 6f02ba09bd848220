/*
 * Counts bytes passed to the wrapped sink and reports the running total together with the body's
 * length after each write.
 */
package app.order.util;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class ProgressSink extends ForwardingSink {

    public long bytesWritten = 0;
    public long contentLength = 0;
    public final ProgressRequestBody body;

    public ProgressSink(ProgressRequestBody progressRequestBody, Sink delegate) {
        super(delegate);
        this.body = progressRequestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);

        // A length of 0 is re-queried on every write, while -1 for an unknown length is kept.
        // Writes of 8192, 8192 and 3616 bytes report 8192, 16384 and 20000.
        if (contentLength == 0) {
            // 获得contentLength的值，后续不再调用
            contentLength = body.contentLength();
        }
        bytesWritten += byteCount;

        // 回调上传接口
        body.listener.onProgress(contentLength, bytesWritten);
    }
}
