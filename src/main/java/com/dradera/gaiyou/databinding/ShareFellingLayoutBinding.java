/*
 * Wraps an inflated layout whose scroll-view root holds eight views found by id: a frame, a
 * relative layout, four text views, a ZAImageView and a plain view, each exposed as a typed field.
 * All factory methods reach the constructor, which resolves the eight views in one pass and then
 * calls invalidateAll. No data is bound, so the only state is a dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;

public class ShareFellingLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the constructor's indices: view_line, registered as 4, is read from
     * mapBindings[4] and cast to View, while the three date texts fill slots 3, 5 and 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flCapView;
    @NonNull
    public final ZAImageView ivFellingImg;
    /**
     * The root, taken from slot 0; it is private, so callers reach it through getRoot().
     */
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    public final RelativeLayout rlDate;
    @NonNull
    public final TextView tvDateDay;
    @NonNull
    public final TextView tvDateMonth;
    @NonNull
    public final TextView tvDateWeek;
    @NonNull
    public final TextView tvDaySentence;
    @NonNull
    public final View viewLine;
    /**
     * Starts at -1, with every bit set, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_cap_view, 1);
        sViewsWithIds.put(R.id.rl_date, 2);
        sViewsWithIds.put(R.id.tv_date_day, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_date_month, 5);
        sViewsWithIds.put(R.id.tv_date_week, 6);
        sViewsWithIds.put(R.id.iv_felling_img, 7);
        sViewsWithIds.put(R.id.tv_day_sentence, 8);
    }

    public ShareFellingLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // Nine slots: the root at 0 plus the eight ids above.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, ShareFellingLayoutBinding.sIncludes, ShareFellingLayoutBinding.sViewsWithIds);
        this.flCapView = (FrameLayout) mapBindings[1];
        this.ivFellingImg = (ZAImageView) mapBindings[7];
        (this.rootScroll = (ScrollView) mapBindings[0]).setTag(null);
        this.rlDate = (RelativeLayout) mapBindings[2];
        this.tvDateDay = (TextView) mapBindings[3];
        this.tvDateMonth = (TextView) mapBindings[5];
        this.tvDateWeek = (TextView) mapBindings[6];
        this.tvDaySentence = (TextView) mapBindings[8];
        this.viewLine = (View) mapBindings[4];
        // Follows clearing the root's layout tag, which bind already checked, and attaches this
        // binding to the root instead.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so hasPendingBindings is already true while the rebind
            // waits.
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
        synchronized (this) {
            // Clearing under the same lock that invalidateAll takes ends the pending state that
            // invalidateAll began.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @NonNull
    public static ShareFellingLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareFellingLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates and binds in one step; b decides whether the root is attached
        // to viewGroup, which may be null.
        return (ShareFellingLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.share_felling_layout, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static ShareFellingLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareFellingLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates the layout with no parent, then passes it through bind so the layout tag is
        // still checked.
        return bind(layoutInflater.inflate(R.layout.share_felling_layout, null, false), dataBindingComponent);
    }

    @NonNull
    public static ShareFellingLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareFellingLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // With the literal first, a null tag compares false; any tag other than this layout's
        // reaches the exception below.
        if ("layout/share_felling_layout_0".equals(view.getTag())) {
            return new ShareFellingLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
