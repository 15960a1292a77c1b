/*
 * Gives typed access to the views of the fragment_register_checkphone layout: a status bar view, a
 * toolbar, a phone input and a next button, under a LinearLayout root. bind accepts only a view
 * whose tag names this layout, then the constructor takes each view out of the array that
 * mapBindings fills from the static id-to-slot table. inflate either builds the view tree itself
 * and calls bind, or leaves inflation to DataBindingUtil. Pending work is a single flag word, set
 * by invalidateAll and cleared by executeBindings, always under the lock on this.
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
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class FragmentRegisterCheckphoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each resource id is mapped to its place in the bindings array; the root is always at index 0
     * and is not in the table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final PhoneEditText editPhone;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    /**
     * Zero means the views are up to date; any other value means a rebind has been requested.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRegisterCheckphoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four mapped views take slots 1 to 4 and the root takes slot 0, so the array needs 5
        // entries.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // All bits start set, then invalidateAll replaces that value with 1.
        this.mDirtyFlags = -1L;
        // The declared class of each field has to match the view stored at its slot, or the cast
        // throws.
        this.btnNext = (TextView) bindings[4];
        this.editPhone = (PhoneEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root, which bind has already checked.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The long is written while holding the lock, so no reader sees only half of it.
            this.mDirtyFlags = 1L;
        }

        // Asks for executeBindings to run later; it is not called directly here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings sets the flags back to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing here is bound to data, so a rebind only clears the pending flags.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_register_checkphone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the new tree stays detached until the caller
        // adds it.
        return bind(inflater.inflate(R.layout.fragment_register_checkphone, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterCheckphoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this check, and a
        // RuntimeException reports the tag it found.
        if (!"layout/fragment_register_checkphone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentRegisterCheckphoneBinding(bindingComponent, view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false and no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value dropped, because the layout has no variables
        // to store.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // The constructor relies on these slot numbers when it casts each entry of the bindings
        // array.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.edit_phone, 3);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 4);
    }
}
