/*
 * Records, queries and releases tracked bitmaps, noting whether each is pooled.
 */
package bitmap;

import android.graphics.Bitmap;

public interface BitmapTracker {
    void track(Bitmap bitmap, boolean isPooled);

    boolean isTracked(Bitmap bitmap);

    void untrack(Bitmap bitmap);
}
