// Stand-in for the drawing of android.graphics.Bitmap.createBitmap(source, x, y, width, height, matrix, filter) on the
// JVM host, where Robolectric's legacy bitmap gives a turned or scaled copy its size but no pixels: a Robolectric shadow
// (listed in src/test/resources/robolectric.properties) that keeps the legacy bitmap and draws the copy's pixels from
// the source through the matrix (nearest pixel), as the phone's canvas does.
package stub.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

@Implements(value = Bitmap.class, isInAndroidSdk = false)
public class ShadowMatrixBitmap extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        Bitmap out = ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
        Matrix back = new Matrix();
        if (out == src || matrix == null || matrix.isIdentity() || !matrix.invert(back)) {
            return out;
        }
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        // Where the copy's origin and its next pixel to the right and below come from in the source.
        float[] p = {bounds.left, bounds.top, bounds.left + 1, bounds.top, bounds.left, bounds.top + 1};
        back.mapPoints(p);
        int[] from = new int[width * height];
        src.getPixels(from, 0, width, x, y, width, height);
        int w = out.getWidth(), h = out.getHeight();
        int[] to = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int u = (int) Math.floor(p[0] + (i + .5f) * (p[2] - p[0]) + (j + .5f) * (p[4] - p[0]));
                int v = (int) Math.floor(p[1] + (i + .5f) * (p[3] - p[1]) + (j + .5f) * (p[5] - p[1]));
                if (u >= 0 && v >= 0 && u < width && v < height) {
                    to[j * w + i] = from[v * width + u];
                }
            }
        }
        out.setPixels(to, 0, w, 0, 0, w, h);
        return out;
    }
}
