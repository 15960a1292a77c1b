/*
 * Maps the fragment_settradepwd_inputpwd layout onto two typed fields, a PasswordInputView and a
 * next button, with the LinearLayout root kept private. Inflated or supplied views go through
 * bind, which rejects a root without this layout's tag, and the constructor then takes the views
 * from the array mapBindings fills using the static id-to-slot table. The inflate overloads
 * inflate the layout themselves and call bind, or hand the layout id to DataBindingUtil. Rebind
 * state is one long of flags shared by invalidateAll, hasPendingBindings and executeBindings under
 * the lock on this.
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

public class FragmentSettradepwdInputpwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each mapped view's resource id its bindings-array index; index 0 is reserved for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final PasswordInputView editPwd;
    /**
     * Zero when nothing is pending; any other value means a rebind was requested.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSettradepwdInputpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The highest slot is 2, so the array holds 3 entries, counting the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Starts as all ones; invalidateAll sets it to 1 and schedules a rebind.
        this.mDirtyFlags = -1L;
        // Each cast depends on the layout placing a view of that class at the given slot.
        this.btnNext = (TextView) bindings[2];
        this.editPwd = (PasswordInputView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string left on the root now that bind has matched it.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Holding the lock stops a reader from seeing half of this 64-bit write.
            this.mDirtyFlags = 1L;
        }

        // Schedules the rebind instead of running executeBindings directly.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No values are bound in this layout, so the rebind only resets the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent configured for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settradepwd_inputpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built without a parent or attachment, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_settradepwd_inputpwd, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettradepwdInputpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from a different layout fails the equals test, and the
        // RuntimeException message shows the tag found.
        if (!"layout/fragment_settradepwd_inputpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentSettradepwdInputpwdBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and drops the value, as no variables are declared.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // editPwd takes slot 1 and btnNext slot 2; the constructor casts from exactly these slots.
        sViewsWithIds.put(R.id.edit_pwd, 1);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 2);
    }
}
