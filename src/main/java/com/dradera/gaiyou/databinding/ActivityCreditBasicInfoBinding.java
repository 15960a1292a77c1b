/*
 * Binds the activity_credit_basic_info layout by giving typed fields to every view with an id,
 * including custom edit fields and the toolbar. The static id table assigns each view a slot, and
 * mapBindings fills 26 slots in one pass over the tree. The constructor casts those slots to
 * fields, then marks the binding dirty. The static inflate and bind methods reject any root that
 * lacks this layout's tag. No variables are bound, so executeBindings only clears the dirty flag.
 */
package com.dradera.gaiyou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ActivityCreditBasicInfoBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 through 25, and slot 0 is the root, which is why 26 is passed to
    // mapBindings. Changing the table means keeping that count and the field casts in step with
    // it.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dradera.gaiyou.R.id.toolBar, 1);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_name, 2);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_choose_area, 3);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_id_no, 4);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.et_detail_address, 5);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_label_contact, 6);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_top_contacts, 7);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_choose_contacts, 8);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_relation, 9);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_choose_relation, 10);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.rl_expand, 11);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_expand, 12);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.ll_choose_to_edit, 13);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_education, 14);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_choose_education, 15);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_work_unit, 16);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.et_choose_work_unit, 17);
    sViewsWithIds.put(com.za.gaiyou.R.id.tv_card_no, 18);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.et_card_no, 19);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.iv_scan_card, 20);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.rl_edu_auth, 21);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_edu_auth, 22);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.rl_taobao_auth, 23);
    sViewsWithIds.put(com.dradera.gaiyou.R.id.tv_taobao_auth, 24);
    sViewsWithIds.put(com.za.gaiyou.R.id.btn_next, 25);
  }
  // views
  public final android.widget.TextView btnNext;
  /**
   * Custom edit field types; the casts below fail during construction if the layout uses a
   * different class for these ids.
   */
  public final com.dradera.gaiyou.widget.CardInputEditText etCardNo;
  public final com.dradera.gaiyou.widget.TrackEditText etChooseWorkUnit;
  public final com.dradera.gaiyou.widget.TrackEditText etDetailAddress;
  public final android.widget.ImageView ivScanCard;
  public final android.widget.LinearLayout llChooseToEdit;
  public final android.widget.RelativeLayout rlEduAuth;
  public final android.widget.RelativeLayout rlExpand;
  public final android.widget.RelativeLayout rlTaobaoAuth;
  /**
   * The root comes from slot 0, not from the id table.
   */
  public final android.widget.RelativeLayout rootView;
  public final com.dradera.gaiyou.widget.toolbar.ZAToolBar toolBar;
  public final android.widget.TextView tvCardNo;
  public final android.widget.TextView tvChooseArea;
  public final android.widget.TextView tvChooseContacts;
  public final android.widget.TextView tvChooseEducation;
  public final android.widget.TextView tvChooseRelation;
  public final android.widget.TextView tvEduAuth;
  public final android.widget.TextView tvEducation;
  public final android.widget.TextView tvExpand;
  public final android.widget.TextView tvIdNo;
  public final android.widget.TextView tvLabelContact;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvRelation;
  public final android.widget.TextView tvTaobaoAuth;
  public final android.widget.TextView tvTopContacts;
  public final android.widget.TextView tvWorkUnit;

  public ActivityCreditBasicInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // Zero observable fields, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0);
    // One pass over the tree fills the slots by the id table; each cast below reads the slot that
    // matches its id.
    final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
    this.btnNext = (android.widget.TextView) bindings[25];
    this.etCardNo = (com.dradera.gaiyou.widget.CardInputEditText) bindings[19];
    this.etChooseWorkUnit = (com.dradera.gaiyou.widget.TrackEditText) bindings[17];
    this.etDetailAddress = (com.dradera.gaiyou.widget.TrackEditText) bindings[5];
    this.ivScanCard = (android.widget.ImageView) bindings[20];
    this.llChooseToEdit = (android.widget.LinearLayout) bindings[13];
    this.rlEduAuth = (android.widget.RelativeLayout) bindings[21];
    this.rlExpand = (android.widget.RelativeLayout) bindings[11];
    this.rlTaobaoAuth = (android.widget.RelativeLayout) bindings[23];
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag, so the root cannot be bound a second time through bind.
    this.rootView.setTag(null);
    this.toolBar = (com.dradera.gaiyou.widget.toolbar.ZAToolBar) bindings[1];
    this.tvCardNo = (android.widget.TextView) bindings[18];
    this.tvChooseArea = (android.widget.TextView) bindings[3];
    this.tvChooseContacts = (android.widget.TextView) bindings[8];
    this.tvChooseEducation = (android.widget.TextView) bindings[15];
    this.tvChooseRelation = (android.widget.TextView) bindings[10];
    this.tvEduAuth = (android.widget.TextView) bindings[22];
    this.tvEducation = (android.widget.TextView) bindings[14];
    this.tvExpand = (android.widget.TextView) bindings[12];
    this.tvIdNo = (android.widget.TextView) bindings[4];
    this.tvLabelContact = (android.widget.TextView) bindings[6];
    this.tvName = (android.widget.TextView) bindings[2];
    this.tvRelation = (android.widget.TextView) bindings[9];
    this.tvTaobaoAuth = (android.widget.TextView) bindings[24];
    this.tvTopContacts = (android.widget.TextView) bindings[7];
    this.tvWorkUnit = (android.widget.TextView) bindings[16];
    // Stores this binding on the root so it can be looked up from the view.
    setRootTag(root);
    // The flag is set and a rebind requested, so hasPendingBindings is true until the rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit covers the whole layout, since there are no variables to track apart.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that invalidateAll and executeBindings write under, so the answer
    // matches the latest set or clear.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // True for any id; the value is dropped.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Swaps the flags for zero under the lock; nothing is bound from them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  public static ActivityCreditBasicInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditBasicInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates against the given parent, attaching to it only when attachToRoot is true.
    return android.databinding.DataBindingUtil.<ActivityCreditBasicInfoBinding>inflate(inflater, com.dradera.gaiyou.R.layout.activity_credit_basic_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityCreditBasicInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditBasicInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // No parent is given, so root layout parameters are not applied; bind then checks the tag.
    return bind(inflater.inflate(com.dradera.gaiyou.R.layout.activity_credit_basic_info, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityCreditBasicInfoBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityCreditBasicInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The tag must equal this exact string. A null tag, such as on a root already bound once,
    // fails equals and throws.
    if (!"layout/activity_credit_basic_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityCreditBasicInfoBinding(bindingComponent, view);
  }
}
