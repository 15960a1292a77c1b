/*
 * Camera scanning view that turns each preview frame into text. One MultiFormatReader is built in
 * the constructor with the QRCodeDecoder hints and reused for every frame. decodeYuv returns the
 * decoded text, or null when no code is found.
 */
package com.dradera.gaiyou.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.dradera.gaiyou.qrcode.camera.QRCodeView;

public class ZXingView extends QRCodeView {

    /**
     * Reused for every frame instead of being created per call; it is reset after each decode.
     */
    private MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReader();
    }

    private void initReader() {
        reader = new MultiFormatReader();
        reader.setHints(QRCodeDecoder.hints);
    }

    @Override
    public String decodeYuv(byte[] data, int width, int height) {
        com.google.zxing.Result result = null;

        try {
            // The luminance source covers the whole frame with no crop, and the final false means
            // the image is not mirrored horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            // decodeWithState keeps the hints set once in initReader, so they are not re-applied
            // on every frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // 未识别到二维码时返回 null
        } finally {
            // Resetting in finally clears the reader's state whether the decode succeeded or
            // threw.
            reader.reset();
        }

        return result != null ? result.getText() : null;
    }

}
