/*
 * Exposes the views of the main_loan_tab_layout screen as typed fields: a RelativeLayout root with
 * a LoadingLayout, a SmartRefreshLayout, a CreditAmountView, an AutoScrollView, two RecyclerViews
 * and several text and container views. Inflate and bind factories all lead to the constructor,
 * which looks every view up once through mapBindings. Nothing is bound by expression, so after
 * construction the object mostly serves as a holder, and its dirty flag only says whether
 * executeBindings has run since the last invalidation.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.loan.CreditAmountView;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.marquee.AutoScrollView;

public class MainLoanTabLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final LinearLayout llRecommends;
    @NonNull
    public final LinearLayout llVoice;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final CreditAmountView loanCredit;
    @NonNull
    public final TextView loanTitle;
    @NonNull
    public final AutoScrollView marquee;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvLoanFunc;
    @NonNull
    public final RecyclerView rvLoanRecommend;
    @NonNull
    public final TextView xgdPhone;
    /**
     * Starts as -1 (all bits set); the constructor's invalidateAll sets it to 1, and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.loan_title, 1);
        VIEWS_WITH_IDS.put(com.za.gaiyou.R.id.loadingLayout, 2);
        VIEWS_WITH_IDS.put(R.id.refreshLayout, 3);
        VIEWS_WITH_IDS.put(R.id.loan_credit, 4);
        VIEWS_WITH_IDS.put(R.id.ll_voice, 5);
        VIEWS_WITH_IDS.put(R.id.marquee, 6);
        VIEWS_WITH_IDS.put(R.id.rv_loan_func, 7);
        VIEWS_WITH_IDS.put(R.id.ll_recommends, 8);
        VIEWS_WITH_IDS.put(R.id.rv_loan_recommend, 9);
        VIEWS_WITH_IDS.put(R.id.xgd_phone, 10);
    }

    public MainLoanTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus ten ids. For example, xgd_phone was given slot 10, so bindings[10]
        // becomes xgdPhone. A slot with an unexpected view type fails its cast with
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.llRecommends = (LinearLayout) bindings[8];
        this.llVoice = (LinearLayout) bindings[5];
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loanCredit = (CreditAmountView) bindings[4];
        this.loanTitle = (TextView) bindings[1];
        this.marquee = (AutoScrollView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout-name tag from the root after mapping; setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.rvLoanFunc = (RecyclerView) bindings[7];
        this.rvLoanRecommend = (RecyclerView) bindings[9];
        this.xgdPhone = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one pending bit under the lock, then asks for executeBindings to be scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or the last invalidateAll until executeBindings clears the
     * flag.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Holds no variables: every id is ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call declares no observable fields, so this never marks the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock and writes no views, since there is nothing to bind.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static MainLoanTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLoanTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainLoanTabLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.main_loan_tab_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainLoanTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLoanTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_loan_tab_layout, null, false), bindingComponent);
    }

    @NonNull
    public static MainLoanTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLoanTabLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout name; otherwise, including a null tag, bind throws rather
        // than returning a binding for the wrong view.
        if ("layout/main_loan_tab_layout_0".equals(view.getTag())) {
            return new MainLoanTabLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
