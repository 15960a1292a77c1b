/*
 * Holds typed references to the views of the activity_credit_bindcard layout so callers can reach
 * them directly. Every static inflate and bind factory ends in the constructor: either
 * DataBindingUtil builds the binding, or bind checks the root's layout tag first. The constructor
 * fills one array through mapBindings using sViewsWithIds, casts each slot into a final field,
 * then asks for a first rebind. The layout binds no variables or observables, so the dirty-flag
 * methods only track whether a rebind is pending, and executeBindings just clears that state.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.CardInputEditText;
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityCreditBindcardBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 17
     * ids here use slots 1 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.tv_intro, 2);
        sViewsWithIds.put(R.id.tv_name_label, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.tv_card_no, 5);
        sViewsWithIds.put(R.id.et_card_no, 6);
        sViewsWithIds.put(R.id.iv_scan_card, 7);
        sViewsWithIds.put(R.id.ll_tip_layout, 8);
        sViewsWithIds.put(R.id.tv_card_tip, 9);
        sViewsWithIds.put(R.id.tv_issueName_label, 10);
        sViewsWithIds.put(R.id.tv_issueName, 11);
        sViewsWithIds.put(R.id.tv_phone, 12);
        sViewsWithIds.put(R.id.et_phone, 13);
        sViewsWithIds.put(R.id.tv_verifyCode, 14);
        sViewsWithIds.put(R.id.et_verifyCode, 15);
        sViewsWithIds.put(R.id.btn_send_verify, 16);
        sViewsWithIds.put(R.id.btn_apply, 17);
    }
    // views
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final CheckCodeView btnSendVerify;
    @NonNull
    public final CardInputEditText etCardNo;
    @NonNull
    public final PhoneEditText etPhone;
    @NonNull
    public final AppCompatEditText etVerifyCode;
    @NonNull
    public final ImageView ivScanCard;
    @NonNull
    public final LinearLayout llTipLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvCardNo;
    @NonNull
    public final TextView tvCardTip;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvIssueName;
    @NonNull
    public final TextView tvIssueNameLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameLabel;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvVerifyCode;

    public ActivityCreditBindcardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 18 is the 17 mapped ids plus the root at slot 0. If a slot holds a view of
        // another class than the cast below, building the binding fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnApply = (TextView) bindings[17];
        this.btnSendVerify = (CheckCodeView) bindings[16];
        this.etCardNo = (CardInputEditText) bindings[6];
        this.etPhone = (PhoneEditText) bindings[13];
        this.etVerifyCode = (AppCompatEditText) bindings[15];
        this.ivScanCard = (ImageView) bindings[7];
        this.llTipLayout = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so passing this same root to bind again would
        // fail that check.
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        this.tvCardNo = (TextView) bindings[5];
        this.tvCardTip = (TextView) bindings[9];
        this.tvIntro = (TextView) bindings[2];
        this.tvIssueName = (TextView) bindings[11];
        this.tvIssueNameLabel = (TextView) bindings[10];
        this.tvName = (TextView) bindings[4];
        this.tvNameLabel = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[12];
        this.tvVerifyCode = (TextView) bindings[14];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used because the layout has no variables to track. The lock matches the
        // one in executeBindings, so a request is either consumed there or stays pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, which is what turns hasPendingBindings
        // false. No view is updated afterwards because there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityCreditBindcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component on to the overload that lets DataBindingUtil
        // inflate the layout into the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditBindcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreditBindcardBinding)DataBindingUtil.<ActivityCreditBindcardBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_bindcard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditBindcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditBindcardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached and then
        // goes through the tag check in bind.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_bindcard, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreditBindcardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditBindcardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, such as one inflated from another
        // layout or one already bound. The message names the actual tag.
        if (!"layout/activity_credit_bindcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditBindcardBinding(bindingComponent, view);
    }
}
