/*
 * Gives typed access to the views of the fragment_trading_detail_one_layout layout, whose root is
 * a RelativeLayout that also holds a DashView. The inflate overloads either hand the layout to
 * DataBindingUtil or inflate it directly and pass the root to bind. Both routes reach the
 * constructor, which fills the fields from one tree walk keyed by the static id table. No
 * variables or observables exist, so a bind pass only clears the dirty flag that the constructor's
 * invalidateAll set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DashView;

public class FragmentTradingDetailOneLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_state, 1);
        sViewsWithIds.put(R.id.tv_state, 2);
        sViewsWithIds.put(R.id.tv_state_desc, 3);
        sViewsWithIds.put(R.id.tv_order_no, 4);
        sViewsWithIds.put(R.id.dashLine, 5);
        sViewsWithIds.put(R.id.amount_desc, 6);
        sViewsWithIds.put(R.id.tv_loan_amount, 7);
        sViewsWithIds.put(R.id.tv_total_cost, 8);
        sViewsWithIds.put(R.id.tv_loan_date_num, 9);
        sViewsWithIds.put(R.id.bank_layout, 10);
        sViewsWithIds.put(R.id.tv_bank, 11);
    }
    @NonNull
    public final TextView amountDesc;
    @NonNull
    public final RelativeLayout bankLayout;
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final ImageView imgState;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvLoanAmount;
    @NonNull
    public final TextView tvLoanDateNum;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateDesc;
    @NonNull
    public final TextView tvTotalCost;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 1; zero means no
     * pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentTradingDetailOneLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 is the root plus 11 mapped ids. For example, R.id.dashLine maps to 5, so
        // bindings[5] is cast to DashView below, and it must be that type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.amountDesc = (TextView) bindings[6];
        this.bankLayout = (RelativeLayout) bindings[10];
        this.dashLine = (DashView) bindings[5];
        this.imgState = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's plain tag after mapping; a second bind call on the same view then fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.tvBank = (TextView) bindings[11];
        this.tvLoanAmount = (TextView) bindings[7];
        this.tvLoanDateNum = (TextView) bindings[9];
        this.tvOrderNo = (TextView) bindings[4];
        this.tvState = (TextView) bindings[2];
        this.tvStateDesc = (TextView) bindings[3];
        this.tvTotalCost = (TextView) bindings[8];
        // Attaches this binding to the root view for later lookup by the library.
        setRootTag(root);
        // Placed after all field assignments so the scheduled pass runs only on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the instance lock, so the write here and the read-and-reset in
        // executeBindings cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, and again after any later
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here; any id is reported as handled and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flag under the lock is the entire pass, since there are no expressions to
        // compute.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTradingDetailOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through the library, which respects the given parent and attachToRoot and
        // returns the binding for the root.
        return DataBindingUtil.<FragmentTradingDetailOneLayoutBinding>inflate(inflater, R.layout.fragment_trading_detail_one_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTradingDetailOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailOneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then sends the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_trading_detail_one_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTradingDetailOneLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailOneLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag; any other view, or a root already bound (its
        // tag now null), throws here and shows its actual tag.
        if (!"layout/fragment_trading_detail_one_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTradingDetailOneLayoutBinding(bindingComponent, view);
    }
}
