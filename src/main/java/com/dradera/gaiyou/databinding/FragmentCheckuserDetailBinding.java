/*
 * Binds the views of the card-check detail form to typed fields: three TrackEditText inputs for
 * card, name and identity, a scan icon and a next button. The static inflate and bind methods lead
 * into the constructor, which maps the tree into six slots and casts each slot to its view type.
 * The layout binds no variables, so invalidateAll, hasPendingBindings and executeBindings only
 * manage one dirty bit and leave the views untouched.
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
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.TrackEditText;

public class FragmentCheckuserDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run in form order: edit_card 1, iv_scan_card 2, edit_name 3, edit_identity 4, btn_next
     * 5. That last index is why 6 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_card, 1);
        sViewsWithIds.put(R.id.iv_scan_card, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.edit_identity, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
    }

    public final TextView btnNext;
    public final TrackEditText editCard;
    public final TrackEditText editIdentity;
    public final TrackEditText editName;
    public final ImageView ivScanCard;
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits; only read or written inside synchronized blocks on this.
     */
    private long mDirtyFlags;

    public FragmentCheckuserDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 leaves every bit set, so the binding is dirty before invalidateAll runs.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // btnNext is typed as TextView, so the button in the layout may be any TextView subclass.
        this.btnNext = (TextView) bindings[5];
        this.editCard = (TrackEditText) bindings[1];
        this.editIdentity = (TrackEditText) bindings[4];
        this.editName = (TrackEditText) bindings[3];
        this.ivScanCard = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, and setRootTag then marks the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit under the lock, then calls requestRebind outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any nonzero flags, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @NonNull
    public static FragmentCheckuserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource, the parent and the attach
        // flag.
        return (FragmentCheckuserDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_checkuser_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCheckuserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated view is detached when bind checks it.
        return bind(inflater.inflate(R.layout.fragment_checkuser_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCheckuserDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCheckuserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; for any other tag the constructor is
        // never reached and an exception is thrown.
        if ("layout/fragment_checkuser_detail_0".equals(view.getTag())) {
            return new FragmentCheckuserDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags in one locked step; the form fields are never set from
            // here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id as handled without keeping the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, since none are observed.
        return false;
    }
}
