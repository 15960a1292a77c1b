/*
 * Wraps the item_recommend_image_layout view tree, a LinearLayout root holding one ZAImageView,
 * and exposes that image view as the public ivImage field. The inflate overloads either hand the
 * parent to DataBindingUtil or inflate without a parent and pass the result to bind. bind accepts
 * the view only when its tag names this layout's root. The constructor resolves the root and the
 * image through a two-slot array, then sets a single dirty bit that executeBindings later clears
 * under the instance lock.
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
import com.dradera.gaiyou.widget.ZAImageView;

public class ItemRecommendImageLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Holds one entry, iv_image to slot 1, since slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZAImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is already true before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public static ItemRecommendImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Because the parent reaches the inflater, the root gets parent-derived LayoutParams even when
     * attachToRoot is false.
     */
    public static ItemRecommendImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecommendImageLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_image_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecommendImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent means the root carries no LayoutParams until it is added somewhere.
     */
    public static ItemRecommendImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_image_layout, null, false), bindingComponent);
    }

    public static ItemRecommendImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException for any view not tagged exactly
     * layout/item_recommend_image_layout_0, a null tag included.
     */
    public static ItemRecommendImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_recommend_image_layout_0".equals(view.getTag())) {
            return new ItemRecommendImageLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The write happens inside the lock so that executeBindings never clears a bit set between its
     * read and its reset.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean a rebind is still owed.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Resets the flags to zero; no view is written here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts every id and returns true without keeping the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so no change is ever reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRecommendImageLayoutBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 0);
        // With a count of 2, the array holds the root in slot 0 and the view with id iv_image in
        // slot 1.
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 2, sIncludes, sViewsWithIds);
        this.ivImage = (ZAImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the marker tag means bind rejects this view on any later call; setRootTag then
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Starts dirty so one rebind pass follows construction.
        invalidateAll();
    }

    static {
        // No included layouts, and the single mapped slot stays under the count of 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }
}
