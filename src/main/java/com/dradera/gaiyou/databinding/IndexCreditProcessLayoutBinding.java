/*
 * Binds the index_credit_process_layout layout to three typed fields: a LinearLayout root and two
 * TextViews. mapBindings fills a 3-slot array: the root goes in slot 0, and the ids in
 * sViewsWithIds go in slots 1 and 2. The static inflate overloads lead either through
 * DataBindingUtil or through bind, which first checks the root's layout tag. Construction ends by
 * marking the binding dirty, and the first executeBindings only resets that state.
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

import com.za.gaiyou.R;

public class IndexCreditProcessLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. Slot 0 is left for the root, so tv_question gets 1 and tv_tip_days gets 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind marker, guarded by synchronized(this); zero means nothing is queued.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout rlRootView;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvTipDays;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_tip_days, 2);
    }

    public IndexCreditProcessLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 3 is the highest slot in sViewsWithIds plus one. A listed view missing from the
        // tree leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlRootView = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root once bind has matched it.
        this.rlRootView.setTag(null);
        this.tvQuestion = (TextView) bindings[1];
        this.tvTipDays = (TextView) bindings[2];
        // Attaches this binding to the root, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Moves the flags from all bits set to 1 and schedules executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between construction or invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is bound from variables, so resetting the flags is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through. DataBindingUtil selects this class from the
        // inflated root's tag.
        return (IndexCreditProcessLayoutBinding) DataBindingUtil.inflate(inflater, com.dradera.gaiyou.R.layout.index_credit_process_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then checked by bind like any other view.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.index_credit_process_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexCreditProcessLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails the match and throws, so this class is built only on a
        // root inflated from this layout.
        if ("layout/index_credit_process_layout_0".equals(view.getTag())) {
            return new IndexCreditProcessLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable fields are registered.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
