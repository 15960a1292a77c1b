/*
 * Runs tasks on one background thread through a lazily created single instance. The constructor
 * starts the named thread and attaches a Handler to its looper. a(Runnable) and a(Runnable, long)
 * post work to that Handler.
 */
package com.getui.gs.ias.c;

import android.os.Handler;
import android.os.HandlerThread;

import com.getui.gs.ias.d.i;

/**
 * 后台线程
 */
public class a {

    private static volatile a a = null;
    private Handler c;
    private HandlerThread b;

    public a() {
        b = new b(this, "GS-IAS-2.2.6.0");
        b.start();
        // getLooper is called after start, so it waits until the thread's looper exists.
        c = new c(this, b.getLooper());
    }

    /**
     * Double-checked locking on a volatile field: only one instance is created even when several
     * threads call this first at once.
     */
    public static a a() {
        if (a == null) {
            synchronized (a.class) {
                if (a == null) {
                    a =  new a();
                }
            }
        }
        return a;
    }

    public void a(Runnable r) {
        a(r, 0L);
    }

    /**
     * A Throwable thrown while posting is passed to i.a rather than thrown to the caller. When c
     * is null, the runnable is dropped.
     */
    public void a(Runnable r, long delayMillis) {
        try {
            if (c != null) {
                c.postDelayed(r, delayMillis);
            }
        } catch (Throwable t) {
            i.a((Object) t);
        }
    }
}
