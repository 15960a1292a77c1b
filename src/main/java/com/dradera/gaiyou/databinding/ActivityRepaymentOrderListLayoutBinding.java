/*
 * Gives typed access to the views of the repayment order-list screen, a coordinator layout holding
 * an app bar, a collapsing toolbar, a nested scroll view and a list. A view enters the binding in
 * one of two ways. It can come from an inflate overload, or from bind, which first checks that the
 * root carries this layout's tag. The constructor then fills the fifteen final fields from the
 * array that mapBindings builds using the id table. No variables or observable fields are
 * declared, so the only shared state is the dirty-flag word that invalidateAll sets and
 * executeBindings clears under the object's lock.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;

public class ActivityRepaymentOrderListLayoutBinding extends ViewDataBinding {
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Fourteen ids fill slots 1 through 14, and the
     * coordinator root always takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * All bits set at construction, so hasPendingBindings reports true from the start until a
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    static {
            sViewsWithIds.put(R.id.bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.iv_wall, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_repay_tip, 5);
        sViewsWithIds.put(R.id.tv_loading_tip, 6);
        sViewsWithIds.put(R.id.ll_load_finish, 7);
        sViewsWithIds.put(R.id.tv_patent_amount, 8);
        sViewsWithIds.put(R.id.ll_order_num, 9);
        sViewsWithIds.put(R.id.tv_none_repay_num, 10);
        sViewsWithIds.put(R.id.tv_support_tip, 11);
        sViewsWithIds.put(R.id.toolBar, 12);
        sViewsWithIds.put(R.id.nScrollView, 13);
        sViewsWithIds.put(com.za.gaiyou.R.id.rv_list, 14);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout barLayout;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * The root coordinator, taken from slot 0 rather than from the id table.
     */
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.view.View ivWall;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llLoadFinish;
    @NonNull
    public final android.widget.LinearLayout llOrderNum;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nScrollView;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
    @NonNull
    public final android.widget.TextView tvLoadingTip;
    @NonNull
    public final android.widget.TextView tvNoneRepayNum;
    @NonNull
    public final android.widget.TextView tvPatentAmount;
    @NonNull
    public final android.widget.TextView tvRepayTip;
    @NonNull
    public final android.widget.TextView tvSupportTip;

    /**
     * The 0 passed to super is the count of observed fields, so onFieldChange is never given a
     * real field id to handle.
     */
    public ActivityRepaymentOrderListLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots cover index 0 for the root plus indices 1 to 14 from the table, the
        // highest being the list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.barLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.collapsingToolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the layout marker tag once the views are mapped. Calling bind again on this root
        // then sees a null tag and throws.
        this.coordinator.setTag(null);
        this.ivWall = (android.view.View) bindings[3];
        this.llContent = (android.widget.LinearLayout) bindings[4];
        this.llLoadFinish = (android.widget.LinearLayout) bindings[7];
        this.llOrderNum = (android.widget.LinearLayout) bindings[9];
        this.nScrollView = (android.support.v4.widget.NestedScrollView) bindings[13];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[14];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[12];
        this.tvLoadingTip = (android.widget.TextView) bindings[6];
        this.tvNoneRepayNum = (android.widget.TextView) bindings[10];
        this.tvPatentAmount = (android.widget.TextView) bindings[8];
        this.tvRepayTip = (android.widget.TextView) bindings[5];
        this.tvSupportTip = (android.widget.TextView) bindings[11];
        // Ties the binding to the root view so that the library can later retrieve it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the word to the single bit 0x1, replacing the initial -1, before a rebind
                // is requested.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass, so the flags stay nonzero until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to zero the flags, so it never
            // sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because no fields are observed, and the method falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted as set even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The value is copied and then zeroed atomically. After this, hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience path that fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library inflates the layout into the given parent and resolves the binding, so the
        // tag check below is not reached on this path.
        return android.databinding.DataBindingUtil.<ActivityRepaymentOrderListLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_repayment_order_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation, followed by bind, so this path goes through the tag check.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_repayment_order_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentOrderListLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the marker that the layout's root view carries. A mismatched or already-bound
        // view triggers the RuntimeException, which includes the tag it actually found.
        if (!"layout/activity_repayment_order_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepaymentOrderListLayoutBinding(bindingComponent, view);
    }
}
