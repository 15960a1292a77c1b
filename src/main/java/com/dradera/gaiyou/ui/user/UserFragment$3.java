package com.dradera.gaiyou.ui.user;

import android.support.design.widget.AppBarLayout;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class UserFragment$3 implements AppBarLayout.OnOffsetChangedListener{

    UserFragment owner;

    int contentOffset;
    ViewGroup.MarginLayoutParams marginParams;

	@Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 gives 1. Fully collapsed gives 0. An offset of -150 with a range of 300
        // gives 0.5.
        double alpha = 1- ((float) -verticalOffset / appBarLayout.getTotalScrollRange());

        // An unchanged alpha skips the alpha, scale and layout updates.
        if (owner.scrollAlpha == alpha) {
            return;
        }

        owner.scrollAlpha = alpha;

        RelativeLayout llUserContent = owner.binding.llUserContent;
        llUserContent.setAlpha((float) alpha);
        owner.binding.imgHeader.setScaleX((float) alpha);
        owner.binding.imgHeader.setScaleY((float) alpha);
        owner.binding.llLogin.setScaleX((float) alpha);
        owner.binding.llLogin.setScaleY((float) alpha);

	    // With contentOffset 100 and alpha 0.5, the right margin becomes -50.
	    float margin = contentOffset * (float) (1-alpha);
	    marginParams.rightMargin = (int) -margin;

        owner.binding.contEarn.setLayoutParams(marginParams);

    }
}
