/*
 * Wraps the coupon item layout, a LinearLayout root, and exposes its eleven inner views as fields
 * so callers can set them directly. The id table built at class load tells mapBindings which array
 * slot each child goes into, and the constructor reads those slots into the fields. An instance
 * comes from an inflate overload or from bind on a root that still carries this layout's marker
 * tag. Nothing is bound from data: a rebind pass only clears the dirty flags that invalidateAll
 * set.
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
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DashView;

public class ItemCouponBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final DashView dashLine;
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final ImageView imgCouponType;
    @NonNull
    public final ImageView imgStamp;
    @NonNull
    public final ImageView imgToUse;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvPeriod;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvText1;
    @NonNull
    public final TextView tvText2;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers here must match the indexes the constructor casts, e.g. R.id.tv_money to 3
        // and then bindings[3] to TextView, or a cast fails at construction.
        sViewsWithIds.put(R.id.img_coupon_type, 1);
        sViewsWithIds.put(R.id.tv_sign, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_period, 4);
        sViewsWithIds.put(R.id.dashLine, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_text1, 7);
        sViewsWithIds.put(R.id.tv_text2, 8);
        sViewsWithIds.put(R.id.img_check, 9);
        sViewsWithIds.put(R.id.img_stamp, 10);
        sViewsWithIds.put(R.id.img_to_use, 11);
    }

    public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 12 is the root plus the eleven mapped ids, so the highest slot, 11 for img_to_use,
        // fits.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dashLine = (DashView) bindings[5];
        this.imgCheck = (ImageView) bindings[9];
        this.imgCouponType = (ImageView) bindings[1];
        this.imgStamp = (ImageView) bindings[10];
        this.imgToUse = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the marker string makes a later bind on this root throw instead of making a
        // second binding.
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[3];
        this.tvPeriod = (TextView) bindings[4];
        this.tvSign = (TextView) bindings[2];
        this.tvText1 = (TextView) bindings[7];
        this.tvText2 = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[6];
        this.setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true right after
        // construction.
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
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No expressions exist, so zeroing the flags is the entire pass.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which finds this class for the layout id and
        // attaches to root only when attachToRoot is true.
        return (ItemCouponBinding) DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters from a parent are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any tag but this exact string, null included, raises a RuntimeException naming the tag
        // found.
        if(!"layout/item_coupon_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        } else {
            return new ItemCouponBinding(bindingComponent, view);
        }
    }
}
