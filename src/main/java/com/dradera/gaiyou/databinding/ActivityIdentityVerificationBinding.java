/*
 * Gives typed access to the identity-verification screen's views: a status-bar view, a ZAToolBar,
 * two FixedEditText inputs and a TextView button, under a LinearLayout root. No variables or
 * observable fields are declared, so the only binding state is a dirty flag. The static inflate
 * and bind entry points build the object, and the constructor collects every view reference in a
 * single pass over the tree.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.FixedEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityIdentityVerificationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final FixedEditText editCertNo;
    @NonNull
    public final FixedEditText editName;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;

    static {
        sIncludes = null;
        // Slot numbers index the array filled by mapBindings; 0 is reserved for the root, so these
        // five ids take 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_certNo, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
    }

    public ActivityIdentityVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at index 0 plus the five ids above; each cast below must match the
        // view type at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[5];
        this.editCertNo = (FixedEditText) bindings[4];
        this.editName = (FixedEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No expressions are bound, so a run only zeroes the flags; hasPendingBindings then reports
     * false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Marks the single dirty bit under the lock, then schedules a rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Flags start at -1 and stay nonzero until executeBindings runs, so a fresh binding always
     * reports pending work.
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
    public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding registered for this layout id, which is why the cast
        // to this class holds.
        return (ActivityIdentityVerificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_identity_verification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_identity_verification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIdentityVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdentityVerificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag means the view did not come from this layout, so binding
        // stops with an exception that quotes the tag.
        if ("layout/activity_identity_verification_0".equals(view.getTag())) {
            return new ActivityIdentityVerificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
