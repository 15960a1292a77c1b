/*
 * Binds fragment_login_userotp, a LinearLayout root with four identified views: a PhoneEditText, a
 * TextView and a Button used as buttons, and a SimpleDraweeView. Each factory ends in the
 * constructor, which maps five slots, types each view and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. No variables
 * or observed fields exist, so executeBindings only resets that state.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.PhoneEditText;

public class FragmentLoginUserotpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 through 4; slot 0 is the root, so the array has 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_phone, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.btn_change, 3);
        sViewsWithIds.put(R.id.img_card, 4);
    }

    /**
     * Nonzero while a rebind is pending; cleared by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnChange;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final PhoneEditText editPhone;
    @NonNull
    public final SimpleDraweeView imgCard;
    @NonNull
    private final LinearLayout rootView;

    public FragmentLoginUserotpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set so the binding is dirty before the views are mapped.
        this.mDirtyFlags = -1;
        // Fills slots by id; for example, btn_change goes to slot 3 and must be a Button for the
        // cast below to succeed.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnChange = (Button) bindings[3];
        // btn_login is typed as a TextView, not a Button.
        this.btnLogin = (TextView) bindings[2];
        this.editPhone = (PhoneEditText) bindings[1];
        this.imgCard = (SimpleDraweeView) bindings[4];
        // The root LinearLayout comes from slot 0 and stays private.
        this.rootView = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() matched on this root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 and queues the first rebind.
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock before requesting a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reports any id as handled; no variable field exists to hold it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; the views get no bound values.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLoginUserotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the tree to root when attachToRoot is
        // true.
        return (FragmentLoginUserotpBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_userotp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginUserotpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds a detached tree, then uses bind() so the marker tag is checked.
        return bind(inflater.inflate(R.layout.fragment_login_userotp, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginUserotpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserotpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the fragment_login_userotp marker tag passes; any other tag, or null, ends in a
        // RuntimeException that shows it.
        if ("layout/fragment_login_userotp_0".equals(view.getTag())) {
            return new FragmentLoginUserotpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
