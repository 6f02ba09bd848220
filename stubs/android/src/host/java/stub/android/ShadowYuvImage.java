// Stand-in for the JPEG encoder of android.graphics.YuvImage on the JVM host, where its native encoder is absent and
// compressToJpeg fails: a Robolectric shadow (listed in src/test/resources/robolectric.properties) that turns the NV21
// image's rectangle into RGB and writes it at the given quality with the JDK's JPEG encoder.
package stub.android;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        if (real.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] d = real.getYuvData();
        int w = real.getWidth(), h = real.getHeight();
        BufferedImage image = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int vu = w * h + y / 2 * w + (x & ~1);
                float l = d[y * w + x] & 255, v = (d[vu] & 255) - 128, u = (d[vu + 1] & 255) - 128;
                int r = clamp(l + 1.402f * v), g = clamp(l - 0.344136f * u - 0.714136f * v), b = clamp(l + 1.772f * u);
                image.setRGB(x - rect.left, y - rect.top, r << 16 | g << 8 | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }
}
