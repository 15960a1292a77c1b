/*
 * Wraps the activity_credit_facedetec_info layout, with a toolbar, a header image, three text
 * lines and a scan button, in typed fields. The factories inflate or take an existing root, and
 * bind insists on the layout tag before the constructor runs. The constructor fills the fields
 * from the array built by mapBindings and leaves a rebind pending that executeBindings later
 * clears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityCreditFacedetecInfoBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Six view ids map to slots 1 to 6. The root is not listed here and always takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.iv_header_scan, 2);
        sViewsWithIds.put(R.id.tv_scan_cap, 3);
        sViewsWithIds.put(R.id.tv_scan_glasses, 4);
        sViewsWithIds.put(R.id.tv_scan_light, 5);
        sViewsWithIds.put(R.id.btn_scan, 6);
    }
    // views
    @NonNull
    public final TextView btnScan;
    @NonNull
    public final ImageView ivHeaderScan;
    /**
     * Root of the layout at slot 0, public in this binding. Its plain tag is cleared once mapping
     * is done.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvScanCap;
    @NonNull
    public final TextView tvScanGlasses;
    @NonNull
    public final TextView tvScanLight;

    public ActivityCreditFacedetecInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 7 is the six mapped ids plus the root. Each cast below must match the class of
        // the view in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnScan = (TextView) bindings[6];
        this.ivHeaderScan = (ImageView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag, so a second bind on it throws.
        this.rootView.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        this.tvScanCap = (TextView) bindings[3];
        this.tvScanGlasses = (TextView) bindings[4];
        this.tvScanLight = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit used by a layout without variables, then asks for a rebind.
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
        // No observed fields exist, so the switch has no cases and false is always returned.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock that invalidateAll uses. Once they
        // are zero, hasPendingBindings returns false. There are no expressions, so no view
        // changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityCreditFacedetecInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditFacedetecInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns its binding,
        // cast to this type.
        return (ActivityCreditFacedetecInfoBinding)DataBindingUtil.<ActivityCreditFacedetecInfoBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_facedetec_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditFacedetecInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditFacedetecInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then validates and binds the root through bind.
        return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_facedetec_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreditFacedetecInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditFacedetecInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with no tag at all, fails here with a
        // RuntimeException naming its tag.
        if (!"layout/activity_credit_facedetec_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditFacedetecInfoBinding(bindingComponent, view);
    }
}
