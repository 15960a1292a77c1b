/*
 * Wraps an inflated layout whose linear root holds a status bar view, a ZATitleBarView, a
 * LoadingLayout and a frame container, all exposed as typed fields. Each static factory ends in
 * the constructor, which looks the four views up by id in one pass and then calls invalidateAll.
 * No variables are bound, so the only state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

public class RepaymentOrderLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 must match the indices the constructor reads; for example, the frame container
     * is put at 4 and cast from mapBindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZATitleBarView detailBar;
    @NonNull
    public final FrameLayout fragmentLayout;
    @NonNull
    public final LoadingLayout loadingLayout;
    /**
     * The root, taken from slot 0; it is private, so callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View statusBar;
    /**
     * Starts at -1, with every bit set, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.detailBar, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.fragment_layout, 4);
    }

    public RepaymentOrderLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root at 0 plus the four ids registered above.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, RepaymentOrderLayoutBinding.sIncludes, RepaymentOrderLayoutBinding.sViewsWithIds);
        this.detailBar = (ZATitleBarView) mapBindings[2];
        this.fragmentLayout = (FrameLayout) mapBindings[4];
        this.loadingLayout = (LoadingLayout) mapBindings[3];
        (this.rootLayout = (LinearLayout) mapBindings[0]).setTag(null);
        this.statusBar = (View) mapBindings[1];
        // Comes after the root's layout tag, already checked by bind, has been cleared, and stores
        // this binding on the root view instead.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it at once; until then, hasPendingBindings
        // reports the flag set just before.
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
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Resetting to 0 under the lock ends the pending state that invalidateAll began.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @NonNull
    public static RepaymentOrderLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RepaymentOrderLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // Whether the root is attached to viewGroup depends on b; viewGroup may be null.
        return (RepaymentOrderLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.repayment_order_layout, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static RepaymentOrderLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RepaymentOrderLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.repayment_order_layout, null, false), dataBindingComponent);
    }

    @NonNull
    public static RepaymentOrderLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RepaymentOrderLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A null tag makes equals return false, so untagged views and views from other layouts
        // reach the exception below.
        if ("layout/repayment_order_layout_0".equals(view.getTag())) {
            return new RepaymentOrderLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
