/*
 * Gives typed access to the two views with ids in the credit audit layout, imgLoading and
 * tvTipMessage, under a LinearLayout root. The constructor maps the tree once and marks itself
 * dirty. The static inflate and bind methods check the root's layout tag before building the
 * binding, and a rebind only clears the flag.
 */
package com.dradera.gaiyou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ActivityCreditAuditIngLayoutBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 and 2 hold the two id views and slot 0 is the root, so mapBindings is asked for 3
    // slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_loading, 1);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_tip_message, 2);
  }
  // views
  public final com.facebook.drawee.view.SimpleDraweeView imgLoading;
  /**
   * Kept private; the root is reached only through slot 0 here, and through getRoot elsewhere.
   */
  private final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView tvTipMessage;

  public ActivityCreditAuditIngLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.imgLoading = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's layout tag means a later bind on this same view throws.
    this.mboundView0.setTag(null);
    this.tvTipMessage = (android.widget.TextView) bindings[2];
    setRootTag(root);
    // Sets the flag and requests a rebind, so hasPendingBindings is true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit covers everything, since no variables are tracked.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id and stores nothing.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clears the pending flags; nothing else is bound.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityCreditAuditIngLayoutBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_audit_ing_layout, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root's layout parameters are dropped; bind then checks the
    // tag.
    return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_audit_ing_layout, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditAuditIngLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Throws when the tag is missing or names another layout.
    if (!"layout/activity_credit_audit_ing_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCreditAuditIngLayoutBinding(bindingComponent, view);
  }
}
