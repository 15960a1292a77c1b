/*
 * Gives typed access to the views of the activity_credit_certification layout, which holds two
 * image frames, a name field and two date fields. The inflate overloads delegate either to
 * DataBindingUtil or to bind, and bind validates the root tag before constructing. The constructor
 * maps views into slots by id, assigns the fields, and starts with a rebind pending. With no
 * variables or observed fields, rebinding only clears the dirty flags.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.DateInputEditText;
import com.dradera.gaiyou.widget.TrackEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityCreditCertificationBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Gives each of the 15 view ids its own slot from 1 to 15 in the array that mapBindings fills.
     * Slot 0 is reserved for the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.fl_take_front, 2);
        sViewsWithIds.put(R.id.iv_id_front, 3);
        sViewsWithIds.put(R.id.tv_front_label, 4);
        sViewsWithIds.put(R.id.fl_take_behind, 5);
        sViewsWithIds.put(R.id.iv_id_behind, 6);
        sViewsWithIds.put(R.id.tv_behind_label, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.tv_id_no, 10);
        sViewsWithIds.put(R.id.tv_id, 11);
        sViewsWithIds.put(R.id.tv_id_date, 12);
        sViewsWithIds.put(R.id.et_date_begin, 13);
        sViewsWithIds.put(R.id.et_date_end, 14);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 15);
    }
    // views
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final DateInputEditText etDateBegin;
    @NonNull
    public final DateInputEditText etDateEnd;
    @NonNull
    public final TrackEditText etName;
    @NonNull
    public final FrameLayout flTakeBehind;
    @NonNull
    public final FrameLayout flTakeFront;
    @NonNull
    public final ImageView ivIdBehind;
    @NonNull
    public final ImageView ivIdFront;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvBehindLabel;
    @NonNull
    public final TextView tvFrontLabel;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvIdDate;
    @NonNull
    public final TextView tvIdNo;
    @NonNull
    public final TextView tvName;

    public ActivityCreditCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 16 covers the 15 ids plus the root. A slot whose view has a different class
        // than the cast below fails with ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[15];
        this.etDateBegin = (DateInputEditText) bindings[13];
        this.etDateEnd = (DateInputEditText) bindings[14];
        this.etName = (TrackEditText) bindings[9];
        this.flTakeBehind = (FrameLayout) bindings[5];
        this.flTakeFront = (FrameLayout) bindings[2];
        this.ivIdBehind = (ImageView) bindings[6];
        this.ivIdFront = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag after mapping, so calling bind on this root a second time no longer
        // passes the tag check.
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        this.tvBehindLabel = (TextView) bindings[7];
        this.tvFrontLabel = (TextView) bindings[4];
        this.tvId = (TextView) bindings[11];
        this.tvIdDate = (TextView) bindings[12];
        this.tvIdNo = (TextView) bindings[10];
        this.tvName = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout, since there are no variables needing their
                // own bits. requestRebind asks for executeBindings to run later rather than
                // running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested and executeBindings has not yet consumed
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is reported as set although nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable is registered. Returning false tells the base class nothing
        // changed.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock as invalidateAll means a concurrent
        // request either lands before and is consumed here, or lands after and stays pending.
        // Nothing is bound afterwards since the layout has no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityCreditCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreditCertificationBinding)DataBindingUtil.<ActivityCreditCertificationBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_certification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditCertificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_certification, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreditCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Anything else, including a null tag,
        // throws with the actual tag in the message.
        if (!"layout/activity_credit_certification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditCertificationBinding(bindingComponent, view);
    }
}
