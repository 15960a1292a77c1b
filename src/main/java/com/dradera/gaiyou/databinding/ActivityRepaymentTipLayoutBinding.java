/*
 * Binds the repayment tip layout, exposing a status bar, a toolbar, a result scroll area with an
 * image, two messages and two text buttons, and a separate waiting container. A caller inflates
 * the layout or passes an existing root to bind, which rejects any view not tagged as this
 * layout's root. The constructor casts each slot of the mapBindings array into a field and then
 * schedules a rebind. The root itself is kept only in a private field.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;

public class ActivityRepaymentTipLayoutBinding extends ViewDataBinding {
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids map to slots 1 through 9, and the root fills slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Initial all-ones value marks the binding as pending before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    static {
            sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.cont_result, 3);
        sViewsWithIds.put(R.id.view_tip, 4);
        sViewsWithIds.put(R.id.tv_tip_status, 5);
        sViewsWithIds.put(R.id.tv_tip_message, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.cont_waiting, 9);
    }
    // views
    @NonNull
    public final android.widget.ScrollView contResult;
    @NonNull
    public final android.widget.LinearLayout contWaiting;
    /**
     * Private, so callers cannot reach the root LinearLayout through the binding. Its only use in
     * the shown code is the tag clearing in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTipMessage;
    @NonNull
    public final android.widget.TextView tvTipStatus;
    @NonNull
    public final android.widget.ImageView viewTip;

    /**
     * With 0 observed fields passed to super, no property changes can trigger a rebind.
     */
    public ActivityRepaymentTipLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array length 10 is the highest slot, 9 for cont_waiting, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.contResult = (android.widget.ScrollView) bindings[3];
        this.contWaiting = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tag makes a repeat bind on this root throw rather than wrap the same
        // views twice.
        this.rootLayout.setTag(null);
        this.statusBar = (android.view.View) bindings[1];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
        this.tvLeft = (android.widget.TextView) bindings[7];
        this.tvRight = (android.widget.TextView) bindings[8];
        this.tvTipMessage = (android.widget.TextView) bindings[6];
        this.tvTipStatus = (android.widget.TextView) bindings[5];
        this.viewTip = (android.widget.ImageView) bindings[4];
        // Records the binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the whole dirty state, because no variables need tracking.
                mDirtyFlags = 0x1L;
        }
        // Schedules, rather than runs, the pass that will clear the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since there is no field id to match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock keeps this read from overlapping an invalidateAll
        // on another thread.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attach flag are handed straight to DataBindingUtil, which builds the
        // binding itself.
        return android.databinding.DataBindingUtil.<ActivityRepaymentTipLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_repayment_tip_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no parent layout params, then validated
        // through bind.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_repayment_tip_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRepaymentTipLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view other than an untouched root of this layout fails here and throws.
        if (!"layout/activity_repayment_tip_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepaymentTipLayoutBinding(bindingComponent, view);
    }
}
