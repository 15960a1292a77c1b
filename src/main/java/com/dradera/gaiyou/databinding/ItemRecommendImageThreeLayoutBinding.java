/*
 * Wraps the item_recommend_image_three_layout view tree, a LinearLayout root with three
 * ZAImageView children, and publishes each child as a field for the caller to load images into.
 * Construction goes through inflate or bind. The parent-taking inflate delegates to
 * DataBindingUtil, the others inflate without a parent and call bind, and bind checks the root's
 * tag before calling the constructor. The constructor maps views into a four-slot array using the
 * static id table, then calls invalidateAll. That sets the lock-guarded dirty flag, which
 * executeBindings reads and zeroes on the next pass.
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

public class ItemRecommendImageThreeLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Child view id to slot index, filled in the static block; slots start at 1 because 0 belongs
     * to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZAImageView ivImage;
    @NonNull
    public final ZAImageView ivImage2;
    @NonNull
    public final ZAImageView ivImage3;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set initially, so a freshly built binding counts as pending.
     */
    private long mDirtyFlags = -1;

    public static ItemRecommendImageThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent is passed through, so LayoutParams come from it even when the view is not
     * attached.
     */
    public static ItemRecommendImageThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecommendImageThreeLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_image_three_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecommendImageThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with no parent, so the root has no LayoutParams and must carry this layout's tag
     * for bind to succeed.
     */
    public static ItemRecommendImageThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_image_three_layout, null, false), bindingComponent);
    }

    public static ItemRecommendImageThreeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any tag other than layout/item_recommend_image_three_layout_0, null included, ends in a
     * RuntimeException naming the tag.
     */
    public static ItemRecommendImageThreeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_recommend_image_three_layout_0".equals(view.getTag())) {
            return new ItemRecommendImageThreeLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Overwrites the flags with 1 under the lock, then asks the base class for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags.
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
     * Reading and zeroing happen as one locked step, so a bit set by invalidateAll is not lost.
     * Nothing else is done with the value.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Always true, and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Matches the zero observable-field count given to super; no field change triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRecommendImageThreeLayoutBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 0);
        // Count 4 gives an array of four. The root sits at index 0, and iv_image, iv_image2 and
        // iv_image3 sit at 1, 2 and 3 per sViewsWithIds, so ivImage2 is read from bindings[2].
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 4, sIncludes, sViewsWithIds);
        this.ivImage = (ZAImageView) bindings[1];
        this.ivImage2 = (ZAImageView) bindings[2];
        this.ivImage3 = (ZAImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout marker is cleared here, so passing this view to bind again throws. setRootTag
        // then links the view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Guarantees one rebind pass after construction.
        invalidateAll();
    }

    static {
        // No includes, and the three mapped slots stay below the count of 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.iv_image2, 2);
        sViewsWithIds.put(R.id.iv_image3, 3);
    }
}
