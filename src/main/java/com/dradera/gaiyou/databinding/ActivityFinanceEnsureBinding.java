/*
 * Wraps the finance confirmation layout in an object that holds typed references to its twelve
 * id-bearing views and its root ScrollView. Callers get an instance from an inflate or bind
 * factory. The inflate overloads either hand off to DataBindingUtil or inflate the layout
 * themselves and pass the result to bind. bind checks the root's layout tag before constructing.
 * The layout binds no values, so the dirty flag only records that a binding pass, which does
 * nothing else, is still pending.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.gaiyou.widget.InvestAmountView;

public class ActivityFinanceEnsureBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. The constructor reads
     * the same slot numbers, so the two must change together, and slot 0 stays free for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AgreementView agreeView;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvInvestMoneyTitle;
    @NonNull
    public final TextView tvProNameTitle;
    @NonNull
    public final TextView tvProNameValue;
    @NonNull
    public final TextView tvProTimeTile;
    @NonNull
    public final TextView tvProTimeValue;
    @NonNull
    public final TextView tvRateTitle;
    @NonNull
    public final TextView tvRateValue;
    @NonNull
    public final TextView tvReturnTile;
    @NonNull
    public final TextView tvReturnValue;
    @NonNull
    public final InvestAmountView viewAmount;
    /**
     * Nonzero while a binding pass is pending; every read and write below holds this object's
     * monitor.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pro_name_title, 1);
        sViewsWithIds.put(R.id.tv_pro_name_value, 2);
        sViewsWithIds.put(R.id.tv_rate_title, 3);
        sViewsWithIds.put(R.id.tv_rate_value, 4);
        sViewsWithIds.put(R.id.tv_pro_time_tile, 5);
        sViewsWithIds.put(R.id.tv_pro_time_value, 6);
        sViewsWithIds.put(R.id.tv_return_tile, 7);
        sViewsWithIds.put(R.id.tv_return_value, 8);
        sViewsWithIds.put(R.id.tv_invest_money_title, 9);
        sViewsWithIds.put(R.id.view_amount, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
        sViewsWithIds.put(R.id.agree_view, 12);
    }

    /**
     * Runs once per root view. mapBindings walks the tree and fills a 13-slot array: the root goes
     * in slot 0 and the views listed in sViewsWithIds go in slots 1 to 12. Each field is then cast
     * from its slot, so a layout view of a different type throws ClassCastException here.
     */
    public ActivityFinanceEnsureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.agreeView = (AgreementView) bindings[12];
        this.btnSubmit = (TextView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag on the root once mapBindings has used it to place the view.
        this.mboundView0.setTag(null);
        this.tvInvestMoneyTitle = (TextView) bindings[9];
        this.tvProNameTitle = (TextView) bindings[1];
        this.tvProNameValue = (TextView) bindings[2];
        this.tvProTimeTile = (TextView) bindings[5];
        this.tvProTimeValue = (TextView) bindings[6];
        this.tvRateTitle = (TextView) bindings[3];
        this.tvRateValue = (TextView) bindings[4];
        this.tvReturnTile = (TextView) bindings[7];
        this.tvReturnValue = (TextView) bindings[8];
        this.viewAmount = (InvestAmountView) bindings[10];
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing loses nothing, because 1 is the only bit this class ever
            // uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityFinanceEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFinanceEnsureBinding) DataBindingUtil.inflate(inflater, R.layout.activity_finance_ensure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceEnsureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached and root layout params are not
        // generated; bind then wraps the result.
        return bind(inflater.inflate(R.layout.activity_finance_ensure, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceEnsureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceEnsureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view whose tag is null fails the check instead of
        // throwing NullPointerException. Any non-matching view throws a RuntimeException that
        // includes its tag in the message.
        if ("layout/activity_finance_ensure_0".equals(view.getTag())) {
            return new ActivityFinanceEnsureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
