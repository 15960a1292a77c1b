package com.dradera.gaiyou.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Typing and tapping on the topmost fragment of a screen, as a person would. */
final class Screen {
    private Screen() {
    }

    /** The view of the last added fragment that has one (the page on top), else the Activity's. */
    static View top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null) {
                return fragments.get(i).getView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }
}
