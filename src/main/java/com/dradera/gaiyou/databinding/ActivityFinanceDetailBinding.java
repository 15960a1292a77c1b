/*
 * Gives typed access to the views of the finance detail layout. A ScrollView root holds a
 * LinearLayout and a RelativeLayout container plus thirteen TextViews for amounts, names, dates,
 * state and repayment details. Instances come from an inflate overload, either through
 * DataBindingUtil or through bind(), which requires the activity_finance_detail layout tag. The
 * constructor assigns fields from mapBindings slots and queues a pass. That pass only clears
 * mDirtyFlags, because no variables or observable fields exist.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public class ActivityFinanceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids map to slots 1 to 15; slot 0 is taken by the root ScrollView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout contMain;
    @NonNull
    public final RelativeLayout contProName;
    /**
     * Slot 0 is the root view itself, kept private because callers already have it through
     * getRoot().
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * The initial -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvBackMethod;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvExpectedYield;
    @NonNull
    public final TextView tvInterest;
    @NonNull
    public final TextView tvInterestTitle;
    @NonNull
    public final TextView tvInvestMoney;
    @NonNull
    public final TextView tvInvestMoneyTitle;
    @NonNull
    public final TextView tvProName;
    @NonNull
    public final TextView tvProTime;
    @NonNull
    public final TextView tvReceiveDate;
    @NonNull
    public final TextView tvRepaymentBank;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvState;

    static {
        // Both containers and their child views get their own slots. For example, cont_pro_name is
        // 7 and tv_pro_name is 8, and each number must match a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cont_main, 1);
        sViewsWithIds.put(R.id.tv_invest_money_title, 2);
        sViewsWithIds.put(R.id.tv_invest_money, 3);
        sViewsWithIds.put(R.id.tv_interest_title, 4);
        sViewsWithIds.put(R.id.tv_interest, 5);
        sViewsWithIds.put(R.id.tv_state, 6);
        sViewsWithIds.put(R.id.cont_pro_name, 7);
        sViewsWithIds.put(R.id.tv_pro_name, 8);
        sViewsWithIds.put(R.id.tv_expected_yield, 9);
        sViewsWithIds.put(R.id.tv_pro_time, 10);
        sViewsWithIds.put(R.id.tv_back_method, 11);
        sViewsWithIds.put(R.id.tv_repayment_bank, 12);
        sViewsWithIds.put(R.id.tv_start_date, 13);
        sViewsWithIds.put(R.id.tv_end_date, 14);
        sViewsWithIds.put(R.id.tv_receive_date, 15);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works, since executeBindings never inspects individual bits.
            this.mDirtyFlags = 1;
        }
        // Queues executeBindings through the library instead of running it inline.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has zeroed the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, since the layout binds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, this never reports a change.
        return false;
    }

    public ActivityFinanceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 16 slots: the root plus 15 ids. For example, tv_receive_date maps to 15, so
        // bindings[15] becomes tvReceiveDate.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // cont_main's slot 1 must hold a LinearLayout, or the cast throws ClassCastException.
        this.contMain = (LinearLayout) bindings[1];
        this.contProName = (RelativeLayout) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        // Removes the layout marker tag that bind() matched on the root.
        this.mboundView0.setTag(null);
        this.tvBackMethod = (TextView) bindings[11];
        this.tvEndDate = (TextView) bindings[14];
        this.tvExpectedYield = (TextView) bindings[9];
        this.tvInterest = (TextView) bindings[5];
        this.tvInterestTitle = (TextView) bindings[4];
        this.tvInvestMoney = (TextView) bindings[3];
        this.tvInvestMoneyTitle = (TextView) bindings[2];
        this.tvProName = (TextView) bindings[8];
        this.tvProTime = (TextView) bindings[10];
        this.tvReceiveDate = (TextView) bindings[15];
        this.tvRepaymentBank = (TextView) bindings[12];
        this.tvStartDate = (TextView) bindings[13];
        this.tvState = (TextView) bindings[6];
        // Records this binding on the root so the library can find it from the view, then queues
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // This reset is the only work a pass does; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFinanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id and attaches the view only
        // when attachToRoot is true.
        return (ActivityFinanceDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_finance_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and validates the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_finance_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout's first variant gets through; a null or different tag
        // throws a RuntimeException naming the tag.
        if ("layout/activity_finance_detail_0".equals(view.getTag())) {
            return new ActivityFinanceDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
