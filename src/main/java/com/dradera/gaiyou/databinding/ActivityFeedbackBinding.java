/*
 * Gives typed access to the views of the feedback layout: title and content text fields, two
 * TextViews, an image upload view, a status bar and a toolbar, all under a RelativeLayout root.
 * Callers get an instance from an inflate overload or from bind(), which requires the
 * activity_feedback layout tag. The constructor fills the public fields from the array returned by
 * mapBindings and then calls invalidateAll. Because nothing is bound, the queued executeBindings
 * only resets mDirtyFlags to 0, which ends the pending state reported by hasPendingBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.dradera.gaiyou.widget.uploadpic.ZaAddImgsUploadView;

public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ZaAddImgsUploadView addImgs;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * At -1 the binding already counts as pending before the constructor's invalidateAll narrows
     * the flags to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvStrNum;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_str_num, 5);
        sViewsWithIds.put(R.id.add_imgs, 6);
        sViewsWithIds.put(R.id.btn_done, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues executeBindings instead of running it on this call.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value; this layout declares nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers the root plus 7 ids. For example, et_content maps to slot 4, so
        // bindings[4] becomes etContent.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addImgs = (ZaAddImgsUploadView) bindings[6];
        // btn_done is cast to TextView, so the layout must declare a TextView there (or a
        // subclass), or construction fails with ClassCastException.
        this.btnDone = (TextView) bindings[7];
        this.etContent = (EditText) bindings[4];
        this.etTitle = (EditText) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvStrNum = (TextView) bindings[5];
        // Records the binding on the root before invalidateAll queues the first, empty pass.
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock keeps this reset ordered with invalidateAll and
            // hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and relies on bind() to check that the root carries
        // this layout's tag.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag for another layout ends in a RuntimeException, never in a partly
        // built binding.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
