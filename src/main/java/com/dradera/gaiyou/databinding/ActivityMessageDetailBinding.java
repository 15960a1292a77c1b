/*
 * Gives typed access to the views of the activity_message_detail layout: a status bar, a
 * ZAToolBar, an icon ImageView and five TextViews (title, type, time, content and a go-detail
 * link) under a RelativeLayout root. Instances come from the static inflate or bind overloads,
 * which end in the constructor after the root's layout tag is matched. The constructor fills each
 * field from the array that mapBindings builds using the id table. With no variables or
 * expressions, rebinding only clears the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityMessageDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the mapBindings array; slot 0 is taken by the root, so the
        // eight ids use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_go_detail, 8);
    }

    @NonNull
    public final ImageView imgIcon;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGoDetail;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvType;
    /**
     * Pending-rebind flag; nonzero until executeBindings clears it, and guarded by the lock on
     * this instance.
     */
    private long mDirtyFlags;

    public ActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 9 equals the root plus the eight listed ids; for example tv_title was put at slot
        // 4, so bindings[4] is cast to TextView for tvTitle.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgIcon = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root once the views are mapped, so the tag that bind()
        // matched does not remain on the view.
        this.mboundView0.setTag((Object) null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvContent = (TextView) bindings[7];
        this.tvGoDetail = (TextView) bindings[8];
        this.tvTime = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[4];
        this.tvType = (TextView) bindings[5];
        this.setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else is tracked.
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
     * Ignores both arguments and returns true for every variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable field is watched, so this always reports that no rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags under the lock is the whole update; hasPendingBindings returns false
        // afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates activity_message_detail into the given parent, attaching only
        // when attachToRoot is true, and returns the binding it made.
        return (ActivityMessageDetailBinding) DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The view is inflated with no parent, so it is never attached; bind() then checks the tag
        // before constructing.
        return bind(inflater.inflate(R.layout.activity_message_detail, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, fails this check and a RuntimeException is
        // thrown that includes the tag found.
        if ("layout/activity_message_detail_0".equals(view.getTag())) {
            return new ActivityMessageDetailBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
