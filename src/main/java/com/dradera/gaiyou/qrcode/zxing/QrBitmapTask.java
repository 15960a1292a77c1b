/*
 * Builds a QR code bitmap on a background thread with AsyncTask and then delivers it on the main
 * thread. The caller sets the package-private fields before execute. createQrBitmap turns the
 * ZXing bit matrix into coloured pixels and hands them to QRCodeEncoder.addLogo, and showResult
 * maps a non-null bitmap to onSuccess and null to onFailed.
 */
package com.dradera.gaiyou.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

final class QrBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Width and height of the square output in pixels, and the size requested from the encoder.
     */
    int size;
    /**
     * ARGB colour for the dark modules; light modules are always white.
     */
    int color;
    String content;
    /**
     * Optional; when null, addLogo returns the plain QR bitmap.
     */
    Bitmap logo;
    QRCodeEncoder.Delegate delegate;

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return createQrBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showResult(bitmap);
    }

    protected Bitmap createQrBitmap() {
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, size, size, QRCodeEncoder.hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row, so with size 200 the module at x=3, y=2 lands
                    // at index 2 * 200 + 3 = 403.
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = color;
                    } else {
                        pixels[y * size + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return QRCodeEncoder.addLogo(bitmap, logo);
        } catch (Exception e) {
            // Any failure, including content the encoder rejects or a bad size, ends in null,
            // which showResult reports as onFailed.
            return null;
        }
    }

    protected void showResult(Bitmap bitmap) {
        // With no delegate the result is dropped without any notice.
        if (delegate != null) {
            if (bitmap != null) {
                delegate.onSuccess(bitmap);
            } else {
                delegate.onFailed();
            }
        }
    }

}
