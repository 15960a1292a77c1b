/*
 * Gives typed access to the views of the activity_message layout: a status bar view, a ZAToolBar,
 * a TabLayout and a ViewPager container under a RelativeLayout root. The static inflate and bind
 * overloads create an instance. Its constructor finds each view through a fixed id-to-slot table.
 * The layout binds no variables or expressions, so the dirty-flag methods only set and clear a
 * pending-rebind marker.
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
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so these four ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    @NonNull
    public final ViewPager container;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ZAToolBar toolBar;
    /**
     * Nonzero means executeBindings has not run since the last invalidation; every read and write
     * holds the lock on this instance.
     */
    private long mDirtyFlags;

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 5 is the root at index 0 plus the four ids in sViewsWithIds; each cast below
        // depends on the view at that slot having the field's type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (ViewPager) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping, so the string that bind() checked is
        // not left on the view.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.tabLayout = (TabLayout) bindings[3];
        this.toolBar = (ZAToolBar) bindings[2];
        this.setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so one executeBindings pass follows
        // construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts any variable id and value, stores nothing and reports success.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returning false means a change in an observed object never triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so hasPendingBindings then returns false; no
        // view values are written.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityMessageBinding) DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then goes through bind() so the root's
        // tag is checked like any other view.
        return bind(inflater.inflate(R.layout.activity_message, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_message carries this tag; a null or different tag
        // makes equals return false, and the exception message shows the tag that was found.
        if ("layout/activity_message_0".equals(view.getTag())) {
            return new ActivityMessageBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
