/*
 * Holds typed references to the views of the activity_loan_layout layout, including the amount
 * input, credit and debit rows, item bars and progress bar. The static block numbers 23 view ids
 * from 1 upward. The constructor passes them to mapBindings with the root in slot 0 and casts each
 * array slot into a public field. The inflate and bind factories build instances, and bind checks
 * the root's tag before constructing. No expressions are bound; invalidateAll, hasPendingBindings
 * and executeBindings only move a flag word between 1 and 0.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DashView;
import com.dradera.gaiyou.widget.TrackEditText;
import com.dradera.gaiyou.widget.ZAItemIntroBar;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityLoanLayoutBinding extends ViewDataBinding {
    /**
     * Null, so no included layout is mapped as a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the mapBindings array; for example, et_amount maps to 4 and
     * becomes bindings[4] in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final RelativeLayout contCredit;
    @NonNull
    public final RelativeLayout contDebit;
    @NonNull
    public final LinearLayout contSwitch;
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final TrackEditText etAmount;
    @NonNull
    public final ImageView imgCreditCheck;
    @NonNull
    public final ImageView imgDebitCheck;
    @NonNull
    public final ZAItemIntroBar itemTicket;
    @NonNull
    public final ZAItemIntroBar itemUseto;
    @NonNull
    public final ZAItemIntroBar itemWhatRepay;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final ZAItemIntroBar loanMonth;
    @NonNull
    public final TextView loanTip;
    /**
     * Nonzero while a rebind is pending. It starts at -1, becomes 1 through invalidateAll, and
     * returns to 0 once executeBindings runs.
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout in slot 0, exposed as a public field here, unlike the private roots of
     * the other two layouts.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView textAllMoney;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvErrorTip;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView txtCredit;
    @NonNull
    public final TextView txtCreditFee;
    @NonNull
    public final TextView txtDebit;
    @NonNull
    public final TextView txtDebitFee;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The highest slot is 23, so the constructor requests 24 slots to include slot 0 for the
        // root. Any new entry needs both that count and a field assignment updated.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(com.za.gaiyou.R.id.et_amount, 4);
        sViewsWithIds.put(R.id.dash_line, 5);
        sViewsWithIds.put(R.id.cont_switch, 6);
        sViewsWithIds.put(R.id.cont_credit, 7);
        sViewsWithIds.put(R.id.txt_credit, 8);
        sViewsWithIds.put(R.id.txt_credit_fee, 9);
        sViewsWithIds.put(R.id.img_credit_check, 10);
        sViewsWithIds.put(R.id.cont_debit, 11);
        sViewsWithIds.put(R.id.txt_debit, 12);
        sViewsWithIds.put(R.id.txt_debit_fee, 13);
        sViewsWithIds.put(R.id.img_debit_check, 14);
        sViewsWithIds.put(com.za.gaiyou.R.id.item_useto, 15);
        sViewsWithIds.put(com.za.gaiyou.R.id.loan_month, 16);
        sViewsWithIds.put(com.za.gaiyou.R.id.item_what_repay, 17);
        sViewsWithIds.put(com.za.gaiyou.R.id.loading, 18);
        sViewsWithIds.put(com.za.gaiyou.R.id.text_all_money, 19);
        sViewsWithIds.put(com.za.gaiyou.R.id.item_ticket, 20);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 21);
        sViewsWithIds.put(R.id.loan_tip, 22);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_error_tip, 23);
    }

    public ActivityLoanLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, consistent with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Scans the view tree once. Views whose ids appear in sViewsWithIds land at their slot
        // index, and a slot with no matching view stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[21];
        this.contCredit = (RelativeLayout) bindings[7];
        this.contDebit = (RelativeLayout) bindings[11];
        this.contSwitch = (LinearLayout) bindings[6];
        this.dashLine = (DashView) bindings[5];
        // TrackEditText and DashView are the app's own widget classes, so these casts fail at
        // construction if the layout places another view type under those ids.
        this.etAmount = (TrackEditText) bindings[4];
        this.imgCreditCheck = (ImageView) bindings[10];
        this.imgDebitCheck = (ImageView) bindings[14];
        this.itemTicket = (ZAItemIntroBar) bindings[20];
        this.itemUseto = (ZAItemIntroBar) bindings[15];
        this.itemWhatRepay = (ZAItemIntroBar) bindings[17];
        this.loading = (ProgressBar) bindings[18];
        this.loanMonth = (ZAItemIntroBar) bindings[16];
        this.loanTip = (TextView) bindings[22];
        this.rootView = (LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked, so it no longer sits on the root view.
        this.rootView.setTag(null);
        this.statusBar = (View) bindings[1];
        this.textAllMoney = (TextView) bindings[19];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvErrorTip = (TextView) bindings[23];
        this.tvLabel = (TextView) bindings[3];
        this.txtCredit = (TextView) bindings[8];
        this.txtCreditFee = (TextView) bindings[9];
        this.txtDebit = (TextView) bindings[12];
        this.txtDebitFee = (TextView) bindings[13];
        // Attaches this binding to the root view, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        // Starts the first bind pass; requestRebind schedules executeBindings rather than running
        // it here.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock and requests the rebind only after leaving the
     * synchronized block.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Synchronized so the check agrees with the latest invalidateAll or executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Copies and clears the flags in one locked step; with no bound expressions, no view is
     * changed afterwards.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid because DataBindingUtil resolves R.layout.activity_loan_layout to this
        // binding class.
        return (ActivityLoanLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag-checking path below.
        return bind(inflater.inflate(R.layout.activity_loan_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoanLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the tag for this layout passes. For example, a view inflated from
        // activity_loan_ensure fails here and throws with that view's tag in the message.
        if(!"layout/activity_loan_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoanLayoutBinding(bindingComponent, view);
        }
    }

    /**
     * No fields are observed, so no change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
