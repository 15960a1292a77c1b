/*
 * Binds fragment_login_userpwd, a LinearLayout root with six identified views: a PhoneEditText, a
 * PasswordView, three TextViews used as buttons and a SimpleDraweeView. Every inflate or bind path
 * reaches the constructor, which casts each slot to its view class and marks the binding dirty.
 * The lock-guarded dirty word links invalidateAll, hasPendingBindings and executeBindings. No data
 * is ever written to the views, so executeBindings only clears that word.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.PasswordView;
import com.dradera.gaiyou.widget.PhoneEditText;

public class FragmentLoginUserpwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six ids map to slots 1 to 6; with the root in slot 0 the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_phone, 1);
        sViewsWithIds.put(R.id.widget_pwd, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_change, 4);
        sViewsWithIds.put(R.id.btn_forget_pwd, 5);
        sViewsWithIds.put(R.id.img_card, 6);
    }

    /**
     * Dirty bits guarded by the instance lock; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView btnChange;
    @NonNull
    public final TextView btnForgetPwd;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final PhoneEditText editPhone;
    @NonNull
    public final SimpleDraweeView imgCard;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PasswordView widgetPwd;

    public FragmentLoginUserpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks every bit dirty until invalidateAll sets the single bit 1.
        this.mDirtyFlags = -1;
        // Resolves views by id into slots. For example, widget_pwd lands in slot 2 and is cast to
        // PasswordView, so another widget class there throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Here btn_change is a TextView, unlike the Button with that id in the one-time-password
        // layout.
        this.btnChange = (TextView) bindings[4];
        this.btnForgetPwd = (TextView) bindings[5];
        this.btnLogin = (TextView) bindings[3];
        this.editPhone = (PhoneEditText) bindings[1];
        this.imgCard = (SimpleDraweeView) bindings[6];
        // The root LinearLayout is slot 0 and is kept private.
        this.rootView = (LinearLayout) bindings[0];
        // Drops the marker tag from the root once mapping is done.
        this.rootView.setTag(null);
        this.widgetPwd = (PasswordView) bindings[2];
        setRootTag(root);
        // Queues the first rebind with the flags at 1.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock so hasPendingBindings reports true before the rebind is
     * requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidation until executeBindings runs.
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
     * Returns true for every variable id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Never requests a rebind, because no field is observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the dirty flags under the lock; no view receives a value.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLoginUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding; attachToRoot controls whether the tree joins root.
        return (FragmentLoginUserpwdBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_userpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, then validates through bind().
        return bind(inflater.inflate(R.layout.fragment_login_userpwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginUserpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginUserpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact fragment_login_userpwd marker tag; otherwise a RuntimeException
        // reports the tag found, including null.
        if ("layout/fragment_login_userpwd_0".equals(view.getTag())) {
            return new FragmentLoginUserpwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
