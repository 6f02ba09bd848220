/*
 * Adapts upload events from the b6.f_2 interface to an UploadConfig.UploadCallback: a finished
 * File is reported as its absolute path, progress is forwarded, and errors are only printed.
 */
package app.order.util;

import java.io.File;

public class FileUploadCallback implements b6.f_2 {

    public final UploadConfig.UploadCallback listener;

    public FileUploadCallback(UploadConfig uploadConfig, UploadConfig.UploadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void a() {

    }

    @Override
    public void c(Object o) {
        // The result object must be a File; a null result reaches neither the listener nor any
        // error path.
        File file = (File) o;
        if (file != null) {
            String path = file.getAbsolutePath();
            if (listener != null) {
                listener.onSuccess(path);
            }
        }

    }

    @Override
    public void k(b6.c_2 cancel) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e(Throwable throwable, boolean b) {
        throwable.printStackTrace();
    }

    @Override
    public void f() {

    }

    @Override
    public void h(long total, long progress, boolean done) {
        if (listener != null) {
            listener.onProgress(total, progress);
        }
    }
}
