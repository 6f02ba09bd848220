/*
 * A tracker that records nothing: track and untrack only reject a null bitmap, and isTracked
 * reports false for every bitmap. One shared instance is exposed for reuse.
 */
package bitmap;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpBitmapTracker implements BitmapTracker {
    public static final NoOpBitmapTracker INSTANCE = new NoOpBitmapTracker();

    @Override // bitmap.BitmapTracker
    public void track(Bitmap bitmap, boolean isPooled) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    }

    @Override // bitmap.BitmapTracker
    public boolean isTracked(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Since nothing is stored, no bitmap ever counts as tracked.
        return false;
    }

    @Override // bitmap.BitmapTracker
    public void untrack(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    }
}
