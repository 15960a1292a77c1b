/*
 * Wraps an inflated item_sf_pay_main_layout tree and exposes twelve of its views as public fields.
 * These are text views, two buttons as TextViews, an ImageView, two LinearLayouts and a
 * RelativeLayout. The static inflate and bind factories all end in the constructor, which finds
 * every view in a single mapBindings pass, tags the root with this binding and marks it dirty. No
 * variables or observable fields exist, so each rebind only resets mDirtyFlags.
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

/**
 * Holds direct references to the views of item_sf_pay_main_layout that its screen reads. It binds
 * no variables or observable fields, so a rebind only clears the dirty flag.
 */
public class ItemSfPayMainLayoutBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbers each id from 1 to 12 in the order of the puts; for example, rl_amount is 1 and
     * ll_cards is 12. The constructor reads the array by these numbers, so the two lists must stay
     * in step.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView btnOpera;
    @NonNull
    public final TextView btnSetBankcard;
    @NonNull
    public final ImageView ivSfCourse;
    @NonNull
    public final LinearLayout llCards;
    @NonNull
    public final LinearLayout llCreditStatus;
    @NonNull
    public final RelativeLayout rlAmount;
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
    @NonNull
    private final LinearLayout mboundView0;
    
    
    static {
        sViewsWithIds.put(R.id.rl_amount, 1);
        sViewsWithIds.put(R.id.tv_small_title, 2);
        sViewsWithIds.put(R.id.tv_big_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.ll_credit_status, 5);
        sViewsWithIds.put(R.id.btn_opera, 6);
        sViewsWithIds.put(R.id.tv_qr_code, 7);
        sViewsWithIds.put(R.id.tv_code_pay, 8);
        sViewsWithIds.put(R.id.tv_pay_record, 9);
        sViewsWithIds.put(R.id.iv_sf_course, 10);
        sViewsWithIds.put(R.id.btn_set_bankcard, 11);
        sViewsWithIds.put(R.id.ll_cards, 12);
    }

    /**
     * Every bit starts set so hasPendingBindings is true from construction on; invalidateAll
     * reduces it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemSfPayMainLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the array size: the root plus slots 1 to 12. A new id needs the next free slot and
        // this count raised, or its index falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root, so calling bind() again on this view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        // Each cast must match the view type in the layout. For example, slot 1 must be a
        // RelativeLayout and slots 5 and 12 LinearLayouts, or a ClassCastException ends
        // construction.
        this.rlAmount = (RelativeLayout) bindings[1];
        this.tvSmallTitle = (TextView) bindings[2];
        this.tvBigTitle = (TextView) bindings[3];
        this.tvDesc = (TextView) bindings[4];
        this.llCreditStatus = (LinearLayout) bindings[5];
        this.btnOpera = (TextView) bindings[6];
        this.tvQrCode = (TextView) bindings[7];
        this.tvCodePay = (TextView) bindings[8];
        this.tvPayRecord = (TextView) bindings[9];
        this.ivSfCourse = (ImageView) bindings[10];
        // btn_set_bankcard, like btn_opera, is read as a TextView, so any TextView subclass in the
        // layout works here.
        this.btnSetBankcard = (TextView) bindings[11];
        this.llCards = (LinearLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers the whole layout, as there are no variables to track one by one.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: super was told there are 0 observable fields, so nothing here is watched.
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset share one lock with invalidateAll, so a flag set during this call
            // survives for the next rebind.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSfPayMainLayoutBinding)DataBindingUtil.<ItemSfPayMainLayoutBinding>inflate(inflater, R.layout.item_sf_pay_main_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root has no LayoutParams until it is added
        // somewhere.
        return bind(inflater.inflate(R.layout.item_sf_pay_main_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSfPayMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, views with a null tag and roots already wrapped by the
        // constructor, which cleared their tag; the message shows the tag actually found.
        if (!"layout/item_sf_pay_main_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSfPayMainLayoutBinding(bindingComponent, view);
    }
}
