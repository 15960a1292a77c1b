package com.dradera.gaiyou.qrcode.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes QR and common bar codes from pictures. The decode hints are shared with the camera
 * scanner (ZXingView).
 */
public class QRCodeDecoder {

    /** Decoding results, told on the main thread. */
    public interface Delegate {
        void onDecodeSuccess(String result);

        void onDecodeFailure();
    }

    public static final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    static {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.ITF);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private QRCodeDecoder() {
    }

    /**
     * Decodes {@code bitmap} on a worker thread and tells {@code delegate} the text, or the
     * failure, on the main thread.
     */
    public static void decodeQRCode(final Bitmap bitmap, final Delegate delegate) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = syncDecodeQRCode(bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate == null) {
                            return;
                        }
                        if (text != null) {
                            delegate.onDecodeSuccess(text);
                        } else {
                            delegate.onDecodeFailure();
                        }
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    /** The text of the code in {@code bitmap}, or null when there is none. Runs on this thread. */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception first) {
            // A second try with the global binarizer finds codes in evenly lit pictures that the
            // local one misses.
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (Exception second) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
