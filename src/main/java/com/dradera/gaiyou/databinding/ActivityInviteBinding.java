/*
 * Binds the invite layout: a RelativeLayout root that holds a TabLayout and a ViewPager, with no
 * variables or observed fields. The static factory methods inflate or validate a root view and
 * then hand it to the constructor, which resolves both views once. The remaining methods only
 * manage the dirty flag that the framework's scheduled rebind clears.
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

public class ActivityInviteBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager container;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TabLayout tabLayout;

    static {
        sIncludes = null;
        // Only two ids need lookup; mapBindings places the tab layout at index 1 and the pager at
        // 2, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and both id'd views, and the casts below depend on that
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (ViewPager) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag on the root lets setRootTag store this binding in its place.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Resets the flags to 0 and applies nothing else, since the layout binds no expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The lock guards the flag write; requestRebind runs after it is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true whenever the flags are nonzero, which holds from construction until
     * executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding type for the activity_invite layout, so this cast
        // matches.
        return (ActivityInviteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root is never attached here, then runs the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check fails for any view that was not inflated as this layout's root, and the
        // exception shows the tag it found.
        if ("layout/activity_invite_0".equals(view.getTag())) {
            return new ActivityInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
