/*
 * Wraps the item_recommend_image_four_layout view tree, a LinearLayout root with four ZAImageView
 * children, and exposes those children as public fields so callers can reach them without
 * findViewById. Callers get an instance through an inflate overload. The overload that takes a
 * parent delegates to DataBindingUtil, while the others inflate the view and then route it through
 * bind, which accepts only a view whose tag marks it as this layout's root. The constructor fills
 * the fields from a static id-to-slot table and then marks the binding dirty. The dirty flag is
 * the only mutable state, it is guarded by the instance lock, and executeBindings clears it
 * without touching any view.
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

public class ItemRecommendImageFourLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each child's view id to its slot in the array that mapBindings returns, leaving slot 0
     * for the root; the static block fills it.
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
    public final ZAImageView ivImage4;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit flags of pending binding work. Starting at -1 sets every bit, so the binding reports
     * pending work even before the constructor's invalidateAll. Afterwards it only ever holds 1 or
     * 0.
     */
    private long mDirtyFlags = -1;

    public static ItemRecommendImageFourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent goes to the inflater, so even with attachToRoot false the root gets LayoutParams
     * generated from that parent.
     */
    public static ItemRecommendImageFourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecommendImageFourLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recommend_image_four_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecommendImageFourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes yield no LayoutParams and the
     * caller must supply them when adding the view. The result must pass bind's tag check.
     */
    public static ItemRecommendImageFourLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_recommend_image_four_layout, null, false), bindingComponent);
    }

    public static ItemRecommendImageFourLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view whose tag equals layout/item_recommend_image_four_layout_0 is accepted. Any
     * other tag, including null, throws RuntimeException with the tag in the message.
     */
    public static ItemRecommendImageFourLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_recommend_image_four_layout_0".equals(view.getTag())) {
            return new ItemRecommendImageFourLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Sets the single dirty bit under the lock, then asks the base class to schedule a rebind
     * pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings next runs.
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
     * Takes and zeroes the flags under the same lock as invalidateAll, so a concurrent
     * invalidation is either seen here or left set for the next pass. No view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Reports true for every variable id and value, but stores nothing and schedules no rebind.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every field, which matches the zero observable-field count passed to
     * super.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRecommendImageFourLayoutBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 0);
        // Returns an array of 5. Slot 0 is the root, whose tag ends in _0, and slots 1 to 4 follow
        // sViewsWithIds, so the view with id iv_image3 lands at bindings[3].
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 5, sIncludes, sViewsWithIds);
        this.ivImage = (ZAImageView) bindings[1];
        this.ivImage2 = (ZAImageView) bindings[2];
        this.ivImage3 = (ZAImageView) bindings[3];
        this.ivImage4 = (ZAImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag, so a later bind call on this same view fails the
        // tag check and throws. setRootTag then records this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    static {
        // No included sub-layouts. Every slot number below must stay under the count of 5 given to
        // mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.iv_image2, 2);
        sViewsWithIds.put(R.id.iv_image3, 3);
        sViewsWithIds.put(R.id.iv_image4, 4);
    }
}
