/*
 * Wraps the inflated repayment-choose layout so that callers reach its root and fourteen child
 * views through typed final fields. The static inflate overloads take one of two paths. One lets
 * DataBindingUtil inflate the layout and build the binding. The other inflates with no parent and
 * hands the view to bind, which checks the root's layout tag before calling the constructor. The
 * constructor resolves every view once through mapBindings and then requests a rebind, and with no
 * variables or observed fields, a rebind only clears the dirty flags.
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

public class ActivityRepaymentChooseLayoutBinding extends ViewDataBinding {
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 14 are
     * listed here, and slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts as -1L with every bit set, so the binding counts as pending until invalidateAll
     * narrows it to 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    static {
            sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.top_line, 4);
        sViewsWithIds.put(R.id.rlLayout, 5);
        sViewsWithIds.put(R.id.view_empty, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.rv_repayList, 8);
        sViewsWithIds.put(R.id.bottom_line, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.tv_money_label, 11);
        sViewsWithIds.put(R.id.tv_total_repay, 12);
        sViewsWithIds.put(R.id.tv_show_detail, 13);
        sViewsWithIds.put(R.id.tv_ok_repayment, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.view.View bottomLine;
    @NonNull
    public final android.view.View line;
    /**
     * Root of the layout, read from slot 0, which has no entry in the id table because mapBindings
     * places the root there.
     */
    @NonNull
    public final com.dradera.gaiyou.widget.loading.LoadingLayout loadingLayout;
    @NonNull
    public final android.widget.RelativeLayout rlLayout;
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvRepayList;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.widget.TextView tvMoneyLabel;
    @NonNull
    public final android.widget.TextView tvOkRepayment;
    @NonNull
    public final android.widget.TextView tvShowDetail;
    @NonNull
    public final android.widget.TextView tvTotalRepay;
    @NonNull
    public final android.view.View viewEmpty;

    /**
     * Passing 0 to super tracks no observable fields, which matches the empty switch in
     * onFieldChange.
     */
    public ActivityRepaymentChooseLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 15 is one more than the highest slot (14, for tv_ok_repayment), so every index
        // cast below falls inside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bottomBar = (android.widget.RelativeLayout) bindings[10];
        this.bottomLine = (android.view.View) bindings[9];
        this.line = (android.view.View) bindings[7];
        this.loadingLayout = (com.dradera.gaiyou.widget.loading.LoadingLayout) bindings[0];
        // Clearing the plain tag after mapping means a later bind(root) on this same view fails
        // the tag check and throws, instead of creating a second binding.
        this.loadingLayout.setTag(null);
        this.rlLayout = (android.widget.RelativeLayout) bindings[5];
        this.rootView = (android.widget.RelativeLayout) bindings[1];
        this.rvRepayList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.statusBar = (android.view.View) bindings[2];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[3];
        this.topLine = (android.view.View) bindings[4];
        this.tvMoneyLabel = (android.widget.TextView) bindings[11];
        this.tvOkRepayment = (android.widget.TextView) bindings[14];
        this.tvShowDetail = (android.widget.TextView) bindings[13];
        this.tvTotalRepay = (android.widget.TextView) bindings[12];
        this.viewEmpty = (android.view.View) bindings[6];
        // Stores this binding on the root so that library lookups starting from the view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone is enough, because the layout has no variables that need
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule the pass that ends in executeBindings rather than running
        // it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields there is no id to match, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a concurrent invalidateAll either
        // lands before the read or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers without their own DataBindingComponent get the
        // same result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRepaymentChooseLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_repayment_choose_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false leaves the root without parent layout params, and
        // bind then does the tag check itself.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_repayment_choose_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentChooseLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's own root carries this exact tag. Any other view, or a root whose tag a
        // constructor already cleared, ends in the exception.
        if (!"layout/activity_repayment_choose_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepaymentChooseLayoutBinding(bindingComponent, view);
    }
}
