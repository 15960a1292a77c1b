/*
 * Gives typed access to the eighteen views of the huadian_pay_main_layout_activity layout. A
 * static table assigns each view id a slot. The constructor has mapBindings fill an 18-slot array
 * from the view tree, then casts each slot into a public field. Each inflate and bind helper ends
 * in the constructor, which marks the binding dirty and schedules a rebind. No variables or
 * observed fields are held, so a rebind only clears the dirty state.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class HuadianPayMainLayoutActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout barLayout;
    @NonNull
    public final ImageView btnSetBankcard;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * A nonzero value means a rebind is pending. It is read and written only inside
     * synchronized(this), since rebinds may be requested from other threads.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivLogo1;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final NestedScrollView rvList;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvBankName1;
    @NonNull
    public final TextView tvBigTitle;
    @NonNull
    public final TextView tvCodePay;
    @NonNull
    public final TextView tvPayRecord;
    @NonNull
    public final TextView tvQrCode;
    @NonNull
    public final TextView tvSmallTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.tv_qr_code is put at slot 12 below, so the constructor reads tvQrCode
        // from bindings[12].
        sViewsWithIds.put(R.id.bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_bank_name, 5);
        sViewsWithIds.put(R.id.iv_logo1, 6);
        sViewsWithIds.put(R.id.tv_bank_name1, 7);
        sViewsWithIds.put(R.id.iv_left, 8);
        sViewsWithIds.put(R.id.iv_right, 9);
        sViewsWithIds.put(R.id.btn_set_bankcard, 10);
        sViewsWithIds.put(R.id.toolBar, 11);
        sViewsWithIds.put(R.id.tv_qr_code, 12);
        sViewsWithIds.put(R.id.tv_code_pay, 13);
        sViewsWithIds.put(R.id.tv_pay_record, 14);
        sViewsWithIds.put(com.za.gaiyou.R.id.rv_list, 15);
        sViewsWithIds.put(R.id.tv_big_title, 16);
        sViewsWithIds.put(R.id.tv_small_title, 17);
    }

    public HuadianPayMainLayoutActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observed local fields; it matches onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0);
        // All bits are set here; invalidateAll then narrows the value to 1 before any read.
        this.mDirtyFlags = -1;
        // The size 18 must be one more than the highest slot (17) in sViewsWithIds. A listed id
        // that is absent from the inflated tree leaves its slot null, and the matching field is
        // then null.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.barLayout = (AppBarLayout) bindings[1];
        this.btnSetBankcard = (ImageView) bindings[10];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // The root sits in slot 0 and still carries the layout tag string that bind checked.
        // Clearing it leaves the plain tag free for app use.
        this.coordinator.setTag(null);
        this.ivLeft = (ImageView) bindings[8];
        this.ivLogo = (ImageView) bindings[4];
        this.ivLogo1 = (ImageView) bindings[6];
        this.ivRight = (ImageView) bindings[9];
        this.rlContent = (RelativeLayout) bindings[3];
        this.rvList = (NestedScrollView) bindings[15];
        this.toolBar = (ZAToolBar) bindings[11];
        this.tvBankName = (TextView) bindings[5];
        this.tvBankName1 = (TextView) bindings[7];
        this.tvBigTitle = (TextView) bindings[16];
        this.tvCodePay = (TextView) bindings[13];
        this.tvPayRecord = (TextView) bindings[14];
        this.tvQrCode = (TextView) bindings[12];
        this.tvSmallTitle = (TextView) bindings[17];
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Queues the first executeBindings, which hasPendingBindings reports until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them; 1 is the only dirty bit this binding
            // uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings next clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No expressions depend on the flags, so clearing them is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and builds the binding
        // from the root's layout tag.
        return (HuadianPayMainLayoutActivityBinding) DataBindingUtil.inflate(inflater, R.layout.huadian_pay_main_layout_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root's tag
        // check still applies.
        return bind(inflater.inflate(R.layout.huadian_pay_main_layout_activity, null, false), bindingComponent);
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HuadianPayMainLayoutActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag gives false and throws instead of a
        // NullPointerException; the message then ends in "null".
        if ("layout/huadian_pay_main_layout_activity_0".equals(view.getTag())) {
            return new HuadianPayMainLayoutActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so no change ever triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and still reports success.
        return true;
    }
}
