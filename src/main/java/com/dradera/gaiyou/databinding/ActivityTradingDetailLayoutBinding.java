/*
 * Holds typed references to the views of the activity_trading_detail_layout layout: a status bar
 * view, a toolbar, a loading layout and a frame container. It has no bound variables or
 * expressions. The static id table gives each view a slot, and the constructor has mapBindings
 * fill a five-slot array from the inflated tree, with the root in slot 0. The inflate overloads
 * either go through DataBindingUtil or inflate the layout and hand the view to bind, which accepts
 * it only when its root tag names this layout. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityTradingDetailLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending from construction. invalidateAll
     * in the constructor narrows it to the single bit 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;

    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the constructor. For example, the
        // toolbar id goes to slot 2 and is read back as bindings[2]. Slot 0 is kept for the root,
        // which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.fragment_layout, 4);
    }

    public ActivityTradingDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length 5 is one more than the highest slot used (4). A view missing from the
        // tree leaves its slot null, and the cast then yields a null field.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentLayout = (FrameLayout) bindings[4];
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind matched against.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is written under the lock so that a hasPendingBindings call on another thread sees
     * it. requestRebind then schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores nothing; every call reports true whatever the id or value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Takes and clears the flags under the lock. No view is changed here, so afterwards
     * hasPendingBindings reports false until invalidateAll runs again.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTradingDetailLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trading_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_trading_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is null or names another layout fails this test and throws with the actual
        // tag in the message, for example "view tag isn't correct on view:null".
        if ("layout/activity_trading_detail_layout_0".equals(view.getTag())) {
            return new ActivityTradingDetailLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
