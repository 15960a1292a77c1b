/*
 * Binds the fragment_modifyuserpwd_modifypwd layout to two typed fields, a PasswordView and a
 * TextView done button, plus the private root LinearLayout. The id table feeds mapBindings a
 * three-slot layout, and the constructor casts slots 1 and 2 into the public fields. It then marks
 * one pending pass. The static inflate and bind overloads build instances, and each overload
 * without a component passes the default component from DataBindingUtil.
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
import com.dradera.gaiyou.widget.PasswordView;

public class FragmentModifyuserpwdModifypwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only two ids are mapped, to slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_pwd, 1);
        sViewsWithIds.put(R.id.btn_done, 2);
    }

	@NonNull
    public final TextView btnDone;
    /**
     * Set to -1 here and then to 0x1 by the constructor's invalidateAll; executeBindings is what
     * brings it back to 0.
     */
    private long mDirtyFlags = -1L;
	@NonNull
    private final LinearLayout mboundView0;
	@NonNull
    public final PasswordView widgetPwd;

    public FragmentModifyuserpwdModifypwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root slot plus widget_pwd and btn_done; a cast fails if the layout
        // declares a different type at either id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnDone = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout-name tag from the slot-0 view once mapping is done; setRootTag then
        // ties this binding to root.
        this.mboundView0.setTag(null);
        this.widgetPwd = (PasswordView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flags under the monitor shared with hasPendingBindings and executeBindings, then
     * asks for a rebind outside the lock.
     */
    public void invalidateAll() {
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
     * Clearing the flags is the whole pass, because the layout binds no variables.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the caller's parent and attach choice, then casts the
        // result.
        return (FragmentModifyuserpwdModifypwdBinding)DataBindingUtil.<FragmentModifyuserpwdModifypwdBinding>inflate(inflater, R.layout.fragment_modifyuserpwd_modifypwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so bind receives the layout's own root view.
        return bind(inflater.inflate(R.layout.fragment_modifyuserpwd_modifypwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdModifypwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's name, such as a null tag, throws before the
        // constructor runs.
        if (!"layout/fragment_modifyuserpwd_modifypwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new FragmentModifyuserpwdModifypwdBinding(bindingComponent, view);
    }

}
