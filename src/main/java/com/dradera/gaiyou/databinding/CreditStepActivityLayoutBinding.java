/*
 * Maps the credit-step screen's views to typed fields: a tip card with step number and time, a
 * step list container and an apply button, all inside a ScrollView root. A static id-to-slot table
 * lets mapBindings fill a 7-slot array, and the constructor casts each slot into a field. Each
 * inflate and bind path checks the root's marker tag, then constructs the binding. executeBindings
 * writes no view values, so the dirty flag only shows whether a rebind is pending.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dradera.gaiyou.R;

public class CreditStepActivityLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cd_credit_tip, 1);
        sViewsWithIds.put(R.id.rl_credit_tip, 2);
        sViewsWithIds.put(R.id.tv_step_num, 3);
        sViewsWithIds.put(R.id.tv_step_time, 4);
        sViewsWithIds.put(R.id.ll_credit_step, 5);
        sViewsWithIds.put(R.id.btn_apply, 6);
    }

    // views
    @NonNull
    public final android.widget.TextView btnApply;
    @NonNull
    public final android.support.v7.widget.CardView cdCreditTip;
    @NonNull
    public final android.widget.LinearLayout llCreditStep;
    /**
     * Slot 0, the ScrollView root. It is private, so callers use getRoot().
     */
    @NonNull
    private final android.widget.ScrollView rootView;
    @NonNull
    public final android.widget.RelativeLayout rlCreditTip;
    @NonNull
    public final android.widget.TextView tvStepNum;
    @NonNull
    public final android.widget.TextView tvStepTime;

    public CreditStepActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observed local fields.
        super(bindingComponent, root, 0);
        // The 7 must stay one above the highest slot in sViewsWithIds. A new id at slot 7 would
        // otherwise be out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnApply = (android.widget.TextView) bindings[6];
        // cd_credit_tip at slot 1 must be a support-library CardView, or the cast throws
        // ClassCastException.
        this.cdCreditTip = (android.support.v7.widget.CardView) bindings[1];
        this.llCreditStep = (android.widget.LinearLayout) bindings[5];
        this.rootView = (android.widget.ScrollView) bindings[0];
        // Drops the marker tag, so the same view cannot pass bind's tag check twice.
        this.rootView.setTag(null);
        this.rlCreditTip = (android.widget.RelativeLayout) bindings[2];
        this.tvStepNum = (android.widget.TextView) bindings[3];
        this.tvStepTime = (android.widget.TextView) bindings[4];
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        // Invalidate all on first creation to ensure last values are supplied
        // when pre-binding occurs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, enough to make hasPendingBindings report true.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and reset share the lock with invalidateAll, so no pending request is
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static CreditStepActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditStepActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root lends layout params but does not receive the tree.
        return (CreditStepActivityLayoutBinding)DataBindingUtil.<CreditStepActivityLayoutBinding>inflate(inflater, R.layout.credit_step_activity_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CreditStepActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditStepActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag is still verified.
        return bind(inflater.inflate(R.layout.credit_step_activity_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CreditStepActivityLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditStepActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag, null included, makes bind throw
        // RuntimeException naming the tag it found.
        if (!"layout/credit_step_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditStepActivityLayoutBinding(bindingComponent, view);
    }
}
