/*
 * Binds the activity_credit_result layout, a status-bar view, a toolbar and a loading layout, to
 * typed fields. The inflate and bind factories lead to the constructor, with bind first verifying
 * the root tag. The constructor maps the views by id and starts dirty. Because nothing is bound
 * from data, the rebind cycle only resets the flags.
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
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityCreditResultBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // status_bar, toolBar and loadingLayout take slots 1, 2 and 3. Slot 0 is the root.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(com.za.gaiyou.R.id.loadingLayout, 3);
    }
    // views
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Typed only as View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;

    public ActivityCreditResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 4 covers the three ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag makes a later bind on this same root fail its tag check.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variables exist. Setting it makes hasPendingBindings
                // true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no change can cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consumes the pending flag atomically with invalidateAll's lock, and there is nothing
        // else to bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityCreditResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreditResultBinding)DataBindingUtil.<ActivityCreditResultBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The detached root is validated by bind before the binding is built.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreditResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including a null tag, throws a RuntimeException
        // showing that tag.
        if (!"layout/activity_credit_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditResultBinding(bindingComponent, view);
    }
}
