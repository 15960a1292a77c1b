/*
 * Wraps the item_recommend_layout view tree, a LinearLayout root holding a RelativeLayout title
 * bar with two TextViews and a RecyclerView, and exposes those four views as public fields.
 * Instances come from inflate, which either delegates to DataBindingUtil with the parent or
 * inflates without one and calls bind. bind rejects views lacking this layout's root tag. The
 * constructor fills the fields from a five-slot array keyed by the static id table, and the only
 * state it keeps afterwards is a lock-guarded dirty flag. invalidateAll sets that flag and
 * executeBindings clears it.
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

import com.dradera.gaiyou.R;

public class ItemRecommendLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 through 4; the order follows the table, not the field order, so
     * tvTitle is slot 2 and tvMore slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout llTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Initial -1 sets all bits, so pending work is reported from the start.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView recommendRvList;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    public static ItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent lets the inflater build the root's LayoutParams even when it is not
     * attached.
     */
    public static ItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecommendLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the caller must provide LayoutParams when adding the root.
     */
    public static ItemRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_layout, null, false), bindingComponent);
    }

    public static ItemRecommendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only the exact tag layout/item_recommend_layout_0 passes; anything else, null included,
     * throws RuntimeException with the tag in the message.
     */
    public static ItemRecommendLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_recommend_layout_0".equals(view.getTag())) {
            return new ItemRecommendLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets the dirty bit inside the lock, then schedules the rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains.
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
     * Zeroes the flags under the lock; no view state is touched.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRecommendLayoutBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 0);
        // Count 5 yields five slots: 0 is the root, 1 is ll_title, 2 is tv_title, 3 is tv_more and
        // 4 is recommendRvList. Each cast below must match that slot.
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 5, sIncludes, sViewsWithIds);
        this.llTitle = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag, so a repeated bind on this view throws; setRootTag later records
        // this binding on it.
        this.mboundView0.setTag(null);
        this.recommendRvList = (RecyclerView) bindings[4];
        this.tvMore = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(view);
        // One rebind pass is owed right after construction.
        invalidateAll();
    }

    static {
        // No includes. The highest slot, 4, must stay below the count of 5 given to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.recommendRvList, 4);
    }
}
