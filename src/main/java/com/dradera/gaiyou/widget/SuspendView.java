/*
 * Shows a floating image that opens a url when tapped and slides sideways by half its width.
 * bindData loads the image, resizes the view once the image arrives, registers tracking and the
 * click jump, then measures the view and builds the first animator; with no image, the view is
 * hidden. animateBack slides the view out to a translation of half its measured width and cancels
 * any pending return. scheduleShow posts a message that runs handleCenter one second later to
 * slide the view back to zero. Each animation replaces the shared animator and re-enables the view
 * when it ends.
 */
package com.dradera.gaiyou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

/**
 * 悬浮组件
 */

public class SuspendView extends LinearLayout {

    private Context context;
    private ZAImageView imageView;


    public SuspendView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SuspendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_suspend_view, this);
        imageView = (ZAImageView) findViewById(R.id.iv_suspend);
    }

    public void bindData(final String title, String image, final String url) {

        // An empty or null image hides the whole view and skips loading, tracking and the click
        // handler.
        if (!TextUtils.isEmpty(image)){
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        String id,
                        @javax.annotation.Nullable ImageInfo imageInfo,
                        @javax.annotation.Nullable Animatable animatable) {
                    // A finished load without image info leaves the current size in place.
                    if (imageInfo == null) {
                        return;
                    }

                    float actualWidth = imageInfo.getHeight() / imageInfo.getHeight() * imageInfo.getWidth();

                    LogUtil.logDebug("====height====="+ imageInfo.getHeight() + "====width====="+ actualWidth);

                    // The image's pixel size is passed through DeviceUtil.dpToPx, so a
                    // 60-pixel-tall image gets a height of dpToPx(60).
                    layoutParams.width = DeviceUtil.dpToPx(actualWidth);
                    layoutParams.height = DeviceUtil.dpToPx(imageInfo.getHeight());

                    imageView.setLayoutParams(layoutParams);
                }
            };

            ImageLoader.loadImage(image, imageView, listener);
            SSTrackerUtil.trackViewEvent(imageView,title, "", url, "", "首页", "悬浮球管理", "");
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UriJumpUtls.jumpTo(context, url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            prepareForShow(this);

            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener centerListener;
    private ValueAnimator.AnimatorUpdateListener dragListener;
    public void prepareForShow(View child) {

        // Zero specs are UNSPECIFIED, so the view gets its natural size before layout; setAnim
        // needs that measured width for its end value.
        measure(0, 0);

        setAnim(0);
    }

    private void setAnim(float start) {
        // Runs linearly over 300ms from start to half the measured width; width 120 gives an end
        // of 60. The caller attaches one update listener: centerListener maps that run to a
        // translation falling from 60 to 0, while dragListener applies the value directly.
        animator = ValueAnimator.ofFloat(start, getMeasuredWidth() / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setEnabled(true);
            }
        });
        centerListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = getMeasuredWidth() / 2 - (float) animation.getAnimatedValue();
                setTranslationX(value);
            }
        };
        dragListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setTranslationX(value);
            }
        };
    }

    public void animateBack() {
        // Drops a pending return first so a scheduled handleCenter cannot pull the view back
        // mid-slide, then starts from the current translation so the motion continues from where
        // the view is.
        handler.removeMessages(animMessage);
        if (null != animator) {
            if (animator.isRunning())
                animator.cancel();
        }
        setAnim(getTranslationX());
        animator.addUpdateListener(dragListener);
        animator.start();
    }

    private final int animMessage = 0x21;
    private void handleCenter() {
        setAnim(0);
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.addUpdateListener(centerListener);
        animator.start();
    }

    /**
     * Bound to the looper of the thread that constructs the view; only the animMessage code
     * triggers handleCenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == animMessage) {
                handleCenter();
            }
        }
    };

    public void scheduleShow() {
        // Replacing any earlier request restarts the one-second delay, so repeated calls produce a
        // single return slide.
        handler.removeMessages(animMessage);
        handler.sendEmptyMessageDelayed(animMessage, 1000);
    }

}
