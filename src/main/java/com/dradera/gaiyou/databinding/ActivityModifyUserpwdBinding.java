/*
 * Gives typed access to the views of the activity_modify_userpwd layout: a status bar view, a
 * ZAToolBar and a FrameLayout named content inside a LinearLayout root. The static inflate and
 * bind overloads create an instance. Its constructor takes each view from the slot array that
 * mapBindings fills using the id table. No variables or expressions are bound, so the dirty flag
 * only records that one rebind is pending.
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
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityModifyUserpwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 of the mapBindings array is the root, so these three ids occupy slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    @NonNull
    public final FrameLayout content;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    /**
     * Guarded by the lock on this instance; nonzero while a rebind is pending.
     */
    private long mDirtyFlags;

    public ActivityModifyUserpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 4 covers the root and three ids; content sits at slot 3, so bindings[3] must be the
        // FrameLayout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the LinearLayout root after mapping, so the tag checked by
        // bind() is not kept on the view.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
     * Every variable id is accepted and the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is registered, so the answer is always false and no change leads to a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the flags under the lock makes hasPendingBindings false; nothing else
     * needs updating.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityModifyUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Delegates to DataBindingUtil with the activity_modify_userpwd layout; the parent may be
        // null, and attachToRoot decides whether the view is added to it.
        return (ActivityModifyUserpwdBinding) DataBindingUtil.<ActivityModifyUserpwdBinding>inflate(inflater, R.layout.activity_modify_userpwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityModifyUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, then hands the view to bind(), which verifies its
        // tag.
        return bind(inflater.inflate(R.layout.activity_modify_userpwd, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityModifyUserpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyUserpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this exact tag, including null, makes bind() throw, naming the tag it
        // found.
        if ("layout/activity_modify_userpwd_0".equals(view.getTag())) {
            return new ActivityModifyUserpwdBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
