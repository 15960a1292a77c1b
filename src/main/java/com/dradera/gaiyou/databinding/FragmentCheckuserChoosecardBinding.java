/*
 * Binds the card-choosing list layout to a typed field that exposes its one ListView. The static
 * inflate and bind methods create it, and bind first checks the root tag. The constructor maps the
 * tree into two slots: the root LinearLayout in slot 0 and the list in slot 1. With no variables
 * in the layout, the dirty-flag methods only record and clear whether a rebind was requested.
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
import android.widget.ListView;

import com.dradera.gaiyou.R;

public class FragmentCheckuserChoosecardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single entry puts listview in slot 1, so mapBindings is asked for 2 slots, one more than
     * the highest index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.listview, 1);
    }

    public final ListView listview;
    private final LinearLayout mboundView0;
    /**
     * Zero means no rebind is pending; guarded by the lock on this.
     */
    private long mDirtyFlags;

    public FragmentCheckuserChoosecardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set at first, so the binding counts as pending until executeBindings runs.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listview = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping; setRootTag below then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to the single bit the layout uses and requests a rebind once the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the inflation to DataBindingUtil with the given parent and attach flag.
        return (FragmentCheckuserChoosecardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_checkuser_choosecard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (null parent, no attach) and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_checkuser_choosecard, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserChoosecardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the one the layout gives its root; a mismatch throws, reporting the
        // tag it found.
        if ("layout/fragment_checkuser_choosecard_0".equals(view.getTag())) {
            return new FragmentCheckuserChoosecardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending bits under the lock; there are no expressions, so nothing is
            // written to the list.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and discards the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no fields are observed.
        return false;
    }
}
