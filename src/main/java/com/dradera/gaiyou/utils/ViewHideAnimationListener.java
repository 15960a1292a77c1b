/*
 * Sets view to GONE when the animation ends. view must be assigned before then, and the start and
 * repeat callbacks do nothing.
 */
package com.dradera.gaiyou.utils;

import android.view.View;
import android.view.animation.Animation;

class ViewHideAnimationListener implements Animation.AnimationListener {
    View view;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
