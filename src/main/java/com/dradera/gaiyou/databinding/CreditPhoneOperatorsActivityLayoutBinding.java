/*
 * Exposes the phone-operator credit screen's views as typed fields: mobile and operator labels and
 * values, an SMS-code input, a send-code control, an apply button and an agreement view.
 * mapBindings fills a 10-slot array using the static id-to-slot table, and the constructor casts
 * each slot into its field. The static inflate and bind methods all end in the constructor once
 * the root's marker tag has been verified. executeBindings writes no view values, so the dirty
 * flag only marks whether a rebind is still pending.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dradera.gaiyou.R;

public class CreditPhoneOperatorsActivityLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_mobile_label, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
        sViewsWithIds.put(R.id.tv_phone_operator_label, 3);
        sViewsWithIds.put(R.id.tv_phone_operator, 4);
        sViewsWithIds.put(R.id.tv_service_pwd_label, 5);
        sViewsWithIds.put(R.id.et_sms_code, 6);
        sViewsWithIds.put(R.id.btn_send_verify, 7);
        sViewsWithIds.put(R.id.btn_apply, 8);
        sViewsWithIds.put(R.id.agree_view, 9);
    }

    // views
    @NonNull
    public final com.dradera.gaiyou.widget.AgreementNewView agreeView;
    @NonNull
    public final android.widget.TextView btnApply;
    @NonNull
    public final com.dradera.gaiyou.widget.CheckCodeView btnSendVerify;
    @NonNull
    public final com.dradera.gaiyou.widget.TrackEditText etSmsCode;
    /**
     * Slot 0, the root LinearLayout, kept public so callers can reach it as a field.
     */
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.TextView tvMobileLabel;
    @NonNull
    public final android.widget.TextView tvPhoneOperator;
    @NonNull
    public final android.widget.TextView tvPhoneOperatorLabel;
    @NonNull
    public final android.widget.TextView tvServicePwdLabel;

    public CreditPhoneOperatorsActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means the base class watches no observable local fields.
        super(bindingComponent, root, 0);
        // The 10 must be one more than the highest slot in the table. Adding an id at slot 10
        // without raising it would leave that view out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agreeView = (com.dradera.gaiyou.widget.AgreementNewView) bindings[9];
        this.btnApply = (android.widget.TextView) bindings[8];
        // btn_send_verify at slot 7 must be the app's CheckCodeView, and et_sms_code at slot 6 a
        // TrackEditText. A different class in the tree throws ClassCastException here.
        this.btnSendVerify = (com.dradera.gaiyou.widget.CheckCodeView) bindings[7];
        this.etSmsCode = (com.dradera.gaiyou.widget.TrackEditText) bindings[6];
        this.llContent = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag once mapping is done, so a second bind on this view fails the tag
        // check.
        this.llContent.setTag(null);
        this.tvMobile = (android.widget.TextView) bindings[2];
        this.tvMobileLabel = (android.widget.TextView) bindings[1];
        this.tvPhoneOperator = (android.widget.TextView) bindings[4];
        this.tvPhoneOperatorLabel = (android.widget.TextView) bindings[3];
        this.tvServicePwdLabel = (android.widget.TextView) bindings[5];
        // Records this binding on the root so the view can later yield it.
        setRootTag(root);
        // Invalidate all on first creation to ensure last values are supplied
        // when pre-binding occurs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices, since hasPendingBindings only tests for non-zero.
            mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to executeBindings through the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets under the lock shared with invalidateAll, so hasPendingBindings
            // turns false only after a pass has taken the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and that null is passed through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated under root. With attachToRoot false, root only shapes its layout
        // params.
        return (CreditPhoneOperatorsActivityLayoutBinding)DataBindingUtil.<CreditPhoneOperatorsActivityLayoutBinding>inflate(inflater, R.layout.credit_phone_operators_activity_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the tree gets no container layout params. bind then
        // applies the tag check.
        return bind(inflater.inflate(R.layout.credit_phone_operators_activity_layout, null, false), bindingComponent);
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditPhoneOperatorsActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the found tag, unless the view carries this layout's
        // marker tag.
        if (!"layout/credit_phone_operators_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditPhoneOperatorsActivityLayoutBinding(bindingComponent, view);
    }
}
