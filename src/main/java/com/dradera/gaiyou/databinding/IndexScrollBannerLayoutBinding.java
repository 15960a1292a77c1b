/*
 * Exposes the index_scroll_banner_layout views as typed fields: a custom banner, a message list
 * with its container, a red dot, three images and the LinearLayout root. mapBindings walks the
 * inflated tree once and fills an 8-slot array; the constructor then casts each slot to its field.
 * The inflate and bind helpers all reach the constructor, which sets the dirty flags and schedules
 * a rebind. With no variables or observed fields, that rebind only clears the flags.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;
import com.dradera.gaiyou.widget.imageslide.CustomBanner;

public class IndexScrollBannerLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to its slot. For example, R.id.rv_msg goes to 5, so rvMsg is read from
     * bindings[5].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomBanner banner;
    @NonNull
    public final ZAImageView ivBlurImg;
    @NonNull
    public final ImageView ivHalfCircle;
    @NonNull
    public final ImageView ivIconArrow;
    /**
     * Nonzero while a rebind is queued; always accessed under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View redDot;
    @NonNull
    public final RelativeLayout rlMsg;
    @NonNull
    public final RecyclerView rvMsg;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_blur_img, 1);
        sViewsWithIds.put(R.id.iv_half_circle, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.rl_msg, 4);
        sViewsWithIds.put(R.id.rv_msg, 5);
        sViewsWithIds.put(R.id.red_dot, 6);
        sViewsWithIds.put(R.id.iv_icon_arrow, 7);
    }

    public IndexScrollBannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 8 is the highest slot (7, iv_icon_arrow) plus one. If a listed id is absent
        // from the layout, its field is left null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.banner = (CustomBanner) bindings[3];
        this.ivBlurImg = (ZAImageView) bindings[1];
        this.ivHalfCircle = (ImageView) bindings[2];
        this.ivIconArrow = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind matched, leaving the root's plain tag unused.
        this.mboundView0.setTag(null);
        this.redDot = (View) bindings[6];
        this.rlMsg = (RelativeLayout) bindings[4];
        this.rvMsg = (RecyclerView) bindings[5];
        // Registers this binding on the root for DataBindingUtil.getBinding lookups.
        setRootTag(root);
        // Ends construction with a rebind request; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses the single dirty bit this binding has, replacing the constructor's all-bits
            // value.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Tells the framework whether executeBindings still has to run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // No bound expressions read the flags, so this reset is the entire rebind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which honours the parent and attach flag and maps the
        // root's tag to this class.
        return (IndexScrollBannerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.index_scroll_banner_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; the result must still pass the tag check in bind.
        return bind(inflater.inflate(R.layout.index_scroll_banner_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexScrollBannerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares with the literal first so a missing tag throws the descriptive exception, not a
        // NullPointerException.
        if ("layout/index_scroll_banner_layout_0".equals(view.getTag())) {
            return new IndexScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored, and true is returned.
        return true;
    }
}
