/*
 * Holds typed references to the views of the activity_trading_record_layout layout: a tab layout
 * and a view pager under a relative-layout root. It binds no variables. The static table maps the
 * two view ids to slots 1 and 2, and the constructor reads them back from the three-slot array
 * that mapBindings fills, with the root in slot 0. Inflation either goes through DataBindingUtil
 * or through bind, which checks the root tag first. mDirtyFlags, guarded by the object's lock, is
 * the only state the rebind methods share.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;

public class ActivityTradingRecordLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager container;

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Holds -1 (all bits set) until the constructor's invalidateAll call sets it to 1. It is 0
     * only after executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TabLayout tabLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the tab layout and slot 2 the pager, matching the casts in the constructor.
        // Changing a slot number here requires changing the matching index there.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityTradingRecordLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers slots 0 to 2; mapBindings places the root view in slot 0 itself.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (ViewPager) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag that bind tested, once the view has been accepted.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        setRootTag(root);
        // Marks the binding pending, so the first executeBindings pass is scheduled right after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports true for any id.
        return true;
    }

    protected void executeBindings() {
        // Reading and clearing the flags happen in one locked block, so an invalidateAll arriving
        // meanwhile is not lost. It either lands before the read or leaves the flag set for the
        // next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTradingRecordLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_trading_record_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_trading_record_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTradingRecordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag makes equals return false, so the method throws rather than building a
        // binding over the wrong view.
        if ("layout/activity_trading_record_layout_0".equals(view.getTag())) {
            return new ActivityTradingRecordLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
