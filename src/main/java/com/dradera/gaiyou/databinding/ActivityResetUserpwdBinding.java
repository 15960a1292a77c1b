/*
 * Binds the reset-password screen, giving typed access to a status bar, a toolbar and a content
 * FrameLayout inside a LinearLayout root. The inflate overloads and bind both end in the
 * constructor. Bind first checks the root's layout tag, and the constructor maps four slots and
 * schedules a rebind. The dirty-flag word is the only mutable state, and each access to it is
 * guarded by the binding's own lock.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;

public class ActivityResetUserpwdBinding extends ViewDataBinding {
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids mapped to slots 1, 2 and 3, with slot 0 reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Every bit starts set, so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    static {
            sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout content;
    /**
     * Private root, used in the shown code only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;

    public ActivityResetUserpwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus content at index 3, the highest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (android.widget.FrameLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // After this line the root's tag is null, so bind(root) would throw on a second call.
        this.rootLayout.setTag(null);
        this.statusBar = (android.view.View) bindings[1];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value with bit 0x1 only.
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later, and that pass resets the flags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, set at construction or by invalidateAll, mean a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so there is nothing to dispatch and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags as one locked step, so pending state cannot be half reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityResetUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityResetUserpwdBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_reset_userpwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResetUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation means no parent layout params, and bind then confirms the tag.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_reset_userpwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResetUserpwdBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetUserpwdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the untouched root of this layout passes. Other views, or a root already wrapped by
        // a binding, throw.
        if (!"layout/activity_reset_userpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetUserpwdBinding(bindingComponent, view);
    }
}
