package com.dradera.gaiyou.money;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what a person would tap on a screen: the view showing a text, or the list row holding it. */
final class Rows {
    private Rows() {
    }

    static View text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a RecyclerView's child) that shows the text, scrolled to as a person would. */
    static View row(Activity activity, String text) {
        View v = text(activity, text);
        RecyclerView list = v == null ? recycler(activity.getWindow().getDecorView()) : null;
        for (int i = 0; v == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            v = text(activity, text);
        }
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /**
     * Lets the looper and network run until the activity starts another one, and returns its
     * intent without starting it (for a target screen outside this area).
     */
    static android.content.Intent nextStarted(Activity activity, long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * Waits until a toast with the text has been shown (the app's showToast shows it from a timer
     * thread and shows it again later, so the latest toast is not a safe check).
     */
    static boolean toasted(String text) {
        for (int i = 0; i < 30; i++) {
            try {
                if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
                    return true;
                }
            } catch (java.util.ConcurrentModificationException e) {
                // the timer thread showed a toast while the list was read: read it again
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The app's toasts are shown from a timer thread, on real time.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
