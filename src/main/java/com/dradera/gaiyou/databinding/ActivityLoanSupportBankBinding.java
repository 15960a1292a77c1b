/*
 * Holds typed references to the views of the activity_loan_support_bank layout: a status bar view,
 * toolbar, tab strip and view pager under a RelativeLayout root. The static block gives those four
 * ids slots 1 to 4. The constructor fills a 5-slot array through mapBindings, with slot 0 as the
 * root, and casts each slot into its field. Factories build instances either through
 * DataBindingUtil or by inflating and calling bind, which requires the root's layout tag. No
 * expressions are bound, so rebinding only clears a flag.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityLoanSupportBankBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings wires no included layouts as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map; for example, the container id maps to 4, and the ViewPager is read from
     * bindings[4].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager container;
    /**
     * The root RelativeLayout in slot 0, kept private and reachable through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Pending-rebind bits: -1 at construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ZAToolBar toolBar;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four ids take slots 1 to 4, so the constructor asks for 5 slots, one more for the root
        // at 0.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public ActivityLoanSupportBankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields, which matches onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // One pass over the tree fills the array by slot, and an id missing from the layout leaves
        // its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (ViewPager) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag, which bind has already verified.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.tabLayout = (TabLayout) bindings[3];
        this.toolBar = (ZAToolBar) bindings[2];
        // Stores the binding on the root so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then requests a rebind outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Takes and resets the flags atomically; nothing is bound to the views afterwards.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping R.layout.activity_loan_support_bank to this
        // class.
        return (ActivityLoanSupportBankBinding) DataBindingUtil.inflate(inflater, R.layout.activity_loan_support_bank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanSupportBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_loan_support_bank, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoanSupportBankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoanSupportBankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view lacking this layout's tag, including an untagged view, whose message
        // then reports null.
        if(!"layout/activity_loan_support_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoanSupportBankBinding(bindingComponent, view);
        }
    }

    /**
     * No observed fields exist, so every notification returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
