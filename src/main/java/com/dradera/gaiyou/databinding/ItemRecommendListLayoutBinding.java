/*
 * Wraps the item_recommend_list_layout view tree, a RelativeLayout root holding a ZAImageView and
 * four TextViews, and exposes those five children as public fields. A caller builds it through
 * inflate or bind. The parent-taking inflate hands off to DataBindingUtil, and the parentless one
 * inflates and routes through bind, which demands this layout's root tag. The constructor resolves
 * a six-slot array via the static id table, then marks the single dirty flag, which is shared only
 * with hasPendingBindings and executeBindings under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;

public class ItemRecommendListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * View id to slot, filled below. Slot order differs from field order, so tvTitleTwo is slot 4
     * and tvTitleThree slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZAImageView ivImage;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 has every bit set, so the binding is pending from the moment it exists.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvBigTitle;
    @NonNull
    public final TextView tvTitleOne;
    @NonNull
    public final TextView tvTitleThree;
    @NonNull
    public final TextView tvTitleTwo;

    public static ItemRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent reaches the inflater, so the root gets LayoutParams from it whether or not it is
     * attached.
     */
    public static ItemRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecommendListLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_list_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent the root carries no LayoutParams, and the inflated view must still pass
     * bind's tag check.
     */
    public static ItemRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_list_layout, null, false), bindingComponent);
    }

    public static ItemRecommendListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view tagged anything but layout/item_recommend_list_layout_0, including no tag, causes a
     * RuntimeException that quotes the tag.
     */
    public static ItemRecommendListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_recommend_list_layout_0".equals(view.getTag())) {
            return new ItemRecommendListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Writes 1 under the lock, then requests a rebind from the base class.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns whether any dirty bit is still set.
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
     * Takes and zeroes the flags atomically with respect to invalidateAll; no view is changed.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Every id is accepted with true, and the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, in line with zero observable fields passed to super.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRecommendListLayoutBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 0);
        // Count 6 gives six slots: root at 0, iv_image at 1, tv_big_title at 2, tv_title_one at 3,
        // tv_title_two at 4 and tv_title_three at 5. This is why tvTitleThree reads bindings[5].
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 6, sIncludes, sViewsWithIds);
        this.ivImage = (ZAImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the marker tag gone, bind refuses this view on a second call; setRootTag then
        // associates this binding with it.
        this.mboundView0.setTag(null);
        this.tvBigTitle = (TextView) bindings[2];
        this.tvTitleOne = (TextView) bindings[3];
        this.tvTitleThree = (TextView) bindings[5];
        this.tvTitleTwo = (TextView) bindings[4];
        setRootTag(view);
        // Ensures one rebind pass follows construction.
        invalidateAll();
    }

    static {
        // No includes. Slots 1 to 5 must stay below the count of 6 given to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_big_title, 2);
        sViewsWithIds.put(R.id.tv_title_one, 3);
        sViewsWithIds.put(R.id.tv_title_two, 4);
        sViewsWithIds.put(R.id.tv_title_three, 5);
    }
}
