/*
 * Exposes the statusBar, toolBar, contEmpty, btnAdd and listview views of the activity_managecard
 * layout, with no bound data. inflate and bind lead to the constructor, which maps the tree into a
 * 6-slot array and casts each slot to a field. invalidateAll, executeBindings and
 * hasPendingBindings coordinate through mDirtyFlags under the instance lock.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.R;

public class ActivityManagecardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // listview takes the highest slot, 5, so the constructor sizes the array at 6 to include
        // the root in slot 0.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.cont_empty, 3);
        sViewsWithIds.put(R.id.btn_add, 4);
        sViewsWithIds.put(R.id.listview, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView btnAdd;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout contEmpty;
    @android.support.annotation.NonNull
    public final android.widget.ListView listview;
    @android.support.annotation.NonNull
    public final android.view.View statusBar;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime variables
    private long mDirtyFlags = -1L;

    public ActivityManagecardBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // btnAdd is cast from slot 4 as a TextView. A layout element of another class at that id
        // throws ClassCastException.
        this.btnAdd = (android.widget.TextView) bindings[4];
        this.contEmpty = (android.widget.LinearLayout) bindings[3];
        this.listview = (android.widget.ListView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker is cleared, so a repeated bind() on this view is refused.
        this.mboundView0.setTag(null);
        this.statusBar = (android.view.View) bindings[1];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
        setRootTag(root);
        // Runs last, once every field is set, leaving the binding with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the whole layout dirty in one bit before requesting a rebind.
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
        // Returns true for any id while keeping nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor tracks zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked read-and-reset is the entire bind step, since no expressions exist to
            // evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityManagecardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityManagecardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation into root and creates this binding type.
        return android.databinding.DataBindingUtil.<ActivityManagecardBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_managecard, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityManagecardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityManagecardBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_managecard, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityManagecardBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityManagecardBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag; a null tag fails
        // too.
        if (!"layout/activity_managecard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManagecardBinding(bindingComponent, view);
    }
}
