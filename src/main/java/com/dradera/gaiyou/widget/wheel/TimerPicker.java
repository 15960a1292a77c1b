/*
 * Builds, in code, a bottom pop-up with cancel and ok buttons above year, month and day wheels.
 * The fields year, month and day hold the current choice with a 1-based month; each wheel's
 * onSelected updates its field, and a change of year or month rebuilds the day wheel through
 * refreshDays so the day stays within the month. setTimer preselects a checked date the same way,
 * and ok dismisses the pop-up before passing getTimer's string to the listener.
 */
package com.dradera.gaiyou.widget.wheel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A date picker (year, month, day wheels) shown in a pop-up at the bottom of a screen, e.g. for a
 * birthday. OK hands the date as "yyyy-MM-dd" to the {@link OnTimerPickerListener}.
 */
public class TimerPicker {

    public interface OnTimerPickerListener {
        void onTimerPicked(String timer);
    }

    /**
     * Lowest year on the year wheel; a year's wheel index is its offset from here, so 1995 is
     * index 95.
     */
    private static final int FIRST_YEAR = 1900;

    private final Activity activity;
    private final View rootView;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final PopupWindow popupWindow;
    /**
     * The current year when the picker was built; the year wheel ends here and setTimer rejects
     * later years.
     */
    private final int lastYear;
    private OnTimerPickerListener listener;
    private int year;
    private int month;
    private int day;

    /**
     * @param rootView any view of the screen; the pop-up is shown at the bottom of its window
     */
    public TimerPicker(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        Calendar now = Calendar.getInstance();
        lastYear = now.get(Calendar.YEAR);
        // Starts on 1 January 30 years ago, a likely birthday.
        year = lastYear - 30;
        month = 1;
        day = 1;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", 0xFF999999);
        TextView ok = button("确定", 0xFF3F8CFF);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // A zero-width weighted spacer takes the spare width, pushing ok to the right end of the
        // bar.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = new WheelView(activity);
        monthWheel = new WheelView(activity);
        dayWheel = new WheelView(activity);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel.setData(range(FIRST_YEAR, lastYear, false));
        // Wheels are indexed from 0, so each field becomes an index: year minus 1900, month minus
        // 1, day minus 1.
        yearWheel.setDefault(year - FIRST_YEAR);
        monthWheel.setData(range(1, 12, true));
        monthWheel.setDefault(month - 1);
        dayWheel.setData(range(1, daysIn(year, month), true));
        dayWheel.setDefault(day - 1);

        yearWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                // Year and month changes re-run refreshDays, which clamps the day: with 31 January
                // 1999 chosen, moving the month to 2 gives 28 February.
                year = FIRST_YEAR + id;
                refreshDays();
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });
        monthWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                month = id + 1;
                refreshDays();
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });
        dayWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                day = id + 1;
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is dismissed before the listener runs; the listener gets the date
                // from getTimer at click time.
                dismiss();
                if (listener != null) {
                    listener.onTimerPicked(getTimer());
                }
            }
        });
    }

    public void setOnTimerPickerListener(OnTimerPickerListener listener) {
        this.listener = listener;
    }

    /** Preselects a date given as "yyyy-MM-dd"; anything else is ignored. */
    public void setTimer(String date) {
        if (date == null) {
            return;
        }
        // Split on '-': "1990-07-15" gives three parts parsed as 1990, 7 and 15, with leading
        // zeros allowed; more or fewer parts, or any part that is not a number, leave the picker
        // unchanged.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return;
        }
        try {
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            // A rejected date changes nothing: "2001-02-29" fails because daysIn(2001, 2) is 28.
            if (y < FIRST_YEAR || y > lastYear || m < 1 || m > 12 || d < 1 || d > daysIn(y, m)) {
                return;
            }
            year = y;
            month = m;
            day = d;
            yearWheel.setDefault(year - FIRST_YEAR);
            monthWheel.setDefault(month - 1);
            // refreshDays must run before the day is set, so the day wheel already lists the new
            // month's days; a day that passed the check above is never clamped here.
            refreshDays();
            dayWheel.setDefault(day - 1);
        } catch (NumberFormatException ignored) {
            // not a date
        }
    }

    /** The chosen date, "yyyy-MM-dd". */
    public String getTimer() {
        // Locale.US keeps ASCII digits whatever the device locale; 1995, 3 and 7 give
        // "1995-03-07".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public void show() {
        // A finishing activity or a null rootView makes show do nothing, since the pop-up is
        // placed in rootView's window.
        if (activity.isFinishing() || rootView == null) {
            return;
        }
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private void refreshDays() {
        int max = daysIn(year, month);
        // Clamping keeps the index passed to setDefault inside the rebuilt list: a day of 31 in a
        // 30-day month becomes 30, index 29.
        if (day > max) {
            day = max;
        }
        dayWheel.setData(range(1, max, true));
        dayWheel.setDefault(day - 1);
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time so only year and month count, and Calendar months start
        // at 0; getActualMaximum follows leap years, so daysIn(2000, 2) is 29 and daysIn(1900, 2)
        // is 28.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both ends are included; with twoDigits, range(1, 3, true) gives "01", "02", "03", while the
     * year list is left unpadded.
     */
    private static List<String> range(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits ? String.format(Locale.US, "%02d", i) : String.valueOf(i));
        }
        return list;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                activity.getResources().getDisplayMetrics());
    }
}
