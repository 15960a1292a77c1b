/*
 * Wraps the finance product detail layout: it keeps typed references to its views and copies
 * fields of one FinancePrdBean.ProductBean into eight text views. setProductBean stores the bean,
 * sets dirty bit 1 and asks for a rebind. executeBindings then takes and clears the dirty bits
 * under the lock, reads the bean once, formats the amounts and dates, and writes all eight texts
 * together. invalidateAll uses bit 2 to force the same full pass without a new bean. Instances
 * come from the inflate or bind factories, and bind checks the root's layout tag first.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.widget.ZAHorProgressBar;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

import java.math.BigDecimal;

public class ActivityFinanceProductDetailLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 9 to 33 to views found by id. Slots 0 to 8 hold the root and the eight text
     * views that receive values; the constructor clears the tag on each of these.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout barLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ZAImageView ivInsurance;
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final LinearLayout llCal;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llIntroItem;
    @NonNull
    public final LinearLayout llRemarks;
    @NonNull
    public final RelativeLayout llStepTwo;
    @NonNull
    public final LoadingLayout loadingLayout;
    /**
     * Private, id-less text views reached only through bindings. View 2 shows totIncome, 3 the
     * period, 4 the minimum amount, 7 beginIntDate and 8 paymentDate.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final ZAHorProgressBar progressSurplus;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final RelativeLayout rlBuyBar;
    @NonNull
    public final RelativeLayout rlStepThree;
    @NonNull
    public final NestedScrollView rvList;
    @NonNull
    public final View stepOneCir;
    @NonNull
    public final TextView stepOneLabel;
    @NonNull
    public final View stepThreeCir;
    @NonNull
    public final TextView stepThreeLabel;
    @NonNull
    public final View stepTwoCir;
    @NonNull
    public final TextView stepTwoLabel;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvSalePercent;
    @NonNull
    public final TextView tvSurplus;
    @NonNull
    public final TextView tvYield;
    @NonNull
    public final TextView tvYieldLabel;
    /**
     * Only executeBindings reads this field; null is accepted, and every text is then built from
     * null values.
     */
    @Nullable
    private FinancePrdBean.ProductBean mProductBean;
    /**
     * Bit 1 is set by setProductBean and bit 2 by invalidateAll. executeBindings acts when either
     * is set, using mask 3.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 9);
        sViewsWithIds.put(R.id.bar_layout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
        sViewsWithIds.put(R.id.tv_yield_label, 13);
        sViewsWithIds.put(R.id.progress_surplus, 14);
        sViewsWithIds.put(R.id.rl_bottom, 15);
        sViewsWithIds.put(R.id.toolBar, 16);
        sViewsWithIds.put(com.za.gaiyou.R.id.rv_list, 17);
        sViewsWithIds.put(R.id.step_one_label, 18);
        sViewsWithIds.put(R.id.step_one_cir, 19);
        sViewsWithIds.put(R.id.line_one, 20);
        sViewsWithIds.put(R.id.ll_step_two, 21);
        sViewsWithIds.put(R.id.step_two_label, 22);
        sViewsWithIds.put(R.id.step_two_cir, 23);
        sViewsWithIds.put(R.id.rl_step_three, 24);
        sViewsWithIds.put(R.id.step_three_label, 25);
        sViewsWithIds.put(R.id.step_three_cir, 26);
        sViewsWithIds.put(R.id.line_two, 27);
        sViewsWithIds.put(R.id.ll_remarks, 28);
        sViewsWithIds.put(R.id.ll_intro_item, 29);
        sViewsWithIds.put(R.id.iv_insurance, 30);
        sViewsWithIds.put(R.id.rl_buy_bar, 31);
        sViewsWithIds.put(R.id.ll_cal, 32);
        sViewsWithIds.put(R.id.tv_buy, 33);
    }

    /**
     * Fills a 34-slot array from the root. The -1 assigned here is replaced at once by
     * invalidateAll's 2, so the first pass runs and writes the texts even before any bean is set.
     */
    public ActivityFinanceProductDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.barLayout = (AppBarLayout) bindings[10];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[11];
        this.coordinator = (CoordinatorLayout) bindings[9];
        this.ivInsurance = (ZAImageView) bindings[30];
        this.lineOne = (View) bindings[20];
        this.lineTwo = (View) bindings[27];
        this.llCal = (LinearLayout) bindings[32];
        this.llContent = (LinearLayout) bindings[12];
        this.llIntroItem = (LinearLayout) bindings[29];
        this.llRemarks = (LinearLayout) bindings[28];
        this.llStepTwo = (RelativeLayout) bindings[21];
        this.loadingLayout = (LoadingLayout) bindings[0];
        // Tags on the root and on each value-bearing text view are cleared once mapBindings has
        // used them to place those views.
        this.loadingLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressSurplus = (ZAHorProgressBar) bindings[14];
        this.rlBottom = (RelativeLayout) bindings[15];
        this.rlBuyBar = (RelativeLayout) bindings[31];
        this.rlStepThree = (RelativeLayout) bindings[24];
        this.rvList = (NestedScrollView) bindings[17];
        this.stepOneCir = (View) bindings[19];
        this.stepOneLabel = (TextView) bindings[18];
        this.stepThreeCir = (View) bindings[26];
        this.stepThreeLabel = (TextView) bindings[25];
        this.stepTwoCir = (View) bindings[23];
        this.stepTwoLabel = (TextView) bindings[22];
        this.toolBar = (ZAToolBar) bindings[16];
        this.tvBuy = (TextView) bindings[33];
        this.tvSalePercent = (TextView) bindings[5];
        this.tvSalePercent.setTag(null);
        this.tvSurplus = (TextView) bindings[6];
        this.tvSurplus.setTag(null);
        this.tvYield = (TextView) bindings[1];
        this.tvYield.setTag(null);
        this.tvYieldLabel = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A setProductBean during this pass
            // therefore sets its bit again and schedules another pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copied to a local so every text in this pass comes from the same bean reference.
        FinancePrdBean.ProductBean productBean = this.mProductBean;
        String productBeanFormatSalePercent = null;
        String productBeanPeriod = null;
        String productBeanPaymentDate = null;
        String productBeanSurplus = null;
        String productBeanBeginIntDate = null;
        String productBeanExpectedYield = null;
        BigDecimal productBeanMinAmount = null;
        BigDecimal productBeanTotIncome = null;
        String salePercentText = null;
        String paymentDateText = null;
        String minAmountText = null;
        String totIncomeText = null;
        String beginIntDateText = null;
        // With a null bean every field stays null but the strings below are still built, so the
        // views are overwritten rather than left showing the previous bean.
        if ((dirtyFlags & 3) != 0) {
            if (productBean != null) {
                productBeanFormatSalePercent = productBean.getFormatSalePercent();
                productBeanPeriod = productBean.getPeriod();
                productBeanSurplus = productBean.getSurplus();
                productBeanPaymentDate = productBean.paymentDate;
                productBeanMinAmount = productBean.getMinAmount();
                productBeanTotIncome = productBean.totIncome;
                productBeanExpectedYield = productBean.getExpectedYield();
                productBeanBeginIntDate = productBean.beginIntDate;
            }
            // R.string.sale_percent is used as a format string, and the bean's formatted percent
            // fills its argument.
            salePercentText = this.tvSalePercent.getResources().getString(R.string.sale_percent, productBeanFormatSalePercent);
            // paymentDate and beginIntDate arrive as strings, and DateUtil reformats each in the
            // YYYY_MM_DD style.
            paymentDateText = DateUtil.formatDate(productBeanPaymentDate, DateStyle.YYYY_MM_DD);
            // The BigDecimal minimum amount is the format argument of R.string.money_unit.
            minAmountText = this.mboundView4.getResources().getString(R.string.money_unit, productBeanMinAmount);
            // Plain concatenation: a totIncome of 1500 gives "1500" followed by the fixed suffix
            // character. A null totIncome gives "null" followed by the suffix, because Java string
            // concatenation renders null as "null".
            totIncomeText = productBeanTotIncome + "\u5143";
            beginIntDateText = DateUtil.formatDate(productBeanBeginIntDate, DateStyle.YYYY_MM_DD);
        }
        // Uses the same mask as the block above, so the views are written only in a pass that
        // computed new values. A pass that finds the flags at 0 touches no view.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, totIncomeText);
            TextViewBindingAdapter.setText(this.mboundView3, productBeanPeriod);
            TextViewBindingAdapter.setText(this.mboundView4, minAmountText);
            TextViewBindingAdapter.setText(this.mboundView7, beginIntDateText);
            TextViewBindingAdapter.setText(this.mboundView8, paymentDateText);
            TextViewBindingAdapter.setText(this.tvSalePercent, salePercentText);
            TextViewBindingAdapter.setText(this.tvSurplus, productBeanSurplus);
            TextViewBindingAdapter.setText(this.tvYield, productBeanExpectedYield);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns bit 2 and drops any pending bit 1. Mask 3 treats both bits alike and
            // the bean is read afresh, so the next pass is the same either way.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 is the same id the setter passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows it was not taken. A value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 3:
                setProductBean((FinancePrdBean.ProductBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setProductBean(@Nullable FinancePrdBean.ProductBean productBean) {
        // The bean is stored before its bit is set, so the pass triggered below sees it. Example:
        // after construction the flags are 2; setting a bean makes them 3, and one pass fills all
        // eight texts and resets the flags to 0.
        this.mProductBean = productBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies callbacks registered on this binding that property 3 changed, then schedules
        // the rebind that applies it.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public FinancePrdBean.ProductBean getProductBean() {
        return this.mProductBean;
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFinanceProductDetailLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_finance_product_detail_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_finance_product_detail_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceProductDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different root tag throws a RuntimeException that names the tag; a null tag
        // takes the same path.
        if ("layout/activity_finance_product_detail_layout_0".equals(view.getTag())) {
            return new ActivityFinanceProductDetailLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
