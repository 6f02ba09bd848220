// Stand-in for android.media.FaceDetector on the JVM host, where its native detector is absent and finds nothing: a
// Robolectric shadow (listed in src/test/resources/robolectric.properties) that finds one face, in the middle, in any
// picture that isn't blank (all of one shade), and none in a blank one.
package stub.android;

import android.graphics.Bitmap;
import android.media.FaceDetector;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    @RealObject
    private FaceDetector real;

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), darkest = 255, lightest = 0;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int c : pixels) {
            int grey = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
            darkest = Math.min(darkest, grey);
            lightest = Math.max(lightest, grey);
        }
        if (lightest - darkest <= 16 || faces.length == 0) {
            return 0;
        }
        FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
        ReflectionHelpers.setField(face, "mConfidence", 1f);
        ReflectionHelpers.setField(face, "mMidPointX", w / 2f);
        ReflectionHelpers.setField(face, "mMidPointY", h / 2f);
        ReflectionHelpers.setField(face, "mEyesDist", w / 4f);
        faces[0] = face;
        return 1;
    }
}
