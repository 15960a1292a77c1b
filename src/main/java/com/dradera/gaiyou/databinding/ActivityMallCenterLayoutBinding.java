/*
 * Gives typed handles to six ZAItemIntroBar rows inside the activity_mall_center_layout root
 * LinearLayout; there are no variables or expressions. The constructor, reached through inflate or
 * bind, has mapBindings fill a 7-slot array and casts slots 1 to 6 into fields. mDirtyFlags
 * carries the pending-rebind state between invalidateAll, executeBindings and hasPendingBindings.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.R;

public class ActivityMallCenterLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The table fixes each row's slot: item_my_order is 1 and item_taxinvoiceaptitude is 6.
        // Field order in the constructor does not matter, only these slot numbers.
        sViewsWithIds.put(R.id.item_my_order, 1);
        sViewsWithIds.put(R.id.item_coupon, 2);
        sViewsWithIds.put(R.id.item_address_list, 3);
        sViewsWithIds.put(R.id.item_tuihuo, 4);
        sViewsWithIds.put(R.id.item_invoice_list, 5);
        sViewsWithIds.put(R.id.item_taxinvoiceaptitude, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemAddressList;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemCoupon;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemInvoiceList;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemMyOrder;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemTaxinvoiceaptitude;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAItemIntroBar itemTuihuo;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime variables
    private long mDirtyFlags = -1L;

    public ActivityMallCenterLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 7 is the highest slot, 6, plus one for the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemAddressList = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[3];
        this.itemCoupon = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[2];
        this.itemInvoiceList = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[5];
        this.itemMyOrder = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[1];
        // Every row shares the ZAItemIntroBar type, so a view of another class at one of these ids
        // fails this cast.
        this.itemTaxinvoiceaptitude = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[6];
        this.itemTuihuo = (com.dradera.gaiyou.widget.ZAItemIntroBar) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag once mapping is done. A later bind() on the same view will
        // not match it and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variable can be dirty on its own. requestRebind
                // follows outside the lock.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction onward until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Any id is reported as set; the argument is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen as one locked step with respect to invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMallCenterLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_mall_center_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs the tag check in bind().
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_mall_center_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMallCenterLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, throwing RuntimeException that
        // quotes the tag.
        if (!"layout/activity_mall_center_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMallCenterLayoutBinding(bindingComponent, view);
    }
}
