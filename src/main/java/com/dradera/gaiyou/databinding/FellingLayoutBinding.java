/*
 * Holds typed references to the thirteen views of the felling layout, so callers can reach the
 * views without id lookups. That covers a capture frame, a date block with day, month and week
 * texts and a divider, an image, a sentence text, and a share row with a label and three share
 * texts. Construction goes through the static inflate or bind methods into the constructor, which
 * maps the tree into fourteen slots. No variables are bound, so the dirty-flag methods only track
 * whether a rebind was requested and update no view.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.ZAImageView;

public class FellingLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of this table, not the order of the fields: view_line sits in
     * slot 4, between tv_date_day (3) and tv_date_month (5). The highest slot, 13 for
     * tv_share_weibo, is why the constructor asks for 14 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_cap_view, 1);
        sViewsWithIds.put(R.id.rl_date, 2);
        sViewsWithIds.put(R.id.tv_date_day, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_date_month, 5);
        sViewsWithIds.put(R.id.tv_date_week, 6);
        sViewsWithIds.put(R.id.iv_felling_img, 7);
        sViewsWithIds.put(R.id.tv_day_sentence, 8);
        sViewsWithIds.put(R.id.rl_share_opera, 9);
        sViewsWithIds.put(R.id.ll_label, 10);
        sViewsWithIds.put(R.id.tv_share_wechat, 11);
        sViewsWithIds.put(R.id.tv_share_moment, 12);
        sViewsWithIds.put(R.id.tv_share_weibo, 13);
    }

    public final FrameLayout flCapView;
    public final ZAImageView ivFellingImg;
    public final LinearLayout llLabel;
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a rebind is pending; every access is inside a lock on this.
     */
    private long mDirtyFlags;
    public final RelativeLayout rlDate;
    public final RelativeLayout rlShareOpera;
    public final TextView tvDateDay;
    public final TextView tvDateMonth;
    public final TextView tvDateWeek;
    public final TextView tvDaySentence;
    public final TextView tvShareMoment;
    public final TextView tvShareWechat;
    public final TextView tvShareWeibo;
    public final View viewLine;

    public FellingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets all bits, so hasPendingBindings is true from the moment the object exists.
        this.mDirtyFlags = -1;
        // Returns the root in slot 0 and each listed view in its mapped slot; the casts below must
        // match the view types in the layout, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flCapView = (FrameLayout) bindings[1];
        // Slot 7 holds the image; it is typed as ZAImageView, so the layout must declare that
        // class at iv_felling_img.
        this.ivFellingImg = (ZAImageView) bindings[7];
        this.llLabel = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear; the other views are found by id, so their tags
        // are left alone.
        this.mboundView0.setTag(null);
        this.rlDate = (RelativeLayout) bindings[2];
        this.rlShareOpera = (RelativeLayout) bindings[9];
        this.tvDateDay = (TextView) bindings[3];
        this.tvDateMonth = (TextView) bindings[5];
        this.tvDateWeek = (TextView) bindings[6];
        this.tvDaySentence = (TextView) bindings[8];
        this.tvShareMoment = (TextView) bindings[12];
        this.tvShareWechat = (TextView) bindings[11];
        this.tvShareWeibo = (TextView) bindings[13];
        this.viewLine = (View) bindings[4];
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit covers the whole layout since there are no expressions; the
            // rebind is requested outside the lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static FellingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FellingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, which produces the binding for
        // this layout.
        return (FellingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.felling_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FellingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FellingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view stays detached, and bind still checks its tag before
        // constructing.
        return bind(inflater.inflate(R.layout.felling_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FellingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FellingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout; any other tag, null included, throws
        // with that tag in the message.
        if ("layout/felling_layout_0".equals(view.getTag())) {
            return new FellingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a concurrent invalidateAll either
            // lands before the clear or sets the bit again after it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled even though no variable is kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports no change.
        return false;
    }
}
