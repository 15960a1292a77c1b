/*
 * Holds typed references to the eleven named views of the activity_with_draw_layout layout, under
 * a scroll-view root: a card row with image, bank name and card number, an amount edit text, hint,
 * label and balance text views, and button-like text views. It binds no variables. The static
 * table gives each view id a slot from 1 to 11, and the constructor casts those slots out of the
 * twelve-entry array that mapBindings fills, with the root in slot 0. Inflation either runs
 * through DataBindingUtil or inflates the layout and passes the view to bind, which first checks
 * the root's tag. mDirtyFlags, guarded by the object's lock, is the state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.za.gaiyou.R;

public class ActivityWithDrawLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final RelativeLayout rlDefCard;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set at first, so the binding reads as pending until executeBindings runs. The
     * constructor's invalidateAll sets the value to 1 along the way.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvCardNo;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvWithDraw;

    @NonNull
    public final TextView tvWithdrawCheck;

    static {
        sIncludes = null;
        // Each put ties a view id to an array slot, and the constructor reads the same slot. For
        // example, btn_next maps to 10 and btnNext is cast from bindings[10]. A renumbered entry
        // must be changed in both places, or the wrong view, or a failed cast, results.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_def_card, 1);
        sViewsWithIds.put(R.id.iv_card, 2);
        sViewsWithIds.put(R.id.tv_bank_name, 3);
        sViewsWithIds.put(R.id.tv_card_no, 4);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_label, 5);
        sViewsWithIds.put(R.id.et_amount, 6);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_hint, 7);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_balance, 8);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_with_draw, 9);
        sViewsWithIds.put(R.id.btn_next, 10);
        sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_withdraw_check, 11);
    }

    public ActivityWithDrawLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 is one past the highest slot (11). Slot 0 receives the scroll-view root
        // without needing an id entry.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[10];
        // The amount field is cast to EditText. If the view at that id has another type, the
        // constructor fails with a ClassCastException.
        this.etAmount = (EditText) bindings[6];
        this.ivCard = (ImageView) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout marker tag on the root once bind has accepted the view.
        this.mboundView0.setTag(null);
        this.rlDefCard = (RelativeLayout) bindings[1];
        this.tvBalance = (TextView) bindings[8];
        this.tvBankName = (TextView) bindings[3];
        this.tvCardNo = (TextView) bindings[4];
        this.tvHint = (TextView) bindings[7];
        this.tvLabel = (TextView) bindings[5];
        this.tvWithDraw = (TextView) bindings[9];
        this.tvWithdrawCheck = (TextView) bindings[11];
        // Stores the binding on the root view so it can be found from that view, then marks it
        // dirty.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass sees the new
        // value.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Any non-zero value means pending: -1 before construction ends, 1 after
                // invalidateAll.
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id without keeping the value.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset to 0 share one lock, so an invalidateAll racing with this
            // pass is not lost. Nothing is written to the views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. The given root is the parent for layout parameters and
        // is attached only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWithDrawLayoutBinding) DataBindingUtil.inflate(inflater, com.dradera.gaiyou.R.layout.activity_with_draw_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, so bind can check the root's tag before any
        // binding is built.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_with_draw_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry exactly this marker. A null or different tag fails
        // equals and throws with that tag shown in the message.
        if ("layout/activity_with_draw_layout_0".equals(view.getTag())) {
            return new ActivityWithDrawLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
