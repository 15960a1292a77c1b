/*
 * Binds fragment_loan_record_layout, whose root view is itself a LoadingLayout with one identified
 * child, a RecyclerView. The factories reach the constructor, which maps both slots and marks the
 * binding dirty. The dirty word is shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings, and a rebind updates neither view.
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
import com.dradera.gaiyou.widget.loading.LoadingLayout;

public class FragmentLoanRecordLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only rvList needs an id entry because mapBindings puts the root in slot 0, which gives
        // an array of 2.
        sViewsWithIds.put(R.id.rvList, 1);
    }

    private long mDirtyFlags;
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    public final RecyclerView rvList;

    public FragmentLoanRecordLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits stay dirty until invalidateAll sets exactly bit 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 0 is the root, so loading and the binding's root are the same view.
        this.loading = (LoadingLayout) bindings[0];
        // Clears the marker tag that bind() checked before building this object.
        this.loading.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has cleared the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any id and returns true; nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the dirty word under the lock; no value is written to either view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the tree is attached to root only when attachToRoot is
        // true.
        return (FragmentLoanRecordLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_loan_record_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the result through bind().
        return bind(inflater.inflate(R.layout.fragment_loan_record_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanRecordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, raises RuntimeException naming the tag it found.
        if ("layout/fragment_loan_record_layout_0".equals(view.getTag())) {
            return new FragmentLoanRecordLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
