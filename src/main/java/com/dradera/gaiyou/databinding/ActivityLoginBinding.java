/*
 * Holds typed references to the status bar, toolbar and content FrameLayout of the activity_login
 * layout, with no variables to bind. Both inflate paths reach the constructor, where mapBindings
 * fills a 4-slot array from the id table and each slot is cast into a field. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under the instance lock.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.R;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because slot 0 holds the root. The highest slot, 3 for content, is why
        // the constructor asks for an array of 4.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout content;
    @android.support.annotation.NonNull
    public final android.view.View statusBar;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime variables
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once. bindings[0] is the root LinearLayout and bindings[1..3]
        // are the views named in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag from the root, so a second bind() on this view throws.
        this.mboundView0.setTag(null);
        this.statusBar = (android.view.View) bindings[1];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1L marks the single dirty bit, then requestRebind asks the library to
                // schedule executeBindings.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Returns true whatever the id and ignores the value; this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the super call passed 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step. There is nothing else to apply, so
            // the reset ends any pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind().
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_login, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than this layout's root tag, including null, throws RuntimeException naming
        // the tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
