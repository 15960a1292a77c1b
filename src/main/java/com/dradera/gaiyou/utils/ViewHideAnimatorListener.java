/*
 * Sets view to GONE when the Animator ends; view must be assigned before then.
 */
package com.dradera.gaiyou.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewHideAnimatorListener extends AnimatorListenerAdapter {
    View view;

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

}
