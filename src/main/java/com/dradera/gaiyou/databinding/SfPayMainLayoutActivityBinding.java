/*
 * Wraps an inflated screen whose linear root holds eighteen views found by id: a ZAToolBar, four
 * relative layouts, two more linear layouts, three image views and eight text views, each exposed
 * as a typed field. Every inflate and bind overload reaches the constructor, which resolves all
 * eighteen views in one pass and then calls invalidateAll. Nothing is bound to data, so the only
 * state is a dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class SfPayMainLayoutActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is given the slot its field is read from. Slot 0 is the root, so ids run from 1 to
     * 18: the toolbar at 1 is read from mapBindings[1], and btn_opera at 18 from mapBindings[18].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnOpera;
    @NonNull
    public final TextView btnSetBankcard;
    /**
     * The root view, taken from slot 0 and public here; the constructor clears its layout tag.
     */
    @NonNull
    public final LinearLayout coordinator;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivSfCourse;
    @NonNull
    public final LinearLayout llCards;
    @NonNull
    public final LinearLayout llCreditStatus;
    @NonNull
    public final RelativeLayout rlAmount;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlPayOpera;
    @NonNull
    public final RelativeLayout rlSetCard;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvBigTitle;
    @NonNull
    public final TextView tvCodePay;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvPayRecord;
    @NonNull
    public final TextView tvQrCode;
    @NonNull
    public final TextView tvSmallTitle;
    /**
     * Starts at -1, with every bit set, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.rl_content, 2);
        sViewsWithIds.put(R.id.ll_cards, 3);
        sViewsWithIds.put(R.id.rl_set_card, 4);
        sViewsWithIds.put(R.id.iv_left, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
        sViewsWithIds.put(R.id.btn_set_bankcard, 7);
        sViewsWithIds.put(R.id.rl_pay_opera, 8);
        sViewsWithIds.put(R.id.tv_qr_code, 9);
        sViewsWithIds.put(R.id.tv_code_pay, 10);
        sViewsWithIds.put(R.id.tv_pay_record, 11);
        sViewsWithIds.put(R.id.iv_sf_course, 12);
        sViewsWithIds.put(R.id.ll_credit_status, 13);
        sViewsWithIds.put(R.id.rl_amount, 14);
        sViewsWithIds.put(R.id.tv_small_title, 15);
        sViewsWithIds.put(R.id.tv_big_title, 16);
        sViewsWithIds.put(R.id.tv_desc, 17);
        sViewsWithIds.put(R.id.btn_opera, 18);
    }

    public SfPayMainLayoutActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // The count 19 is one root slot plus the eighteen ids above; adding a view needs a new id,
        // a new slot and a larger count together.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 19, SfPayMainLayoutActivityBinding.sIncludes, SfPayMainLayoutActivityBinding.sViewsWithIds);
        this.btnOpera = (TextView) mapBindings[18];
        this.btnSetBankcard = (TextView) mapBindings[7];
        (this.coordinator = (LinearLayout) mapBindings[0]).setTag(null);
        this.ivLeft = (ImageView) mapBindings[5];
        this.ivRight = (ImageView) mapBindings[6];
        this.ivSfCourse = (ImageView) mapBindings[12];
        this.llCards = (LinearLayout) mapBindings[3];
        this.llCreditStatus = (LinearLayout) mapBindings[13];
        this.rlAmount = (RelativeLayout) mapBindings[14];
        this.rlContent = (RelativeLayout) mapBindings[2];
        this.rlPayOpera = (RelativeLayout) mapBindings[8];
        this.rlSetCard = (RelativeLayout) mapBindings[4];
        this.toolBar = (ZAToolBar) mapBindings[1];
        this.tvBigTitle = (TextView) mapBindings[16];
        this.tvCodePay = (TextView) mapBindings[10];
        this.tvDesc = (TextView) mapBindings[17];
        this.tvPayRecord = (TextView) mapBindings[11];
        this.tvQrCode = (TextView) mapBindings[9];
        this.tvSmallTitle = (TextView) mapBindings[15];
        // Runs after the root's layout tag, which bind checked earlier, has been cleared, and
        // attaches this binding to the root in its place.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding stale; this layout needs only bit 1.
            this.mDirtyFlags = 1L;
        }
        // Asks for a rebind that later runs executeBindings, which clears the flag again.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings false
            // until the next invalidation.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // With nothing observable bound, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Passes the default component, so the four-argument overload does the inflation.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; b decides whether the root
        // is attached to viewGroup.
        return (SfPayMainLayoutActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.sf_pay_main_layout_activity, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates the layout with no parent, then goes through bind so the layout tag is still
        // checked.
        return bind(layoutInflater.inflate(R.layout.sf_pay_main_layout_activity, null, false), dataBindingComponent);
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SfPayMainLayoutActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // With the literal first, a null tag compares false, so an untagged view reaches the
        // exception, whose message prints the tag or "null".
        if ("layout/sf_pay_main_layout_activity_0".equals(view.getTag())) {
            return new SfPayMainLayoutActivityBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
