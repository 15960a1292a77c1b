/*
 * Shows one repay order on the detail screen by copying ten values from it into ten TextViews.
 * setRepayOrder stores the order, sets bit 0x1 and asks for a rebind, and invalidateAll sets bit
 * 0x2 the same way. executeBindings takes and clears the bits under the lock. If either bit is
 * set, it reads every value from the current order, or uses null for all of them when there is no
 * order, and writes all ten texts. The constructor maps the views once, clears the binding tags of
 * the expression views and queues the first pass.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

/**
 * Binds activity_repay_detail_layout to one TransBean.RepayOrder: amount, status, principal,
 * interest with charges, penalty, bank, card, date, source and repay number are texts derived from
 * that order. The screen reads the two labels, the penalty and the loading layout directly.
 */
public class ActivityRepayDetailLayoutBinding extends ViewDataBinding {
    /**
     * No other layout is included, so mapBindings has nothing to bind inside child layouts.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions are found by id into slots 11 to 13. Slots 1 to 10 are the
     * expression views and slot 0 is the root, 14 slots in all.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Slot 5 is absent from this run because that view also has an id and is held as the public
     * tvPenalty.
     */
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    public final TextView tvInterestChargeLabel;
    @NonNull
    public final TextView tvPenalty;
    @NonNull
    public final TextView tvPenaltyLabel;
    // variables
    @Nullable
    private TransBean.RepayOrder mRepayOrder;

    static {
        sViewsWithIds.put(R.id.tv_interest_charge_label, 11);
        sViewsWithIds.put(R.id.tv_penalty_label, 12);
        sViewsWithIds.put(R.id.loadingLayout, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true during construction until
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityRepayDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array indexed by slot: views with binding tags land in their expression
        // slots, and the ids in sViewsWithIds land in 11 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on the same root view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvPenalty = (TextView) bindings[5];
        this.tvPenalty.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        // Views found only by id keep their tags, since nothing here clears them.
        this.tvInterestChargeLabel = (TextView) bindings[11];
        this.tvPenaltyLabel = (TextView) bindings[12];
        this.loadingLayout = (LoadingLayout) bindings[13];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Queues the first pass; with no order set yet, that pass writes null to all ten texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Together with setRepayOrder's 0x1 it forms the 0x3 mask
            // tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it, so several changes made before the
        // pass are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of another type passed with id 4 fails the cast with ClassCastException.
        boolean variableSet = true;
        // Id 4 is repayOrder in the BR table of DataBinderMapperImpl; any other id returns false.
        if (4 == variableId) {
            setRepayOrder((TransBean.RepayOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The next pass then clears every text bound to the order.
     */
    public void setRepayOrder(@Nullable TransBean.RepayOrder RepayOrder) {
        // There is no equality check, so setting the same order again still marks it dirty and
        // rebinds.
        this.mRepayOrder = RepayOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the repayOrder property changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public TransBean.RepayOrder getRepayOrder() {
        return mRepayOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0), so editing the order's fields after
        // setting it does not refresh the views; setRepayOrder must be called again to show the
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a set that lands during this
            // pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransBean.RepayOrder repayOrder = mRepayOrder;
        String repayTotalAmount = null;
        String statusToStr = null;
        String repayPrinciple = null;
        String interestCharge = null;
        String penalty = null;
        String repayBankName = null;
        String repayCardNo = null;
        String repayDate = null;
        String repaySrc = null;
        String repayInnerNo = null;
        // Either bit leads to a full write. Right after construction the flags are 0x2 and the
        // order is null, so all ten views get null. After setRepayOrder they are 0x1 and the texts
        // come from the new order. With 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null order leaves every local at null, which empties all ten views.
            if (repayOrder != null) {
                // Amount, principal, bank, card, date and repay number are shown exactly as
                // stored; of the ten values, only the penalty goes through
                // BigDecimalUtil.formatDouble.
                repayTotalAmount = repayOrder.repayTotalAmount;
                statusToStr = repayOrder.getRepayStatusToStr();
                repayPrinciple = repayOrder.repayPrinciple;
                interestCharge = repayOrder.getInterestCharge();
                // Penalty plus other charges, the same sum that decides whether the row shows.
                penalty = BigDecimalUtil.formatDouble(repayOrder.getCalRepayPenalty());
                repayBankName = repayOrder.repayBankName;
                repayCardNo = repayOrder.repayCardNo;
                repayDate = repayOrder.repayDate;
                repaySrc = repayOrder.getRepaySrc();
                repayInnerNo = repayOrder.repayInnerNo;
            }
            // Every text is written on every pass; the adapter returns early when the new text
            // equals the old one.
            TextViewBindingAdapter.setText(this.mboundView1, repayTotalAmount);
            TextViewBindingAdapter.setText(this.mboundView2, statusToStr);
            TextViewBindingAdapter.setText(this.mboundView3, repayPrinciple);
            TextViewBindingAdapter.setText(this.mboundView4, interestCharge);
            // tvPenalty is public, but any text the screen sets on it is overwritten on the next
            // pass.
            TextViewBindingAdapter.setText(this.tvPenalty, penalty);
            TextViewBindingAdapter.setText(this.mboundView6, repayBankName);
            TextViewBindingAdapter.setText(this.mboundView7, repayCardNo);
            TextViewBindingAdapter.setText(this.mboundView8, repayDate);
            TextViewBindingAdapter.setText(this.mboundView9, repaySrc);
            TextViewBindingAdapter.setText(this.mboundView10, repayInnerNo);
        }
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding, cast
        // to this class.
        return (ActivityRepayDetailLayoutBinding)DataBindingUtil.<ActivityRepayDetailLayoutBinding>inflate(inflater, R.layout.activity_repay_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes get no LayoutParams, then
        // binds through the tag check below.
        return bind(inflater.inflate(R.layout.activity_repay_detail_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepayDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout, still carrying its layout tag, passes; any other view
        // throws with the tag it found.
        if (!"layout/activity_repay_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepayDetailLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): repayOrder
        flag 1 (0x2L): null
    flag mapping end*/
}
