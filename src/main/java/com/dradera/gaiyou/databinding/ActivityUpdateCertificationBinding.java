/*
 * Holds typed references to the views of the activity_update_certification layout: a status bar
 * view, a toolbar and a text view used as a next button, under a linear-layout root. It binds no
 * variables. The static id table assigns slots 1 to 3. The constructor casts those entries out of
 * the four-slot array that mapBindings fills from the tree, with the root at slot 0. Both bind
 * overloads and the parentless inflate overloads pass through a tag check on the root, while the
 * parented ones delegate to DataBindingUtil. The dirty flag is read and written only under the
 * object's lock.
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
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityUpdateCertificationBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnNext;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Begins as -1 so the binding is pending even before the constructor finishes. invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;

    static {
        sIncludes = null;
        // Each put pairs a view id with its array slot. The next button gets slot 3, which is why
        // the constructor reads bindings[3] for btnNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 3);
    }

    public ActivityUpdateCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is one past the highest slot (3). Any id that is not found in the tree leaves its
        // slot, and thus its field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root now that bind has checked it.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        // Stores this binding on the root view, then marks it dirty so a first rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings after the flag change; it does not run
        // the bindings synchronously here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true and keeps no reference to the value.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset has an effect. Nothing is pushed to the views, so the pass ends
            // with hasPendingBindings reporting false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityUpdateCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component. The root supplies layout parameters and is
        // attached to only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateCertificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update_certification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent so the view stays detached, then checks it through bind.
        return bind(inflater.inflate(R.layout.activity_update_certification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root tagged with the marker of any other layout fails here and raises a
        // RuntimeException showing that tag.
        if ("layout/activity_update_certification_0".equals(view.getTag())) {
            return new ActivityUpdateCertificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
