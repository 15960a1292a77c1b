/*
 * Wraps the function item layout, a LinearLayout holding an image, a label and a badge label, and
 * exposes those three children as fields. Its static id table sends each child to a fixed slot
 * that the constructor reads, while the root stays private. Inflating or calling bind on a tagged
 * root yields an instance that is marked dirty once; its pass only clears flags, since no data is
 * bound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;

public class ItemFuncLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ZAImageView ivFunc;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvFunc;
    @NonNull
    public final TextView tvFuncBadge;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_func, 1);
        sViewsWithIds.put(R.id.tv_func_badge, 2);
        sViewsWithIds.put(R.id.tv_func, 3);
    }

    public ItemFuncLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three mapped children.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivFunc = (ZAImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root no longer holds the marker string, so bind on it again throws.
        this.mboundView0.setTag(null);
        this.tvFunc = (TextView) bindings[3];
        this.tvFuncBadge = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind keeps hasPendingBindings true until the
            // scheduled pass clears it.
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
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, returning false means outside changes never schedule a pass.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, so no variable reaches the views.
        return true;
    }

    @NonNull
    public static ItemFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The three-argument overload fills in the default component and lands here.
        return (ItemFuncLayoutBinding) DataBindingUtil.<ItemFuncLayoutBinding>inflate(inflater, R.layout.item_func_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFuncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_func_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFuncLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFuncLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or another layout's tag throws with that tag in the message.
        if(!"layout/item_func_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn\'t correct on view:" + tag);
        } else {
            return new ItemFuncLayoutBinding(bindingComponent, view);
        }
    }
}
