/*
 * Holds typed references to the views of the activity_what_repayment_layout layout: a status bar
 * view, a toolbar, a header row with three text views and a content container, under a
 * relative-layout root. No variables or expressions are bound. The static table assigns the seven
 * ids slots 1 to 7. The constructor reads each field back from the eight-slot array that
 * mapBindings fills, with the root at slot 0. Views come from DataBindingUtil.inflate or from a
 * plain inflate passed to bind, which rejects a root whose tag names another layout. mDirtyFlags
 * is shared by the rebind methods under the object's lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityWhatRepaymentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks every bit dirty at construction. The constructor's invalidateAll replaces it with
     * 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvPatentAmount;

    static {
        sIncludes = null;
        // The slot order follows the layout (header 3, then its text views 4 to 6, then content
        // 7). The constructor must read the same indexes, so tv_fee at slot 5 is read as
        // bindings[5] into tvFee.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.tv_patent_amount, 4);
        sViewsWithIds.put(R.id.tv_fee, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.content, 7);
    }

    public ActivityWhatRepaymentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indexes 0 to 7. A requested id absent from the tree leaves a null
        // entry, which the cast passes through as a null field.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.content = (LinearLayout) bindings[7];
        this.llHeader = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag bind compared against, so it stays on the root only until
        // binding.
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvDiscount = (TextView) bindings[6];
        this.tvFee = (TextView) bindings[5];
        this.tvPatentAmount = (TextView) bindings[4];
        // Attaches this binding to the root for later lookup, then flags it dirty for a first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released; the base class decides when executeBindings actually
        // runs.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any non-zero value, so the initial -1 and the value 1 both read as
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing them and reports true.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Swaps the flags for 0 in one locked step. With no expressions to apply, the only
            // effect is that hasPendingBindings turns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and leaves attachment to attachToRoot, with the root used
        // as parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWhatRepaymentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_what_repayment_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (no parent, attachToRoot false) and hands the view to bind so the tag
        // check applies.
        return bind(inflater.inflate(R.layout.activity_what_repayment_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWhatRepaymentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException naming the tag found, instead of
        // casting views from the wrong layout.
        if ("layout/activity_what_repayment_layout_0".equals(view.getTag())) {
            return new ActivityWhatRepaymentLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
