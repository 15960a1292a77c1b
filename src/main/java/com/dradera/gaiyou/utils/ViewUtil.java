package com.dradera.gaiyou.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {
    private final static AtomicInteger idCounter = new AtomicInteger(1);
    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundResource(R.color.light_gray);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(0.5f));
        divider.setLayoutParams(layoutParams);
        return divider;
    }

    @SuppressLint("NewApi")
    public static int generateId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Compare-and-set loop: it returns the value it read and stores the next one only if
            // no other thread moved the counter meanwhile, otherwise it retries. Reading
            // 0x00FFFFFF returns it and leaves 1 for the next caller.
            for (; ; ) {
                final int result = idCounter.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (idCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
