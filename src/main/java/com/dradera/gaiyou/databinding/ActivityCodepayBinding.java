/*
 * Holds typed references to every view with an id in the activity_codepay layout, so callers can
 * reach them without findViewById. A static table gives each view id a slot. The constructor walks
 * the inflated tree once through mapBindings, casts each slot to its field, then marks the binding
 * dirty. The static inflate and bind methods are the entry points: each one inflates the layout or
 * takes an already inflated root, checks the root's layout tag, and then builds the binding. No
 * variables or observable fields are declared, so a rebind only clears the dirty flag and never
 * touches the views.
 */
package com.dradera.gaiyou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ActivityCodepayBinding extends android.databinding.ViewDataBinding {
  /**
   * Null because the layout includes no other bound layouts, so mapBindings has no include table
   * to follow.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is kept
    // for the root, so ids start at 1, and the highest slot, 24, fits the array size of 25 passed
    // in the constructor. Adding a view means adding an id here, raising that size and assigning
    // the field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dradera.gaiyou.R.id.status_bar, 1);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.toolBar, 2);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.scroll, 3);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_code, 4);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_one_dim, 5);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_one_dim, 6);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_two_dim, 7);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_bank, 8);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_bank_logo, 9);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_bank, 10);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_recommend_label, 11);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_invalidDesc, 12);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_arrow, 13);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_capture, 14);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.btn_protected_ok, 15);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_no_network, 16);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.btn_nonetwork_ok, 17);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.ll_pay_type, 18);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_scan, 19);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_big_bar, 20);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_big_bar, 21);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_big_bar, 22);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.cont_big_qr, 23);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.img_big_qr, 24);
  }
  // views
  public final android.widget.Button btnNonetworkOk;
  public final android.widget.Button btnProtectedOk;
  public final android.widget.RelativeLayout contBank;
  public final android.widget.FrameLayout contBigBar;
  public final android.widget.FrameLayout contBigQr;
  public final android.widget.FrameLayout contCapture;
  public final android.widget.LinearLayout contCode;
  /**
   * Root of the layout; it comes from slot 0 rather than from the id table.
   */
  public final android.widget.FrameLayout contMain;
  public final android.widget.FrameLayout contNoNetwork;
  public final android.widget.ImageView imgArrow;
  public final android.widget.ImageView imgBankLogo;
  public final android.widget.ImageView imgBigBar;
  public final android.widget.ImageView imgBigQr;
  public final android.widget.ImageView imgOneDim;
  public final android.widget.ImageView imgScan;
  public final android.widget.ImageView imgTwoDim;
  public final android.widget.ImageView ivRecommendLabel;
  public final android.widget.LinearLayout llPayType;
  public final android.widget.ScrollView scroll;
  public final android.view.View statusBar;
  public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
  public final android.widget.TextView tvBank;
  public final android.widget.TextView tvBigBar;
  public final android.widget.TextView tvInvalidDesc;
  public final android.widget.TextView tvOneDim;

  public ActivityCodepayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // The third argument is the number of observable fields the binding listens to. It is zero
    // here, which is why onFieldChange never has anything to handle.
    super(bindingComponent, root, 0);
    // Walks the tree under root once and returns 25 slots, each holding the view whose id maps to
    // that index in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
    this.btnNonetworkOk = (android.widget.Button) bindings[17];
    this.btnProtectedOk = (android.widget.Button) bindings[15];
    this.contBank = (android.widget.RelativeLayout) bindings[8];
    this.contBigBar = (android.widget.FrameLayout) bindings[20];
    this.contBigQr = (android.widget.FrameLayout) bindings[23];
    this.contCapture = (android.widget.FrameLayout) bindings[14];
    this.contCode = (android.widget.LinearLayout) bindings[4];
    this.contMain = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that bind checked, so passing the same root view to bind again fails
    // the tag test and throws.
    this.contMain.setTag(null);
    this.contNoNetwork = (android.widget.FrameLayout) bindings[16];
    this.imgArrow = (android.widget.ImageView) bindings[13];
    this.imgBankLogo = (android.widget.ImageView) bindings[9];
    this.imgBigBar = (android.widget.ImageView) bindings[21];
    this.imgBigQr = (android.widget.ImageView) bindings[24];
    this.imgOneDim = (android.widget.ImageView) bindings[5];
    this.imgScan = (android.widget.ImageView) bindings[19];
    this.imgTwoDim = (android.widget.ImageView) bindings[7];
    this.ivRecommendLabel = (android.widget.ImageView) bindings[11];
    this.llPayType = (android.widget.LinearLayout) bindings[18];
    this.scroll = (android.widget.ScrollView) bindings[3];
    this.statusBar = (android.view.View) bindings[1];
    this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[2];
    this.tvBank = (android.widget.TextView) bindings[10];
    this.tvBigBar = (android.widget.TextView) bindings[22];
    this.tvInvalidDesc = (android.widget.TextView) bindings[12];
    this.tvOneDim = (android.widget.TextView) bindings[6];
    // Links this binding to the root view so it can be looked up from the view later.
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since the layout has no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so the answer
    // reflects the latest set or clear.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the pending flags under the lock. With no expressions to evaluate, the only
    // effect is that hasPendingBindings returns false afterwards.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  public static ActivityCodepayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the component that DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCodepayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes the parent so the root's layout parameters are resolved against it; attachToRoot
    // decides whether the inflated view is also added to root.
    return android.databinding.DataBindingUtil.<ActivityCodepayBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_codepay, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCodepayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCodepayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so layout parameters on the layout's root element are not applied,
    // then goes through bind for the tag check.
    return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_codepay, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCodepayBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCodepayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view not inflated from activity_codepay, or one whose tag was already cleared, has a
    // different or null tag. equals on null gives false, so both cases throw.
    if (!"layout/activity_codepay_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCodepayBinding(bindingComponent, view);
  }
}
