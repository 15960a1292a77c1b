package com.finance.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.finance.lib.listener.OnReLoadClickListener;

/**
 * 载入布局基类
 */
public abstract class BaseLoadingLayout extends FrameLayout{

    /**
     * This is null until it is set, so subclasses must check it before calling it on a reload
     * click.
     */
    protected OnReLoadClickListener reLoadClickListener;//点击重新加载监听器


    /**
     * All constructors chain to the three-argument one, with no attributes and default style 0.
     */
    public BaseLoadingLayout(Context context) {
        this(context, null);
    }

    public BaseLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnReLoadClickListener getReLoadClickListener() {
        return reLoadClickListener;
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnReLoadClickListener(OnReLoadClickListener reLoadClickListener) {
        this.reLoadClickListener = reLoadClickListener;
    }

    /**
     * 显示正在加载布局
     */
    public abstract void showLoading();

    /**
     * 显示内容（清除所有提示布局）
     */
    public abstract void showContent();

    /**
     * 显示加载失败布局
     */
    public abstract void showLoadFailed();

    /**
     * 显示错误布局
     */
    public void showError() {
        showLoadFailed();
    }

    /**
     * 显示空数据布局: clears the loading and status views, leaving the (empty) content.
     */
    public void showEmpty() {
        showContent();
    }

    /**
     * 显示无数据布局, with a message and an icon (0 keeps the default icon).
     */
    public abstract void showNoData(String msg, int resId);

    /**
     * 显示空数据布局 with a message and an icon (0 keeps the default icon).
     */
    public void showEmpty(String msg, int resId) {
        showNoData(msg, resId);
    }

    /**
     * 显示空数据布局 with a message and the default icon.
     */
    public void showEmpty(String msg) {
        showNoData(msg, 0);
    }
}
