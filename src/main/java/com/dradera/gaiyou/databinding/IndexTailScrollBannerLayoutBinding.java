/*
 * Wraps the index_tail_scroll_banner_layout layout in a binding with one public field, a custom
 * banner, and a private CardView root. mapBindings fills a 2-slot array: the root goes in slot 0
 * and the banner, the single id in sViewsWithIds, in slot 1. All inflate and bind paths end in the
 * constructor, which sets the dirty flags and queues a rebind that only clears them.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;

public class IndexTailScrollBannerLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds a single entry, so the array needs just two slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomBanner banner;
    /**
     * Marks a queued rebind; zero means none. Guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final CardView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }

    public IndexTailScrollBannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 2 covers the root at slot 0 and the banner at slot 1. Without a view whose id
        // is banner, the banner field is null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.banner = (CustomBanner) bindings[1];
        this.mboundView0 = (CardView) bindings[0];
        // Drops the layout tag string after bind has checked it.
        this.mboundView0.setTag(null);
        // Saves this binding on the root for later lookup through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the flags to 1 and schedules executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs after construction or after the next invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags completes the rebind, since no expressions are bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attach flag go through DataBindingUtil, which builds this class from the
        // root's tag.
        return (IndexTailScrollBannerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.index_tail_scroll_banner_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then relies on bind to confirm the root's tag.
        return bind(inflater.inflate(R.layout.index_tail_scroll_banner_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexTailScrollBannerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any other tag, including null, so mismatched views are rejected before
        // construction.
        if ("layout/index_tail_scroll_banner_layout_0".equals(view.getTag())) {
            return new IndexTailScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any variable id, keeps nothing and answers true.
        return true;
    }
}
