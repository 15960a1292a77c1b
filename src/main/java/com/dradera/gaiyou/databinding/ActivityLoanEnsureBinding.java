/*
 * Holds typed references to the views of the activity_loan_ensure layout so callers can reach them
 * without looking each one up. A static table gives each view id a slot number. The constructor
 * has the base class walk the inflated tree once, fill a 24-slot array, and cast each slot into
 * its field. The inflate overloads create instances either through DataBindingUtil or through an
 * inflater followed by bind, and bind only accepts a root whose tag names this layout. No
 * variables or expressions are bound, so the dirty-flag cycle only sets and clears bits.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.SplitView;

public class ActivityLoanEnsureBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings is given no included layouts to wire up as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table filled in the static block. The slot number is the index into the array
     * returned by mapBindings; for example, btn_apply maps to 19 and is read back as bindings[19].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final RelativeLayout contMoneyFrom;
    @NonNull
    public final RelativeLayout contReceive;
    @NonNull
    public final LinearLayout contReceiveEmpty;
    @NonNull
    public final LinearLayout footView;
    @NonNull
    public final SplitView gapTop;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgAsk;
    @NonNull
    public final RecyclerView loanEnsureRv;
    @NonNull
    public final TextView loanEnsureTips;
    @NonNull
    public final TextView loanEnsureTipsOther;
    /**
     * The root scroll view fills slot 0. It stays private, and callers reach the root through
     * getRoot().
     */
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Pending-rebind bits; any nonzero value makes hasPendingBindings return true. The value
     * starts at -1, invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView textFirstTime;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvAgreeLoan;
    @NonNull
    public final TextView tvRepaymentBank;
    @NonNull
    public final TextView txtBankType;
    @NonNull
    public final TextView txtMoneyFrom;
    @NonNull
    public final TextView txtReceiveBank;
    @NonNull
    public final TextView txtRepayTitle;
    @NonNull
    public final TextView txtTip;
    @NonNull
    public final RelativeLayout xffqContReceive;
    @NonNull
    public final TextView xffqTxtBankNo;
    @NonNull
    public final TextView xffqTxtReceiveBank;

    static {
        sIncludes = null;
        // Slots run from 1 to 23, with 0 kept for the root, which is why the constructor asks for
        // 24. Adding a view here means raising that count and adding a matching field assignment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footView, 1);
        sViewsWithIds.put(R.id.gap_top, 2);
        sViewsWithIds.put(R.id.cont_receive_empty, 3);
        sViewsWithIds.put(R.id.txt_tip, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.cont_receive, 5);
        sViewsWithIds.put(R.id.img_arrow, 6);
        sViewsWithIds.put(com.za.gaiyou.R.id.txt_receive_bank, 7);
        sViewsWithIds.put(R.id.txt_bank_type, 8);
        sViewsWithIds.put(R.id.xffq_cont_receive, 9);
        sViewsWithIds.put(R.id.xffq_txt_receive_bank, 10);
        sViewsWithIds.put(R.id.xffq_txt_bank_no, 11);
        sViewsWithIds.put(R.id.txt_repay_title, 12);
        sViewsWithIds.put(R.id.img_ask, 13);
        sViewsWithIds.put(R.id.tv_repayment_bank, 14);
        sViewsWithIds.put(R.id.text_firstTime, 15);
        sViewsWithIds.put(R.id.cont_money_from, 16);
        sViewsWithIds.put(com.za.gaiyou.R.id.txt_money_from, 17);
        sViewsWithIds.put(R.id.loan_ensure_rv, 18);
        sViewsWithIds.put(R.id.btn_apply, 19);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_agree, 20);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_agree_loan, 21);
        sViewsWithIds.put(R.id.loan_ensure_tips, 22);
        sViewsWithIds.put(com.za.gaiyou.R.id.loan_ensure_tips_other, 23);
    }

    public ActivityLoanEnsureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the number of observed fields, which matches onFieldChange never reacting to
        // a change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks root once and returns an array indexed by the slot numbers in sViewsWithIds. A
        // slot whose id is not found stays null, so its cast below leaves that field null.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnApply = (TextView) bindings[19];
        this.contMoneyFrom = (RelativeLayout) bindings[16];
        this.contReceive = (RelativeLayout) bindings[5];
        this.contReceiveEmpty = (LinearLayout) bindings[3];
        this.footView = (LinearLayout) bindings[1];
        this.gapTop = (SplitView) bindings[2];
        this.imgArrow = (ImageView) bindings[6];
        this.imgAsk = (ImageView) bindings[13];
        this.loanEnsureRv = (RecyclerView) bindings[18];
        this.loanEnsureTips = (TextView) bindings[22];
        this.loanEnsureTipsOther = (TextView) bindings[23];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the layout marker tag from the root view; bind has already checked it.
        this.mboundView0.setTag(null);
        this.textFirstTime = (TextView) bindings[15];
        this.tvAgree = (TextView) bindings[20];
        this.tvAgreeLoan = (TextView) bindings[21];
        this.tvRepaymentBank = (TextView) bindings[14];
        this.txtBankType = (TextView) bindings[8];
        this.txtMoneyFrom = (TextView) bindings[17];
        this.txtReceiveBank = (TextView) bindings[7];
        this.txtRepayTitle = (TextView) bindings[12];
        this.txtTip = (TextView) bindings[4];
        this.xffqContReceive = (RelativeLayout) bindings[9];
        this.xffqTxtBankNo = (TextView) bindings[11];
        this.xffqTxtReceiveBank = (TextView) bindings[10];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Sets the flags to 1 and asks for the first executeBindings pass through requestRebind.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock, then calls requestRebind after releasing it, so the lock is
     * not held while the rebind is requested.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-finished update.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Swaps the flags for 0 under the lock, so an invalidateAll that arrives during the pass sets
     * fresh bits for the next one. The layout has no expressions, so nothing is written to the
     * views.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses the default component. With attachToRoot false, a non-null root only supplies layout
     * params.
     */
    @NonNull
    public static ActivityLoanEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding class from the layout id, so the cast holds only
        // because the id is R.layout.activity_loan_ensure.
        return (ActivityLoanEnsureBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_ensure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoanEnsureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_loan_ensure, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoanEnsureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanEnsureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout. A view with no tag fails too, because
        // equals(null) is false, and the message then ends in "null".
        if(!"layout/activity_loan_ensure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoanEnsureBinding(bindingComponent, view);
        }
    }

    /**
     * No observable fields are registered, so every change notification is reported as not
     * handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
