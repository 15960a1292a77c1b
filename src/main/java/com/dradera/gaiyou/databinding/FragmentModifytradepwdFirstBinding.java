/*
 * Turns an inflated fragment_modifytradepwd_first view tree into typed fields for a toolbar, a
 * PasswordInputView and a TextView next button. The static id table tells mapBindings which array
 * slot each view fills, and the constructor casts those slots into the public fields. The static
 * inflate and bind methods are the only ways to build an instance, and each one ends in the tag
 * check in bind. No variables are bound, so the only mutable state is the dirty-flag word.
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
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class FragmentModifytradepwdFirstBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets its slot in the array that mapBindings returns; slot 0 stays for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.edit_pwd, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 3);
    }

	@NonNull
    public final TextView btnNext;
	@NonNull
    public final PasswordInputView editPwd;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0, the only value for which hasPendingBindings reports false.
     */
    private long mDirtyFlags = -1L;
	@NonNull
    private final LinearLayout mboundView0;
	@NonNull
    public final ZAToolBar toolBar;

    public FragmentModifytradepwdFirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is slot 0 plus the three ids above. Each cast below assumes the layout puts that
        // view type at that id, and otherwise throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[3];
        this.editPwd = (PasswordInputView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The same monitor guards every read and write of mDirtyFlags, and requestRebind runs only
        // after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the pending flags under the lock; this layout has no variables, so there
     * are no view updates to apply.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentModifytradepwdFirstBinding)DataBindingUtil.<FragmentModifytradepwdFirstBinding>inflate(inflater, R.layout.fragment_modifytradepwd_first, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_modifytradepwd_first, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout; a root tagged
        // layout/fragment_modifytradepwd_newpwd_0, for example, throws here instead of being cast
        // into the wrong fields.
        if (!"layout/fragment_modifytradepwd_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new FragmentModifytradepwdFirstBinding(bindingComponent, view);
    }

}
