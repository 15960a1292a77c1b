/*
 * Gives typed access to the views of the fragment_trading_detail_two_layout layout. The root is a
 * RelativeLayout with a ScrollView, several nested layouts, a DashView and a Button beneath it.
 * Every inflate and bind path ends in the constructor. The constructor does one tree walk driven
 * by the static id-to-slot table and casts each slot into its final field. With no variables or
 * observable fields, the only state is the dirty flag, set by invalidateAll in the constructor and
 * cleared by executeBindings.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DashView;

public class FragmentTradingDetailTwoLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.img_state, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.tv_state_desc, 4);
        sViewsWithIds.put(R.id.tv_repay_tip, 5);
        sViewsWithIds.put(R.id.tv_order_no, 6);
        sViewsWithIds.put(R.id.dashLine, 7);
        sViewsWithIds.put(R.id.amount_desc, 8);
        sViewsWithIds.put(R.id.tv_loan_amount, 9);
        sViewsWithIds.put(R.id.tv_total_cost, 10);
        sViewsWithIds.put(R.id.tv_discount, 11);
        sViewsWithIds.put(R.id.ll_expand_view, 12);
        sViewsWithIds.put(R.id.tv_loan_date_num, 13);
        sViewsWithIds.put(R.id.rl_stmt_layout, 14);
        sViewsWithIds.put(R.id.stmt_desc, 15);
        sViewsWithIds.put(R.id.tv_stmt_name, 16);
        sViewsWithIds.put(R.id.bank_layout, 17);
        sViewsWithIds.put(R.id.tv_bank, 18);
        sViewsWithIds.put(R.id.tv_look, 19);
        sViewsWithIds.put(R.id.ll_up_down, 20);
        sViewsWithIds.put(R.id.tv_up_down, 21);
        sViewsWithIds.put(R.id.top_menu, 22);
        sViewsWithIds.put(R.id.ll_trading_item, 23);
        sViewsWithIds.put(R.id.cont_btn, 24);
        sViewsWithIds.put(R.id.btn_pay, 25);
    }
    @NonNull
    public final TextView amountDesc;
    @NonNull
    public final RelativeLayout bankLayout;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final FrameLayout contBtn;
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final ImageView imgState;
    @NonNull
    public final LinearLayout llExpandView;
    @NonNull
    public final LinearLayout llTradingItem;
    @NonNull
    public final LinearLayout llUpDown;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlStmtLayout;
    /**
     * Slot 1; it sits under the RelativeLayout root held in mboundView0 and is not itself the
     * root.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView stmtDesc;
    @NonNull
    public final RelativeLayout topMenu;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvLoanAmount;
    @NonNull
    public final TextView tvLoanDateNum;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvRepayTip;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateDesc;
    @NonNull
    public final TextView tvStmtName;
    @NonNull
    public final TextView tvTotalCost;
    @NonNull
    public final TextView tvUpDown;
    /**
     * Holds every bit set until the constructor's invalidateAll writes 1; nonzero means a pass is
     * still pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentTradingDetailTwoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 26 covers the root plus the 25 mapped ids. For example, R.id.btn_pay maps to
        // 25, so bindings[25] is cast to Button, and R.id.dashLine maps to 7 and is cast to
        // DashView. Each type must match the element in the layout, or the cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.amountDesc = (TextView) bindings[8];
        this.bankLayout = (RelativeLayout) bindings[17];
        this.btnPay = (Button) bindings[25];
        this.contBtn = (FrameLayout) bindings[24];
        this.dashLine = (DashView) bindings[7];
        this.imgState = (ImageView) bindings[2];
        this.llExpandView = (LinearLayout) bindings[12];
        this.llTradingItem = (LinearLayout) bindings[23];
        this.llUpDown = (LinearLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, so a repeated bind on this view is rejected
        // by the tag check.
        this.mboundView0.setTag(null);
        this.rlStmtLayout = (RelativeLayout) bindings[14];
        // The ScrollView and the nested layouts come from the same single walk as the leaf text
        // views, so no findViewById calls are needed afterwards.
        this.scrollView = (ScrollView) bindings[1];
        this.stmtDesc = (TextView) bindings[15];
        this.topMenu = (RelativeLayout) bindings[22];
        this.tvBank = (TextView) bindings[18];
        this.tvDiscount = (TextView) bindings[11];
        this.tvLoanAmount = (TextView) bindings[9];
        this.tvLoanDateNum = (TextView) bindings[13];
        this.tvLook = (TextView) bindings[19];
        this.tvOrderNo = (TextView) bindings[6];
        this.tvRepayTip = (TextView) bindings[5];
        this.tvState = (TextView) bindings[3];
        this.tvStateDesc = (TextView) bindings[4];
        this.tvStmtName = (TextView) bindings[16];
        this.tvTotalCost = (TextView) bindings[10];
        this.tvUpDown = (TextView) bindings[21];
        // Links this binding to the root view so the library can retrieve it from that view.
        setRootTag(root);
        // Must stay after every assignment so the scheduled pass starts only once all fields are
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards the flag, so this write cannot be lost against the
        // read-and-reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each later
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every id is accepted and nothing is stored or rebound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flag under the lock is all a pass does here, as there are no expressions
        // to evaluate.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates into the optional parent, follows attachToRoot and returns the
        // binding for the root.
        return DataBindingUtil.<FragmentTradingDetailTwoLayoutBinding>inflate(inflater, R.layout.fragment_trading_detail_two_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_trading_detail_two_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTradingDetailTwoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root bears this tag; another view, or a root already bound whose tag
        // was cleared to null, throws with its actual tag.
        if (!"layout/fragment_trading_detail_two_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTradingDetailTwoLayoutBinding(bindingComponent, view);
    }
}
