/*
 * Robolectric host: stand-in for gif-drawable's native GIF decoder (libpl_droidsonroids_gif.so),
 * which exists only for Android ABIs and can't load on a host. Under the host a GifDrawable built
 * from a resource decodes nothing: it has no frames (duration 0), draws nothing and does not
 * animate, so the screens that build one run on. robolectric.properties installs it.
 */
package com.dradera.stub.host;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pl.droidsonroids.gif.GifDrawable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    private int alpha = 255;

    /** After the handle is opened, a resource's GIF is scaled to the screen's density. */
    @Implementation
    protected void __constructor__(Resources res, int id) {
    }

    /** Every public constructor ends here, with the decoder handle it opened. */
    @Implementation
    protected void __constructor__(@ClassName("pl.droidsonroids.gif.GifInfoHandle") Object handle, GifDrawable old,
            ScheduledThreadPoolExecutor executor, boolean renderOnDraw) {
    }

    @Implementation
    protected int getDuration() {
        return 0;
    }

    @Implementation
    protected boolean setVisible(boolean visible, boolean restart) {
        return false;
    }

    @Implementation
    protected void onBoundsChange(Rect bounds) {
    }

    @Implementation
    protected void draw(Canvas canvas) {
    }

    @Implementation
    protected int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Implementation
    protected void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Implementation
    protected int getAlpha() {
        return alpha;
    }

    @Implementation
    protected void setColorFilter(ColorFilter filter) {
    }

    @Implementation
    protected boolean isRunning() {
        return false;
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void stop() {
    }

    /** The decoder handle: it loads no native library and opens nothing. */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class ShadowGifInfoHandle {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__(AssetFileDescriptor afd) {
        }
    }
}
