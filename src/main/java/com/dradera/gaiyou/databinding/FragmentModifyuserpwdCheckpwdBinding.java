/*
 * Maps the fragment_modifyuserpwd_checkpwd layout onto typed fields. They are a LinearLayout
 * container, a plain EditText, an ImageView, a forget-password Button and a TextView next button.
 * Unlike the trade-password screens, this one has no toolbar and no custom password widget. The
 * static table fixes each id's slot, mapBindings fills a six-slot array from the inflated tree,
 * and the constructor casts the slots and requests a first rebind. Instances come from inflate or
 * bind.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public class FragmentModifyuserpwdCheckpwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The order here sets the slot numbers the constructor reads: cont_pwd is 1 and so on up
        // to btn_next at 5, with slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cont_pwd, 1);
        sViewsWithIds.put(R.id.edit_pwd, 2);
        sViewsWithIds.put(R.id.img_eye, 3);
        sViewsWithIds.put(R.id.btn_forget_pwd, 4);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 5);
    }

	@NonNull
    public final Button btnForgetPwd;
	@NonNull
    public final TextView btnNext;
	@NonNull
    public final LinearLayout contPwd;
	@NonNull
    public final EditText editPwd;
	@NonNull
    public final ImageView imgEye;
    /**
     * The initial -1 marks everything dirty; invalidateAll replaces it with 0x1 in the
     * constructor, and executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
	@NonNull
    private final LinearLayout mboundView0;

    public FragmentModifyuserpwdCheckpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for the root and five for the ids; this count and the table above have to
        // change together.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnForgetPwd = (Button) bindings[4];
        this.btnNext = (TextView) bindings[5];
        // contPwd and mboundView0 are both LinearLayouts, but they come from different slots: 1
        // for the container and 0 for the root.
        this.contPwd = (LinearLayout) bindings[1];
        this.editPwd = (EditText) bindings[2];
        this.imgEye = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the slot-0 view's layout-name tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the constructor leaves the
     * flags at 0x1.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; with no variables, there is nothing else to push into the views.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentModifyuserpwdCheckpwdBinding)DataBindingUtil.<FragmentModifyuserpwdCheckpwdBinding>inflate(inflater, R.layout.fragment_modifyuserpwd_checkpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the detached root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_modifyuserpwd_checkpwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyuserpwdCheckpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws a RuntimeException instead of producing a
        // binding with mis-typed fields.
        if (!"layout/fragment_modifyuserpwd_checkpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new FragmentModifyuserpwdCheckpwdBinding(bindingComponent, view);
    }

}
