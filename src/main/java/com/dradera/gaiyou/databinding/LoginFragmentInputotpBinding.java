/*
 * Binds the login_fragment_inputotp layout: a LinearLayout root with an included otp_layout whose
 * own binding is exposed as contOtp, plus a title, a PasswordView, a done button and agreement
 * views. The constructor maps both the plain views and the include in one pass, then registers
 * contOtp as a child. From then on, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach into contOtp, so a caller working with the parent drives the
 * included layout too. A change reported by contOtp marks the parent dirty through onFieldChange.
 */
package com.dradera.gaiyou.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.gaiyou.widget.PasswordView;

public class LoginFragmentInputotpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final Button btnDone;
    @Nullable
    public final OtpLayoutBinding contOtp;
    @NonNull
    public final LinearLayout llPrivacyPolicy;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AgreementView widgetAgreement;
    @NonNull
    public final PasswordView widgetPwd;
    /**
     * Two bits are used: value 1 means contOtp reported a change, value 2 means a full
     * invalidation. It starts at -1 (all bits) until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 (the root) contains one include of otp_layout, and its binding is stored at slot
        // 1 of the bindings array.
        INCLUDES.setIncludes(0, new String[]{"otp_layout"}, new int[]{1}, new int[]{R.layout.otp_layout});
        // The plain views take slots 2 to 7, after the root at 0 and the include at 1.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.widget_pwd, 3);
        VIEWS_WITH_IDS.put(R.id.btn_done, 4);
        VIEWS_WITH_IDS.put(R.id.ll_privacy_policy, 5);
        VIEWS_WITH_IDS.put(R.id.widget_agreement, 6);
        VIEWS_WITH_IDS.put(R.id.tv_agreement, 7);
    }

    public LoginFragmentInputotpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one local observable field to the base class; id 0 is contOtp, as
        // onFieldChange below expects.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.btnDone = (Button) bindings[4];
        this.contOtp = (OtpLayoutBinding) bindings[1];
        // Marks contOtp as contained by this binding, so its rebind requests are routed through
        // this parent.
        setContainedBinding(this.contOtp);
        this.llPrivacyPolicy = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAgreement = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[2];
        this.widgetAgreement = (AgreementView) bindings[6];
        this.widgetPwd = (PasswordView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Stores 2, which also clears a pending contOtp bit, then invalidates the included
            // binding so both rebind on the next pass.
            this.dirtyFlags = 2;
        }
        this.contOtp.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only after this binding's lock is released, so the lock is never held
        // across the child's own lock.
        if (this.contOtp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is handed to contOtp; no other call is made here.
        this.contOtp.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is contOtp; any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeContOtp((OtpLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContOtp(OtpLayoutBinding contOtp, int fieldId) {
        // Only fieldId 0 is tracked; it ORs in bit value 1, so flags 0 become 1 and flags 2 become
        // 3.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs contOtp's pending bindings after this binding's flags are cleared, so one pass on
        // the parent also updates the otp_layout views.
        executeBindingsOn(this.contOtp);
    }

    @NonNull
    public static LoginFragmentInputotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentInputotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentInputotpBinding) DataBindingUtil.inflate(inflater, R.layout.login_fragment_inputotp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginFragmentInputotpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentInputotpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.login_fragment_inputotp, null, false), bindingComponent);
    }

    @NonNull
    public static LoginFragmentInputotpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentInputotpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged with this layout name, including an untagged one, is rejected with a
        // RuntimeException.
        if ("layout/login_fragment_inputotp_0".equals(view.getTag())) {
            return new LoginFragmentInputotpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
