/*
 * Gives typed access to the views of the developer screen layout: a schema field and button, a URL
 * field and button, a TextView, four radio buttons in a radio group, two host buttons, a status
 * bar and a toolbar. Each inflate overload either hands off to DataBindingUtil or inflates the
 * layout and passes it to bind(). bind() checks the root's layout tag before running the
 * constructor. The constructor looks up the views through sViewsWithIds and queues a binding pass.
 * No variables or observable fields are tracked, so that pass only clears the shared mDirtyFlags.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;

public class ActivityDeveloperBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnChangeHost;
    @NonNull
    public final Button btnCustomHost;
    @NonNull
    public final Button btnSchema;
    @NonNull
    public final Button btnSf;
    @NonNull
    public final Button btnWeb;
    @NonNull
    public final EditText etUrl;
    @NonNull
    public final AppCompatEditText evSchema;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 (every bit set), so the binding counts as pending until the first
     * executeBindings; it is read and written only under this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RadioButton radioCustom;
    @NonNull
    public final RadioGroup radioGroupHost;
    @NonNull
    public final RadioButton radioPrd;
    @NonNull
    public final RadioButton radioTest;
    @NonNull
    public final RadioButton radioUat;
    @NonNull
    public final View statusBar;
    @NonNull
    public final ZAToolBar toolBar;
    @NonNull
    public final TextView tvParam;

    static {
        // These slot numbers must match the indices the constructor casts from and stay below the
        // count of 16 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.ev_schema, 3);
        sViewsWithIds.put(R.id.btn_schema, 4);
        sViewsWithIds.put(R.id.tv_param, 5);
        sViewsWithIds.put(R.id.btn_sf, 6);
        sViewsWithIds.put(R.id.et_url, 7);
        sViewsWithIds.put(R.id.btn_web, 8);
        sViewsWithIds.put(R.id.radio_group_host, 9);
        sViewsWithIds.put(R.id.radio_prd, 10);
        sViewsWithIds.put(R.id.radio_uat, 11);
        sViewsWithIds.put(R.id.radio_test, 12);
        sViewsWithIds.put(R.id.radio_custom, 13);
        sViewsWithIds.put(R.id.btn_change_host, 14);
        sViewsWithIds.put(R.id.btn_custom_host, 15);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough, because executeBindings never tests individual flags.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags, and true again after
            // any invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted and discards the value, since this binding holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields with super, so no change is ever handled
        // here.
        return false;
    }

    public ActivityDeveloperBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 16 slots: the root at 0 plus the 15 ids in sViewsWithIds. For example,
        // btn_custom_host maps to 15, so bindings[15] becomes btnCustomHost.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnChangeHost = (Button) bindings[14];
        this.btnCustomHost = (Button) bindings[15];
        this.btnSchema = (Button) bindings[4];
        this.btnSf = (Button) bindings[6];
        this.btnWeb = (Button) bindings[8];
        this.etUrl = (EditText) bindings[7];
        this.evSchema = (AppCompatEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root view itself; this clears the layout marker tag that bind() matched.
        this.mboundView0.setTag(null);
        this.radioCustom = (RadioButton) bindings[13];
        this.radioGroupHost = (RadioGroup) bindings[9];
        this.radioPrd = (RadioButton) bindings[10];
        this.radioTest = (RadioButton) bindings[12];
        this.radioUat = (RadioButton) bindings[11];
        this.statusBar = (View) bindings[1];
        this.toolBar = (ZAToolBar) bindings[2];
        this.tvParam = (TextView) bindings[5];
        // Records this binding on the root so the library can look it up from the view, then
        // queues the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flags to 0 is what makes hasPendingBindings return false; the value
            // read just before is not used.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDeveloperBinding) DataBindingUtil.inflate(inflater, R.layout.activity_developer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_developer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDeveloperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout's first variant is accepted; any other tag, including
        // null, throws a RuntimeException that names the tag.
        if ("layout/activity_developer_0".equals(view.getTag())) {
            return new ActivityDeveloperBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
