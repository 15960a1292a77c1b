/*
 * Wraps a layout whose root is one RecyclerView and exposes it as funcRvList, with no variables or
 * expressions to apply. A caller gets an instance from an inflate overload or by passing an
 * already inflated root to bind, which checks the root's marker tag first. The constructor
 * collects the view, attaches this binding to the root and marks everything dirty.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;

public class IndexUserSingleLineLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView funcRvList;
    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 1 before any
     * pass runs; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public IndexUserSingleLineLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With no id map, only the tagged root fills the one-slot array, so slot 0 is the
        // RecyclerView itself.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.funcRvList = (RecyclerView) bindings[0];
        // Once the marker string is gone, passing this same root to bind again fails its tag
        // check.
        this.funcRvList.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings for later instead of running it here, so hasPendingBindings
        // stays true until then.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IndexUserSingleLineLayoutBinding) DataBindingUtil.<IndexUserSingleLineLayoutBinding>inflate(inflater, R.layout.index_user_single_line_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.index_user_single_line_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserSingleLineLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A view from another layout, or one already bound, fails here; a null tag gives "view tag
        // isn't correct on view:null".
        if (!"layout/index_user_single_line_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new IndexUserSingleLineLayoutBinding(bindingComponent, view);
    }
}
