/*
 * Maps the eleven id-bearing views of activity_checkgesture onto public fields in the constructor,
 * among them the app toolbar, a Fresco SimpleDraweeView and the gesture container. Every inflate
 * overload ends in that constructor, either through DataBindingUtil or through bind(view,
 * component), which first checks the root's layout tag. The dirty flag stays non-zero from
 * construction until the first executeBindings.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds direct references to the views of activity_checkgesture that its screen reads. It binds no
 * variables or observable fields, so a rebind only clears the dirty flag.
 */
public class ActivityCheckgestureBinding extends ViewDataBinding {
    /**
     * No included layouts, so nothing is bound as a nested binding.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings: R.id.toolBar is put in bindings[1] and R.id.tv_change_account in
     * bindings[11], matching the casts in the constructor.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout contForget;
    @NonNull
    public final FrameLayout contGesture;
    @NonNull
    public final SimpleDraweeView imgHeader;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final View paddingTop;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvChangeAccount;
    @NonNull
    public final TextView tvForgetGesture1;
    @NonNull
    public final TextView tvForgetGesture2;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTip;
    @NonNull
    private final LinearLayout mboundView0;
    
    
    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.padding_top, 2);
        sViewsWithIds.put(R.id.img_header, 3);
        sViewsWithIds.put(R.id.img_lock, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.cont_gesture, 7);
        sViewsWithIds.put(R.id.cont_forget, 8);
        sViewsWithIds.put(R.id.tv_forget_gesture1, 9);
        sViewsWithIds.put(R.id.tv_forget_gesture2, 10);
        sViewsWithIds.put(R.id.tv_change_account, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is already true before invalidateAll sets
     * the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckgestureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, so onFieldChange is never given one to handle.
        super(bindingComponent, root, 0);
        // 12 is the array size: the root plus slots 1 to 11. A new id needs the next free slot and
        // this count raised, or its index falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 0 is the root; a view whose class differs from its cast, such as a toolBar that is
        // not a ZAToolBar, throws ClassCastException here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag that bind() checks means binding this same root again fails with a
        // tag of null.
        this.mboundView0.setTag(null);
        this.toolBar = (ZAToolBar) bindings[1];
        this.paddingTop = (View) bindings[2];
        this.imgHeader = (SimpleDraweeView) bindings[3];
        this.imgLock = (ImageView) bindings[4];
        this.tvPhone = (TextView) bindings[5];
        this.tvTip = (TextView) bindings[6];
        this.contGesture = (FrameLayout) bindings[7];
        this.contForget = (LinearLayout) bindings[8];
        this.tvForgetGesture1 = (TextView) bindings[9];
        this.tvForgetGesture2 = (TextView) bindings[10];
        this.tvChangeAccount = (TextView) bindings[11];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
                // Any variable id is accepted and reported as set, though nothing is kept.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under this object's lock, the same lock invalidateAll uses,
        // after which hasPendingBindings is false; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCheckgestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckgestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates into root and chooses the binding class
        // from the layout id via DataBinderMapper.
        return (ActivityCheckgestureBinding)DataBindingUtil.<ActivityCheckgestureBinding>inflate(inflater, R.layout.activity_checkgesture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCheckgestureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckgestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the returned binding's root is free to be
        // added anywhere.
        return bind(inflater.inflate(R.layout.activity_checkgesture, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCheckgestureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckgestureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this string exactly, which rejects both views from other layouts and
        // roots this class has already bound.
        if (!"layout/activity_checkgesture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckgestureBinding(bindingComponent, view);
    }
}
