/*
 * Binds the views of the dev custom URL layout to typed fields: three URL edit texts and a change
 * button. The static inflate and bind methods are the entry points, and each ends in the
 * constructor. The constructor maps the inflated tree into a five-slot array and keeps one
 * reference per slot. The layout declares no variables or expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set and clear one dirty bit and never write to a
 * view.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;

public class DevCustomUrlLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so ev_base_url takes 1 and btn_change takes 4. The count of 5 passed in the
     * constructor must stay one above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ev_base_url, 1);
        sViewsWithIds.put(R.id.ev_checkout_url, 2);
        sViewsWithIds.put(R.id.ev_cms_url, 3);
        sViewsWithIds.put(R.id.btn_change, 4);
    }

    public final Button btnChange;
    public final AppCompatEditText evBaseUrl;
    public final AppCompatEditText evCheckoutUrl;
    public final AppCompatEditText evCmsUrl;
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits, read and written only while holding the lock on this; any nonzero value
     * means a rebind is due.
     */
    private long mDirtyFlags;

    public DevCustomUrlLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set (-1), so the binding reports pending work until the first
        // executeBindings clears it.
        this.mDirtyFlags = -1;
        // Walks the tree from root, putting the root in slot 0 and each view whose id is in
        // sViewsWithIds in its mapped slot.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnChange = (Button) bindings[4];
        this.evBaseUrl = (AppCompatEditText) bindings[1];
        this.evCheckoutUrl = (AppCompatEditText) bindings[2];
        this.evCmsUrl = (AppCompatEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on, then setRootTag attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track; requestRebind is called
            // after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static DevCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DevCustomUrlLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dev_custom_url_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DevCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevCustomUrlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the detached view to bind,
        // which checks its tag.
        return bind(inflater.inflate(R.layout.dev_custom_url_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DevCustomUrlLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevCustomUrlLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag the layout puts on its root; a view with no tag fails with "view
        // tag isn't correct on view:null".
        if ("layout/dev_custom_url_layout_0".equals(view.getTag())) {
            return new DevCustomUrlLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags under the same lock, so hasPendingBindings returns false
            // afterwards; no view values change.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
