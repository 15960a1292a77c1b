/*
 * Fills a layout from one TransBean.PayOrder: merchant name, order number, date, status text, pay
 * method and a pay amount. It also decides from the order which rows show and which colour the
 * amount uses. setPayOrder stores the order, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2, and executeBindings does its work when either bit is set. A positive
 * discount shows the discount and order-amount rows, and a discount of zero or less hides them. An
 * order status of 1 picks one grey for the amount, and any other status picks another.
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
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.widget.DashView;

public class FragmentSfOrderSucCloseLayoutBinding extends ViewDataBinding {
@SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 19 are views reached only by id, among them the merchant number, the image and
     * the bar number, which executeBindings does not write; slots 1 to 10 are tagged views it
     * fills, and slot 0 is the root, for 20 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dashLine, 11);
        sViewsWithIds.put(R.id.tv_merchant_name_label, 12);
        sViewsWithIds.put(R.id.tv_order_no_label, 13);
        sViewsWithIds.put(R.id.tv_order_date_label, 14);
        sViewsWithIds.put(R.id.tv_pay_func_label, 15);
        sViewsWithIds.put(R.id.tv_merchant_no_label, 16);
        sViewsWithIds.put(R.id.tv_merchant_no, 17);
        sViewsWithIds.put(R.id.img_one_dim, 18);
        sViewsWithIds.put(R.id.tv_bar_num, 19);
    }
    // views
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final android.widget.ImageView imgOneDim;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView tvBarNum;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvDiscountLabel;
    @NonNull
    public final TextView tvMerchantName;
    @NonNull
    public final TextView tvMerchantNameLabel;
    @NonNull
    public final TextView tvMerchantNo;
    @NonNull
    public final TextView tvMerchantNoLabel;
    @NonNull
    public final TextView tvOrderAmount;
    @NonNull
    public final TextView tvOrderAmountLabel;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderDateLabel;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderNoLabel;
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
     * Bit 0x1 marks a new order and bit 0x2 a full rebind; -1 keeps a pass pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentSfOrderSucCloseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root and each view taken from slots 1 to 10 have their tags cleared once stored,
        // because those tags only served to locate them.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.dashLine = (DashView) bindings[11];
        this.imgOneDim = (android.widget.ImageView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBarNum = (TextView) bindings[19];
        this.tvDiscount = (TextView) bindings[6];
        this.tvDiscount.setTag(null);
        this.tvDiscountLabel = (TextView) bindings[4];
        this.tvDiscountLabel.setTag(null);
        this.tvMerchantName = (TextView) bindings[7];
        this.tvMerchantName.setTag(null);
        this.tvMerchantNameLabel = (TextView) bindings[12];
        this.tvMerchantNo = (TextView) bindings[17];
        this.tvMerchantNoLabel = (TextView) bindings[16];
        this.tvOrderAmount = (TextView) bindings[5];
        this.tvOrderAmount.setTag(null);
        this.tvOrderAmountLabel = (TextView) bindings[3];
        this.tvOrderAmountLabel.setTag(null);
        this.tvOrderDate = (TextView) bindings[9];
        this.tvOrderDate.setTag(null);
        this.tvOrderDateLabel = (TextView) bindings[14];
        this.tvOrderNo = (TextView) bindings[8];
        this.tvOrderNo.setTag(null);
        this.tvOrderNoLabel = (TextView) bindings[13];
        this.tvOrderStatus = (TextView) bindings[2];
        this.tvOrderStatus.setTag(null);
        this.tvPayAmount = (TextView) bindings[1];
        this.tvPayAmount.setTag(null);
        this.tvPayFunc = (TextView) bindings[10];
        this.tvPayFunc.setTag(null);
        this.tvPayFuncLabel = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 alone is enough for executeBindings, whose mask 0x3 covers both bits.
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
        // Id 1 matches the id setPayOrder sends to notifyPropertyChanged; other ids return false
        // and change nothing.
        if (1 == variableId) {
            setPayOrder((TransBean.PayOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order reference itself, and onFieldChange ignores field changes, so later edits
     * to the order's fields show only after another setPayOrder or invalidateAll.
     */
    public void setPayOrder(@Nullable TransBean.PayOrder PayOrder) {
        this.mPayOrder = PayOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copies and clears the flags under the lock, so a setPayOrder call during this pass sets
        // fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field keeps the whole pass on one order object.
        com.dradera.gaiyou.model.TransBean.PayOrder payOrder = mPayOrder;
        java.lang.String payOrderPayNo = null;
        int payOrderOrderStatus = 0;
        double payOrderOrderAmount = 0.0;
        java.lang.String payStatusToStr = null;
        boolean payOrderOrderStatusEquals1 = false;
        java.lang.String payOrderOrderDate = null;
        java.lang.String payOrderMerchantName = null;
        double payOrderDiscount = 0.0;
        java.lang.String payOrderPayFunc = null;
        boolean doubleGreaterThan0 = false;
        java.lang.String payOrderPayAmountApend = null;
        java.lang.String apply = null;
        int tvPayAmountAndroidColorBaseGray = 0;
        java.lang.String payOrderApplyDouble2 = null;
        java.lang.String payOrderApplyDouble = null;
        int discountVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null order leaves the defaults of status 0, amounts 0.0 and null strings,
                // which selects base_gray65 for the amount and hides the discount and order-amount
                // rows.
                if (payOrder != null) {
                    // read payOrder.orderStatus
                    payOrderOrderStatus = payOrder.orderStatus;
                    // read payOrder.orderAmount
                    payOrderOrderAmount = payOrder.orderAmount;
                    // read payOrder.getPayStatusToStr()
                    payStatusToStr = payOrder.getPayStatusToStr();
                    // read payOrder.merchantName
                    payOrderMerchantName = payOrder.merchantName;
                    // read payOrder.orderDate
                    payOrderOrderDate = payOrder.orderDate;
                    // read payOrder.getPayFunc()
                    payOrderPayFunc = payOrder.getPayFunc();
                    // read payOrder.getDiscount()
                    payOrderDiscount = payOrder.getDiscount();
                    // read payOrder.getPayAmountApend()
                    payOrderPayAmountApend = payOrder.getPayAmountApend();
                    // read payOrder.payNo
                    payOrderPayNo = payOrder.payNo;
                }


                // read payOrder.orderStatus == 1
                payOrderOrderStatusEquals1 = payOrderOrderStatus == 1;
                // order amount with two decimal places
                payOrderApplyDouble2 = BigDecimalUtil.formatToScale(payOrderOrderAmount, 2);
                // read payOrder.getDiscount() > 0
                doubleGreaterThan0 = payOrderDiscount > 0;
                // Runs whatever the discount, so formatToScale and formatDouble are both called
                // even when their rows end up hidden.
                payOrderApplyDouble = BigDecimalUtil.formatDouble(payOrderDiscount);
            // Bits 0x20 and 0x10 record whether status 1 was seen, and 0x8 and 0x4 whether the
            // discount is positive; they are set on the local copy only, so mDirtyFlags never
            // holds them.
            if((dirtyFlags & 0x3L) != 0) {
                if(payOrderOrderStatusEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(doubleGreaterThan0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read payOrder.orderStatus == 1 ? @color/base_gray : @color/base_gray65
                tvPayAmountAndroidColorBaseGray = payOrderOrderStatusEquals1 ? getColorFromResource(tvPayAmount, R.color.base_gray) : getColorFromResource(tvPayAmount, R.color.base_gray65);
                // discount rows are only shown when there is a discount
                discountVisibility = doubleGreaterThan0 ? View.VISIBLE : View.GONE;
                // The minus sign is added here rather than by formatDouble; with a discount of 0
                // or less the text is still set, but the row is GONE.
                apply = ("-") + (payOrderApplyDouble);
        }
        // One visibility value drives four views, so the order amount and its label appear only
        // beside a discount: a discount of 2.5 shows all four, and a discount of 0 hides them.
        // getColorFromResource looked up the grey through tvPayAmount's context above.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDiscount, apply);
            this.tvDiscount.setVisibility(discountVisibility);
            this.tvDiscountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.tvMerchantName, payOrderMerchantName);
            TextViewBindingAdapter.setText(this.tvOrderAmount, payOrderApplyDouble2);
            this.tvOrderAmount.setVisibility(discountVisibility);
            this.tvOrderAmountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.tvOrderDate, payOrderOrderDate);
            TextViewBindingAdapter.setText(this.tvOrderNo, payOrderPayNo);
            TextViewBindingAdapter.setText(this.tvOrderStatus, payStatusToStr);
            // The pay amount text comes whole from getPayAmountApend; only its colour is decided
            // here, by the status test.
            TextViewBindingAdapter.setText(this.tvPayAmount, payOrderPayAmountApend);
            this.tvPayAmount.setTextColor(tvPayAmountAndroidColorBaseGray);
            TextViewBindingAdapter.setText(this.tvPayFunc, payOrderPayFunc);
        }
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSfOrderSucCloseLayoutBinding)DataBindingUtil.<FragmentSfOrderSucCloseLayoutBinding>inflate(inflater, R.layout.fragment_sf_order_suc_close_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the result through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_sf_order_suc_close_layout, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfOrderSucCloseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; any other view, untagged ones included,
        // raises a RuntimeException that reports the tag found.
        if (!"layout/fragment_sf_order_suc_close_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSfOrderSucCloseLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): payOrder
        flag 1 (0x2L): null
    flag mapping end*/
}
