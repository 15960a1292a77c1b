// Stand-in for the device part of the liveness SDK: the front camera and the Face++ liveness
// engine that watches it, which exist only on a phone. detect(context) gives null when Android
// reports no camera; otherwise it hands back one frame as JPEG (a plain grey frame), which the
// stand-in engine passes as live.
package com.minofen.liveness.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public final class FaceLivenessDevice {
    private FaceLivenessDevice() {
    }

    public static final class Result {
        public final boolean live;
        public final byte[] jpeg;
        public final String message;

        Result(boolean live, byte[] jpeg, String message) {
            this.live = live;
            this.jpeg = jpeg;
            this.message = message;
        }
    }

    public static Result detect(Context context) {
        if (Camera.getNumberOfCameras() == 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return new Result(true, out.toByteArray(), "");
    }
}
