/*
 * Binds the common list layout to typed fields: a LoadingLayout, a SwipeRefreshLayout and a
 * LoadMoreRecycleView inside the root LinearLayout. The static inflate and bind methods build it,
 * and bind first checks that the root carries this layout's tag. The constructor maps the tree
 * into four slots. No variables are bound, so the dirty-flag methods only record whether a rebind
 * was requested.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.recycleview.LoadMoreRecycleView;

public class FragmentCommonListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 2 and 3 come from ids. Slot 1, the loading layout, is absent here, so mapBindings
     * fills it from the view's own binding tag rather than its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.rv_list, 3);
    }

    public final LoadingLayout loadingLayout;
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; guarded by the lock on this.
     */
    private long mDirtyFlags;
    public final SwipeRefreshLayout refreshLayout;
    public final LoadMoreRecycleView rvList;

    public FragmentCommonListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, so hasPendingBindings is true right after construction.
        this.mDirtyFlags = -1;
        // Four slots: the root at 0, the tagged loading layout at 1, and the two id-mapped views
        // at 2 and 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[1];
        // The loading layout was found by its tag, so the tag is cleared once the reference is
        // stored, just like the root's below.
        this.loadingLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.rvList = (LoadMoreRecycleView) bindings[3];
        // Attaches this binding to the root view after both binding tags are gone.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit for the whole layout; requestRebind runs after the lock is released.
            this.mDirtyFlags = 1;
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

    @NonNull
    public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent, honouring attachToRoot.
        return (FragmentCommonListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to verify the root tag.
        return bind(inflater.inflate(R.layout.fragment_common_list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCommonListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommonListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs, including null, with the found tag in the message.
        if ("layout/fragment_common_list_layout_0".equals(view.getTag())) {
            return new FragmentCommonListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending flags under the lock; none of the three views is updated here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever the id, without storing anything.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a rebind is never triggered from here.
        return false;
    }
}
