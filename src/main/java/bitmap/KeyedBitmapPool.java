/*
 * Bitmap store keyed by strings built from size and config, with get, put and last-entry removal.
 */
package bitmap;

import android.graphics.Bitmap;

import androidx.annotation.Px;

public interface KeyedBitmapPool {
    String createKey(@Px int width, @Px int height, Bitmap.Config config);

    String keyFor(Bitmap bitmap);

    Bitmap get(@Px int width, @Px int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    Bitmap removeLast();
}
