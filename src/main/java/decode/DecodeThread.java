package decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mellezo.kdntfwb.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import capture.CaptureHandler;
import scan.ScanManager;

/** The thread that decodes camera frames with zxing and reports each result to the manager's CaptureHandler. */
public final class DecodeThread extends Thread {
    private final ScanManager scanManager;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(ScanManager scanManager, int decodeMode) {
        this.scanManager = scanManager;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(decodeMode));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** 0x100: one-dimensional barcodes, 0x200: QR codes. */
    static Set<BarcodeFormat> formats(int decodeMode) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & 0x100) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & 0x200) != 0 || formats.isEmpty()) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        return formats;
    }

    /** The decode thread's handler, once the thread runs. */
    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        CaptureHandler target = scanManager.captureHandler;
        if (target == null) {
            return;
        }
        Message message = result != null ? Message.obtain(target, R.id.decode_succeeded, result) : Message.obtain(target, R.id.decode_failed);
        if (result != null) {
            message.setData(new Bundle());
        }
        message.sendToTarget();
    }
}
