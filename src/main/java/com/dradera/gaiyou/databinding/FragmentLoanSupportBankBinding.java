/*
 * Binds fragment_loan_support_bank, whose root is a LoadingLayout containing an identified
 * LinearLayout, llBankContainer. The factories lead to the constructor, which fills both fields
 * from a two-slot array and queues a first rebind. mDirtyFlags is read and written only under the
 * instance lock by invalidateAll, hasPendingBindings and executeBindings. A rebind only clears
 * that word, because nothing is bound to the views.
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

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

public class FragmentLoanSupportBankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.ll_bank_container, 1);
    }

    private long mDirtyFlags;
    @NonNull
    public final LinearLayout llBankContainer;
    @NonNull
    public final LoadingLayout loadingLayout;

    public FragmentLoanSupportBankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts fully dirty until invalidateAll narrows the flags to bit 1.
        this.mDirtyFlags = -1;
        // Requests two slots, the root plus the one entry in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llBankContainer = (LinearLayout) bindings[1];
        // The root is the loading layout itself, typed from slot 0.
        this.loadingLayout = (LoadingLayout) bindings[0];
        // Removes the layout marker tag once the views are mapped.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings after the flag is set, so the pending state is visible first.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not run since the last invalidation.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id without keeping the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears pending work under the lock and binds no data.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building the binding for fragment_loan_support_bank.
        return (FragmentLoanSupportBankBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_loan_support_bank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag through bind().
        return bind(inflater.inflate(R.layout.fragment_loan_support_bank, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoanSupportBankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoanSupportBankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches the tag exactly against this layout's marker; any mismatch, including a null
        // tag, throws.
        if ("layout/fragment_loan_support_bank_0".equals(view.getTag())) {
            return new FragmentLoanSupportBankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
