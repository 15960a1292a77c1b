/*
 * Gives typed access to the views of the activity_loan_tip_layout screen, with no bound variables
 * or expressions. inflate and bind both end in the constructor. The constructor has mapBindings
 * walk the view tree into a 12-slot array keyed by the id table, casts each slot into a final
 * field and tags the root. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.R;

public class ActivityLoanTipLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 11. For example tv_tip_status gets slot 5, which the constructor casts to
     * tvTipStatus.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.cont_result, 3);
        sViewsWithIds.put(R.id.view_tip, 4);
        sViewsWithIds.put(R.id.tv_tip_status, 5);
        sViewsWithIds.put(R.id.tv_tip_message, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.recommendView, 9);
        sViewsWithIds.put(R.id.cont_waiting, 10);
        sViewsWithIds.put(R.id.img_loading, 11);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ScrollView contResult;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout contWaiting;
    @android.support.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imgLoading;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.ui.recommend.RecommendView recommendView;
    @android.support.annotation.NonNull
    public final android.view.View statusBar;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLeft;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRight;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTipStatus;
    @android.support.annotation.NonNull
    public final android.widget.ImageView viewTip;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime variables
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super means no observable fields are tracked. mapBindings gets 12, one more
     * than the highest slot 11. A view whose class does not match its field type throws
     * ClassCastException in the casts below.
     */
    public ActivityLoanTipLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contResult = (android.widget.ScrollView) bindings[3];
        this.contWaiting = (android.widget.LinearLayout) bindings[10];
        this.imgLoading = (com.facebook.drawee.view.SimpleDraweeView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping has used it, so calling bind() again on this
        // same view finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.recommendView = (com.dradera.gaiyou.ui.recommend.RecommendView) bindings[9];
        this.statusBar = (android.view.View) bindings[1];
        this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
        this.tvLeft = (android.widget.TextView) bindings[7];
        this.tvRight = (android.widget.TextView) bindings[8];
        this.tvTipMessage = (android.widget.TextView) bindings[6];
        this.tvTipStatus = (android.widget.TextView) bindings[5];
        this.viewTip = (android.widget.ImageView) bindings[4];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and with no variables one bit stands for
                // the whole layout. The field starts at -1L, so it is pending even before this
                // runs.
                mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Reports every variableId as set without storing anything; the class has no variable
        // fields to hold a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock. With no expressions to apply, clearing them
        // is the whole bind step, after which hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoanTipLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_loan_tip_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no parent-derived layout params,
        // then routes through bind() for the tag check.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_loan_tip_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoanTipLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this exact string is accepted. A null or other tag throws,
        // with the actual tag in the message.
        if (!"layout/activity_loan_tip_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoanTipLayoutBinding(bindingComponent, view);
    }
}
