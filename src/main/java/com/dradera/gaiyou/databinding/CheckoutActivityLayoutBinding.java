/*
 * Gives typed field access to the checkout screen's views: amount and order text, a bank-pay view,
 * two pay-option rows each with icon and label, and a pay button. A static id-to-slot table drives
 * mapBindings, which fills an 11-slot array that the constructor casts into fields. The inflate
 * and bind factories all reach the constructor only after the root's layout tag matches. The dirty
 * flag is set by invalidateAll and cleared by executeBindings, which writes no view values.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dradera.gaiyou.R;

public class CheckoutActivityLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_money, 1);
        sViewsWithIds.put(R.id.tv_order_name, 2);
        sViewsWithIds.put(R.id.bankPayView, 3);
        sViewsWithIds.put(R.id.rl_wx_pay, 4);
        sViewsWithIds.put(R.id.iv_wx_pay, 5);
        sViewsWithIds.put(R.id.tv_wx_pay, 6);
        sViewsWithIds.put(R.id.rl_ali_pay, 7);
        sViewsWithIds.put(R.id.iv_ali_pay, 8);
        sViewsWithIds.put(R.id.tv_ali_pay, 9);
        sViewsWithIds.put(R.id.btn_pay, 10);
    }

    // views
    @NonNull
    public final com.dradera.gaiyou.ui.checkout.bankpay.BankPayView bankPayView;
    @NonNull
    public final android.widget.TextView btnPay;
    @NonNull
    public final android.widget.ImageView ivAliPay;
    @NonNull
    public final android.widget.ImageView ivWxPay;
    @NonNull
    public final com.dradera.gaiyou.widget.loading.LoadingLayout loadingLayout;
    @NonNull
    public final android.widget.RelativeLayout rlAliPay;
    @NonNull
    public final android.widget.RelativeLayout rlWxPay;
    @NonNull
    public final android.widget.TextView tvAliPay;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvOrderName;
    @NonNull
    public final android.widget.TextView tvWxPay;

    public CheckoutActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 must stay one above the highest slot in sViewsWithIds, or a view at a new slot 11
        // would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Casts must match each view's class. For example, slot 3 must be the app's BankPayView,
        // or a ClassCastException ends construction.
        this.bankPayView = (com.dradera.gaiyou.ui.checkout.bankpay.BankPayView) bindings[3];
        this.btnPay = (android.widget.TextView) bindings[10];
        this.ivAliPay = (android.widget.ImageView) bindings[8];
        this.ivWxPay = (android.widget.ImageView) bindings[5];
        this.loadingLayout = (com.dradera.gaiyou.widget.loading.LoadingLayout) bindings[0];
        // Clears the marker tag checked in bind, so binding this same view again throws.
        this.loadingLayout.setTag(null);
        this.rlAliPay = (android.widget.RelativeLayout) bindings[7];
        this.rlWxPay = (android.widget.RelativeLayout) bindings[4];
        this.tvAliPay = (android.widget.TextView) bindings[9];
        this.tvMoney = (android.widget.TextView) bindings[1];
        this.tvOrderName = (android.widget.TextView) bindings[2];
        this.tvWxPay = (android.widget.TextView) bindings[6];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Invalidate all on first creation to ensure last values are supplied
        // when pre-binding occurs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true, so one bit is enough.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap happens under the same lock as invalidateAll, so no request is lost between
            // the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static CheckoutActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckoutActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the new tree is not added to root, but it takes its layout
        // params from root.
        return (CheckoutActivityLayoutBinding)DataBindingUtil.<CheckoutActivityLayoutBinding>inflate(inflater, R.layout.checkout_activity_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CheckoutActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckoutActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then reuses bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.checkout_activity_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CheckoutActivityLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckoutActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted. Any other tag, including
        // null, throws RuntimeException with that tag in the message.
        if (!"layout/checkout_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckoutActivityLayoutBinding(bindingComponent, view);
    }
}
