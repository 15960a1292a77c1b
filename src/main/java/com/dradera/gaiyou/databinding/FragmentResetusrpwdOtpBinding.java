/*
 * Wires the fragment_resetusrpwd_otp layout to public fields for a phone input, a phone text view,
 * a code input, a CheckCodeView button and a next button, all under a LinearLayout root. A view
 * reaches the constructor only through bind, which first checks the root tag; the constructor then
 * reads each view from the array that mapBindings fills using the static table of view ids and
 * slots. inflate either inflates the layout and calls bind, or passes the layout id to
 * DataBindingUtil. One long of dirty flags, guarded by the instance lock, tracks whether a rebind
 * is pending.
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
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.TrackEditText;

public class FragmentResetusrpwdOtpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the slot index of each view by resource id; the root is placed at index 0 without an
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final CheckCodeView btnOpt;
    @NonNull
    public final TrackEditText editOpt;
    /**
     * Slot 1, filled before textPhone at slot 2, following the static table.
     */
    @NonNull
    public final PhoneEditText editPhone;
    @NonNull
    public final TextView textPhone;
    /**
     * Nonzero while a rebind is pending; every access holds the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentResetusrpwdOtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The highest slot, btnNext, is 5, so with the root at 0 the array needs 6 entries.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Every bit is set at first; invalidateAll then stores 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        this.btnNext = (TextView) bindings[5];
        // The cast at each slot must match the view class the layout puts there, or construction
        // throws ClassCastException.
        this.btnOpt = (CheckCodeView) bindings[4];
        this.editOpt = (TrackEditText) bindings[3];
        this.editPhone = (PhoneEditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string from the root, slot 0, now that bind has matched it.
        this.mboundView0.setTag((Object) null);
        this.textPhone = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this 64-bit write from being seen half-done by hasPendingBindings or
            // executeBindings.
            this.mDirtyFlags = 1L;
        }

        // Only schedules the rebind; executeBindings runs later.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false only once executeBindings has reset the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No expressions are bound in this layout, so a rebind consists only of clearing the
            // flags.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_resetusrpwd_otp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so parent layout params are not
        // applied, then validates and binds the new root.
        return bind(inflater.inflate(R.layout.fragment_resetusrpwd_otp, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetusrpwdOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or a tag from another layout makes equals return false, and the exception
        // message includes the tag it found.
        if (!"layout/fragment_resetusrpwd_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentResetusrpwdOtpBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and discards the value, as the layout declares
        // none.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // These numbers are the slots the constructor casts from; changing one means changing the
        // matching read in the constructor.
        sViewsWithIds.put(R.id.edit_phone, 1);
        sViewsWithIds.put(R.id.text_phone, 2);
        sViewsWithIds.put(R.id.edit_opt, 3);
        sViewsWithIds.put(R.id.btn_opt, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
    }
}
