/*
 * Shrinks photos for upload: images are decoded, JPEG quality is lowered step by step until the
 * encoded bytes fit a size limit, and the EXIF rotation is applied before the result is written to
 * one fixed file. loadSampledBitmap also downsamples while decoding and returns an in-memory
 * bitmap, while compressImageFile and compressImageFileVerbose share readExifRotation,
 * rotateBitmap and saveJpeg and return the saved file.
 */
package app.order.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.mellezo.kdntfwb.App;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageCompressor {

    /**
     * 按尺寸计算采样率加载图片，并将质量压缩到1024kb以内
     * @param filePath 图片文件路径
     *
     * 设置好 inJustDecodeBounds = true 后，BitmapFactory.decodeFile() 解码后就能获取图片的宽高等详细信息。
     * 如果设置了 inJustDecodeBounds = false，那么就会返回一个 Bitmap 对象。
     */
    public static Bitmap loadSampledBitmap(String filePath) {

        // 获得BitmapFactory.Options
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置true解析图像值获取尺寸等信息
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight; the flag must be reset before the
        // second decode, or no bitmap is returned.
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;

        // 获取图片的宽高
        int width = options.outWidth;
        int height = options.outHeight;

        // Landscape is scaled by width against 600 and portrait by height against 1000,
        // truncating: 3000x2000 gives 3000/600 = 5, 1500x4000 gives 4, and 700x300 gives 1. Square
        // images keep 1, and 0x0 bounds use 10.
        int sampleSize;
        // 缩放到固定宽高
        if (width > height && width > 600){
            sampleSize = (int)(width/600f);
        }else if (width < height && height > 1000){
            sampleSize = (int)(height/1000f);
        }else if (width == 0 && height == 0){
            sampleSize = 10;
        }else{
            sampleSize = 1;
        }
        // inSampleSize 这里表示的是因子
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1 ;
        //获得已经修改了参数的Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A null bitmap means the second decode failed, so the size loop never runs.
        if (bitmap == null) return null;

        // 以下是为了进一步减少文件大小，将其质量压缩到1024kb以内
        // ByteArrayOutputStream 用于把数据写入一个byte数组里面
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int rate = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // Sizes use integer kilobytes, so anything below 1025 KB is accepted; each pass re-encodes
        // the same decoded bitmap, not the previous output.
        while (bos.toByteArray().length / 1024 > 1024) { // 循环判断如果压缩后的图片的大小是否大于1024kb，大于继续压缩
            // 用于把byte数组重新写入
            bos.reset();
            // 将bitmap放入bos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, rate, bos);
            rate -= 10; //每次压缩10
        }

        //压缩后存储的新Bitmap
        Bitmap newBitmap;

        // The returned bitmap is decoded back from the final JPEG bytes, so it carries the
        // compression loss of the chosen quality.
        ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bos.toByteArray());
        newBitmap = BitmapFactory.decodeStream(byteInputStream, null, null);

        return newBitmap;
    }

    /**
     * Returns null for a missing path or an image that cannot be decoded. Otherwise the image is decoded at full size, the first
     * quality in steps of 5 that fits 3072 KB is found, and the rotated bitmap is saved at that
     * quality.
     */
    public static File compressImageFile(String filePath) {

        File file = new File(filePath);

        if (!file.exists()) return null;


        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return null;

        int quality = 100;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Example: 5000 KB at quality 100, 3500 KB at 95 and 3000 KB at 90 stops the loop with
        // quality 90, which saveJpeg then reuses for the rotated bitmap.
        while (bos.toByteArray().length / 1024 > 3072) { // 循环判断如果压缩后图片是否大于3mb,大于继续压缩
            // 重置baos即清空baos
            bos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }


        // Rotation is read from the source path, since the decoded bitmap holds no EXIF data, and
        // applied after the quality search, so the measured sizes come from the unrotated image.
        int degree = readExifRotation(filePath);
        Bitmap imageBitmap = rotateBitmap(degree, bitmap);

        return saveJpeg(App.instance.getApplicationContext(), imageBitmap, quality);
    }


    public static File compressImageFileVerbose(String filePath) {

        File file = new File(filePath);
        // File.length() returns 0 for a missing file, so this is logged before the existence
        // check.
        Log.i("fileSize", "1 ==== " + file.length());

        if (!file.exists()) return null;


        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return null;

        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Same search as compressImageFile but in steps of 10, so 100 then 90 then 80; each tried
        // quality is logged.
        while (baos.toByteArray().length / 1024 > 3072) { // 循环判断如果压缩后图片是否大于3mb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            Log.i("fileSize", "options = " + options);
        }


        int degree = readExifRotation(filePath);

        Bitmap imageBitmap = rotateBitmap(degree, bitmap);


        return saveJpeg(App.instance.getApplicationContext(), imageBitmap, options);
    }

    /**
     * Divides by 1024 at most three times while the value stays strictly above 1024: 1536 gives
     * 1.50 KB, 1024 stays 1024.00 B, and 3221225472 gives 3.00 GB.
     */
    public static String formatFileSize(long fileLength) {
        String fileSizeUnit = "B";
        double fileSizeValue = fileLength;
        if (fileSizeValue > 1024) {
            fileSizeValue /= 1024;
            fileSizeUnit = "KB";
        }
        if (fileSizeValue > 1024) {
            fileSizeValue /= 1024;
            fileSizeUnit = "MB";
        }
        if (fileSizeValue > 1024) {
            fileSizeValue /= 1024;
            fileSizeUnit = "GB";
        }
        // The default locale decides the decimal separator, so the text can read 1,50 KB in some
        // locales.
        return String.format(Locale.getDefault(), "%.2f %s", fileSizeValue, fileSizeUnit);
    }

    /**
     * 读照片角度
     *
     * @param path
     * @return
     */
    public static int readExifRotation(String path) {
        // Only 0, 90, 180 or 270 is returned; mirrored or missing orientations and an IOException
        // all give 0.
        int digree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                default:
                    digree = 0;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return digree;
    }

    /**
     * 旋转图片
     *
     * @param digree
     * @param bitmap
     * @return
     */
    public static Bitmap rotateBitmap(int digree, Bitmap bitmap) {

        // postRotate turns about the origin; createBitmap with filtering then produces a bitmap
        // whose width and height are swapped for 90 and 270 degrees.
        Matrix matrix = new Matrix();
        matrix.postRotate(digree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Every call writes to the same img.jpg, replacing the previous output; above Android Q the
     * app-specific external files directory is used, otherwise the shared external storage root.
     */
    public static File saveJpeg(Context context, Bitmap imageBitmap, int quality) {

        File file;

        // Android 10 以上保存到应用专属目录
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            //保存路径
            file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/img.jpg");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/img.jpg");
        }

        // try-with-resources closes the stream even when compress or flush throws.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // null is returned after an IOException, since the file may be missing or partial.
        return file;
    }
}
