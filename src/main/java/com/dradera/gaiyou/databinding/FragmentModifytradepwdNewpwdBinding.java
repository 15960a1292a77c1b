/*
 * Binds the fragment_modifytradepwd_newpwd layout to a toolbar, a PasswordInputView and a TextView
 * done button. The id-to-slot table is filled once when the class loads. mapBindings then places
 * each view in its slot, and the constructor casts the slots into final fields and marks the
 * binding dirty. Callers obtain instances through inflate or bind, and bind refuses any view whose
 * tag names another layout.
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

public class FragmentModifytradepwdNewpwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 follow the ids in this order; slot 0 is the root and needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.edit_pwd, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
    }

	@NonNull
    public final TextView btnDone;
	@NonNull
    public final PasswordInputView editPwd;
    /**
     * Holds -1 until the constructor calls invalidateAll, which sets it to 1; executeBindings
     * later sets it to 0.
     */
    private long mDirtyFlags = -1L;
	@NonNull
    private final LinearLayout mboundView0;
	@NonNull
    public final ZAToolBar toolBar;

    public FragmentModifytradepwdNewpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 must equal the highest slot plus one, so adding a view id here also means
        // raising this number.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnDone = (TextView) bindings[3];
        this.editPwd = (PasswordInputView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout-name tag from the slot-0 view once mapping has used it; setRootTag
        // then records this binding on root.
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock that executeBindings uses, so it never sees a half-finished
     * reset; any nonzero value, such as the initial 0x1, means a bind is still owed.
     */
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

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach choice through to DataBindingUtil and casts its result to
        // this binding type.
        return (FragmentModifytradepwdNewpwdBinding)DataBindingUtil.<FragmentModifytradepwdNewpwdBinding>inflate(inflater, R.layout.fragment_modifytradepwd_newpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned binding's root is detached.
        return bind(inflater.inflate(R.layout.fragment_modifytradepwd_newpwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdNewpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name passes; any other tag, including null, throws
        // a RuntimeException that reports the tag it found.
        if (!"layout/fragment_modifytradepwd_newpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new FragmentModifytradepwdNewpwdBinding(bindingComponent, view);
    }

}
