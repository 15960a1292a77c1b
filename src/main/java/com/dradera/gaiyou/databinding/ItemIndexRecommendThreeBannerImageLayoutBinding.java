/*
 * Wraps an inflated item_index_recommend_three_banner_image_layout tree, keeping only its root
 * LinearLayout. Every inflate overload passes through the data binding library or through bind,
 * which checks the root's layout tag before building the binding. The constructor maps the root,
 * clears its tag and attaches itself to it. It then requests a first rebind, with the dirty flag
 * guarded by the instance lock.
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

import com.dradera.gaiyou.R;

/**
 * Binds item_index_recommend_three_banner_image_layout, whose screen reads no view through the
 * binding. It binds no variables or observable fields, so a rebind only clears the dirty flag.
 */
public class ItemIndexRecommendThreeBannerImageLayoutBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id; mapBindings fills only the root slot.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    
    
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemIndexRecommendThreeBannerImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root is mapped, so the array holds one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root's tag is cleared here, after bind has checked it, so a second bind on the same
        // view throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from
        // there.
        setRootTag(root);
        // Kept last so a rebind is scheduled only once the root field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This write shares the instance lock with the read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is swapped to zero under the lock, so a concurrent invalidateAll either lands
        // before the swap or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which runs the tag check and builds the binding for the
     * inflated root.
     */
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIndexRecommendThreeBannerImageLayoutBinding)DataBindingUtil.<ItemIndexRecommendThreeBannerImageLayoutBinding>inflate(inflater, R.layout.item_index_recommend_three_banner_image_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied until a
     * container adds it.
     */
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_index_recommend_three_banner_image_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndexRecommendThreeBannerImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a null tag as well as for a view from another layout, and reports the tag it
        // found.
        if (!"layout/item_index_recommend_three_banner_image_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIndexRecommendThreeBannerImageLayoutBinding(bindingComponent, view);
    }
}
