/*
 * Exposes the views of the image-verification layout as final fields: a tip TextView, an EditText
 * for the code, a Fresco SimpleDraweeView for the image, a FrameLayout and a submit TextView, all
 * inside a ScrollView root. Nothing is data-bound, so after the constructor maps the views, the
 * class only keeps a dirty flag that the framework's rebind clears. Callers get instances from the
 * static inflate or bind methods rather than calling the constructor directly.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.gaiyou.R;

public class ActivityImageVerifyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final FrameLayout imgFresh;
    @NonNull
    public final SimpleDraweeView imgVerify;
    @NonNull
    public final EditText inputVerifyCode;
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvTip;

    static {
        sIncludes = null;
        // Each id is paired with the array index mapBindings will place its view at, starting from
        // 1 because the root takes 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.input_verify_code, 2);
        sViewsWithIds.put(R.id.img_verify, 3);
        sViewsWithIds.put(R.id.img_fresh, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    public ActivityImageVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests six slots, the ScrollView root plus five id'd views; index 3, for example,
        // yields the SimpleDraweeView.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSubmit = (TextView) bindings[5];
        this.imgFresh = (FrameLayout) bindings[4];
        this.imgVerify = (SimpleDraweeView) bindings[3];
        this.inputVerifyCode = (EditText) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the layout marker tag from the ScrollView root so that setRootTag can hold this
        // binding there instead.
        this.mboundView0.setTag(null);
        this.tvTip = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Takes and zeroes the flags under the lock; with no bound expressions, there is nothing more
     * to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flags to 1 and asks the base class to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true after construction or invalidateAll until executeBindings has run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityImageVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil creating this class for the activity_image_verify
        // layout id.
        return (ActivityImageVerifyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_verify, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root has no parent, so it is detached until the caller adds it somewhere.
        return bind(inflater.inflate(R.layout.activity_image_verify, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker and puts the actual tag in
        // the exception message.
        if ("layout/activity_image_verify_0".equals(view.getTag())) {
            return new ActivityImageVerifyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
