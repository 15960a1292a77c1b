package com.dradera.gaiyou.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dradera.gaiyou.qrcode.zxing.QRCodeEncoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws codes as bitmaps on the calling thread: QR codes (with the hints of QRCodeEncoder) and
 * one-dimensional CODE_128 bar codes, black on white.
 */
public final class EncodingHandler {

    private EncodingHandler() {
    }

    /** A square QR code of {@code size} x {@code size} pixels. */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        return createQRCode(content, size, size);
    }

    /** A QR code of {@code width} x {@code height} pixels. */
    public static Bitmap createQRCode(String content, int width, int height) throws WriterException {
        checkArgs(content, width, height);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.putAll(QRCodeEncoder.hints);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        return toBitmap(matrix);
    }

    /** A CODE_128 bar code of {@code width} x {@code height} pixels. */
    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        checkArgs(content, width, height);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
        return toBitmap(matrix);
    }

    /** Same as {@link #createBarCode(String, int, int)}. */
    public static Bitmap createBarcode(String content, int width, int height) throws WriterException {
        return createBarCode(content, width, height);
    }

    private static void checkArgs(String content, int width, int height) {
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("empty content");
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("size " + width + "x" + height);
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
