/*
 * Wraps an inflated layout whose card root holds one CustomBanner, exposed as a typed field. Every
 * inflate and bind path ends in the constructor, which finds the views by id once and then marks
 * the binding dirty. With no bound variables, the only state is a dirty flag: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reads it.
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

public class RecommentScrollBannerLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array; slot 0 is the root, so the banner takes
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomBanner banner;
    @NonNull
    private final CardView rootCard;
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }

    public RecommentScrollBannerLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // The count 2 is the root slot plus the one id above, so the banner comes back in
        // mapBindings[1].
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, RecommentScrollBannerLayoutBinding.sIncludes, RecommentScrollBannerLayoutBinding.sViewsWithIds);
        this.banner = (CustomBanner) mapBindings[1];
        (this.rootCard = (CardView) mapBindings[0]).setTag(null);
        // Runs after the root's layout tag, which bind already checked, has been cleared, and
        // attaches this binding to the root in its place.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings false
        // until the next invalidation.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (RecommentScrollBannerLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.recomment_scroll_banner_layout, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates the layout with no parent, then goes through bind so the layout tag is still
        // checked.
        return bind(layoutInflater.inflate(R.layout.recomment_scroll_banner_layout, null, false), dataBindingComponent);
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommentScrollBannerLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // With the literal first, a null tag compares false instead of throwing, so untagged views
        // also reach the exception, whose message shows the tag or "null".
        if ("layout/recomment_scroll_banner_layout_0".equals(view.getTag())) {
            return new RecommentScrollBannerLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
