/*
 * Gives typed access to the views of the loan_purchase_installment_layout screen: a LinearLayout
 * root holding four ZAItemIntroBar rows, a TextView used as btnNext, an AgreementClickSpanView and
 * a tips TextView. Callers enter through the inflate or bind factories, which all reach the
 * constructor; it maps the view tree once and fills the final fields, so they are set before any
 * caller sees the object. No variables or observables are bound, and the dirty flags only track
 * whether executeBindings still has to run.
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
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.AgreementClickSpanView;
import com.dradera.gaiyou.widget.ZAItemIntroBar;

public class LoanPurchaseInstallmentLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final AgreementClickSpanView agvView;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final ZAItemIntroBar itemInstallmentAmount;
    @NonNull
    public final ZAItemIntroBar itemInstallmentNo;
    @NonNull
    public final ZAItemIntroBar itemMonthRepayAmount;
    @NonNull
    public final ZAItemIntroBar itemServiceRate;
    @NonNull
    public final TextView loanEnsureTips;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit until the constructor's invalidateAll stores 1; 0 means nothing is
     * pending.
     */
    private long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.item_installment_amount, 1);
        VIEWS_WITH_IDS.put(R.id.item_installment_no, 2);
        VIEWS_WITH_IDS.put(R.id.item_service_rate, 3);
        VIEWS_WITH_IDS.put(R.id.item_month_repay_amount, 4);
        VIEWS_WITH_IDS.put(com.za.gaiyou.R.id.btn_next, 5);
        VIEWS_WITH_IDS.put(R.id.agv_view, 6);
        VIEWS_WITH_IDS.put(R.id.loan_ensure_tips, 7);
    }

    public LoanPurchaseInstallmentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field takes the slot its id was given above; for example, item_month_repay_amount
        // was given 4, so bindings[4] becomes itemMonthRepayAmount.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.agvView = (AgreementClickSpanView) bindings[6];
        this.btnNext = (TextView) bindings[5];
        this.itemInstallmentAmount = (ZAItemIntroBar) bindings[1];
        this.itemInstallmentNo = (ZAItemIntroBar) bindings[2];
        this.itemMonthRepayAmount = (ZAItemIntroBar) bindings[4];
        this.itemServiceRate = (ZAItemIntroBar) bindings[3];
        this.loanEnsureTips = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout-name tag has served the bind check and is cleared here; setRootTag
        // then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    public void invalidateAll() {
        // Writing 1 replaces any earlier value rather than adding a bit, since this binding tracks
        // only one bit.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it sees
     * their latest write.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores variableId and the value and returns true for any input, since there is nothing to
     * set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every field, so no observable change triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock; there are no expressions, so no view changes
     * here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoanPurchaseInstallmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.loan_purchase_installment_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.loan_purchase_installment_layout, null, false), bindingComponent);
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoanPurchaseInstallmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout name is accepted; any other tag, including
        // null, ends in a RuntimeException rather than a binding.
        if ("layout/loan_purchase_installment_layout_0".equals(view.getTag())) {
            return new LoanPurchaseInstallmentLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
