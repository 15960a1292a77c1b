/*
 * Static helpers for the slider's feedback: a horizontal shake animator for a failed drag, a thumb
 * swap that keeps the old thumb's bounds, and a start for the thumb's frame animation.
 */
package com.minofen.validate.eat;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.widget.SeekBar;

public class AnimUtils {

    /**
     * 左右摇晃的动画----摇头
     */
    public static ObjectAnimator nope(View view) {
        // The keyframes alternate between -16 and +16 pixels of X translation over 300 ms. They
        // start and end at 0, so the view returns to its place.
        int delta = 16;
        PropertyValuesHolder pvhTranslate = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f));

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslate).
                setDuration(300);
    }


    /**
     * 改变SeekBar的Thumb图标
     *
     * @param context
     * @param seekBar
     * @param resId
     */
    public static void changeSeekBarThumbIcon(Context context, SeekBar seekBar, int resId) {
        // Copying the old bounds keeps the new thumb at the same position and size on the track.
        Rect bounds = seekBar.getThumb().getBounds();
        Drawable thumbDrawable = context.getResources()
                .getDrawable(resId);
        thumbDrawable.setBounds(bounds);
        seekBar.setThumb(thumbDrawable);
    }

    /**
     * 开始seekBar的Thumb动画
     *
     * @param seekBar
     */
    public static void startThumbIconAnim(SeekBar seekBar) {
        // Precondition: the current thumb must be an AnimationDrawable, otherwise the cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) seekBar.getThumb();
        animationDrawable.start();
    }

}
