/*
 * Gives typed fields for the two views of the fragment_settradepwd_check layout, a
 * PasswordInputView and a done button, under a LinearLayout root. bind checks that the root view
 * carries this layout's tag, then the constructor reads both views from the array mapBindings
 * builds using the static id-to-slot table. The inflate overloads either inflate the layout and
 * call bind, or let DataBindingUtil do it. A single dirty-flag long, read and written under the
 * instance lock, records whether a rebind is pending.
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
import com.dradera.gaiyou.widget.PasswordInputView;

public class FragmentSettradepwdCheckBinding extends ViewDataBinding {

    /**
     * Null since the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index for the two mapped views; the root takes index 0 without an entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final PasswordInputView editPwd;
    /**
     * Nonzero while a rebind is pending; access is always under the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSettradepwdCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 and 2 for the mapped views plus slot 0 for the root give an array of 3.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // All bits start set, then invalidateAll lowers the value to 1.
        this.mDirtyFlags = -1L;
        // If the view at a slot is not of the cast class, construction throws ClassCastException.
        this.btnDone = (TextView) bindings[2];
        this.editPwd = (PasswordInputView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is slot 0, so this removes the layout tag string that bind has already checked.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock, because a plain long write is not atomic in Java.
            this.mDirtyFlags = 1L;
        }

        // Defers the rebind; executeBindings runs later, not inside this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // With no bound data, clearing the flags completes the rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settradepwd_check, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the tree is left detached, then checked and bound.
        return bind(inflater.inflate(R.layout.fragment_settradepwd_check, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is missing or names another layout, and puts the tag it found in the
        // message.
        if (!"layout/fragment_settradepwd_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentSettradepwdCheckBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always answers false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value ignored, since there are no variables.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // The constructor reads editPwd from slot 1 and btnDone from slot 2, matching these
        // entries.
        sViewsWithIds.put(R.id.edit_pwd, 1);
        sViewsWithIds.put(R.id.btn_done, 2);
    }
}
