/*
 * Holds direct references to the views of the gesture-manager layout: two LinearLayout containers
 * and a SwitchCompat, with no bound variables or observed fields. The static inflate methods and
 * bind both end in the constructor, which finds every view once by id. After that, the dirty-flag
 * methods only track whether the framework's scheduled rebind has run.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;

public class ActivityGesturemanagerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout contGestureState;
    @NonNull
    public final LinearLayout contModifyGesture;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchCompat switchGesture;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 belongs to the
        // root, so the three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cont_gesture_state, 1);
        sViewsWithIds.put(R.id.switch_gesture, 2);
        sViewsWithIds.put(R.id.cont_modify_gesture, 3);
    }

    public ActivityGesturemanagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the root plus three id'd views, so bindings[0] is the root LinearLayout
        // and the casts below follow the slot map.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contGestureState = (LinearLayout) bindings[1];
        this.contModifyGesture = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag so that setRootTag can store this binding on the root,
        // where DataBindingUtil looks it up later.
        this.mboundView0.setTag(null);
        this.switchGesture = (SwitchCompat) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * One dirty bit is enough because there are no variables to track separately; requestRebind
     * then schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the writers use; this is true from construction until
     * executeBindings resets the flags to 0.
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
    public static ActivityGesturemanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGesturemanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGesturemanagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gesturemanager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGesturemanagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGesturemanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the new root through
        // bind.
        return bind(inflater.inflate(R.layout.activity_gesturemanager, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGesturemanagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGesturemanagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other tag, including none,
        // throws, and the message shows what was found, e.g. "view:null".
        if ("layout/activity_gesturemanager_0".equals(view.getTag())) {
            return new ActivityGesturemanagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
