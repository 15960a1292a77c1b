/*
 * Gives typed access to the views of the huadian_manage_card_layout_activity layout: a
 * LinearLayout root holding a custom toolbar, a LoadingLayout and a ListView. All inflate and bind
 * paths reach the constructor, which fills the fields from one tree walk keyed by the static id
 * table. No variables exist, so a bind pass only clears the dirty flag that the constructor sets.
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
import android.widget.ListView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class HuadianManageCardLayoutActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        // This id comes from the com.za.gaiyou R class rather than this module's own R, so that id
        // must be present in the inflated layout for slot 2 to be filled.
        sViewsWithIds.put(com.za.gaiyou.R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    @NonNull
    public final ListView listView;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ZAToolBar toolBar;
    /**
     * Every bit is set until the constructor's invalidateAll writes 1; zero means no pass is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public HuadianManageCardLayoutActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the root plus three ids. For example, R.id.listView maps to 3, so
        // bindings[3] is cast to ListView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so bind rejects this view if it is passed in
        // again.
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        setRootTag(root);
        // Runs after all fields are assigned, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock keeps this write and the reset in executeBindings from interleaving.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; any id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flag under the lock is the whole pass, since nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HuadianManageCardLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HuadianManageCardLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HuadianManageCardLayoutActivityBinding>inflate(inflater, R.layout.huadian_manage_card_layout_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HuadianManageCardLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HuadianManageCardLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.huadian_manage_card_layout_activity, null, false), bindingComponent);
    }

    @NonNull
    public static HuadianManageCardLayoutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HuadianManageCardLayoutActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag; any other view, or an already bound root with a
        // null tag, throws and shows its tag.
        if (!"layout/huadian_manage_card_layout_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HuadianManageCardLayoutActivityBinding(bindingComponent, view);
    }
}
