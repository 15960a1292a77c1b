/*
 * Wraps the finance result layout in an object that holds typed references to its seven id-bearing
 * views and its root LinearLayout. The layout binds no values, so a binding pass only clears a
 * dirty flag. Instances come from the inflate overloads, which end either in DataBindingUtil or in
 * bind. bind checks the root's layout tag before constructing.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public class ActivityFinanceResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 of the mapBindings array, which the constructor reads back by the same numbers;
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnMain;
    @NonNull
    public final TextView btnMainBig;
    @NonNull
    public final TextView btnMyFinance;
    @NonNull
    public final LinearLayout contButtons;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    /**
     * Nonzero while a pass is pending; it is always accessed under this object's monitor.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.btn_main_big, 4);
        sViewsWithIds.put(R.id.cont_buttons, 5);
        sViewsWithIds.put(R.id.btn_my_finance, 6);
        sViewsWithIds.put(R.id.btn_main, 7);
    }

    /**
     * Maps the tree into an 8-slot array and casts each slot to its field's type. A layout view of
     * another type would throw ClassCastException here.
     */
    public ActivityFinanceResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnMain = (TextView) bindings[7];
        this.btnMainBig = (TextView) bindings[4];
        this.btnMyFinance = (TextView) bindings[6];
        this.contButtons = (LinearLayout) bindings[5];
        this.imgIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it to place the view.
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks a pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityFinanceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFinanceResultBinding) DataBindingUtil.inflate(inflater, R.layout.activity_finance_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached and gets no generated layout params;
        // bind then wraps it.
        return bind(inflater.inflate(R.layout.activity_finance_result, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A non-matching or null root tag throws a RuntimeException that carries the tag in its
        // message.
        if ("layout/activity_finance_result_0".equals(view.getTag())) {
            return new ActivityFinanceResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
