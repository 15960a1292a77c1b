/*
 * Holds typed references to the eighteen identified views of fragment_index_layout and runs the
 * binding lifecycle for them. Every inflate and bind factory ends in the constructor, which fills
 * the fields from the slot table sViewsWithIds and then marks the binding dirty. The dirty word
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings, each guarding it
 * with the instance lock. No variables are stored and no fields are observed, so a rebind clears
 * that word without touching any view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.za.gaiyou.R;
import com.dradera.gaiyou.widget.SuspendView;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

public class FragmentIndexLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts exist, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array from mapBindings. Slot 0 is the root,
        // so these run 1 to 18 and the constructor must ask for 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 1);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.refreshLayout, 2);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.twoLevelHeader, 3);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.fl_floor, 4);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_header, 5);
        sViewsWithIds.put(R.id.tv_month, 6);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_day, 7);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_week, 8);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.rvList, 9);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_activity, 10);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.unsafe_error, 11);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.unsafe_close, 12);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.unsafe_message, 13);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.top_header_bar, 14);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_scan, 15);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_code_pay, 16);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_title, 17);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_top_right, 18);
    }

    /**
     * Bit mask of pending work; any nonzero value means a rebind is outstanding.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout flFloor;
    @NonNull
    public final SuspendView ivActivity;
    @NonNull
    public final ImageView ivCodePay;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final RelativeLayout topHeaderBar;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ZAImageView tvTopRight;
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TwoLevelHeader twoLevelHeader;
    @NonNull
    public final ImageView unsafeClose;
    @NonNull
    public final RelativeLayout unsafeError;
    @NonNull
    public final TextView unsafeMessage;

    public FragmentIndexLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set before mapping, so the binding counts as dirty from the start;
        // invalidateAll below narrows this to bit 1.
        this.mDirtyFlags = -1;
        // Walks the tree under root and fills each slot by id. For example, the refreshLayout view
        // lands in slot 2 and is cast to SmartRefreshLayout below, so a view of another class
        // there fails that cast.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.flFloor = (RelativeLayout) bindings[4];
        this.ivActivity = (SuspendView) bindings[10];
        this.ivCodePay = (ImageView) bindings[16];
        this.ivHeader = (ImageView) bindings[5];
        this.ivScan = (ImageView) bindings[15];
        this.loadingLayout = (LoadingLayout) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root, which held the layout marker string that bind()
        // matched.
        this.rootView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rvList = (RecyclerView) bindings[9];
        this.topHeaderBar = (RelativeLayout) bindings[14];
        this.tvDay = (TextView) bindings[7];
        this.tvMonth = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[17];
        this.tvTopRight = (ZAImageView) bindings[18];
        this.tvWeek = (TextView) bindings[8];
        this.twoLevelHeader = (TwoLevelHeader) bindings[3];
        this.unsafeClose = (ImageView) bindings[12];
        this.unsafeError = (RelativeLayout) bindings[11];
        this.unsafeMessage = (TextView) bindings[13];
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock, then asks the base class to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has reset the flags to 0.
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
     * Returns true for any id, but with no variable fields the value is not kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed, so a field change never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty word under the lock; no view is updated afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component; attachToRoot decides whether the new tree is added to root.
     */
    @NonNull
    public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for the inflated layout; the cast holds for
        // fragment_index_layout.
        return (FragmentIndexLayoutBinding) DataBindingUtil.inflate(inflater, com.dradera.gaiyou.R.layout.fragment_index_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIndexLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then sends the view through bind() for the tag
        // check.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.fragment_index_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentIndexLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIndexLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted. A null or different tag fails
        // equals and falls through to the exception, whose message shows the tag found.
        if ("layout/fragment_index_layout_0".equals(view.getTag())) {
            return new FragmentIndexLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
