/*
 * Binds the views of the fragment_register_checkotp layout to typed public fields, so a caller
 * reaches the code input, its button, the next button and the two agreement texts without
 * searching the view tree. The bind factory checks the root view's tag and then calls the
 * constructor, which takes each view from the array that mapBindings fills using the id-to-slot
 * table built in the static block. The inflate overloads either inflate the layout and hand it to
 * bind, or pass the layout id to DataBindingUtil. The dirty-flag methods share one long guarded by
 * the instance lock.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.TrackEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class FragmentRegisterCheckotpBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its index in the bindings array; index 0 is kept for the
     * root view and is not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final Button btnOpt;
    @NonNull
    public final TrackEditText editOpt;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvAgreeOn;
    /**
     * A nonzero value means a rebind is pending; it is only read or written while holding the lock
     * on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRegisterCheckotpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size must reach the highest slot in the table, 7, so it is 8: the root at slot
        // 0 plus seven mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Starts with every bit set; invalidateAll below narrows it to 1 and asks for a rebind.
        this.mDirtyFlags = -1L;
        // Each cast must match the class of the view at that slot in the layout, or construction
        // fails with ClassCastException.
        this.btnNext = (TextView) bindings[5];
        this.btnOpt = (Button) bindings[4];
        this.editOpt = (TrackEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root passed in, so this clears the layout tag string that bind just
        // checked.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvAgree = (TextView) bindings[6];
        this.tvAgreeOn = (TextView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock because a long write is not atomic in Java, and
            // hasPendingBindings and executeBindings read the field under the same lock.
            this.mDirtyFlags = 1L;
        }

        // Called after the lock is released; the rebind itself runs later through executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The layout has no variables or expressions, so resetting the flags to 0 is all a
            // rebind does.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_register_checkotp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and attachToRoot false, so no parent layout params
        // are applied before the view is bound.
        return bind(inflater.inflate(R.layout.fragment_register_checkotp, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckotpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // If the view comes from another layout, or has no tag, equals returns false and this
        // throws; a null tag gives the message ending in "view:null".
        if (!"layout/fragment_register_checkotp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentRegisterCheckotpBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so an observed change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, since nothing in this binding reads a
        // variable.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // The slot numbers given here are the indexes the constructor reads from the bindings
        // array.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.edit_opt, 3);
        sViewsWithIds.put(R.id.btn_opt, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_agree, 6);
        sViewsWithIds.put(R.id.tv_agree_on, 7);
    }
}
