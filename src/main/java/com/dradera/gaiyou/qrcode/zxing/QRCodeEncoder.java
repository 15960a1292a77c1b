/*
 * Holds the ZXing encode hints that QR generation shares, which are UTF-8 text and the highest
 * error correction level, H. It also draws a logo scaled into the centre of a QR bitmap.
 * QrBitmapTask passes these hints when it encodes, runs its bitmap through addLogo, and reports
 * the outcome through the Delegate callback declared here.
 */
package com.dradera.gaiyou.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 二维码编码
 * </pre>
 */
public class QRCodeEncoder {

    /**
     * This map is public, static and mutable, so every encode that passes it sees any entry a
     * caller adds or changes.
     */
    public static final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    static {
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H keeps the most redundancy, so the code can still be read when addLogo covers
        // part of its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    }

    private QRCodeEncoder() {
    }

    /**
     * 在二维码中间添加Logo图案
     */
    static Bitmap addLogo(Bitmap mapSource, Bitmap mapFavicon) {
        Bitmap mapRet = null;
        // With no logo the source is returned unchanged, so a null source also comes back as null.
        if(mapSource == null || mapFavicon == null) {

            return mapSource;
        }
        // 获取原始图片与水印图片的宽与高
        int mapSourceWidth = mapSource.getWidth();
        int mapSourceHeight = mapSource.getHeight();
        int mapFaviconWidth = mapFavicon.getWidth();
        int mapFaviconHeight = mapFavicon.getHeight();

        // Logo 缩放到原图宽度的五分之一
        float scale_lv =(float) mapSourceWidth * 1.0f/5.0f/((float)mapFaviconWidth);
        // The result is always a new ARGB_8888 bitmap of the source's size, and mapSource itself
        // is not drawn on.
        mapRet = Bitmap.createBitmap(mapSourceWidth, mapSourceHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(mapRet);
            // 往位图中开始画入mapSource原始图片
            canvas.drawBitmap(mapSource, 0, 0, null);
            // Scaling about the centre keeps the logo centred even though its offset below uses
            // unscaled sizes; for a 500-wide source and a 200-wide logo, scale is 500/5/200 = 0.5,
            // the draw x of 150 maps to 250 + (150 - 250) * 0.5 = 200, and the 100-wide logo spans
            // 200 to 300.
            canvas.scale(scale_lv, scale_lv, mapSourceWidth / 2, mapSourceHeight / 2);
            // 在mapSource图片的中心画入水印
            canvas.drawBitmap(mapFavicon, (mapSourceWidth - mapFaviconWidth) / 2, (mapSourceHeight - mapFaviconHeight) / 2, null);

            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            // A failure while drawing yields null rather than the undecorated source, and callers
            // see this as a failed generation.
            mapRet = null;
        }

        return mapRet;
    }
    /**
     * 创建结果回调
     */
    public interface Delegate {
        /**
         * 成功
         */
        void onSuccess(Bitmap bitmap);

        /**
         * 失败
         */
        void onFailed();
    }


}
