/*
 * Sets each animated value as the view's layout height. view must be assigned first, and the
 * animator must produce Integer values, as ValueAnimator.ofInt does, or the cast throws.
 */
package com.dradera.gaiyou.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    View view;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value;
        view.setLayoutParams(params);
    }
}
