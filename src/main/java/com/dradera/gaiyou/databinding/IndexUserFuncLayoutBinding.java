/*
 * Binds the index_user_func_layout layout, whose only mapped view is its RecyclerView root. With
 * no id table, mapBindings fills a 1-slot array with just the root, which the constructor stores
 * as the single public field. Every inflate and bind path ends in the constructor, which sets the
 * dirty flags and requests a rebind. The rebind only clears the flags, since no variables are
 * held.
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

public class IndexUserFuncLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view other than the root is mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView itemUserFuncRv;
    /**
     * Nonzero while a rebind is pending; synchronized on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IndexUserFuncLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 1 holds only slot 0, the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemUserFuncRv = (RecyclerView) bindings[0];
        // The root doubles as the public field; clearing its tag removes the layout marker that
        // bind matched.
        this.itemUserFuncRv.setTag(null);
        // Makes this binding retrievable from the root via DataBindingUtil.getBinding.
        setRootTag(root);
        // Starts with one pending rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing depends on the flags, so resetting them completes the rebind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IndexUserFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil uses the root's tag to pick this class, respecting the parent and attach
        // flag.
        return (IndexUserFuncLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.index_user_func_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexUserFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent before the tag check in bind.
        return bind(inflater.inflate(R.layout.index_user_func_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IndexUserFuncLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexUserFuncLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a null tag also throws.
        if ("layout/index_user_func_layout_0".equals(view.getTag())) {
            return new IndexUserFuncLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true and ignores the value.
        return true;
    }
}
