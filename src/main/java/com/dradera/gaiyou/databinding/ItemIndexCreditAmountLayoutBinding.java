/*
 * Wraps the credit amount card, a FrameLayout root whose thirty named children cover tips, a
 * credit result area, step progress, a borrow amount row, an uncredited area, a failure area with
 * an arc progress bar, and a default amount label. The class shows no logic deciding which area is
 * visible; callers reach each view through its public field. Construction runs in a fixed order:
 * the static id table fills at class load, mapBindings places every child in the slot that table
 * gives, the constructor casts each slot, then the root gets this binding and a first pass is
 * scheduled. Instances come from an inflate overload or from bind on a root that still carries the
 * layout's marker tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ColorArcProgressBar;
import com.dradera.gaiyou.widget.CreditStepView;

public class ItemIndexCreditAmountLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ColorArcProgressBar arcProgress;
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final ImageView ivCreditBg;
    @NonNull
    public final LinearLayout llBorrowAmount;
    @NonNull
    public final LinearLayout llCreditFail;
    @NonNull
    public final LinearLayout llCreditStep;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final TextView loanTip1Subtitle;
    @NonNull
    public final TextView loanTip1Title;
    @NonNull
    public final TextView loanTip2Subtitle;
    @NonNull
    public final TextView loanTip2Title;
    @NonNull
    public final TextView loanTip3Subtitle;
    @NonNull
    public final TextView loanTip3Title;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCredit;
    @NonNull
    public final LinearLayout rlUnCredit;
    @NonNull
    public final CreditStepView stepView;
    @NonNull
    public final TextView tvAmountSingleTxt;
    @NonNull
    public final TextView tvBigTitle;
    @NonNull
    public final TextView tvDefAmount;
    @NonNull
    public final TextView tvDefTopLabel;
    @NonNull
    public final TextView tvGoBorrowSingle;
    @NonNull
    public final TextView tvGoOnApply;
    @NonNull
    public final TextView tvHideShowAmountSingle;
    @NonNull
    public final TextView tvIndexContent;
    @NonNull
    public final TextView tvIndexMark;
    @NonNull
    public final TextView tvLeftTime;
    @NonNull
    public final TextView tvLeftTimeLabel;
    @NonNull
    public final TextView tvLoanAmountSingle;
    @NonNull
    public final TextView tvLookMore;
    @NonNull
    public final TextView tvStepStatus;
    private long mDirtyFlags = -1L;

    static {
        // Slots run 1 to 30 with no gaps or repeats, so the table and the 31-slot array stay in
        // step.
        sViewsWithIds.put(R.id.ll_tips, 1);
        sViewsWithIds.put(R.id.loan_tip_1_title, 2);
        sViewsWithIds.put(R.id.loan_tip_1_subtitle, 3);
        sViewsWithIds.put(R.id.loan_tip_2_title, 4);
        sViewsWithIds.put(R.id.loan_tip_2_subtitle, 5);
        sViewsWithIds.put(R.id.loan_tip_3_title, 6);
        sViewsWithIds.put(R.id.loan_tip_3_subtitle, 7);
        sViewsWithIds.put(R.id.rl_credit, 8);
        sViewsWithIds.put(R.id.iv_credit_bg, 9);
        sViewsWithIds.put(R.id.tv_index_mark, 10);
        sViewsWithIds.put(R.id.tv_index_content, 11);
        sViewsWithIds.put(R.id.ll_credit_step, 12);
        // step_view sits at 13, which the constructor reads as a CreditStepView; giving it a
        // different id or type here would make that cast throw.
        sViewsWithIds.put(R.id.step_view, 13);
        sViewsWithIds.put(R.id.tv_step_status, 14);
        sViewsWithIds.put(R.id.tv_go_on_apply, 15);
        sViewsWithIds.put(R.id.ll_borrow_amount, 16);
        sViewsWithIds.put(R.id.tv_amount_single_txt, 17);
        sViewsWithIds.put(R.id.tv_hide_show_amount_single, 18);
        sViewsWithIds.put(R.id.tv_loan_amount_single, 19);
        sViewsWithIds.put(R.id.tv_go_borrow_single, 20);
        sViewsWithIds.put(R.id.rl_un_credit, 21);
        sViewsWithIds.put(R.id.tv_def_top_label, 22);
        sViewsWithIds.put(R.id.tv_big_title, 23);
        sViewsWithIds.put(R.id.btn_apply, 24);
        sViewsWithIds.put(R.id.ll_credit_fail, 25);
        sViewsWithIds.put(R.id.arc_progress, 26);
        sViewsWithIds.put(R.id.tv_left_time_label, 27);
        sViewsWithIds.put(R.id.tv_left_time, 28);
        sViewsWithIds.put(R.id.tv_look_more, 29);
        sViewsWithIds.put(R.id.tv_def_amount, 30);
    }

    public ItemIndexCreditAmountLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 31 is the root plus the thirty mapped ids, so the top slot, 30 for tv_def_amount, is in
        // range.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; each cast must match the slot set
        // above, e.g. arc_progress to 26 and then bindings[26] to ColorArcProgressBar.
        this.arcProgress = (ColorArcProgressBar) bindings[26];
        this.btnApply = (TextView) bindings[24];
        this.ivCreditBg = (ImageView) bindings[9];
        this.llBorrowAmount = (LinearLayout) bindings[16];
        this.llCreditFail = (LinearLayout) bindings[25];
        this.llCreditStep = (LinearLayout) bindings[12];
        this.llTips = (LinearLayout) bindings[1];
        this.loanTip1Subtitle = (TextView) bindings[3];
        this.loanTip1Title = (TextView) bindings[2];
        this.loanTip2Subtitle = (TextView) bindings[5];
        this.loanTip2Title = (TextView) bindings[4];
        this.loanTip3Subtitle = (TextView) bindings[7];
        this.loanTip3Title = (TextView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the marker string cleared, bind on this same root will not pass its tag check
        // again.
        this.mboundView0.setTag(null);
        this.rlCredit = (RelativeLayout) bindings[8];
        this.rlUnCredit = (LinearLayout) bindings[21];
        this.stepView = (CreditStepView) bindings[13];
        this.tvAmountSingleTxt = (TextView) bindings[17];
        this.tvBigTitle = (TextView) bindings[23];
        this.tvDefAmount = (TextView) bindings[30];
        this.tvDefTopLabel = (TextView) bindings[22];
        this.tvGoBorrowSingle = (TextView) bindings[20];
        this.tvGoOnApply = (TextView) bindings[15];
        this.tvHideShowAmountSingle = (TextView) bindings[18];
        this.tvIndexContent = (TextView) bindings[11];
        this.tvIndexMark = (TextView) bindings[10];
        this.tvLeftTime = (TextView) bindings[28];
        this.tvLeftTimeLabel = (TextView) bindings[27];
        this.tvLoanAmountSingle = (TextView) bindings[19];
        this.tvLookMore = (TextView) bindings[29];
        this.tvStepStatus = (TextView) bindings[14];
        this.setRootTag(root);
        // Flags go to 1 and a pass is requested, so hasPendingBindings returns true until
        // executeBindings runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings take when they write
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The old value is read but not used; no view is updated, since the layout binds no
            // expressions.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so this never asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and the value dropped, so setting a variable changes nothing on
        // screen.
        return true;
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id; with a null root nothing is
        // attached whatever attachToRoot says.
        return (ItemIndexCreditAmountLayoutBinding) DataBindingUtil.<ItemIndexCreditAmountLayoutBinding>inflate(inflater, R.layout.item_index_credit_amount_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_index_credit_amount_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding bind(@NonNull View view) {
        // Uses the default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndexCreditAmountLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only this exact string passes; a null tag or one from another layout throws with the tag
        // shown.
        if(!"layout/item_index_credit_amount_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        } else {
            return new ItemIndexCreditAmountLayoutBinding(bindingComponent, view);
        }
    }
}
