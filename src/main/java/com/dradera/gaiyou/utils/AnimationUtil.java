package com.dradera.gaiyou.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.R;

/**
 * 此类包含各种基础动画,包装,回调等<br>
 * 实现动画播放前后逻辑操作的代理监听<br>
 * <br/>
 * 已有动画:<br/>
 * <b>展开的动画: </b>{@link #expandView(Context, View)} <br/>
 */

public class AnimationUtil {

    /**
     * 单例模式
     */
    private static AnimationUtil instance;
    private static Context appContext = DianDianApplication.getInstance();
    /**
     * 动画实例
     */
    private Animation animation;

    public static synchronized AnimationUtil getInstance() {
        if (instance == null) {
            instance = new AnimationUtil();
        }

        return instance;
    }


    /**
     * 获取一个展开动画,并设置动画播放前后操作
     *
     * @param context
     * @param view    播放动画的view
     * @return 带有监听的动画
     */
    public Animation expandView(Context context, final View view) {
        animation = AnimationUtils.loadAnimation(context, R.anim.expand);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                //动画结束后
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始时
            }
        });
        view.startAnimation(animation);
        return animation;
    }


    /**
     * Shows a hidden tip view with the expand animation. A tip that is already visible is left
     * as it is, so repeated calls do not replay the animation.
     */
    public void animateTip(Context context, View tipView) {
        if (tipView == null || tipView.getVisibility() == View.VISIBLE) {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        expandView(context, tipView);
    }

}
