/*
 * Pool contract: fetch bitmaps by pixel size and config, return them, and trim by memory level.
 */
package bitmap;

import android.graphics.Bitmap;

import androidx.annotation.Px;

public interface BitmapPool {
    Bitmap get(@Px int width, @Px int height, Bitmap.Config config);

    Bitmap getDirty(@Px int width, @Px int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
