/*
 * Holds direct references to the views of the list_repayment_order_item layout, a CardView root
 * with seven id-bearing children, so callers reach them without repeated lookups. Every static
 * inflate and bind factory ends in the constructor, which walks the view tree once into an index
 * array and copies each slot into a typed field. No variables are bound here, so the dirty flags
 * only record whether a rebind is pending, and executeBindings just clears them. A view is
 * accepted only if its tag names this layout; otherwise bind throws.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DashView;

public class ListRepaymentOrderItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final ImageView ivRepay;
    @NonNull
    public final LinearLayout llRepaymentItem;
    @NonNull
    private final CardView rootLayout;
    @NonNull
    public final RelativeLayout rlToDetail;
    @NonNull
    public final TextView tvLoanAmount;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvToRepay;
    /**
     * Bit set of pending work. It starts at -1 (every bit set) and the constructor's invalidateAll
     * resets it to 1, so a new binding reports a pending rebind until executeBindings runs.
     */
    private long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.rl_to_detail, 1);
        VIEWS_WITH_IDS.put(R.id.iv_repay, 2);
        VIEWS_WITH_IDS.put(R.id.tv_loan_amount, 3);
        VIEWS_WITH_IDS.put(R.id.tv_order_date, 4);
        VIEWS_WITH_IDS.put(R.id.dashLine, 5);
        VIEWS_WITH_IDS.put(R.id.ll_repayment_item, 6);
        VIEWS_WITH_IDS.put(R.id.tv_to_repay, 7);
    }

    public ListRepaymentOrderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 8-slot array from root; for example, the view with id tv_loan_amount lands in
        // slot 3 and is cast to TextView below. A slot whose view type doesn't match its cast
        // throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.dashLine = (DashView) bindings[5];
        this.ivRepay = (ImageView) bindings[2];
        this.llRepaymentItem = (LinearLayout) bindings[6];
        this.rootLayout = (CardView) bindings[0];
        // Clears the layout-name tag on the root once mapping has used it, before setRootTag
        // attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.rlToDetail = (RelativeLayout) bindings[1];
        this.tvLoanAmount = (TextView) bindings[3];
        this.tvOrderDate = (TextView) bindings[4];
        this.tvToRepay = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single pending bit under the lock, then asks the framework to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are held, so any id is accepted, nothing is stored and the result is true for
     * every call.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call registers 0 observable fields, so change events never mark anything dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0 under the lock; no view is written. After this,
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ListRepaymentOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListRepaymentOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListRepaymentOrderItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_repayment_order_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListRepaymentOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListRepaymentOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_repayment_order_item, null, false), bindingComponent);
    }

    @NonNull
    public static ListRepaymentOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListRepaymentOrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag string after inflation. A null or
        // different tag fails equals and throws, with the tag, or "null", in the message.
        if ("layout/list_repayment_order_item_0".equals(view.getTag())) {
            return new ListRepaymentOrderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
