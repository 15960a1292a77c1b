/*
 * Shows a list of items as pages in a pager that seems to loop without end, with a dot row marking
 * the current item and an optional timer that advances pages. With more than one item the adapter
 * reports 1000 virtual pages per item. setPages starts in the middle, and each pager position maps
 * to an item by position modulo item count. The pager's own listener turns positions into item
 * indexes before updating the dots and forwarding to the caller's listener. The timer task reposts
 * itself while turning is on, skips a turn while a finger is down, is removed on detach and is
 * posted again on attach.
 */
package com.dradera.gaiyou.widget.imageslide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dradera.gaiyou.widget.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An endlessly looping image banner: one page per data entry, built by a {@link ViewCreator},
 * a row of indicator dots at the bottom, and optional automatic turning. Page listeners are told
 * the real data index (0..n-1), not the pager's virtual position.
 */
public class CustomBanner<T> extends FrameLayout {

    /** Builds the page views of a banner. createView makes a page; updateView/updateUI fill it. */
    public abstract static class ViewCreator<T> {
        /**
         * Receives the item index, not the pager position; the returned view is detached from any
         * old parent before the adapter adds it.
         */
        public abstract View createView(Context context, int position);

        /**
         * Both hooks run right after createView, updateView first and then updateUI, with the same
         * item; they do nothing unless overridden.
         */
        public void updateView(Context context, View view, int position, T data) {
        }

        public void updateUI(Context context, View view, int position, T data) {
        }
    }

    /** Virtual rounds each side of the start page, so the user can swipe both ways for long. */
    private static final int LOOP_ROUNDS = 500;

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private ViewCreator<T> creator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * interval is at least 500 ms once turning starts; touching is true from a down event until an
     * up or cancel anywhere in the banner.
     */
    private long interval;
    private boolean turning;
    private boolean touching;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none, or while a finger is down, the turn is skipped but the task
            // is still reposted, so turning carries on by itself afterwards.
            if (turning && !touching && data.size() > 1) {
                // Smooth-scrolls to the next virtual page; the modulo mapping makes that the next
                // item, wrapping from the last item to the first.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            if (turning) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CustomBanner(@NonNull Context context) {
        this(context, null);
    }

    public CustomBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    // Positions are reduced modulo the item count before reaching the caller; the
                    // empty check keeps the modulo from dividing by zero.
                    pageChangeListener.onPageScrolled(position % data.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) {
                    return;
                }
                // e.g. with 3 items, virtual page 1501 is item 1.
                int real = position % data.size();
                selectDot(real);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per entry of {@code list}. Returns this banner, so turning can be chained.
     */
    public CustomBanner<T> setPages(ViewCreator<T> viewCreator, List<T> list) {
        this.creator = viewCreator;
        // The caller's list is copied, so later changes to it reach the banner only through
        // another setPages call.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A new adapter makes the pager build all pages again from the new data.
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        if (data.size() > 1) {
            // Jumps without animation to virtual page n*500, which is item 0; e.g. 3 items start
            // at page 1500 of 3000, leaving 1500 pages to swipe back through.
            viewPager.setCurrentItem(data.size() * LOOP_ROUNDS, false);
        }
        // Item 0 is marked directly; with one item or none the dot row is empty and this does
        // nothing.
        selectDot(0);
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Turns to the next page every {@code intervalMillis} until stopped. */
    public CustomBanner<T> startTurning(long intervalMillis) {
        // Removing the task first keeps a repeated call from running two timer chains at once.
        handler.removeCallbacks(turnTask);
        // Intervals under 500 ms are raised to 500.
        interval = Math.max(intervalMillis, 500L);
        turning = true;
        handler.postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /**
     * Same as startTurning; stopAutoPlay likewise matches stopTurning.
     */
    public CustomBanner<T> startAutoPlay(int intervalMillis) {
        return startTurning(intervalMillis);
    }

    public void stopAutoPlay() {
        stopTurning();
    }

    public boolean isTurning() {
        return turning;
    }

    /** The data index of the page on show. */
    public int getCurrentItem() {
        // Virtual position modulo item count, or 0 when there is no data.
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Recorded before dispatch, so the timer skips turns while a finger is anywhere on the
        // banner, not only on the pager.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Detaching removed the pending task, so it is posted again with a full interval.
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the turning flag, so the banner resumes when attached again.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        // Dots are rebuilt on every setPages; with one item or none the row is hidden.
        indicator.removeAllViews();
        if (data.size() <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = dp(6);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void selectDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval for each dot: opaque white for the selected one, half-transparent white
            // for the rest.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int n = data.size();
            // More than one item gives 1000 virtual pages per item, n*500 on each side of the
            // start page; one item gives a single page that does not loop, and none gives an empty
            // pager.
            return n > 1 ? n * LOOP_ROUNDS * 2 : n;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pager only asks for pages when the count is above zero, so data is not empty
            // here.
            int real = position % data.size();
            View page = creator.createView(getContext(), real);
            // A view can have only one parent, so a page view that createView returns already
            // attached elsewhere is removed from its old parent first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            T item = data.get(real);
            creator.updateView(getContext(), page, real, item);
            creator.updateUI(getContext(), page, real, item);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view itself, as returned by instantiateItem and matched
            // by identity in isViewFromObject.
            container.removeView((View) object);
        }
    }
}
