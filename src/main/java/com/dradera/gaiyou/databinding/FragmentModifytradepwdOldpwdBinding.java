/*
 * Binds the fragment_modifytradepwd_oldpwd layout, the largest of these screens, to typed fields.
 * They are a toolbar, a PasswordInputView, a forget-password Button, an error-tip TextView, a
 * ProgressBar and a TextView next button. Six ids map to slots 1 to 6 for mapBindings, and the
 * constructor casts each slot into its field before marking the binding dirty. Entry is through
 * the static inflate and bind methods, and both paths reach the tag check in bind. Binding state
 * is only the dirty-flag word, because no layout variables exist.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.PasswordInputView;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class FragmentModifytradepwdOldpwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; slot 0 belongs to the root LinearLayout,
        // so the six entries fill slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.edit_pwd, 2);
        sViewsWithIds.put(R.id.btn_forget_pwd, 3);
        sViewsWithIds.put(R.id.text_err_tip, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 6);
    }

	@NonNull
    public final Button btnForgetPwd;
	@NonNull
    public final TextView btnNext;
	@NonNull
    public final PasswordInputView editPwd;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1;
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
	@NonNull
    private final LinearLayout mboundView0;
	@NonNull
    public final ProgressBar progressBar;
	@NonNull
    public final TextView textErrTip;
	@NonNull
    public final ZAToolBar toolBar;

    public FragmentModifytradepwdOldpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 7 is the root slot plus six mapped ids. A slot whose view is missing from the
        // layout would be null, and a mismatched type fails the cast.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnForgetPwd = (Button) bindings[3];
        this.btnNext = (TextView) bindings[6];
        this.editPwd = (PasswordInputView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The slot-0 view loses its layout-name tag here, after mapping has finished reading it.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.textErrTip = (TextView) bindings[4];
        this.toolBar = (ZAToolBar) bindings[1];
        setRootTag(root);
        // Marks the new binding as owing one pass and asks for a rebind, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * Swaps the flags to 0 under the lock and applies nothing, since no bound expressions exist in
     * this layout.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation with the caller's parent and attach flag; the result
        // is cast to this class.
        return (FragmentModifytradepwdOldpwdBinding)DataBindingUtil.<FragmentModifytradepwdOldpwdBinding>inflate(inflater, R.layout.fragment_modifytradepwd_oldpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached, with a null parent, and then passes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_modifytradepwd_oldpwd, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifytradepwdOldpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_modifytradepwd_first carries a different tag
        // and makes this throw rather than map six slots over a four-slot layout.
        if (!"layout/fragment_modifytradepwd_oldpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new FragmentModifytradepwdOldpwdBinding(bindingComponent, view);
    }

}
