/*
 * Gives typed access to the views of the activity_more_loan_chance_layout layout: a status bar
 * view, a ZAToolBar, an icon ImageView and title and subtitle TextViews under a ScrollView root.
 * Callers get an instance from the static inflate or bind overloads, each of which reaches the
 * constructor. The constructor looks up every view through a fixed id-to-slot table. No variables
 * are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * flag.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityMoreLoanChanceLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 5 of the mapBindings array; slot 0 is the ScrollView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_sub_title, 5);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Set to 1 when a rebind is pending and zeroed by executeBindings; every access holds the lock
     * on this instance.
     */
    private long mDirtyFlags;

    public ActivityMoreLoanChanceLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 6 is the root plus five ids; for example tv_sub_title was put at slot 5, so
        // bindings[5] becomes tvSubTitle.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared after mapping, so the tag checked by bind() does not
        // stay on the ScrollView.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvSubTitle = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        this.setRootTag(root);
        // Sets the flag and requests a rebind, so executeBindings runs once after construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Accepts any variable id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false: no observable field is tracked, so none can request a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroing the flags under the lock is the whole binding pass; hasPendingBindings then returns
     * false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding;
        // attachToRoot controls whether the view is added to that parent.
        return (ActivityMoreLoanChanceLayoutBinding) DataBindingUtil.<ActivityMoreLoanChanceLayoutBinding>inflate(inflater, R.layout.activity_more_loan_chance_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates the layout detached from any parent, then relies on bind() to confirm the tag
        // before building the binding.
        return bind(inflater.inflate(R.layout.activity_more_loan_chance_layout, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreLoanChanceLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this string, null included, makes bind() throw a
        // RuntimeException showing the tag it found.
        if ("layout/activity_more_loan_chance_layout_0".equals(view.getTag())) {
            return new ActivityMoreLoanChanceLayoutBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
