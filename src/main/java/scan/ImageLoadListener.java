package scan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives a picked photo as a bitmap and has the manager's PhotoDecoder read the code in it. */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    public final ScanManager manager;

    public ImageLoadListener(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        manager.photoDecoder.decode(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        manager.scanCallback.onScanError(new Exception("photo can't be read"));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
