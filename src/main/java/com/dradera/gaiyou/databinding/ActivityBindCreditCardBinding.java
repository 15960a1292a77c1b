/*
 * Wires the credit-card binding form's views to final fields so screen code can read and fill them
 * directly: the toolbar, issuer and expiry rows, the certificate, phone and verification-code
 * inputs, the send-code control and the apply button. The layout has no variables and no watched
 * fields, so no data flows into views during a rebind and only a dirty flag is tracked. A static
 * id-to-slot table drives mapBindings, the constructor casts each slot to its field, and bind or
 * inflate are the ways to obtain an instance. bind checks the view's tag before construction.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.CardInputEditText;
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityBindCreditCardBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the put order below, from toolBar at 1 to btn_apply at 15. Slot 0 is the
     * root, so 15 named views plus the root give the 16 slots the constructor requests.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView btnApply;
    @NonNull
    public final CheckCodeView btnSendVerify;
    @NonNull
    public final CardInputEditText etCertNo;
    @NonNull
    public final PhoneEditText etPhone;
    @NonNull
    public final AppCompatEditText etVerifyCode;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final RelativeLayout rlTerm;
    /**
     * Public here, so callers can reach the root layout through this field as well as through the
     * binding's root accessor.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvCertNo;
    @NonNull
    public final TextView tvIssueName;
    @NonNull
    public final TextView tvIssueNameLabel;
    @NonNull
    public final TextView tvOutDate;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTerm;
    @NonNull
    public final TextView tvVerifyCode;
    
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.tv_issueName_label, 2);
        sViewsWithIds.put(R.id.tv_issueName, 3);
        sViewsWithIds.put(R.id.rl_term, 4);
        sViewsWithIds.put(R.id.tv_out_date, 5);
        sViewsWithIds.put(R.id.tv_term, 6);
        sViewsWithIds.put(R.id.tv_cert_no, 7);
        sViewsWithIds.put(R.id.et_cert_no, 8);
        sViewsWithIds.put(R.id.iv_question, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.tv_verifyCode, 12);
        sViewsWithIds.put(R.id.et_verifyCode, 13);
        sViewsWithIds.put(R.id.btn_send_verify, 14);
        sViewsWithIds.put(R.id.btn_apply, 15);
    }

    /**
     * Initialised to -1, all bits set, so hasPendingBindings is true from the start; invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindCreditCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast that follows must match the view type the layout puts at that id, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnApply = (TextView) bindings[15];
        this.btnSendVerify = (CheckCodeView) bindings[14];
        this.etCertNo = (CardInputEditText) bindings[8];
        this.etPhone = (PhoneEditText) bindings[11];
        this.etVerifyCode = (AppCompatEditText) bindings[13];
        this.ivQuestion = (ImageView) bindings[9];
        this.rlTerm = (RelativeLayout) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        // Read from slot 0 and stripped of the layout tag that bind matched before this
        // constructor ran.
        this.rootView.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        this.tvCertNo = (TextView) bindings[7];
        this.tvIssueName = (TextView) bindings[3];
        // The label and value views share an id stem but sit in separate slots: tv_issueName_label
        // at 2 and tv_issueName at 3.
        this.tvIssueNameLabel = (TextView) bindings[2];
        this.tvOutDate = (TextView) bindings[5];
        this.tvPhone = (TextView) bindings[10];
        this.tvTerm = (TextView) bindings[6];
        this.tvVerifyCode = (TextView) bindings[12];
        // Attaches this binding to the root only after every field is set; invalidateAll follows
        // and queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Marks dirty under the lock, then requests the rebind, so it runs with work pending.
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
                // Accepts any variable id and value without storing either, and reports the
                // variable as set.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered as watched (the constructor passes 0), so field changes never
        // mark this binding dirty.
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flag atomically under the lock; no view is written, so this
            // step only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the credit-card layout into root, attaching when asked, and
        // returns its binding.
        return (ActivityBindCreditCardBinding)DataBindingUtil.<ActivityBindCreditCardBinding>inflate(inflater, R.layout.activity_bind_credit_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so a view without this layout's tag
        // throws here too.
        return bind(inflater.inflate(R.layout.activity_bind_credit_card, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindCreditCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindCreditCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes; a null tag fails the equals call and the exception message
        // shows null.
        if (!"layout/activity_bind_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindCreditCardBinding(bindingComponent, view);
    }
}
