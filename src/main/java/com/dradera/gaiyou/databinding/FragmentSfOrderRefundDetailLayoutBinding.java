/*
 * Fills a layout's text views from one TransBean.PayOrder: merchant name, order date, order
 * number, origin number, status text, pay method and a signed amount. setPayOrder stores the
 * order, sets dirty bit 0x1 and asks for a rebind; when the rebind runs, executeBindings reads the
 * order once and writes every bound TextView. invalidateAll sets bit 0x2, so the constructor's
 * first pass also writes the views before any order is set. The static inflate and bind methods
 * are the entry points, and bind checks the root's layout tag before the constructor maps the
 * views.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.widget.DashView;

public class FragmentSfOrderRefundDetailLayoutBinding extends ViewDataBinding {
@SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 13 hold the labels and dash line, found by id; slots 1 to 7 are the views that
     * receive text and are found by tag, and slot 0 is the root, giving the 14 slots used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_order_no_label, 8);
        sViewsWithIds.put(R.id.tv_order_date_label, 9);
        sViewsWithIds.put(R.id.tv_pay_func_label, 10);
        sViewsWithIds.put(R.id.dashLine, 11);
        sViewsWithIds.put(R.id.tv_order_origin_label, 12);
        sViewsWithIds.put(R.id.tv_merchant_name_label, 13);
    }
    // views
    @NonNull
    public final DashView dashLine;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView tvMerchantName;
    @NonNull
    public final TextView tvMerchantNameLabel;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderDateLabel;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderNoLabel;
    @NonNull
    public final TextView tvOrderOrigin;
    @NonNull
    public final TextView tvOrderOriginLabel;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvPayFunc;
    @NonNull
    public final TextView tvPayFuncLabel;
    // variables
    @Nullable
    private TransBean.PayOrder mPayOrder;
    /**
     * Bit 0x1 means the order changed and bit 0x2 means everything must be rebound; starting at -1
     * keeps a rebind pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentSfOrderRefundDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root and the views in slots 1 to 7 carry tags so mapBindings can find them; each of
        // those tags is cleared right after its view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.dashLine = (DashView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMerchantName = (TextView) bindings[7];
        this.tvMerchantName.setTag(null);
        this.tvMerchantNameLabel = (TextView) bindings[13];
        this.tvOrderDate = (TextView) bindings[4];
        this.tvOrderDate.setTag(null);
        this.tvOrderDateLabel = (TextView) bindings[9];
        this.tvOrderNo = (TextView) bindings[3];
        this.tvOrderNo.setTag(null);
        this.tvOrderNoLabel = (TextView) bindings[8];
        this.tvOrderOrigin = (TextView) bindings[6];
        this.tvOrderOrigin.setTag(null);
        this.tvOrderOriginLabel = (TextView) bindings[12];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvOrderStatus.setTag(null);
        this.tvPayAmount = (TextView) bindings[1];
        this.tvPayAmount.setTag(null);
        this.tvPayFunc = (TextView) bindings[5];
        this.tvPayFunc.setTag(null);
        this.tvPayFuncLabel = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than adding to them; since executeBindings tests mask
                // 0x3, bit 0x2 alone is enough to rewrite every view.
                mDirtyFlags = 0x2L;
        }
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setPayOrder passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        if (1 == variableId) {
            // The cast throws ClassCastException when the value is not a TransBean.PayOrder; null
            // passes and clears the order.
            setPayOrder((TransBean.PayOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set and the rebind requested, so the pass that
     * follows reads the new order.
     */
    public void setPayOrder(@Nullable TransBean.PayOrder PayOrder) {
        this.mPayOrder = PayOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property-change listeners that variable 1 changed, then schedules
        // the view refresh.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TransBean.PayOrder getPayOrder() {
        return mPayOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter call during the rest of this
        // pass sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValuePayStatus1PayOrderPayAmount = null;
        java.lang.String zeroStringValueBuilderPayOrderOriginPayNo = null;
        java.lang.String payStatusToStr = null;
        java.lang.String orderDate = null;
        double payOrderPayAmount = 0.0;
        java.lang.String payOrderOriginPayNo = null;
        java.lang.String payOrderPayFunc = null;
        java.lang.String plusPayOrderPayAmountStringBuilderPayOrderOriginPayNo = null;
        // Reads the field into a local once, so the whole pass works on a single order object.
        com.dradera.gaiyou.model.TransBean.PayOrder payOrder = mPayOrder;
        java.lang.String payNo = null;
        java.lang.String payOrderMerchantName = null;

        // Either bit leads to the same work, because all seven text values come from the one
        // order.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null order the reads are skipped: five views get null text, tvOrderOrigin
                // gets "null" from String.valueOf, and tvPayAmount gets "+0.0" followed by the
                // suffix.
                if (payOrder != null) {
                    // read payOrder.originPayNo
                    payOrderOriginPayNo = payOrder.originPayNo;
                    // read payOrder.getPayStatusToStr()
                    payStatusToStr = payOrder.getPayStatusToStr();
                    // read payOrder.merchantName
                    payOrderMerchantName = payOrder.merchantName;
                    // read payOrder.orderDate
                    orderDate = payOrder.orderDate;
                    // read payOrder.getPayFunc()
                    payOrderPayFunc = payOrder.getPayFunc();
                    // read payOrder.payAmount
                    payOrderPayAmount = payOrder.payAmount;
                    // read payOrder.payNo
                    payNo = payOrder.payNo;
                }


                // read (payOrder.originPayNo) + ("")
                zeroStringValueBuilderPayOrderOriginPayNo = java.lang.String.valueOf(payOrderOriginPayNo) + ("");
                // read ("+") + (payOrder.payAmount)
                plusPayOrderPayAmountStringBuilderPayOrderOriginPayNo = ("+") + (java.lang.Double.toString(payOrderPayAmount));
                // read (("+") + (payOrder.payAmount)) + ("元")
                stringValuePayStatus1PayOrderPayAmount = (plusPayOrderPayAmountStringBuilderPayOrderOriginPayNo) + ("元");
        }
        // The amount text uses Double.toString, so 12.5 shows as "+12.5" and 12 as "+12.0", each
        // followed by the suffix; TextViewBindingAdapter.setText leaves a view untouched when its
        // text has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMerchantName, payOrderMerchantName);
            TextViewBindingAdapter.setText(this.tvOrderDate, orderDate);
            TextViewBindingAdapter.setText(this.tvOrderNo, payNo);
            TextViewBindingAdapter.setText(this.tvOrderOrigin, zeroStringValueBuilderPayOrderOriginPayNo);
            TextViewBindingAdapter.setText(this.tvOrderStatus, payStatusToStr);
            TextViewBindingAdapter.setText(this.tvPayAmount, stringValuePayStatus1PayOrderPayAmount);
            TextViewBindingAdapter.setText(this.tvPayFunc, payOrderPayFunc);
        }
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSfOrderRefundDetailLayoutBinding)DataBindingUtil.<FragmentSfOrderRefundDetailLayoutBinding>inflate(inflater, R.layout.fragment_sf_order_refund_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_sf_order_refund_detail_layout, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderRefundDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout; any other view, including one with no
        // tag, fails with a RuntimeException naming the tag found.
        if (!"layout/fragment_sf_order_refund_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSfOrderRefundDetailLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): payOrder
        flag 1 (0x2L): null
    flag mapping end*/
}
