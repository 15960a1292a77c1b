/*
 * Gives typed access to the views of the fragment_sfpay_success layout, whose root is a
 * ScrollView. Every static inflate and bind factory ends in the constructor. The constructor walks
 * the inflated tree once, using the id-to-slot table built in the static block, and copies each
 * slot into a final field. The layout declares no variables, so the dirty flag only records
 * whether the single empty bind pass is still pending: the constructor sets it through
 * invalidateAll, and executeBindings clears it.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public class FragmentSfpaySuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cont_root, 1);
        sViewsWithIds.put(R.id.cont_top, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.cont_consume, 5);
        sViewsWithIds.put(R.id.tv_consume_money, 6);
        sViewsWithIds.put(R.id.cont_discount, 7);
        sViewsWithIds.put(R.id.tv_discount_money, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
        sViewsWithIds.put(R.id.tv_detail, 10);
        sViewsWithIds.put(R.id.iv_back_sf, 11);
        sViewsWithIds.put(R.id.tv_nearby_label, 12);
        sViewsWithIds.put(R.id.fl_nearby_coup, 13);
    }
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final LinearLayout contConsume;
    @NonNull
    public final LinearLayout contDiscount;
    @NonNull
    public final LinearLayout contRoot;
    @NonNull
    public final LinearLayout contTop;
    @NonNull
    public final FrameLayout flNearbyCoup;
    @NonNull
    public final ImageView ivBackSf;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvConsumeMoney;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvDiscountMoney;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNearbyLabel;
    /**
     * Starts with every bit set, but the constructor overwrites it with 1 through invalidateAll;
     * any nonzero value means a bind pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentSfpaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 14 is the root slot plus the 13 ids in the table. For example, R.id.btn_submit
        // maps to 9, so that view is read from bindings[9] below and cast to TextView, and the
        // cast throws if the layout holds another type there.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnSubmit = (TextView) bindings[9];
        this.contConsume = (LinearLayout) bindings[5];
        this.contDiscount = (LinearLayout) bindings[7];
        this.contRoot = (LinearLayout) bindings[1];
        this.contTop = (LinearLayout) bindings[2];
        this.flNearbyCoup = (FrameLayout) bindings[13];
        this.ivBackSf = (ImageView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's plain tag once mapping is done, so calling bind again on this same
        // view fails the tag check.
        this.mboundView0.setTag(null);
        this.tvConsumeMoney = (TextView) bindings[6];
        this.tvDetail = (TextView) bindings[10];
        this.tvDiscountMoney = (TextView) bindings[8];
        this.tvMoney = (TextView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvNearbyLabel = (TextView) bindings[12];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only touched under this instance lock, so an invalidation racing with
        // executeBindings cannot be lost or seen half-written.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flag under the lock; with no expressions to evaluate, that reset is the whole
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSfpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates into the optional parent, honours attachToRoot and returns the
        // binding it created for the root.
        return DataBindingUtil.<FragmentSfpaySuccessBinding>inflate(inflater, R.layout.fragment_sfpay_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSfpaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_sfpay_success, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSfpaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSfpaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag; a view from another layout, or a root already bound
        // (its tag cleared to null), throws with the tag it actually has.
        if (!"layout/fragment_sfpay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSfpaySuccessBinding(bindingComponent, view);
    }
}
