package com.dradera.gaiyou.common.adapter.base;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.finance.lib.IBaseActivity;

/**
 * Base for row handlers. It keeps the view, its context, and the last bound data and position for
 * click handling.
 */
public abstract class BaseItemHandler<T> implements AdapterItem<T> {
    protected View itemView;
    protected Context context;
    protected T data;
    protected int position;

    public View getItemView() {
        return itemView;
    }

    @Override
    public void attachView(View view) {
        this.itemView = view;
        this.context = view.getContext();
        // Runs after itemView and context are set, so subclasses may call findView here.
        initViews();
    }

    @Override
    public void onUpdateViews(T data, int position) {
        this.data = data;
        this.position = position;
        bindData(this.data, position);
    }

    protected abstract void initViews();

    protected abstract void bindData(T data, int position);

    public void openUrl(String url) {
        openUrl(url, null);
    }

    /**
     * These helpers require the item view's context to be an IBaseActivity, or the cast throws
     * ClassCastException.
     */
    public void openUrl(String url, String title) {
        ((IBaseActivity) context).openUrl(url, title);
    }

    public void openActivity(Class<?> cls) {
        ((IBaseActivity) context).openActivity(cls);
    }

    public void showToast(String message) {
        ((IBaseActivity) context).showToast(message);
    }


    /**
     * Look for a child view with the given id.  If this view has the given
     * id, return this view.
     *
     * @param id The id to search for.
     *
     * @return The view that has the given id in the hierarchy or null
     */
    public final <E extends View> E findView(int id){
        try {
            return (E) itemView.findViewById(id);
        } catch (ClassCastException e) {
            Log.e("BaseAdapterItem", "Could not cast View to concrete class.", e);
            throw e;
        }
    }
}
