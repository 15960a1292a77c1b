/*
 * Holds typed references to the views of the fragment_settradepwd_otp layout: a PhoneEditText, a
 * phone TextView, a TrackEditText, a CheckCodeView and a next TextView. An instance comes from one
 * of the static inflate or bind methods, which check the root's layout tag before the constructor
 * maps the view tree into slots. The layout has no bound variables, so setVariable stores nothing
 * and executeBindings only clears the dirty flags that the constructor and invalidateAll set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.PhoneEditText;
import com.dradera.gaiyou.widget.TrackEditText;

public class FragmentSettradepwdOtpBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view found only by id to its slot in the array that mapBindings fills; slot 0 is
     * the root, found by its tag, so these slots run 1 to 5 and the constructor must ask for 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_phone, 1);
        sViewsWithIds.put(R.id.text_phone, 2);
        sViewsWithIds.put(R.id.edit_opt, 3);
        sViewsWithIds.put(R.id.btn_opt, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
    }

    // views
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final CheckCodeView btnOpt;
    @NonNull
    public final TrackEditText editOpt;
    @NonNull
    public final PhoneEditText editPhone;
    /**
     * Starts with every bit set so a binding is pending from creation; invalidateAll narrows it to
     * 0x1, the only flag this layout uses, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textPhone;

    public FragmentSettradepwdOtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree once and returns the views by slot; each cast below assumes
        // the layout's widget has that type, otherwise a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (TextView) bindings[5];
        this.btnOpt = (CheckCodeView) bindings[4];
        this.editOpt = (TrackEditText) bindings[3];
        this.editPhone = (PhoneEditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root once it has been used to find the view.
        this.mboundView0.setTag(null);
        this.textPhone = (TextView) bindings[2];
        // Associates this binding with the root view so later lookups on that view find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which for this layout only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flags are never
        // read half-updated.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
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

    /**
     * With no variables in the layout, any id is accepted and ignored, and every call returns
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; there are no expressions, so nothing else
        // runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentSettradepwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettradepwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSettradepwdOtpBinding)DataBindingUtil.<FragmentSettradepwdOtpBinding>inflate(inflater, R.layout.fragment_settradepwd_otp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettradepwdOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no parent layout
     * params, then goes through bind for the tag check.
     */
    @NonNull
    public static FragmentSettradepwdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_settradepwd_otp, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettradepwdOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, such as a root inflated from another
     * layout, with a RuntimeException that reports the tag found.
     */
    @NonNull
    public static FragmentSettradepwdOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_settradepwd_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettradepwdOtpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
