/*
 * Gives typed access to the views of the finance calculation layout: title and value TextViews, an
 * InvestAmountView, a TextView used in place of a button, and a ListView, all under a LinearLayout
 * root. bind() accepts only a view tagged for activity_finance_calculate. The constructor resolves
 * the views by slot and calls invalidateAll. Here the constructor comes before the flag methods in
 * the class body; that order does not change what happens at run time. No variables are bound, so
 * executeBindings only clears mDirtyFlags.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.InvestAmountView;

public class ActivityFinanceCalculateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnCal;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 makes hasPendingBindings true from the moment the object exists.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvIncome;
    @NonNull
    public final TextView tvInterest;
    @NonNull
    public final TextView tvInterestTitle;
    @NonNull
    public final TextView tvInvestMoneyTitle;
    @NonNull
    public final TextView tvProTime;
    @NonNull
    public final InvestAmountView viewAmount;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_invest_money_title, 1);
        sViewsWithIds.put(R.id.view_amount, 2);
        sViewsWithIds.put(R.id.btn_cal, 3);
        sViewsWithIds.put(R.id.tv_pro_time, 4);
        sViewsWithIds.put(R.id.tv_income, 5);
        sViewsWithIds.put(R.id.tv_interest_title, 6);
        sViewsWithIds.put(R.id.tv_interest, 7);
        sViewsWithIds.put(R.id.list_view, 8);
    }

    public ActivityFinanceCalculateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 9 means the root plus 8 ids. For example, view_amount maps to 2, so bindings[2] is
        // cast to InvestAmountView and becomes viewAmount.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // btn_cal is cast to TextView, not Button, so the layout view must be a TextView or a
        // subclass of it.
        this.btnCal = (TextView) bindings[3];
        this.listView = (ListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // mboundView0 is the root from slot 0; clearing its tag removes the layout marker that
        // bind() matched.
        this.mboundView0.setTag(null);
        this.tvIncome = (TextView) bindings[5];
        this.tvInterest = (TextView) bindings[7];
        this.tvInterestTitle = (TextView) bindings[6];
        this.tvInvestMoneyTitle = (TextView) bindings[1];
        this.tvProTime = (TextView) bindings[4];
        this.viewAmount = (InvestAmountView) bindings[2];
        setRootTag(root);
        // setRootTag must come first so the binding can be found from the root; invalidateAll then
        // sets the flags to 1 and queues a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no bits, so the value 1 only needs to be nonzero.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a pass is still queued: -1 at first, 1 after invalidateAll,
            // and 0 after executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and drops the value, because the class keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (the count passed to super is 0), so this never asks for
        // a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset to 0 is the whole effect of a pass; no view is written.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFinanceCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Defers to DataBindingUtil, which builds the binding for this layout id and attaches it
        // to root only when attachToRoot is true.
        return (ActivityFinanceCalculateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_finance_calculate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceCalculateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceCalculateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then goes through bind() so the layout tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_finance_calculate, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceCalculateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceCalculateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matching on the exact tag string rejects views from other layouts; a mismatch or null
        // tag throws a RuntimeException.
        if ("layout/activity_finance_calculate_0".equals(view.getTag())) {
            return new ActivityFinanceCalculateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
