/*
 * Binds the activity_main_tab layout: a fragment container, a bottom bar, tab LinearLayouts with
 * ZAImageView icons and a TextView, with no variables or expressions. Unlike the other bindings
 * here, the RelativeLayout root is a public field, activityMain, rather than a private one.
 * inflate and bind both reach the constructor, which lets mapBindings fill a 13-slot array, casts
 * each slot to its field and tags the root. mDirtyFlags, guarded by the instance lock, tracks
 * whether a rebind is owed.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.R;

public class ActivityMainTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot order follows this table, not the field order. fragment_layout takes 1 and
        // iv_me_img the highest slot, 12, so the constructor needs 13 slots including the root at
        // 0.
        sViewsWithIds.put(R.id.fragment_layout, 1);
        sViewsWithIds.put(R.id.bottom_bar_layout, 2);
        sViewsWithIds.put(R.id.tab_main_home, 3);
        sViewsWithIds.put(R.id.iv_index_img, 4);
        sViewsWithIds.put(R.id.tab_main_mall, 5);
        sViewsWithIds.put(R.id.iv_mall_img, 6);
        sViewsWithIds.put(R.id.tab_main_loan, 7);
        sViewsWithIds.put(R.id.iv_loan_img, 8);
        sViewsWithIds.put(R.id.tv_tab_loan, 9);
        sViewsWithIds.put(R.id.tab_main_me_content, 10);
        sViewsWithIds.put(R.id.tab_main_me, 11);
        sViewsWithIds.put(R.id.iv_me_img, 12);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout activityMain;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bottomBarLayout;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout fragmentLayout;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAImageView ivIndexImg;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAImageView ivLoanImg;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAImageView ivMallImg;
    @android.support.annotation.NonNull
    public final com.dradera.gaiyou.widget.ZAImageView ivMeImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tabMainHome;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tabMainLoan;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tabMainMall;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tabMainMe;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout tabMainMeContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTabLoan;

    // runtime variables
    private long mDirtyFlags = -1L;

    public ActivityMainTabBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects the tagged root and the twelve id-bearing views into the array in one tree
        // walk.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityMain = (android.widget.RelativeLayout) bindings[0];
        // The root is public here, but its layout tag is still cleared, so bind() on this view a
        // second time throws instead of binding twice.
        this.activityMain.setTag(null);
        this.bottomBarLayout = (android.widget.LinearLayout) bindings[2];
        this.fragmentLayout = (android.widget.FrameLayout) bindings[1];
        // Casts go by slot, so ivIndexImg comes from 4 and ivLoanImg from 8. If the layout holds a
        // different view class at an id, the cast throws ClassCastException.
        this.ivIndexImg = (com.dradera.gaiyou.widget.ZAImageView) bindings[4];
        this.ivLoanImg = (com.dradera.gaiyou.widget.ZAImageView) bindings[8];
        this.ivMallImg = (com.dradera.gaiyou.widget.ZAImageView) bindings[6];
        this.ivMeImg = (com.dradera.gaiyou.widget.ZAImageView) bindings[12];
        this.tabMainHome = (android.widget.LinearLayout) bindings[3];
        this.tabMainLoan = (android.widget.LinearLayout) bindings[7];
        this.tabMainMall = (android.widget.LinearLayout) bindings[5];
        this.tabMainMe = (android.widget.LinearLayout) bindings[11];
        this.tabMainMeContent = (android.widget.FrameLayout) bindings[10];
        this.tvTabLoan = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit and requests a rebind. The constructor calls this last,
                // so the binding starts with work pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, which holds from construction until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Claims success for every variableId even though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 under the lock. This layout has no expressions, so the swap is
            // all the bind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityMainTabBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMainTabBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only if attachToRoot is true,
        // and builds the binding.
        return android.databinding.DataBindingUtil.<ActivityMainTabBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_main_tab, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMainTabBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMainTabBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_main_tab, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMainTabBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMainTabBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Guards against a view not inflated as this layout's root; a null or different tag
        // throws.
        if (!"layout/activity_main_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainTabBinding(bindingComponent, view);
    }
}
