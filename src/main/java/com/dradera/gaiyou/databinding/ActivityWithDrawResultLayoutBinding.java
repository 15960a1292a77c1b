/*
 * Binds the withdrawal-result screen's views to typed fields, so callers can reach them without
 * looking each one up by id. A static table gives every view with an id a slot number. The
 * constructor lets mapBindings fill a 20-slot array from the inflated tree, then casts each slot
 * into its field. Every static inflate and bind entry point ends in that constructor, after the
 * root's layout tag has been checked. executeBindings writes no view values, so the dirty flag
 * only records whether a rebind is pending between invalidateAll and executeBindings.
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

public class ActivityWithDrawResultLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_tip, 1);
        sViewsWithIds.put(R.id.tv_tip_status, 2);
        sViewsWithIds.put(R.id.tv_tip_message, 3);
        sViewsWithIds.put(R.id.rl_with_draw_progress, 4);
        sViewsWithIds.put(R.id.ll_with_draw_progress, 5);
        sViewsWithIds.put(R.id.tv_begin_time, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.tv_with_draw_amount_label, 8);
        sViewsWithIds.put(R.id.handling_charge_amt_label, 9);
        sViewsWithIds.put(R.id.actual_receive_amt_label, 10);
        sViewsWithIds.put(R.id.tv_with_draw_card_label_label, 11);
        sViewsWithIds.put(R.id.tv_with_draw_amount, 12);
        sViewsWithIds.put(R.id.handling_charge_amt, 13);
        sViewsWithIds.put(R.id.actual_receive_amt, 14);
        sViewsWithIds.put(R.id.tv_with_draw_card, 15);
        sViewsWithIds.put(R.id.tv_back_index, 16);
        sViewsWithIds.put(R.id.ll_apply_fail, 17);
        sViewsWithIds.put(R.id.tv_try_again, 18);
        sViewsWithIds.put(R.id.tv_right, 19);
    }

    // views
    @NonNull
    public final android.widget.TextView actualReceiveAmt;
    @NonNull
    public final android.widget.TextView actualReceiveAmtLabel;
    @NonNull
    public final android.widget.TextView handlingChargeAmt;
    @NonNull
    public final android.widget.TextView handlingChargeAmtLabel;
    @NonNull
    public final android.widget.LinearLayout llApplyFail;
    @NonNull
    public final android.widget.LinearLayout llWithDrawProgress;
    /**
     * Slot 0, the outer LinearLayout. It is private, so callers reach the root through getRoot().
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.RelativeLayout rlWithDrawProgress;
    @NonNull
    public final android.widget.TextView tvBackIndex;
    @NonNull
    public final android.widget.TextView tvBeginTime;
    @NonNull
    public final android.widget.TextView tvEndTime;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTipMessage;
    @NonNull
    public final android.widget.TextView tvTipStatus;
    @NonNull
    public final android.widget.TextView tvTryAgain;
    @NonNull
    public final android.widget.TextView tvWithDrawAmount;
    @NonNull
    public final android.widget.TextView tvWithDrawAmountLabel;
    @NonNull
    public final android.widget.TextView tvWithDrawCard;
    @NonNull
    public final android.widget.TextView tvWithDrawCardLabelLabel;
    /**
     * Typed as plain View, so the cast from slot 1 accepts whatever view class sits at view_tip.
     */
    @NonNull
    public final View viewTip;

    public ActivityWithDrawResultLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observed local fields to track.
        super(bindingComponent, root, 0);
        // The 20 must be one more than the highest slot in sViewsWithIds. For example, tv_right at
        // slot 19 uses the last index of 20, so a new id put at slot 20 would be out of range
        // unless this number is raised too.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view found at that slot, or construction throws
        // ClassCastException. For example, slot 14 holds actual_receive_amt and must be a
        // TextView.
        this.actualReceiveAmt = (android.widget.TextView) bindings[14];
        this.actualReceiveAmtLabel = (android.widget.TextView) bindings[10];
        this.handlingChargeAmt = (android.widget.TextView) bindings[13];
        this.handlingChargeAmtLabel = (android.widget.TextView) bindings[9];
        this.llApplyFail = (android.widget.LinearLayout) bindings[17];
        this.llWithDrawProgress = (android.widget.LinearLayout) bindings[5];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. After this the plain tag no longer holds the
        // layout string, so a second bind on this same view fails that check.
        this.rootView.setTag(null);
        this.rlWithDrawProgress = (android.widget.RelativeLayout) bindings[4];
        this.tvBackIndex = (android.widget.TextView) bindings[16];
        this.tvBeginTime = (android.widget.TextView) bindings[6];
        this.tvEndTime = (android.widget.TextView) bindings[7];
        this.tvRight = (android.widget.TextView) bindings[19];
        this.tvTipMessage = (android.widget.TextView) bindings[3];
        this.tvTipStatus = (android.widget.TextView) bindings[2];
        this.tvTryAgain = (android.widget.TextView) bindings[18];
        this.tvWithDrawAmount = (android.widget.TextView) bindings[12];
        this.tvWithDrawAmountLabel = (android.widget.TextView) bindings[8];
        this.tvWithDrawCard = (android.widget.TextView) bindings[15];
        this.tvWithDrawCardLabelLabel = (android.widget.TextView) bindings[11];
        this.viewTip = (android.view.View) bindings[1];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Invalidate all on first creation to ensure last values are supplied
        // when pre-binding occurs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, since any non-zero value is enough for hasPendingBindings to
            // report true.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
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
            // Reads and clears the flags in one locked step, so an invalidateAll racing with this
            // is either seen now or left pending for the next pass.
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
    public static ActivityWithDrawResultLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawResultLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the tree and returns its binding. With attachToRoot
        // false, root only supplies layout params.
        return (ActivityWithDrawResultLayoutBinding)DataBindingUtil.<ActivityWithDrawResultLayoutBinding>inflate(inflater, R.layout.activity_with_draw_result_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawResultLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawResultLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container. It then
        // goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_with_draw_result_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawResultLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawResultLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag it found, for any view whose tag is not this
        // layout's marker, such as a view from another layout or one already bound.
        if (!"layout/activity_with_draw_result_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithDrawResultLayoutBinding(bindingComponent, view);
    }
}
