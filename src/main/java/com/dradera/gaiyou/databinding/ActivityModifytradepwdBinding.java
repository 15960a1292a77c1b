/*
 * Gives typed access to the views of the activity_modifytradepwd layout: a status bar view and a
 * FrameLayout named content inside a LinearLayout root, with no toolbar field. Instances come from
 * the static inflate and bind overloads. Each path ends in the constructor, which fills the fields
 * from the slot array built by mapBindings. The layout binds nothing, so the dirty flag only
 * tracks whether one rebind is pending.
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

public class ActivityModifytradepwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Two ids take slots 1 and 2; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    public final FrameLayout content;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View statusBar;
    /**
     * Nonzero until executeBindings runs; read and written only under the lock on this instance.
     */
    private long mDirtyFlags;

    public ActivityModifytradepwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 3 is the root plus two ids, so content comes from bindings[2] and the status bar
        // from bindings[1].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag after the views are found, so the tag matched in bind() is
        // not kept on the view.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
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
     * Returns true for any id and keeps no reference to the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable object is watched, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The only work is zeroing the flags under the lock, after which hasPendingBindings returns
     * false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityModifytradepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifytradepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflation and binding go through DataBindingUtil; with a null parent and attachToRoot
        // false the view stays detached.
        return (ActivityModifytradepwdBinding) DataBindingUtil.<ActivityModifytradepwdBinding>inflate(inflater, R.layout.activity_modifytradepwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityModifytradepwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifytradepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then passes the view to bind() for the same tag check as a view
        // supplied by the caller.
        return bind(inflater.inflate(R.layout.activity_modifytradepwd, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityModifytradepwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifytradepwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag fails equals and throws, with the tag found in the message.
        if ("layout/activity_modifytradepwd_0".equals(view.getTag())) {
            return new ActivityModifytradepwdBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
