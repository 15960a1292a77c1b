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

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(Activity activity, String text) {
        View v = text(activity, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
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
