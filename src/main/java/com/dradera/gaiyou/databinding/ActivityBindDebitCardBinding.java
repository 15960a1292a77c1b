/*
 * Wires the debit-card binding form's views to final fields: the toolbar, intro and issuer text,
 * the phone and verification-code inputs, the send-code control, a default-card switch row and the
 * apply button. The layout holds no variables and no watched fields, so a rebind never writes to a
 * view and only resets a dirty flag. A static id-to-slot table feeds mapBindings, and the
 * constructor casts each filled slot to its field. Instances come from inflate or bind, with bind
 * requiring the view's tag to match this layout.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityBindDebitCardBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot follows the put order below, toolBar at 1 through btn_apply at 13; with the
     * root at slot 0 the constructor asks for 14 slots.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView btnApply;
    @NonNull
    public final CheckCodeView btnSendVerify;
    @NonNull
    public final PhoneEditText etPhone;
    @NonNull
    public final AppCompatEditText etVerifyCode;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rlSetDef;
    @NonNull
    public final SwitchCompat switchDef;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvHidePhone;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvIssueName;
    @NonNull
    public final TextView tvIssueNameLabel;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvVerifyCode;
    
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.tv_intro, 2);
        sViewsWithIds.put(R.id.tv_issueName_label, 3);
        sViewsWithIds.put(R.id.tv_issueName, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.tv_hide_phone, 7);
        sViewsWithIds.put(R.id.tv_verifyCode, 8);
        sViewsWithIds.put(R.id.et_verifyCode, 9);
        sViewsWithIds.put(R.id.btn_send_verify, 10);
        sViewsWithIds.put(R.id.rl_set_def, 11);
        sViewsWithIds.put(R.id.switch_def, 12);
        sViewsWithIds.put(R.id.btn_apply, 13);
    }

    /**
     * All bits set at first, so hasPendingBindings answers true even before invalidateAll narrows
     * the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindDebitCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A view whose type differs from its cast below makes construction throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnApply = (TextView) bindings[13];
        this.btnSendVerify = (CheckCodeView) bindings[10];
        this.etPhone = (PhoneEditText) bindings[6];
        this.etVerifyCode = (AppCompatEditText) bindings[9];
        this.rootView = (RelativeLayout) bindings[0];
        // The root comes from slot 0, and its layout tag, which bind checked, is cleared once it
        // has been read.
        this.rootView.setTag(null);
        this.rlSetDef = (RelativeLayout) bindings[11];
        // The switch and its row are separate slots: rl_set_def at 11 and switch_def at 12.
        this.switchDef = (SwitchCompat) bindings[12];
        this.toolBar = (ZAToolBar) bindings[1];
        this.tvHidePhone = (TextView) bindings[7];
        this.tvIntro = (TextView) bindings[2];
        this.tvIssueName = (TextView) bindings[4];
        this.tvIssueNameLabel = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[5];
        this.tvVerifyCode = (TextView) bindings[8];
        // Binding is attached to the root after all fields are filled, and invalidateAll then
        // requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // The flag is raised under the lock before the rebind request, so the rebind sees it set.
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
                // Returns true for any variable id and value while storing nothing.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so this always returns false and never marks the binding dirty.
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroes the flag under the lock; with nothing to apply to views, a rebind only ends
            // the pending state.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindDebitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindDebitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the debit-card layout; root and attachToRoot decide
        // where the inflated view goes.
        return (ActivityBindDebitCardBinding)DataBindingUtil.<ActivityBindDebitCardBinding>inflate(inflater, R.layout.activity_bind_debit_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindDebitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs bind, so the tag check guards this
        // path as well.
        return bind(inflater.inflate(R.layout.activity_bind_debit_card, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindDebitCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindDebitCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact debit-card layout tag passes; a null or foreign tag throws, quoting the
        // tag found.
        if (!"layout/activity_bind_debit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindDebitCardBinding(bindingComponent, view);
    }
}
