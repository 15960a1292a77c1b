/*
 * Turns Android data binding layout ids and root-view tags into generated binding objects, and
 * maps tag strings and binding-resource ids back to their keys. getDataBinder switches on the
 * layout id, checks that the inflated root view carries the matching "layout/<name>_0" tag, and
 * only then constructs the binding class for that layout. getLayoutId goes the other way, from
 * such a tag string to the layout id, using the static InnerLayoutIdLookup map.
 * convertBrIdToString indexes the InnerBrLookup array. The switch cases and the map entries cover
 * the same 161 layouts, so a tag accepted by one can be resolved by the other.
 */
package android.databinding;

import android.view.View;

import com.za.gaiyou.R;
import com.dradera.gaiyou.databinding.ActivityAboutUsLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityAssistantLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityBindCreditCardBinding;
import com.dradera.gaiyou.databinding.ActivityBindDebitCardBinding;
import com.dradera.gaiyou.databinding.ActivityCapacityBankCardBinding;
import com.dradera.gaiyou.databinding.ActivityCheckgestureBinding;
import com.dradera.gaiyou.databinding.ActivityCheckuserBinding;
import com.dradera.gaiyou.databinding.ActivityChoosecouponBinding;
import com.dradera.gaiyou.databinding.ActivityChoosenPhotoBinding;
import com.dradera.gaiyou.databinding.ActivityCodepayBinding;
import com.dradera.gaiyou.databinding.ActivityCreditAuditIngLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityCreditBasicInfoBinding;
import com.dradera.gaiyou.databinding.ActivityCreditBindcardBinding;
import com.dradera.gaiyou.databinding.ActivityCreditCertificationBinding;
import com.dradera.gaiyou.databinding.ActivityCreditFacedetecInfoBinding;
import com.dradera.gaiyou.databinding.ActivityCreditResultBinding;
import com.dradera.gaiyou.databinding.ActivityDeveloperBinding;
import com.dradera.gaiyou.databinding.ActivityFeedbackBinding;
import com.dradera.gaiyou.databinding.ActivityFinanceCalculateBinding;
import com.dradera.gaiyou.databinding.ActivityFinanceDetailBinding;
import com.dradera.gaiyou.databinding.ActivityFinanceEnsureBinding;
import com.dradera.gaiyou.databinding.ActivityFinanceProductDetailLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityFinanceResultBinding;
import com.dradera.gaiyou.databinding.ActivityGesturemanagerBinding;
import com.dradera.gaiyou.databinding.ActivityIdentityVerificationBinding;
import com.dradera.gaiyou.databinding.ActivityImageVerifyBinding;
import com.dradera.gaiyou.databinding.ActivityInviteBinding;
import com.dradera.gaiyou.databinding.ActivityLoanEnsureBinding;
import com.dradera.gaiyou.databinding.ActivityLoanLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityLoanSupportBankBinding;
import com.dradera.gaiyou.databinding.ActivityLoanTipLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityLoginBinding;
import com.dradera.gaiyou.databinding.ActivityMainTabBinding;
import com.dradera.gaiyou.databinding.ActivityMallCenterLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityManagecardBinding;
import com.dradera.gaiyou.databinding.ActivityMessageBinding;
import com.dradera.gaiyou.databinding.ActivityMessageDetailBinding;
import com.dradera.gaiyou.databinding.ActivityModifyUserpwdBinding;
import com.dradera.gaiyou.databinding.ActivityModifytradepwdBinding;
import com.dradera.gaiyou.databinding.ActivityMoreLoanChanceLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityMyBalanceLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityMyFinanceLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityMycouponBinding;
import com.dradera.gaiyou.databinding.ActivityPayTipLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityRegisterBinding;
import com.dradera.gaiyou.databinding.ActivityRepayDetailLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityRepayLodingLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityRepaymentChooseLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityRepaymentOrderListLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityRepaymentTipLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityResetUserpwdBinding;
import com.dradera.gaiyou.databinding.ActivityRetryCreditAuditLayoutBinding;
import com.dradera.gaiyou.databinding.ActivitySendCouponBinding;
import com.dradera.gaiyou.databinding.ActivitySettingBinding;
import com.dradera.gaiyou.databinding.ActivitySettradepwdBinding;
import com.dradera.gaiyou.databinding.ActivitySetuserpwdBinding;
import com.dradera.gaiyou.databinding.ActivitySfOpenUpLayoutBinding;
import com.dradera.gaiyou.databinding.ActivitySfOrderDetailLayoutBinding;
import com.dradera.gaiyou.databinding.ActivitySfpayBinding;
import com.dradera.gaiyou.databinding.ActivitySimpleRealNameAuthLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityTradeOutDetailBinding;
import com.dradera.gaiyou.databinding.ActivityTradingDetailLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityTradingRecordLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityUpdateCertificationBinding;
import com.dradera.gaiyou.databinding.ActivityWhatRepaymentLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityWithDrawLayoutBinding;
import com.dradera.gaiyou.databinding.ActivityWithDrawResultLayoutBinding;
import com.dradera.gaiyou.databinding.CheckoutActivityLayoutBinding;
import com.dradera.gaiyou.databinding.CreditPhoneOperatorsActivityLayoutBinding;
import com.dradera.gaiyou.databinding.CreditStepActivityLayoutBinding;
import com.dradera.gaiyou.databinding.DevCustomUrlLayoutBinding;
import com.dradera.gaiyou.databinding.FellingLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentCheckuserChoosecardBinding;
import com.dradera.gaiyou.databinding.FragmentCheckuserDetailBinding;
import com.dradera.gaiyou.databinding.FragmentCommonListLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentIndexLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentLoanRecordLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentLoanSupportBankBinding;
import com.dradera.gaiyou.databinding.FragmentLoginUserotpBinding;
import com.dradera.gaiyou.databinding.FragmentLoginUserpwdBinding;
import com.dradera.gaiyou.databinding.FragmentModifytradepwdFirstBinding;
import com.dradera.gaiyou.databinding.FragmentModifytradepwdNewpwdBinding;
import com.dradera.gaiyou.databinding.FragmentModifytradepwdOldpwdBinding;
import com.dradera.gaiyou.databinding.FragmentModifyuserpwdCheckpwdBinding;
import com.dradera.gaiyou.databinding.FragmentModifyuserpwdModifypwdBinding;
import com.dradera.gaiyou.databinding.FragmentRegisterCheckotpBinding;
import com.dradera.gaiyou.databinding.FragmentRegisterCheckphoneBinding;
import com.dradera.gaiyou.databinding.FragmentResetusrpwdOtpBinding;
import com.dradera.gaiyou.databinding.FragmentSettradepwdCheckBinding;
import com.dradera.gaiyou.databinding.FragmentSettradepwdInputpwdBinding;
import com.dradera.gaiyou.databinding.FragmentSettradepwdOtpBinding;
import com.dradera.gaiyou.databinding.FragmentSfOrderRefundDetailLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentSfOrderSucCloseLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentSfpaySuccessBinding;
import com.dradera.gaiyou.databinding.FragmentTradingDetailOneLayoutBinding;
import com.dradera.gaiyou.databinding.FragmentTradingDetailTwoLayoutBinding;
import com.dradera.gaiyou.databinding.HuadianManageCardLayoutActivityBinding;
import com.dradera.gaiyou.databinding.HuadianPayMainLayoutActivityBinding;
import com.dradera.gaiyou.databinding.IndexCreditProcessLayoutBinding;
import com.dradera.gaiyou.databinding.IndexScrollBannerLayoutBinding;
import com.dradera.gaiyou.databinding.IndexTailScrollBannerLayoutBinding;
import com.dradera.gaiyou.databinding.IndexUserFuncLayoutBinding;
import com.dradera.gaiyou.databinding.IndexUserSingleLineLayoutBinding;
import com.dradera.gaiyou.databinding.ItemCouponBinding;
import com.dradera.gaiyou.databinding.ItemFuncLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexCreditAmountLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexCreditBannerLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexCreditLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexFuncLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexRecommendHeightImageLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexRecommendImageLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexRecommendImageThreeLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexRecommendLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexRecommendThreeBannerImageLayoutBinding;
import com.dradera.gaiyou.databinding.ItemLoanChanceLayoutBinding;
import com.dradera.gaiyou.databinding.ItemLoanInsureLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendImageFourLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendImageLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendImageThreeLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendListLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendNearbyDiscountLayoutBinding;
import com.dradera.gaiyou.databinding.ItemRecommendScrollViewBinding;
import com.dradera.gaiyou.databinding.ItemRichBetterLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfHotShopsLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfOpenHeaderLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfOpenHotShopsLayoutBinding;
import com.dradera.gaiyou.databinding.ItemSfPayMainLayoutBinding;
import com.dradera.gaiyou.databinding.ItemTabLoanFuncBinding;
import com.dradera.gaiyou.databinding.ItemUserFragmentFuncBinding;
import com.dradera.gaiyou.databinding.ItemUserSingleLineLayoutBinding;
import com.dradera.gaiyou.databinding.ListRepaymentOrderItemBinding;
import com.dradera.gaiyou.databinding.LoanPurchaseInstallmentLayoutBinding;
import com.dradera.gaiyou.databinding.LoginFragmentInputotpBinding;
import com.dradera.gaiyou.databinding.MainLoanTabLayoutBinding;
import com.dradera.gaiyou.databinding.MainMallTabLayoutBinding;
import com.dradera.gaiyou.databinding.MallCommercialBannerItemLayoutBinding;
import com.dradera.gaiyou.databinding.MallCommercialBannerLayoutBinding;
import com.dradera.gaiyou.databinding.MallListFragmentLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseBannerLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseFourImageLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseOneImageLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseSlideImageItemLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseSlideImageLayoutBinding;
import com.dradera.gaiyou.databinding.MallMerchandiseThreeImageLayoutBinding;
import com.dradera.gaiyou.databinding.MallScrollBannerItemBinding;
import com.dradera.gaiyou.databinding.MallScrollBannerLayoutBinding;
import com.dradera.gaiyou.databinding.NearbyDiscountListLayoutBinding;
import com.dradera.gaiyou.databinding.OtpLayoutBinding;
import com.dradera.gaiyou.databinding.PayCapacityBankCardActivityBinding;
import com.dradera.gaiyou.databinding.PayCreditCardActivityLayoutBinding;
import com.dradera.gaiyou.databinding.PayDebitCardActivityLayoutBinding;
import com.dradera.gaiyou.databinding.RecommendNearbyDiscountListLayoutBinding;
import com.dradera.gaiyou.databinding.RecommentScrollBannerLayoutBinding;
import com.dradera.gaiyou.databinding.RepaymentOrderLayoutBinding;
import com.dradera.gaiyou.databinding.SfPayMainLayoutActivityBinding;
import com.dradera.gaiyou.databinding.ShareFellingLayoutBinding;
import com.dradera.gaiyou.databinding.UserFragmentLayoutBinding;
import com.dradera.gaiyou.databinding.WidgetBannerItemViewBinding;
import com.dradera.gaiyou.databinding.WidgetErrorNoDataLayoutBinding;
import com.dradera.gaiyou.databinding.WithdrawActivityTradelistBinding;

import java.util.HashMap;

/**
 * Concrete mapper handed to the data binding runtime; it keeps no instance state, so one instance
 * can serve every lookup, and both lookup tables live in static nested classes initialised on
 * first use.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets nothing, because all lookup data is static and the switch needs no
   * per-instance setup.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single-root layout in three steps: pick the case by layoutId, require
   * a non-null tag on the view, then require that tag to equal the exact string for that layout.
   * Each case ends by either returning a new binding or throwing, so control reaches the final
   * return only for an id with no case. For example, layoutId R.layout.activity_login with a view
   * tagged "layout/activity_login_0" yields an ActivityLoginBinding, while the same id with a view
   * tagged "layout/activity_login_1" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels must be compile-time constants, so every R.layout field used below has to be a
    // constant in the R class imported above; the switch has no default branch, which is what lets
    // unknown ids fall through to the null return.
    switch(layoutId) {
      // First of 161 cases that share one shape; the checks below are written out once here, and
      // every later case repeats them with its own layout name and binding class.
      case R.layout.activity_about_us_layout: {
        // The tag is read as a plain Object, because a view tag can be any object; it is compared
        // to a String below rather than cast, so a non-String tag cannot cause a
        // ClassCastException and simply fails the comparison.
        final Object tag = view.getTag();
        // A root view with no tag cannot be matched to any layout variant, so this is treated as a
        // hard failure instead of returning null.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the literal, so the comparison is null-tolerant and exact:
        // "layout/activity_about_us_layout_0" matches, but any other suffix or a different
        // layout's tag does not, and the binding is created only on that exact match.
        if ("layout/activity_about_us_layout_0".equals(tag)) {
          // The binding receives both the component and the view it was resolved from; it is built
          // fresh on every call, so this mapper does no caching.
          return new ActivityAboutUsLayoutBinding(bindingComponent, view);
        }
        // Reached when a tag exists but differs; the message includes the received tag, so a view
        // inflated from another layout file shows up directly in the exception text.
        throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
      }
      // activity_assistant_layout builds ActivityAssistantLayoutBinding only when the root tag
      // reads "layout/activity_assistant_layout_0"; getLayoutId turns that same tag back into this
      // layout id, so the two lookups stay in step.
      case R.layout.activity_assistant_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_assistant_layout_0".equals(tag)) {
          return new ActivityAssistantLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_assistant_layout is invalid. Received: " + tag);
      }
      // activity_bind_credit_card yields ActivityBindCreditCardBinding; its tag differs from the
      // debit-card case below only in one word, and because the match is exact, a view from one of
      // these two layouts is rejected by the other's case.
      case R.layout.activity_bind_credit_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bind_credit_card_0".equals(tag)) {
          return new ActivityBindCreditCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_credit_card is invalid. Received: " + tag);
      }
      // activity_bind_debit_card resolves to ActivityBindDebitCardBinding under tag
      // "layout/activity_bind_debit_card_0"; a null tag throws RuntimeException, any other tag
      // throws IllegalArgumentException naming this layout.
      case R.layout.activity_bind_debit_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bind_debit_card_0".equals(tag)) {
          return new ActivityBindDebitCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_debit_card is invalid. Received: " + tag);
      }
      // activity_capacity_bank_card maps to ActivityCapacityBankCardBinding; note that
      // pay_capacity_bank_card_activity further down is a separate layout with its own tag and
      // binding class, so the two are never interchangeable here.
      case R.layout.activity_capacity_bank_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_capacity_bank_card_0".equals(tag)) {
          return new ActivityCapacityBankCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_capacity_bank_card is invalid. Received: " + tag);
      }
      // activity_checkgesture gives ActivityCheckgestureBinding for tag
      // "layout/activity_checkgesture_0"; the same string is a key in InnerLayoutIdLookup, so
      // getLayoutId returns R.layout.activity_checkgesture for it.
      case R.layout.activity_checkgesture: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_checkgesture_0".equals(tag)) {
          return new ActivityCheckgestureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkgesture is invalid. Received: " + tag);
      }
      // activity_checkuser creates ActivityCheckuserBinding; the fragment_checkuser_* layouts
      // further down carry longer tags, so a view from one of those is rejected here because
      // equals does no prefix matching.
      case R.layout.activity_checkuser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_checkuser_0".equals(tag)) {
          return new ActivityCheckuserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkuser is invalid. Received: " + tag);
      }
      // activity_choosecoupon yields ActivityChoosecouponBinding when the tag equals
      // "layout/activity_choosecoupon_0", and fails with an exception naming activity_choosecoupon
      // otherwise.
      case R.layout.activity_choosecoupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_choosecoupon_0".equals(tag)) {
          return new ActivityChoosecouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choosecoupon is invalid. Received: " + tag);
      }
      // activity_choosen_photo builds ActivityChoosenPhotoBinding; names are taken as written, so
      // the tag literal must keep exactly this spelling for the match to succeed.
      case R.layout.activity_choosen_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_choosen_photo_0".equals(tag)) {
          return new ActivityChoosenPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choosen_photo is invalid. Received: " + tag);
      }
      // activity_codepay yields ActivityCodepayBinding under tag "layout/activity_codepay_0";
      // getLayoutId on that tag returns this case's id, completing the round trip.
      case R.layout.activity_codepay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_codepay_0".equals(tag)) {
          return new ActivityCodepayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_codepay is invalid. Received: " + tag);
      }
      // activity_credit_audit_ing_layout resolves to ActivityCreditAuditIngLayoutBinding; the
      // underscore-separated name is turned into camel-case segments in the class name, while the
      // tag keeps the raw layout name.
      case R.layout.activity_credit_audit_ing_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_audit_ing_layout_0".equals(tag)) {
          return new ActivityCreditAuditIngLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_audit_ing_layout is invalid. Received: " + tag);
      }
      // activity_credit_basic_info gives ActivityCreditBasicInfoBinding when tagged
      // "layout/activity_credit_basic_info_0"; a view with no tag at all fails before the name is
      // even compared.
      case R.layout.activity_credit_basic_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_basic_info_0".equals(tag)) {
          return new ActivityCreditBasicInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_basic_info is invalid. Received: " + tag);
      }
      // activity_credit_bindcard maps to ActivityCreditBindcardBinding, a different layout and
      // class from activity_bind_credit_card earlier, even though both names mention binding a
      // card.
      case R.layout.activity_credit_bindcard: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_bindcard_0".equals(tag)) {
          return new ActivityCreditBindcardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_bindcard is invalid. Received: " + tag);
      }
      // activity_credit_certification builds ActivityCreditCertificationBinding;
      // activity_update_certification below is a separate case, and the exact-match rule keeps
      // their tags apart.
      case R.layout.activity_credit_certification: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_certification_0".equals(tag)) {
          return new ActivityCreditCertificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_certification is invalid. Received: " + tag);
      }
      // activity_credit_facedetec_info yields ActivityCreditFacedetecInfoBinding under tag
      // "layout/activity_credit_facedetec_info_0"; the name is used exactly as spelled in both the
      // tag and the class.
      case R.layout.activity_credit_facedetec_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_facedetec_info_0".equals(tag)) {
          return new ActivityCreditFacedetecInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_facedetec_info is invalid. Received: " + tag);
      }
      // activity_credit_result resolves to ActivityCreditResultBinding; the tag check means a view
      // from activity_finance_result, say, is rejected here with an IllegalArgumentException.
      case R.layout.activity_credit_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_credit_result_0".equals(tag)) {
          return new ActivityCreditResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_result is invalid. Received: " + tag);
      }
      // activity_developer gives ActivityDeveloperBinding for tag "layout/activity_developer_0";
      // like every case it builds a new binding object on each successful call.
      case R.layout.activity_developer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_developer_0".equals(tag)) {
          return new ActivityDeveloperBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
      }
      // activity_feedback creates ActivityFeedbackBinding; the same tag string is registered in
      // InnerLayoutIdLookup, so the reverse lookup finds R.layout.activity_feedback.
      case R.layout.activity_feedback: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // activity_finance_calculate maps to ActivityFinanceCalculateBinding when the tag equals
      // "layout/activity_finance_calculate_0", and throws otherwise.
      case R.layout.activity_finance_calculate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_finance_calculate_0".equals(tag)) {
          return new ActivityFinanceCalculateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_calculate is invalid. Received: " + tag);
      }
      // activity_finance_detail yields ActivityFinanceDetailBinding;
      // activity_finance_product_detail_layout is a longer, separate name, so its tag can never
      // match here.
      case R.layout.activity_finance_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_finance_detail_0".equals(tag)) {
          return new ActivityFinanceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_detail is invalid. Received: " + tag);
      }
      // activity_finance_ensure builds ActivityFinanceEnsureBinding under tag
      // "layout/activity_finance_ensure_0"; the loan-side activity_loan_ensure case is a different
      // layout with its own binding.
      case R.layout.activity_finance_ensure: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_finance_ensure_0".equals(tag)) {
          return new ActivityFinanceEnsureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_ensure is invalid. Received: " + tag);
      }
      // activity_finance_product_detail_layout resolves to
      // ActivityFinanceProductDetailLayoutBinding; the trailing "_layout" in the name carries into
      // both the tag string and the class name.
      case R.layout.activity_finance_product_detail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_finance_product_detail_layout_0".equals(tag)) {
          return new ActivityFinanceProductDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_product_detail_layout is invalid. Received: " + tag);
      }
      // activity_finance_result gives ActivityFinanceResultBinding only for tag
      // "layout/activity_finance_result_0"; getLayoutId on that tag returns this case's id.
      case R.layout.activity_finance_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_finance_result_0".equals(tag)) {
          return new ActivityFinanceResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_finance_result is invalid. Received: " + tag);
      }
      // activity_gesturemanager yields ActivityGesturemanagerBinding; a missing tag throws
      // RuntimeException, a wrong one IllegalArgumentException naming activity_gesturemanager.
      case R.layout.activity_gesturemanager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_gesturemanager_0".equals(tag)) {
          return new ActivityGesturemanagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesturemanager is invalid. Received: " + tag);
      }
      // activity_identity_verification builds ActivityIdentityVerificationBinding when tagged
      // "layout/activity_identity_verification_0".
      case R.layout.activity_identity_verification: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_identity_verification_0".equals(tag)) {
          return new ActivityIdentityVerificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_verification is invalid. Received: " + tag);
      }
      // activity_image_verify maps to ActivityImageVerifyBinding; as in every case, the view is
      // passed unchanged to the binding constructor once its tag has been checked.
      case R.layout.activity_image_verify: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_image_verify_0".equals(tag)) {
          return new ActivityImageVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_verify is invalid. Received: " + tag);
      }
      // activity_invite creates ActivityInviteBinding under tag "layout/activity_invite_0"; the
      // string also appears in the reverse-lookup map, so both directions agree.
      case R.layout.activity_invite: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_invite_0".equals(tag)) {
          return new ActivityInviteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
      }
      // activity_loan_ensure resolves to ActivityLoanEnsureBinding; its tag and
      // activity_finance_ensure's differ in one word, and exact comparison keeps each view bound
      // to its own class.
      case R.layout.activity_loan_ensure: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_loan_ensure_0".equals(tag)) {
          return new ActivityLoanEnsureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_ensure is invalid. Received: " + tag);
      }
      // activity_loan_layout gives ActivityLoanLayoutBinding when the tag equals
      // "layout/activity_loan_layout_0"; any other loan layout's tag is rejected here.
      case R.layout.activity_loan_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_loan_layout_0".equals(tag)) {
          return new ActivityLoanLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_layout is invalid. Received: " + tag);
      }
      // activity_loan_support_bank yields ActivityLoanSupportBankBinding;
      // fragment_loan_support_bank further down is a separate layout with its own tag and class.
      case R.layout.activity_loan_support_bank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_loan_support_bank_0".equals(tag)) {
          return new ActivityLoanSupportBankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_support_bank is invalid. Received: " + tag);
      }
      // activity_loan_tip_layout builds ActivityLoanTipLayoutBinding under tag
      // "layout/activity_loan_tip_layout_0"; the pay and repayment tip layouts have their own
      // cases below.
      case R.layout.activity_loan_tip_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_loan_tip_layout_0".equals(tag)) {
          return new ActivityLoanTipLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_tip_layout is invalid. Received: " + tag);
      }
      // activity_login maps to ActivityLoginBinding; the login fragments below use tags starting
      // "layout/fragment_login_" or "layout/login_fragment_", which never equal this one.
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main_tab resolves to ActivityMainTabBinding when tagged
      // "layout/activity_main_tab_0"; main_loan_tab_layout and main_mall_tab_layout are separate
      // cases.
      case R.layout.activity_main_tab: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_tab_0".equals(tag)) {
          return new ActivityMainTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab is invalid. Received: " + tag);
      }
      // activity_mall_center_layout yields ActivityMallCenterLayoutBinding; the reverse map holds
      // the same tag, so getLayoutId returns R.layout.activity_mall_center_layout for it.
      case R.layout.activity_mall_center_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mall_center_layout_0".equals(tag)) {
          return new ActivityMallCenterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mall_center_layout is invalid. Received: " + tag);
      }
      // activity_managecard gives ActivityManagecardBinding under tag
      // "layout/activity_managecard_0"; huadian_manage_card_layout_activity is a different layout
      // handled by its own case.
      case R.layout.activity_managecard: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_managecard_0".equals(tag)) {
          return new ActivityManagecardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_managecard is invalid. Received: " + tag);
      }
      // activity_message creates ActivityMessageBinding; because the comparison is exact, a view
      // tagged for activity_message_detail is rejected here despite the shared prefix.
      case R.layout.activity_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      // activity_message_detail builds ActivityMessageDetailBinding only for tag
      // "layout/activity_message_detail_0".
      case R.layout.activity_message_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      // activity_modify_userpwd maps to ActivityModifyUserpwdBinding; the class name capitalises
      // only the segment starts, so "userpwd" stays one word as "Userpwd".
      case R.layout.activity_modify_userpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_modify_userpwd_0".equals(tag)) {
          return new ActivityModifyUserpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_userpwd is invalid. Received: " + tag);
      }
      // activity_modifytradepwd yields ActivityModifytradepwdBinding when tagged
      // "layout/activity_modifytradepwd_0"; its three fragment_modifytradepwd_* layouts are
      // separate cases.
      case R.layout.activity_modifytradepwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_modifytradepwd_0".equals(tag)) {
          return new ActivityModifytradepwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modifytradepwd is invalid. Received: " + tag);
      }
      // activity_more_loan_chance_layout resolves to ActivityMoreLoanChanceLayoutBinding;
      // item_loan_chance_layout is a different layout with its own tag.
      case R.layout.activity_more_loan_chance_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_more_loan_chance_layout_0".equals(tag)) {
          return new ActivityMoreLoanChanceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_loan_chance_layout is invalid. Received: " + tag);
      }
      // activity_my_balance_layout gives ActivityMyBalanceLayoutBinding under tag
      // "layout/activity_my_balance_layout_0", and throws for any other tag.
      case R.layout.activity_my_balance_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_balance_layout_0".equals(tag)) {
          return new ActivityMyBalanceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_balance_layout is invalid. Received: " + tag);
      }
      // activity_my_finance_layout builds ActivityMyFinanceLayoutBinding; its tag is a key in
      // InnerLayoutIdLookup, so the reverse lookup lands back on this id.
      case R.layout.activity_my_finance_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_finance_layout_0".equals(tag)) {
          return new ActivityMyFinanceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_finance_layout is invalid. Received: " + tag);
      }
      // activity_mycoupon creates ActivityMycouponBinding when tagged
      // "layout/activity_mycoupon_0"; item_coupon and the coupon-choosing and coupon-sending
      // layouts have their own cases.
      case R.layout.activity_mycoupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_mycoupon_0".equals(tag)) {
          return new ActivityMycouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mycoupon is invalid. Received: " + tag);
      }
      // activity_pay_tip_layout yields ActivityPayTipLayoutBinding; a null tag still fails first
      // with "view must have a tag".
      case R.layout.activity_pay_tip_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_pay_tip_layout_0".equals(tag)) {
          return new ActivityPayTipLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_tip_layout is invalid. Received: " + tag);
      }
      // activity_register maps to ActivityRegisterBinding under tag "layout/activity_register_0";
      // the fragment_register_* layouts carry different tags and bindings.
      case R.layout.activity_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // activity_repay_detail_layout resolves to ActivityRepayDetailLayoutBinding; the exact tag
      // "layout/activity_repay_detail_layout_0" is required.
      case R.layout.activity_repay_detail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_repay_detail_layout_0".equals(tag)) {
          return new ActivityRepayDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repay_detail_layout is invalid. Received: " + tag);
      }
      // activity_repay_loding_layout gives ActivityRepayLodingLayoutBinding; the name is matched
      // exactly as spelled here in the tag, the class and the reverse map.
      case R.layout.activity_repay_loding_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_repay_loding_layout_0".equals(tag)) {
          return new ActivityRepayLodingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repay_loding_layout is invalid. Received: " + tag);
      }
      // activity_repayment_choose_layout builds ActivityRepaymentChooseLayoutBinding when tagged
      // "layout/activity_repayment_choose_layout_0".
      case R.layout.activity_repayment_choose_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_repayment_choose_layout_0".equals(tag)) {
          return new ActivityRepaymentChooseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repayment_choose_layout is invalid. Received: " + tag);
      }
      // activity_repayment_order_list_layout yields ActivityRepaymentOrderListLayoutBinding;
      // repayment_order_layout and list_repayment_order_item are separate layouts with their own
      // tags.
      case R.layout.activity_repayment_order_list_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_repayment_order_list_layout_0".equals(tag)) {
          return new ActivityRepaymentOrderListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repayment_order_list_layout is invalid. Received: " + tag);
      }
      // activity_repayment_tip_layout maps to ActivityRepaymentTipLayoutBinding under tag
      // "layout/activity_repayment_tip_layout_0", and throws for anything else.
      case R.layout.activity_repayment_tip_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_repayment_tip_layout_0".equals(tag)) {
          return new ActivityRepaymentTipLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_repayment_tip_layout is invalid. Received: " + tag);
      }
      // activity_reset_userpwd creates ActivityResetUserpwdBinding; fragment_resetusrpwd_otp below
      // spells its name differently, and the exact comparison keeps them apart.
      case R.layout.activity_reset_userpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_reset_userpwd_0".equals(tag)) {
          return new ActivityResetUserpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_userpwd is invalid. Received: " + tag);
      }
      // activity_retry_credit_audit_layout resolves to ActivityRetryCreditAuditLayoutBinding when
      // tagged "layout/activity_retry_credit_audit_layout_0".
      case R.layout.activity_retry_credit_audit_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_retry_credit_audit_layout_0".equals(tag)) {
          return new ActivityRetryCreditAuditLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_retry_credit_audit_layout is invalid. Received: " + tag);
      }
      // activity_send_coupon gives ActivitySendCouponBinding; the same tag in InnerLayoutIdLookup
      // maps back to R.layout.activity_send_coupon.
      case R.layout.activity_send_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_send_coupon_0".equals(tag)) {
          return new ActivitySendCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_coupon is invalid. Received: " + tag);
      }
      // activity_setting builds ActivitySettingBinding under tag "layout/activity_setting_0"; a
      // tag of another layout throws IllegalArgumentException naming activity_setting.
      case R.layout.activity_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_settradepwd yields ActivitySettradepwdBinding; the fragment_settradepwd_* layouts
      // are separate cases with longer tags.
      case R.layout.activity_settradepwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_settradepwd_0".equals(tag)) {
          return new ActivitySettradepwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settradepwd is invalid. Received: " + tag);
      }
      // activity_setuserpwd maps to ActivitySetuserpwdBinding when tagged
      // "layout/activity_setuserpwd_0".
      case R.layout.activity_setuserpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setuserpwd_0".equals(tag)) {
          return new ActivitySetuserpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setuserpwd is invalid. Received: " + tag);
      }
      // activity_sf_open_up_layout resolves to ActivitySfOpenUpLayoutBinding; the short segment
      // "sf" becomes "Sf" in the class name, and the tag keeps it lower case.
      case R.layout.activity_sf_open_up_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sf_open_up_layout_0".equals(tag)) {
          return new ActivitySfOpenUpLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sf_open_up_layout is invalid. Received: " + tag);
      }
      // activity_sf_order_detail_layout gives ActivitySfOrderDetailLayoutBinding under tag
      // "layout/activity_sf_order_detail_layout_0".
      case R.layout.activity_sf_order_detail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sf_order_detail_layout_0".equals(tag)) {
          return new ActivitySfOrderDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sf_order_detail_layout is invalid. Received: " + tag);
      }
      // activity_sfpay builds ActivitySfpayBinding; as "sfpay" has no underscore it stays one
      // segment, unlike sf_pay_main_layout_activity below.
      case R.layout.activity_sfpay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sfpay_0".equals(tag)) {
          return new ActivitySfpayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sfpay is invalid. Received: " + tag);
      }
      // activity_simple_real_name_auth_layout yields ActivitySimpleRealNameAuthLayoutBinding when
      // the tag equals "layout/activity_simple_real_name_auth_layout_0".
      case R.layout.activity_simple_real_name_auth_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_simple_real_name_auth_layout_0".equals(tag)) {
          return new ActivitySimpleRealNameAuthLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_real_name_auth_layout is invalid. Received: " + tag);
      }
      // activity_trade_out_detail maps to ActivityTradeOutDetailBinding; a null tag fails before
      // the name check, and a wrong one after it.
      case R.layout.activity_trade_out_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_trade_out_detail_0".equals(tag)) {
          return new ActivityTradeOutDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_out_detail is invalid. Received: " + tag);
      }
      // activity_trading_detail_layout creates ActivityTradingDetailLayoutBinding; the
      // fragment_trading_detail_one and _two layouts are separate cases with their own tags.
      case R.layout.activity_trading_detail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_trading_detail_layout_0".equals(tag)) {
          return new ActivityTradingDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trading_detail_layout is invalid. Received: " + tag);
      }
      // activity_trading_record_layout resolves to ActivityTradingRecordLayoutBinding under tag
      // "layout/activity_trading_record_layout_0".
      case R.layout.activity_trading_record_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_trading_record_layout_0".equals(tag)) {
          return new ActivityTradingRecordLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trading_record_layout is invalid. Received: " + tag);
      }
      // activity_update_certification gives ActivityUpdateCertificationBinding; its reverse-map
      // entry returns R.layout.activity_update_certification for the same tag.
      case R.layout.activity_update_certification: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_update_certification_0".equals(tag)) {
          return new ActivityUpdateCertificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_certification is invalid. Received: " + tag);
      }
      // activity_what_repayment_layout builds ActivityWhatRepaymentLayoutBinding when tagged
      // "layout/activity_what_repayment_layout_0".
      case R.layout.activity_what_repayment_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_what_repayment_layout_0".equals(tag)) {
          return new ActivityWhatRepaymentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_what_repayment_layout is invalid. Received: " + tag);
      }
      // activity_with_draw_layout yields ActivityWithDrawLayoutBinding; the result variant below
      // has a longer tag, so exact equality keeps the two apart.
      case R.layout.activity_with_draw_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_with_draw_layout_0".equals(tag)) {
          return new ActivityWithDrawLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_draw_layout is invalid. Received: " + tag);
      }
      // activity_with_draw_result_layout maps to ActivityWithDrawResultLayoutBinding only for tag
      // "layout/activity_with_draw_result_layout_0".
      case R.layout.activity_with_draw_result_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_with_draw_result_layout_0".equals(tag)) {
          return new ActivityWithDrawResultLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_draw_result_layout is invalid. Received: " + tag);
      }
      // checkout_activity_layout starts the layouts whose names do not begin with "activity_"; it
      // resolves to CheckoutActivityLayoutBinding under tag "layout/checkout_activity_layout_0".
      case R.layout.checkout_activity_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/checkout_activity_layout_0".equals(tag)) {
          return new CheckoutActivityLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkout_activity_layout is invalid. Received: " + tag);
      }
      // credit_phone_operators_activity_layout gives CreditPhoneOperatorsActivityLayoutBinding;
      // the tag always begins with "layout/" and ends with "_0", whatever word order the name
      // uses.
      case R.layout.credit_phone_operators_activity_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/credit_phone_operators_activity_layout_0".equals(tag)) {
          return new CreditPhoneOperatorsActivityLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for credit_phone_operators_activity_layout is invalid. Received: " + tag);
      }
      // credit_step_activity_layout builds CreditStepActivityLayoutBinding when tagged
      // "layout/credit_step_activity_layout_0".
      case R.layout.credit_step_activity_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/credit_step_activity_layout_0".equals(tag)) {
          return new CreditStepActivityLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for credit_step_activity_layout is invalid. Received: " + tag);
      }
      // dev_custom_url_layout yields DevCustomUrlLayoutBinding; the same tag is a key in
      // InnerLayoutIdLookup for the reverse lookup.
      case R.layout.dev_custom_url_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dev_custom_url_layout_0".equals(tag)) {
          return new DevCustomUrlLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dev_custom_url_layout is invalid. Received: " + tag);
      }
      // felling_layout maps to FellingLayoutBinding under tag "layout/felling_layout_0";
      // share_felling_layout is a separate layout and its tag does not match here.
      case R.layout.felling_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/felling_layout_0".equals(tag)) {
          return new FellingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for felling_layout is invalid. Received: " + tag);
      }
      // fragment_checkuser_choosecard creates FragmentCheckuserChoosecardBinding when the tag
      // equals "layout/fragment_checkuser_choosecard_0".
      case R.layout.fragment_checkuser_choosecard: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_checkuser_choosecard_0".equals(tag)) {
          return new FragmentCheckuserChoosecardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkuser_choosecard is invalid. Received: " + tag);
      }
      // fragment_checkuser_detail resolves to FragmentCheckuserDetailBinding; its tag differs from
      // the choosecard fragment only in the last segment, and each is rejected by the other's
      // case.
      case R.layout.fragment_checkuser_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_checkuser_detail_0".equals(tag)) {
          return new FragmentCheckuserDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkuser_detail is invalid. Received: " + tag);
      }
      // fragment_common_list_layout gives FragmentCommonListLayoutBinding under tag
      // "layout/fragment_common_list_layout_0", and throws otherwise.
      case R.layout.fragment_common_list_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_common_list_layout_0".equals(tag)) {
          return new FragmentCommonListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_list_layout is invalid. Received: " + tag);
      }
      // fragment_index_layout builds FragmentIndexLayoutBinding; the index_* layouts further down
      // have no "fragment_" prefix and use separate tags.
      case R.layout.fragment_index_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_index_layout_0".equals(tag)) {
          return new FragmentIndexLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_layout is invalid. Received: " + tag);
      }
      // fragment_loan_record_layout yields FragmentLoanRecordLayoutBinding when tagged
      // "layout/fragment_loan_record_layout_0".
      case R.layout.fragment_loan_record_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_loan_record_layout_0".equals(tag)) {
          return new FragmentLoanRecordLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loan_record_layout is invalid. Received: " + tag);
      }
      // fragment_loan_support_bank maps to FragmentLoanSupportBankBinding; the
      // activity_loan_support_bank case earlier handles that other layout.
      case R.layout.fragment_loan_support_bank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_loan_support_bank_0".equals(tag)) {
          return new FragmentLoanSupportBankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loan_support_bank is invalid. Received: " + tag);
      }
      // fragment_login_userotp creates FragmentLoginUserotpBinding under tag
      // "layout/fragment_login_userotp_0"; login_fragment_inputotp below is a different layout.
      case R.layout.fragment_login_userotp: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_userotp_0".equals(tag)) {
          return new FragmentLoginUserotpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_userotp is invalid. Received: " + tag);
      }
      // fragment_login_userpwd resolves to FragmentLoginUserpwdBinding; its tag differs from the
      // userotp fragment in one segment, so each view binds only to its own class.
      case R.layout.fragment_login_userpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_userpwd_0".equals(tag)) {
          return new FragmentLoginUserpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_userpwd is invalid. Received: " + tag);
      }
      // fragment_modifytradepwd_first gives FragmentModifytradepwdFirstBinding when tagged
      // "layout/fragment_modifytradepwd_first_0".
      case R.layout.fragment_modifytradepwd_first: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_modifytradepwd_first_0".equals(tag)) {
          return new FragmentModifytradepwdFirstBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifytradepwd_first is invalid. Received: " + tag);
      }
      // fragment_modifytradepwd_newpwd builds FragmentModifytradepwdNewpwdBinding; the reverse map
      // returns this id for the same tag.
      case R.layout.fragment_modifytradepwd_newpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_modifytradepwd_newpwd_0".equals(tag)) {
          return new FragmentModifytradepwdNewpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifytradepwd_newpwd is invalid. Received: " + tag);
      }
      // fragment_modifytradepwd_oldpwd yields FragmentModifytradepwdOldpwdBinding under tag
      // "layout/fragment_modifytradepwd_oldpwd_0".
      case R.layout.fragment_modifytradepwd_oldpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_modifytradepwd_oldpwd_0".equals(tag)) {
          return new FragmentModifytradepwdOldpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifytradepwd_oldpwd is invalid. Received: " + tag);
      }
      // fragment_modifyuserpwd_checkpwd maps to FragmentModifyuserpwdCheckpwdBinding when the tag
      // matches exactly; a missing tag throws RuntimeException.
      case R.layout.fragment_modifyuserpwd_checkpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_modifyuserpwd_checkpwd_0".equals(tag)) {
          return new FragmentModifyuserpwdCheckpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifyuserpwd_checkpwd is invalid. Received: " + tag);
      }
      // fragment_modifyuserpwd_modifypwd creates FragmentModifyuserpwdModifypwdBinding under tag
      // "layout/fragment_modifyuserpwd_modifypwd_0".
      case R.layout.fragment_modifyuserpwd_modifypwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_modifyuserpwd_modifypwd_0".equals(tag)) {
          return new FragmentModifyuserpwdModifypwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifyuserpwd_modifypwd is invalid. Received: " + tag);
      }
      // fragment_register_checkotp resolves to FragmentRegisterCheckotpBinding; the checkphone
      // fragment below has its own tag and class.
      case R.layout.fragment_register_checkotp: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_register_checkotp_0".equals(tag)) {
          return new FragmentRegisterCheckotpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_checkotp is invalid. Received: " + tag);
      }
      // fragment_register_checkphone gives FragmentRegisterCheckphoneBinding when tagged
      // "layout/fragment_register_checkphone_0".
      case R.layout.fragment_register_checkphone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_register_checkphone_0".equals(tag)) {
          return new FragmentRegisterCheckphoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_checkphone is invalid. Received: " + tag);
      }
      // fragment_resetusrpwd_otp builds FragmentResetusrpwdOtpBinding; the name is used exactly as
      // spelled, and a tag with a different spelling fails the comparison.
      case R.layout.fragment_resetusrpwd_otp: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_resetusrpwd_otp_0".equals(tag)) {
          return new FragmentResetusrpwdOtpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resetusrpwd_otp is invalid. Received: " + tag);
      }
      // fragment_settradepwd_check yields FragmentSettradepwdCheckBinding under tag
      // "layout/fragment_settradepwd_check_0".
      case R.layout.fragment_settradepwd_check: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_settradepwd_check_0".equals(tag)) {
          return new FragmentSettradepwdCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settradepwd_check is invalid. Received: " + tag);
      }
      // fragment_settradepwd_inputpwd maps to FragmentSettradepwdInputpwdBinding; the reverse-map
      // key is the same tag string.
      case R.layout.fragment_settradepwd_inputpwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_settradepwd_inputpwd_0".equals(tag)) {
          return new FragmentSettradepwdInputpwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settradepwd_inputpwd is invalid. Received: " + tag);
      }
      // fragment_settradepwd_otp creates FragmentSettradepwdOtpBinding when the tag equals
      // "layout/fragment_settradepwd_otp_0".
      case R.layout.fragment_settradepwd_otp: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_settradepwd_otp_0".equals(tag)) {
          return new FragmentSettradepwdOtpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settradepwd_otp is invalid. Received: " + tag);
      }
      // fragment_sf_order_refund_detail_layout resolves to
      // FragmentSfOrderRefundDetailLayoutBinding under its exact tag; other sf order layouts are
      // rejected here.
      case R.layout.fragment_sf_order_refund_detail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_sf_order_refund_detail_layout_0".equals(tag)) {
          return new FragmentSfOrderRefundDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sf_order_refund_detail_layout is invalid. Received: " + tag);
      }
      // fragment_sf_order_suc_close_layout gives FragmentSfOrderSucCloseLayoutBinding when tagged
      // "layout/fragment_sf_order_suc_close_layout_0".
      case R.layout.fragment_sf_order_suc_close_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_sf_order_suc_close_layout_0".equals(tag)) {
          return new FragmentSfOrderSucCloseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sf_order_suc_close_layout is invalid. Received: " + tag);
      }
      // fragment_sfpay_success builds FragmentSfpaySuccessBinding; its name keeps "sfpay" as one
      // segment, matching activity_sfpay's spelling.
      case R.layout.fragment_sfpay_success: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_sfpay_success_0".equals(tag)) {
          return new FragmentSfpaySuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sfpay_success is invalid. Received: " + tag);
      }
      // fragment_trading_detail_one_layout yields FragmentTradingDetailOneLayoutBinding under tag
      // "layout/fragment_trading_detail_one_layout_0".
      case R.layout.fragment_trading_detail_one_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_trading_detail_one_layout_0".equals(tag)) {
          return new FragmentTradingDetailOneLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trading_detail_one_layout is invalid. Received: " + tag);
      }
      // fragment_trading_detail_two_layout maps to FragmentTradingDetailTwoLayoutBinding; it
      // differs from the "one" case only by that word, and exact matching keeps them apart.
      case R.layout.fragment_trading_detail_two_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_trading_detail_two_layout_0".equals(tag)) {
          return new FragmentTradingDetailTwoLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trading_detail_two_layout is invalid. Received: " + tag);
      }
      // huadian_manage_card_layout_activity creates HuadianManageCardLayoutActivityBinding when
      // tagged "layout/huadian_manage_card_layout_activity_0".
      case R.layout.huadian_manage_card_layout_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/huadian_manage_card_layout_activity_0".equals(tag)) {
          return new HuadianManageCardLayoutActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for huadian_manage_card_layout_activity is invalid. Received: " + tag);
      }
      // huadian_pay_main_layout_activity resolves to HuadianPayMainLayoutActivityBinding;
      // sf_pay_main_layout_activity below is a separate layout with the same ending.
      case R.layout.huadian_pay_main_layout_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/huadian_pay_main_layout_activity_0".equals(tag)) {
          return new HuadianPayMainLayoutActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for huadian_pay_main_layout_activity is invalid. Received: " + tag);
      }
      // index_credit_process_layout gives IndexCreditProcessLayoutBinding under tag
      // "layout/index_credit_process_layout_0".
      case R.layout.index_credit_process_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/index_credit_process_layout_0".equals(tag)) {
          return new IndexCreditProcessLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_credit_process_layout is invalid. Received: " + tag);
      }
      // index_scroll_banner_layout builds IndexScrollBannerLayoutBinding; the tail variant below
      // has a longer tag and is not accepted here.
      case R.layout.index_scroll_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/index_scroll_banner_layout_0".equals(tag)) {
          return new IndexScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_scroll_banner_layout is invalid. Received: " + tag);
      }
      // index_tail_scroll_banner_layout yields IndexTailScrollBannerLayoutBinding when tagged
      // "layout/index_tail_scroll_banner_layout_0".
      case R.layout.index_tail_scroll_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/index_tail_scroll_banner_layout_0".equals(tag)) {
          return new IndexTailScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_tail_scroll_banner_layout is invalid. Received: " + tag);
      }
      // index_user_func_layout maps to IndexUserFuncLayoutBinding; item_user_fragment_func and
      // item_func_layout are different layouts with their own cases.
      case R.layout.index_user_func_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/index_user_func_layout_0".equals(tag)) {
          return new IndexUserFuncLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_user_func_layout is invalid. Received: " + tag);
      }
      // index_user_single_line_layout creates IndexUserSingleLineLayoutBinding;
      // item_user_single_line_layout further down shares the ending but not the tag, so they never
      // cross.
      case R.layout.index_user_single_line_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/index_user_single_line_layout_0".equals(tag)) {
          return new IndexUserSingleLineLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_user_single_line_layout is invalid. Received: " + tag);
      }
      // item_coupon starts the item_* group and resolves to ItemCouponBinding under tag
      // "layout/item_coupon_0".
      case R.layout.item_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_coupon_0".equals(tag)) {
          return new ItemCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      // item_func_layout gives ItemFuncLayoutBinding when the tag matches exactly;
      // item_index_func_layout is a separate case.
      case R.layout.item_func_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_func_layout_0".equals(tag)) {
          return new ItemFuncLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_func_layout is invalid. Received: " + tag);
      }
      // item_index_credit_amount_layout builds ItemIndexCreditAmountLayoutBinding under tag
      // "layout/item_index_credit_amount_layout_0".
      case R.layout.item_index_credit_amount_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_credit_amount_layout_0".equals(tag)) {
          return new ItemIndexCreditAmountLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_credit_amount_layout is invalid. Received: " + tag);
      }
      // item_index_credit_banner_layout yields ItemIndexCreditBannerLayoutBinding; the reverse map
      // returns this id for its tag.
      case R.layout.item_index_credit_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_credit_banner_layout_0".equals(tag)) {
          return new ItemIndexCreditBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_credit_banner_layout is invalid. Received: " + tag);
      }
      // item_index_credit_layout maps to ItemIndexCreditLayoutBinding; the amount and banner
      // variants above carry longer tags that do not equal this one.
      case R.layout.item_index_credit_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_credit_layout_0".equals(tag)) {
          return new ItemIndexCreditLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_credit_layout is invalid. Received: " + tag);
      }
      // item_index_func_layout creates ItemIndexFuncLayoutBinding when tagged
      // "layout/item_index_func_layout_0".
      case R.layout.item_index_func_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_func_layout_0".equals(tag)) {
          return new ItemIndexFuncLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_func_layout is invalid. Received: " + tag);
      }
      // item_index_recommend_height_image_layout resolves to
      // ItemIndexRecommendHeightImageLayoutBinding under its exact tag.
      case R.layout.item_index_recommend_height_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_recommend_height_image_layout_0".equals(tag)) {
          return new ItemIndexRecommendHeightImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_recommend_height_image_layout is invalid. Received: " + tag);
      }
      // item_index_recommend_image_layout gives ItemIndexRecommendImageLayoutBinding; the "three"
      // and "height" image variants are separate cases.
      case R.layout.item_index_recommend_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_recommend_image_layout_0".equals(tag)) {
          return new ItemIndexRecommendImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_recommend_image_layout is invalid. Received: " + tag);
      }
      // item_index_recommend_image_three_layout builds ItemIndexRecommendImageThreeLayoutBinding
      // when tagged "layout/item_index_recommend_image_three_layout_0".
      case R.layout.item_index_recommend_image_three_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_recommend_image_three_layout_0".equals(tag)) {
          return new ItemIndexRecommendImageThreeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_recommend_image_three_layout is invalid. Received: " + tag);
      }
      // item_index_recommend_layout yields ItemIndexRecommendLayoutBinding; item_recommend_layout
      // without "index" is a different layout handled below.
      case R.layout.item_index_recommend_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_recommend_layout_0".equals(tag)) {
          return new ItemIndexRecommendLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_recommend_layout is invalid. Received: " + tag);
      }
      // item_index_recommend_three_banner_image_layout maps to
      // ItemIndexRecommendThreeBannerImageLayoutBinding under tag
      // "layout/item_index_recommend_three_banner_image_layout_0".
      case R.layout.item_index_recommend_three_banner_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_index_recommend_three_banner_image_layout_0".equals(tag)) {
          return new ItemIndexRecommendThreeBannerImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_index_recommend_three_banner_image_layout is invalid. Received: " + tag);
      }
      // item_loan_chance_layout creates ItemLoanChanceLayoutBinding; its tag is a key in the
      // reverse map as well.
      case R.layout.item_loan_chance_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_loan_chance_layout_0".equals(tag)) {
          return new ItemLoanChanceLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loan_chance_layout is invalid. Received: " + tag);
      }
      // item_loan_insure_layout resolves to ItemLoanInsureLayoutBinding when the tag equals
      // "layout/item_loan_insure_layout_0".
      case R.layout.item_loan_insure_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_loan_insure_layout_0".equals(tag)) {
          return new ItemLoanInsureLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loan_insure_layout is invalid. Received: " + tag);
      }
      // item_recommend_image_four_layout gives ItemRecommendImageFourLayoutBinding; the plain and
      // "three" image variants have their own cases.
      case R.layout.item_recommend_image_four_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_image_four_layout_0".equals(tag)) {
          return new ItemRecommendImageFourLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_image_four_layout is invalid. Received: " + tag);
      }
      // item_recommend_image_layout builds ItemRecommendImageLayoutBinding under tag
      // "layout/item_recommend_image_layout_0".
      case R.layout.item_recommend_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_image_layout_0".equals(tag)) {
          return new ItemRecommendImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_image_layout is invalid. Received: " + tag);
      }
      // item_recommend_image_three_layout yields ItemRecommendImageThreeLayoutBinding;
      // item_index_recommend_image_three_layout is a distinct layout and tag.
      case R.layout.item_recommend_image_three_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_image_three_layout_0".equals(tag)) {
          return new ItemRecommendImageThreeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_image_three_layout is invalid. Received: " + tag);
      }
      // item_recommend_layout maps to ItemRecommendLayoutBinding when tagged
      // "layout/item_recommend_layout_0".
      case R.layout.item_recommend_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_layout_0".equals(tag)) {
          return new ItemRecommendLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_layout is invalid. Received: " + tag);
      }
      // item_recommend_list_layout creates ItemRecommendListLayoutBinding; its reverse-map entry
      // returns R.layout.item_recommend_list_layout.
      case R.layout.item_recommend_list_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_list_layout_0".equals(tag)) {
          return new ItemRecommendListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_list_layout is invalid. Received: " + tag);
      }
      // item_recommend_nearby_discount_layout resolves to
      // ItemRecommendNearbyDiscountLayoutBinding; the two *_nearby_discount_list_layout cases
      // below are separate.
      case R.layout.item_recommend_nearby_discount_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_nearby_discount_layout_0".equals(tag)) {
          return new ItemRecommendNearbyDiscountLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_nearby_discount_layout is invalid. Received: " + tag);
      }
      // item_recommend_scroll_view gives ItemRecommendScrollViewBinding under tag
      // "layout/item_recommend_scroll_view_0"; this name ends in "view" rather than "layout", and
      // the tag follows it exactly.
      case R.layout.item_recommend_scroll_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_recommend_scroll_view_0".equals(tag)) {
          return new ItemRecommendScrollViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_scroll_view is invalid. Received: " + tag);
      }
      // item_rich_better_layout builds ItemRichBetterLayoutBinding when the tag matches exactly.
      case R.layout.item_rich_better_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_rich_better_layout_0".equals(tag)) {
          return new ItemRichBetterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_better_layout is invalid. Received: " + tag);
      }
      // item_sf_hot_shops_layout yields ItemSfHotShopsLayoutBinding; item_sf_open_hot_shops_layout
      // below adds one segment, so its tag is rejected here.
      case R.layout.item_sf_hot_shops_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sf_hot_shops_layout_0".equals(tag)) {
          return new ItemSfHotShopsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sf_hot_shops_layout is invalid. Received: " + tag);
      }
      // item_sf_open_header_layout maps to ItemSfOpenHeaderLayoutBinding under tag
      // "layout/item_sf_open_header_layout_0".
      case R.layout.item_sf_open_header_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sf_open_header_layout_0".equals(tag)) {
          return new ItemSfOpenHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sf_open_header_layout is invalid. Received: " + tag);
      }
      // item_sf_open_hot_shops_layout creates ItemSfOpenHotShopsLayoutBinding when tagged
      // "layout/item_sf_open_hot_shops_layout_0".
      case R.layout.item_sf_open_hot_shops_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sf_open_hot_shops_layout_0".equals(tag)) {
          return new ItemSfOpenHotShopsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sf_open_hot_shops_layout is invalid. Received: " + tag);
      }
      // item_sf_pay_main_layout resolves to ItemSfPayMainLayoutBinding;
      // sf_pay_main_layout_activity is a different layout with its own case.
      case R.layout.item_sf_pay_main_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sf_pay_main_layout_0".equals(tag)) {
          return new ItemSfPayMainLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sf_pay_main_layout is invalid. Received: " + tag);
      }
      // item_tab_loan_func gives ItemTabLoanFuncBinding under tag "layout/item_tab_loan_func_0".
      case R.layout.item_tab_loan_func: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tab_loan_func_0".equals(tag)) {
          return new ItemTabLoanFuncBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_loan_func is invalid. Received: " + tag);
      }
      // item_user_fragment_func builds ItemUserFragmentFuncBinding; user_fragment_layout further
      // down is a separate layout and tag.
      case R.layout.item_user_fragment_func: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_user_fragment_func_0".equals(tag)) {
          return new ItemUserFragmentFuncBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_fragment_func is invalid. Received: " + tag);
      }
      // item_user_single_line_layout yields ItemUserSingleLineLayoutBinding when the tag equals
      // "layout/item_user_single_line_layout_0".
      case R.layout.item_user_single_line_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_user_single_line_layout_0".equals(tag)) {
          return new ItemUserSingleLineLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_single_line_layout is invalid. Received: " + tag);
      }
      // list_repayment_order_item maps to ListRepaymentOrderItemBinding under its exact tag; the
      // repayment order list and order layouts elsewhere are separate.
      case R.layout.list_repayment_order_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/list_repayment_order_item_0".equals(tag)) {
          return new ListRepaymentOrderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_repayment_order_item is invalid. Received: " + tag);
      }
      // loan_purchase_installment_layout creates LoanPurchaseInstallmentLayoutBinding when tagged
      // "layout/loan_purchase_installment_layout_0".
      case R.layout.loan_purchase_installment_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/loan_purchase_installment_layout_0".equals(tag)) {
          return new LoanPurchaseInstallmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loan_purchase_installment_layout is invalid. Received: " + tag);
      }
      // login_fragment_inputotp resolves to LoginFragmentInputotpBinding; the word order differs
      // from the fragment_login_* cases, and so do the tags.
      case R.layout.login_fragment_inputotp: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/login_fragment_inputotp_0".equals(tag)) {
          return new LoginFragmentInputotpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment_inputotp is invalid. Received: " + tag);
      }
      // main_loan_tab_layout gives MainLoanTabLayoutBinding under tag
      // "layout/main_loan_tab_layout_0".
      case R.layout.main_loan_tab_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/main_loan_tab_layout_0".equals(tag)) {
          return new MainLoanTabLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_loan_tab_layout is invalid. Received: " + tag);
      }
      // main_mall_tab_layout builds MainMallTabLayoutBinding; it and the loan tab differ in one
      // segment, and each rejects the other's tag.
      case R.layout.main_mall_tab_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/main_mall_tab_layout_0".equals(tag)) {
          return new MainMallTabLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_mall_tab_layout is invalid. Received: " + tag);
      }
      // mall_commercial_banner_item_layout yields MallCommercialBannerItemLayoutBinding when
      // tagged "layout/mall_commercial_banner_item_layout_0".
      case R.layout.mall_commercial_banner_item_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_commercial_banner_item_layout_0".equals(tag)) {
          return new MallCommercialBannerItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_commercial_banner_item_layout is invalid. Received: " + tag);
      }
      // mall_commercial_banner_layout maps to MallCommercialBannerLayoutBinding; the item variant
      // above has a longer tag and is not accepted here.
      case R.layout.mall_commercial_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_commercial_banner_layout_0".equals(tag)) {
          return new MallCommercialBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_commercial_banner_layout is invalid. Received: " + tag);
      }
      // mall_list_fragment_layout creates MallListFragmentLayoutBinding under tag
      // "layout/mall_list_fragment_layout_0".
      case R.layout.mall_list_fragment_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_list_fragment_layout_0".equals(tag)) {
          return new MallListFragmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_list_fragment_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_banner_layout resolves to MallMerchandiseBannerLayoutBinding; the reverse
      // map holds the same tag.
      case R.layout.mall_merchandise_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_banner_layout_0".equals(tag)) {
          return new MallMerchandiseBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_banner_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_four_image_layout gives MallMerchandiseFourImageLayoutBinding when the
      // tag matches exactly.
      case R.layout.mall_merchandise_four_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_four_image_layout_0".equals(tag)) {
          return new MallMerchandiseFourImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_four_image_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_one_image_layout builds MallMerchandiseOneImageLayoutBinding under tag
      // "layout/mall_merchandise_one_image_layout_0".
      case R.layout.mall_merchandise_one_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_one_image_layout_0".equals(tag)) {
          return new MallMerchandiseOneImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_one_image_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_slide_image_item_layout yields
      // MallMerchandiseSlideImageItemLayoutBinding; the non-item slide layout below has its own
      // case.
      case R.layout.mall_merchandise_slide_image_item_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_slide_image_item_layout_0".equals(tag)) {
          return new MallMerchandiseSlideImageItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_slide_image_item_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_slide_image_layout maps to MallMerchandiseSlideImageLayoutBinding when
      // tagged "layout/mall_merchandise_slide_image_layout_0".
      case R.layout.mall_merchandise_slide_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_slide_image_layout_0".equals(tag)) {
          return new MallMerchandiseSlideImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_slide_image_layout is invalid. Received: " + tag);
      }
      // mall_merchandise_three_image_layout creates MallMerchandiseThreeImageLayoutBinding under
      // its exact tag.
      case R.layout.mall_merchandise_three_image_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_merchandise_three_image_layout_0".equals(tag)) {
          return new MallMerchandiseThreeImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_merchandise_three_image_layout is invalid. Received: " + tag);
      }
      // mall_scroll_banner_item resolves to MallScrollBannerItemBinding; this name has no
      // "_layout" ending, so the tag is "layout/mall_scroll_banner_item_0".
      case R.layout.mall_scroll_banner_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_scroll_banner_item_0".equals(tag)) {
          return new MallScrollBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_scroll_banner_item is invalid. Received: " + tag);
      }
      // mall_scroll_banner_layout gives MallScrollBannerLayoutBinding when tagged
      // "layout/mall_scroll_banner_layout_0".
      case R.layout.mall_scroll_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/mall_scroll_banner_layout_0".equals(tag)) {
          return new MallScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mall_scroll_banner_layout is invalid. Received: " + tag);
      }
      // nearby_discount_list_layout builds NearbyDiscountListLayoutBinding;
      // recommend_nearby_discount_list_layout below has a prefixed tag that does not match here.
      case R.layout.nearby_discount_list_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/nearby_discount_list_layout_0".equals(tag)) {
          return new NearbyDiscountListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nearby_discount_list_layout is invalid. Received: " + tag);
      }
      // otp_layout yields OtpLayoutBinding under tag "layout/otp_layout_0"; the several *_otp
      // fragments are separate layouts.
      case R.layout.otp_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/otp_layout_0".equals(tag)) {
          return new OtpLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for otp_layout is invalid. Received: " + tag);
      }
      // pay_capacity_bank_card_activity maps to PayCapacityBankCardActivityBinding when the tag
      // matches exactly; activity_capacity_bank_card is a different case.
      case R.layout.pay_capacity_bank_card_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/pay_capacity_bank_card_activity_0".equals(tag)) {
          return new PayCapacityBankCardActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pay_capacity_bank_card_activity is invalid. Received: " + tag);
      }
      // pay_credit_card_activity_layout creates PayCreditCardActivityLayoutBinding under tag
      // "layout/pay_credit_card_activity_layout_0".
      case R.layout.pay_credit_card_activity_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/pay_credit_card_activity_layout_0".equals(tag)) {
          return new PayCreditCardActivityLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pay_credit_card_activity_layout is invalid. Received: " + tag);
      }
      // pay_debit_card_activity_layout resolves to PayDebitCardActivityLayoutBinding; it and the
      // credit-card layout differ in one word, and exact equality keeps them apart.
      case R.layout.pay_debit_card_activity_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/pay_debit_card_activity_layout_0".equals(tag)) {
          return new PayDebitCardActivityLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pay_debit_card_activity_layout is invalid. Received: " + tag);
      }
      // recommend_nearby_discount_list_layout gives RecommendNearbyDiscountListLayoutBinding when
      // tagged "layout/recommend_nearby_discount_list_layout_0".
      case R.layout.recommend_nearby_discount_list_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/recommend_nearby_discount_list_layout_0".equals(tag)) {
          return new RecommendNearbyDiscountListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommend_nearby_discount_list_layout is invalid. Received: " + tag);
      }
      // recomment_scroll_banner_layout builds RecommentScrollBannerLayoutBinding; the name is
      // matched exactly as spelled, so only this tag works.
      case R.layout.recomment_scroll_banner_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/recomment_scroll_banner_layout_0".equals(tag)) {
          return new RecommentScrollBannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recomment_scroll_banner_layout is invalid. Received: " + tag);
      }
      // repayment_order_layout yields RepaymentOrderLayoutBinding under tag
      // "layout/repayment_order_layout_0".
      case R.layout.repayment_order_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/repayment_order_layout_0".equals(tag)) {
          return new RepaymentOrderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for repayment_order_layout is invalid. Received: " + tag);
      }
      // sf_pay_main_layout_activity maps to SfPayMainLayoutActivityBinding;
      // item_sf_pay_main_layout and huadian_pay_main_layout_activity are separate cases.
      case R.layout.sf_pay_main_layout_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/sf_pay_main_layout_activity_0".equals(tag)) {
          return new SfPayMainLayoutActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sf_pay_main_layout_activity is invalid. Received: " + tag);
      }
      // share_felling_layout creates ShareFellingLayoutBinding when the tag equals
      // "layout/share_felling_layout_0".
      case R.layout.share_felling_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_felling_layout_0".equals(tag)) {
          return new ShareFellingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_felling_layout is invalid. Received: " + tag);
      }
      // user_fragment_layout resolves to UserFragmentLayoutBinding under its exact tag.
      case R.layout.user_fragment_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_fragment_layout_0".equals(tag)) {
          return new UserFragmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_layout is invalid. Received: " + tag);
      }
      // widget_banner_item_view gives WidgetBannerItemViewBinding when tagged
      // "layout/widget_banner_item_view_0".
      case R.layout.widget_banner_item_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/widget_banner_item_view_0".equals(tag)) {
          return new WidgetBannerItemViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_banner_item_view is invalid. Received: " + tag);
      }
      // widget_error_no_data_layout builds WidgetErrorNoDataLayoutBinding; its tag is also
      // registered for the reverse lookup.
      case R.layout.widget_error_no_data_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/widget_error_no_data_layout_0".equals(tag)) {
          return new WidgetErrorNoDataLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_error_no_data_layout is invalid. Received: " + tag);
      }
      // Last case: withdraw_activity_tradelist yields WithdrawActivityTradelistBinding under tag
      // "layout/withdraw_activity_tradelist_0"; any later layout added to the map needs a matching
      // case here for the round trip to hold.
      case R.layout.withdraw_activity_tradelist: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/withdraw_activity_tradelist_0".equals(tag)) {
          return new WithdrawActivityTradelistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for withdraw_activity_tradelist is invalid. Received: " + tag);
      }
    }
    // Reached only for a layoutId with no case above, such as an id from another module; returning
    // null instead of throwing leaves it to the caller to treat that as "no binding from this
    // mapper".
    return null;
  }

  /**
   * Reverse of the switch: turns a root-view tag string into its layout id through
   * InnerLayoutIdLookup. For example, "layout/activity_login_0" returns R.layout.activity_login,
   * while "layout/activity_login_1" or any unregistered string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled here rather than passed to HashMap.get, so a view without a tag gets the same 0
    // result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looking the key up once and testing the boxed result avoids a second containsKey pass;
    // unboxing only happens after the null check, so a missing key cannot throw a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 works as "not found" because Android resource ids are never 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-resource id to its name by plain array indexing into InnerBrLookup.
   * With the five names shown, id 0 gives "_all", id 4 gives "repayOrder", and id 5 or -1 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked so a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Overload for views built from several roots; it returns null whatever the layout id, so none
   * of the layouts in this mapper gets a multi-root binding from it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString, where each name sits at the array index
   * equal to its id.
   */
  private static class InnerBrLookup {
    /**
     * Order is significant, since position is the id: inserting a name in the middle shifts every
     * later id by one, so the order must stay in step with the numeric ids used elsewhere. The
     * field is not final, so the array reference could be replaced at runtime.
     */
    static String[] sKeys = new String[] {
      "_all",
      "payOrder",
      "personalInfoBean",
      "productBean",
      "repayOrder"
    };
  }

  /**
   * Lazily initialised holder for the tag-to-layout-id map; the nested class is loaded only on the
   * first getLayoutId call that gets past the null check, so the 161 entries are not built until
   * then.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 135 up to 256 buckets, giving a resize threshold of
     * 256 × 0.75 = 192; the 161 entries below stay under it, so filling the map never rehashes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(135);

    static {
      // Entries are in no particular order, which is fine for a HashMap; each key is the exact tag
      // string one switch case accepts, and each value is that case's layout id, so getLayoutId
      // and getDataBinder agree on every layout.
      sKeys.put("layout/fragment_index_layout_0", com.za.gaiyou.R.layout.fragment_index_layout);
      // Every key follows the "layout/<name>_0" form, which makes a key derivable from the layout
      // name; a layout with no entry here resolves to 0 in getLayoutId even if it had a switch
      // case.
      sKeys.put("layout/dev_custom_url_layout_0", com.za.gaiyou.R.layout.dev_custom_url_layout);
      sKeys.put("layout/checkout_activity_layout_0", com.za.gaiyou.R.layout.checkout_activity_layout);
      sKeys.put("layout/mall_commercial_banner_item_layout_0", com.za.gaiyou.R.layout.mall_commercial_banner_item_layout);
      sKeys.put("layout/item_recommend_image_four_layout_0", com.za.gaiyou.R.layout.item_recommend_image_four_layout);
      sKeys.put("layout/activity_finance_result_0", com.za.gaiyou.R.layout.activity_finance_result);
      sKeys.put("layout/item_sf_open_hot_shops_layout_0", com.za.gaiyou.R.layout.item_sf_open_hot_shops_layout);
      sKeys.put("layout/share_felling_layout_0", com.za.gaiyou.R.layout.share_felling_layout);
      sKeys.put("layout/activity_checkgesture_0", com.za.gaiyou.R.layout.activity_checkgesture);
      sKeys.put("layout/fragment_loan_record_layout_0", com.za.gaiyou.R.layout.fragment_loan_record_layout);
      sKeys.put("layout/activity_loan_support_bank_0", com.za.gaiyou.R.layout.activity_loan_support_bank);
      sKeys.put("layout/index_user_func_layout_0", com.za.gaiyou.R.layout.index_user_func_layout);
      sKeys.put("layout/widget_banner_item_view_0", com.za.gaiyou.R.layout.widget_banner_item_view);
      sKeys.put("layout/activity_credit_basic_info_0", com.za.gaiyou.R.layout.activity_credit_basic_info);
      sKeys.put("layout/item_index_recommend_image_three_layout_0", com.za.gaiyou.R.layout.item_index_recommend_image_three_layout);
      sKeys.put("layout/index_user_single_line_layout_0", com.za.gaiyou.R.layout.index_user_single_line_layout);
      sKeys.put("layout/activity_send_coupon_0", com.za.gaiyou.R.layout.activity_send_coupon);
      sKeys.put("layout/repayment_order_layout_0", com.za.gaiyou.R.layout.repayment_order_layout);
      sKeys.put("layout/activity_about_us_layout_0", com.za.gaiyou.R.layout.activity_about_us_layout);
      // The layout ids are written here with the full package prefix, yet they are the same
      // R.layout constants the switch imports, so each value equals the matching case label.
      sKeys.put("layout/item_index_func_layout_0", com.za.gaiyou.R.layout.item_index_func_layout);
      sKeys.put("layout/activity_setting_0", com.za.gaiyou.R.layout.activity_setting);
      sKeys.put("layout/fragment_settradepwd_otp_0", com.za.gaiyou.R.layout.fragment_settradepwd_otp);
      sKeys.put("layout/fragment_checkuser_choosecard_0", com.za.gaiyou.R.layout.fragment_checkuser_choosecard);
      sKeys.put("layout/activity_choosecoupon_0", com.za.gaiyou.R.layout.activity_choosecoupon);
      sKeys.put("layout/item_user_single_line_layout_0", com.za.gaiyou.R.layout.item_user_single_line_layout);
      sKeys.put("layout/mall_merchandise_one_image_layout_0", com.za.gaiyou.R.layout.mall_merchandise_one_image_layout);
      sKeys.put("layout/activity_credit_facedetec_info_0", com.za.gaiyou.R.layout.activity_credit_facedetec_info);
      sKeys.put("layout/activity_loan_tip_layout_0", com.za.gaiyou.R.layout.activity_loan_tip_layout);
      sKeys.put("layout/fragment_sf_order_suc_close_layout_0", com.za.gaiyou.R.layout.fragment_sf_order_suc_close_layout);
      sKeys.put("layout/activity_message_detail_0", com.za.gaiyou.R.layout.activity_message_detail);
      sKeys.put("layout/index_tail_scroll_banner_layout_0", com.za.gaiyou.R.layout.index_tail_scroll_banner_layout);
      sKeys.put("layout/mall_scroll_banner_item_0", com.za.gaiyou.R.layout.mall_scroll_banner_item);
      sKeys.put("layout/fragment_sf_order_refund_detail_layout_0", com.za.gaiyou.R.layout.fragment_sf_order_refund_detail_layout);
      sKeys.put("layout/recomment_scroll_banner_layout_0", com.za.gaiyou.R.layout.recomment_scroll_banner_layout);
      sKeys.put("layout/main_loan_tab_layout_0", com.za.gaiyou.R.layout.main_loan_tab_layout);
      sKeys.put("layout/activity_repayment_choose_layout_0", com.za.gaiyou.R.layout.activity_repayment_choose_layout);
      sKeys.put("layout/fragment_settradepwd_check_0", com.za.gaiyou.R.layout.fragment_settradepwd_check);
      sKeys.put("layout/index_scroll_banner_layout_0", com.za.gaiyou.R.layout.index_scroll_banner_layout);
      sKeys.put("layout/item_index_credit_banner_layout_0", com.za.gaiyou.R.layout.item_index_credit_banner_layout);
      sKeys.put("layout/otp_layout_0", com.za.gaiyou.R.layout.otp_layout);
      sKeys.put("layout/loan_purchase_installment_layout_0", com.za.gaiyou.R.layout.loan_purchase_installment_layout);
      sKeys.put("layout/item_recommend_image_layout_0", com.za.gaiyou.R.layout.item_recommend_image_layout);
      sKeys.put("layout/pay_debit_card_activity_layout_0", com.za.gaiyou.R.layout.pay_debit_card_activity_layout);
      sKeys.put("layout/fragment_common_list_layout_0", com.za.gaiyou.R.layout.fragment_common_list_layout);
      sKeys.put("layout/item_user_fragment_func_0", com.za.gaiyou.R.layout.item_user_fragment_func);
      sKeys.put("layout/activity_credit_result_0", com.za.gaiyou.R.layout.activity_credit_result);
      sKeys.put("layout/nearby_discount_list_layout_0", com.za.gaiyou.R.layout.nearby_discount_list_layout);
      sKeys.put("layout/pay_credit_card_activity_layout_0", com.za.gaiyou.R.layout.pay_credit_card_activity_layout);
      // A duplicate key would make the later put overwrite the earlier value; the keys here are
      // all distinct, so each tag maps to exactly one layout id.
      sKeys.put("layout/item_coupon_0", com.za.gaiyou.R.layout.item_coupon);
      sKeys.put("layout/activity_setuserpwd_0", com.za.gaiyou.R.layout.activity_setuserpwd);
      sKeys.put("layout/main_mall_tab_layout_0", com.za.gaiyou.R.layout.main_mall_tab_layout);
      sKeys.put("layout/item_sf_pay_main_layout_0", com.za.gaiyou.R.layout.item_sf_pay_main_layout);
      sKeys.put("layout/mall_merchandise_banner_layout_0", com.za.gaiyou.R.layout.mall_merchandise_banner_layout);
      sKeys.put("layout/fragment_checkuser_detail_0", com.za.gaiyou.R.layout.fragment_checkuser_detail);
      sKeys.put("layout/fragment_modifytradepwd_first_0", com.za.gaiyou.R.layout.fragment_modifytradepwd_first);
      sKeys.put("layout/activity_finance_calculate_0", com.za.gaiyou.R.layout.activity_finance_calculate);
      sKeys.put("layout/activity_finance_detail_0", com.za.gaiyou.R.layout.activity_finance_detail);
      sKeys.put("layout/activity_with_draw_result_layout_0", com.za.gaiyou.R.layout.activity_with_draw_result_layout);
      sKeys.put("layout/mall_merchandise_four_image_layout_0", com.za.gaiyou.R.layout.mall_merchandise_four_image_layout);
      sKeys.put("layout/mall_merchandise_three_image_layout_0", com.za.gaiyou.R.layout.mall_merchandise_three_image_layout);
      sKeys.put("layout/activity_my_balance_layout_0", com.za.gaiyou.R.layout.activity_my_balance_layout);
      sKeys.put("layout/activity_mycoupon_0", com.za.gaiyou.R.layout.activity_mycoupon);
      sKeys.put("layout/felling_layout_0", com.za.gaiyou.R.layout.felling_layout);
      sKeys.put("layout/huadian_pay_main_layout_activity_0", com.za.gaiyou.R.layout.huadian_pay_main_layout_activity);
      sKeys.put("layout/item_index_recommend_layout_0", com.za.gaiyou.R.layout.item_index_recommend_layout);
      sKeys.put("layout/activity_bind_credit_card_0", com.za.gaiyou.R.layout.activity_bind_credit_card);
      sKeys.put("layout/mall_merchandise_slide_image_item_layout_0", com.za.gaiyou.R.layout.mall_merchandise_slide_image_item_layout);
      sKeys.put("layout/item_rich_better_layout_0", com.za.gaiyou.R.layout.item_rich_better_layout);
      sKeys.put("layout/item_sf_hot_shops_layout_0", com.za.gaiyou.R.layout.item_sf_hot_shops_layout);
      // For example, getLayoutId("layout/activity_login_0") reads this entry and returns
      // R.layout.activity_login, which is the id whose switch case builds ActivityLoginBinding.
      sKeys.put("layout/activity_login_0", com.za.gaiyou.R.layout.activity_login);
      sKeys.put("layout/item_tab_loan_func_0", com.za.gaiyou.R.layout.item_tab_loan_func);
      sKeys.put("layout/mall_merchandise_slide_image_layout_0", com.za.gaiyou.R.layout.mall_merchandise_slide_image_layout);
      sKeys.put("layout/activity_invite_0", com.za.gaiyou.R.layout.activity_invite);
      sKeys.put("layout/activity_repay_detail_layout_0", com.za.gaiyou.R.layout.activity_repay_detail_layout);
      sKeys.put("layout/fragment_login_userotp_0", com.za.gaiyou.R.layout.fragment_login_userotp);
      sKeys.put("layout/fragment_login_userpwd_0", com.za.gaiyou.R.layout.fragment_login_userpwd);
      sKeys.put("layout/credit_phone_operators_activity_layout_0", com.za.gaiyou.R.layout.credit_phone_operators_activity_layout);
      sKeys.put("layout/activity_developer_0", com.za.gaiyou.R.layout.activity_developer);
      sKeys.put("layout/item_sf_open_header_layout_0", com.za.gaiyou.R.layout.item_sf_open_header_layout);
      sKeys.put("layout/activity_message_0", com.za.gaiyou.R.layout.activity_message);
      sKeys.put("layout/index_credit_process_layout_0", com.za.gaiyou.R.layout.index_credit_process_layout);
      sKeys.put("layout/activity_gesturemanager_0", com.za.gaiyou.R.layout.activity_gesturemanager);
      sKeys.put("layout/activity_with_draw_layout_0", com.za.gaiyou.R.layout.activity_with_draw_layout);
      sKeys.put("layout/activity_my_finance_layout_0", com.za.gaiyou.R.layout.activity_my_finance_layout);
      sKeys.put("layout/item_index_credit_layout_0", com.za.gaiyou.R.layout.item_index_credit_layout);
      sKeys.put("layout/activity_loan_ensure_0", com.za.gaiyou.R.layout.activity_loan_ensure);
      sKeys.put("layout/activity_finance_product_detail_layout_0", com.za.gaiyou.R.layout.activity_finance_product_detail_layout);
      sKeys.put("layout/withdraw_activity_tradelist_0", com.za.gaiyou.R.layout.withdraw_activity_tradelist);
      sKeys.put("layout/activity_managecard_0", com.za.gaiyou.R.layout.activity_managecard);
      sKeys.put("layout/activity_retry_credit_audit_layout_0", com.za.gaiyou.R.layout.activity_retry_credit_audit_layout);
      sKeys.put("layout/activity_feedback_0", com.za.gaiyou.R.layout.activity_feedback);
      sKeys.put("layout/fragment_loan_support_bank_0", com.za.gaiyou.R.layout.fragment_loan_support_bank);
      sKeys.put("layout/activity_codepay_0", com.za.gaiyou.R.layout.activity_codepay);
      sKeys.put("layout/activity_repay_loding_layout_0", com.za.gaiyou.R.layout.activity_repay_loding_layout);
      sKeys.put("layout/fragment_modifyuserpwd_modifypwd_0", com.za.gaiyou.R.layout.fragment_modifyuserpwd_modifypwd);
      sKeys.put("layout/fragment_register_checkphone_0", com.za.gaiyou.R.layout.fragment_register_checkphone);
      sKeys.put("layout/activity_sf_order_detail_layout_0", com.za.gaiyou.R.layout.activity_sf_order_detail_layout);
      sKeys.put("layout/activity_capacity_bank_card_0", com.za.gaiyou.R.layout.activity_capacity_bank_card);
      sKeys.put("layout/fragment_modifyuserpwd_checkpwd_0", com.za.gaiyou.R.layout.fragment_modifyuserpwd_checkpwd);
      sKeys.put("layout/item_func_layout_0", com.za.gaiyou.R.layout.item_func_layout);
      // Similar tags such as this one and "layout/main_loan_tab_layout_0" are separate string
      // keys; HashMap matches whole strings by equals, so no prefix or partial match can return
      // the wrong id.
      sKeys.put("layout/activity_main_tab_0", com.za.gaiyou.R.layout.activity_main_tab);
      sKeys.put("layout/activity_repayment_order_list_layout_0", com.za.gaiyou.R.layout.activity_repayment_order_list_layout);
      sKeys.put("layout/activity_modifytradepwd_0", com.za.gaiyou.R.layout.activity_modifytradepwd);
      sKeys.put("layout/activity_finance_ensure_0", com.za.gaiyou.R.layout.activity_finance_ensure);
      sKeys.put("layout/sf_pay_main_layout_activity_0", com.za.gaiyou.R.layout.sf_pay_main_layout_activity);
      sKeys.put("layout/activity_identity_verification_0", com.za.gaiyou.R.layout.activity_identity_verification);
      sKeys.put("layout/fragment_modifytradepwd_oldpwd_0", com.za.gaiyou.R.layout.fragment_modifytradepwd_oldpwd);
      sKeys.put("layout/login_fragment_inputotp_0", com.za.gaiyou.R.layout.login_fragment_inputotp);
      sKeys.put("layout/credit_step_activity_layout_0", com.za.gaiyou.R.layout.credit_step_activity_layout);
      sKeys.put("layout/activity_reset_userpwd_0", com.za.gaiyou.R.layout.activity_reset_userpwd);
      sKeys.put("layout/fragment_sfpay_success_0", com.za.gaiyou.R.layout.fragment_sfpay_success);
      sKeys.put("layout/mall_scroll_banner_layout_0", com.za.gaiyou.R.layout.mall_scroll_banner_layout);
      sKeys.put("layout/activity_update_certification_0", com.za.gaiyou.R.layout.activity_update_certification);
      sKeys.put("layout/activity_loan_layout_0", com.za.gaiyou.R.layout.activity_loan_layout);
      sKeys.put("layout/list_repayment_order_item_0", com.za.gaiyou.R.layout.list_repayment_order_item);
      sKeys.put("layout/item_loan_chance_layout_0", com.za.gaiyou.R.layout.item_loan_chance_layout);
      sKeys.put("layout/item_recommend_list_layout_0", com.za.gaiyou.R.layout.item_recommend_list_layout);
      sKeys.put("layout/activity_settradepwd_0", com.za.gaiyou.R.layout.activity_settradepwd);
      sKeys.put("layout/mall_commercial_banner_layout_0", com.za.gaiyou.R.layout.mall_commercial_banner_layout);
      sKeys.put("layout/item_index_recommend_three_banner_image_layout_0", com.za.gaiyou.R.layout.item_index_recommend_three_banner_image_layout);
      sKeys.put("layout/activity_trade_out_detail_0", com.za.gaiyou.R.layout.activity_trade_out_detail);
      sKeys.put("layout/recommend_nearby_discount_list_layout_0", com.za.gaiyou.R.layout.recommend_nearby_discount_list_layout);
      sKeys.put("layout/activity_credit_audit_ing_layout_0", com.za.gaiyou.R.layout.activity_credit_audit_ing_layout);
      sKeys.put("layout/activity_trading_detail_layout_0", com.za.gaiyou.R.layout.activity_trading_detail_layout);
      sKeys.put("layout/item_index_recommend_height_image_layout_0", com.za.gaiyou.R.layout.item_index_recommend_height_image_layout);
      sKeys.put("layout/item_recommend_image_three_layout_0", com.za.gaiyou.R.layout.item_recommend_image_three_layout);
      sKeys.put("layout/activity_mall_center_layout_0", com.za.gaiyou.R.layout.activity_mall_center_layout);
      sKeys.put("layout/activity_more_loan_chance_layout_0", com.za.gaiyou.R.layout.activity_more_loan_chance_layout);
      sKeys.put("layout/activity_choosen_photo_0", com.za.gaiyou.R.layout.activity_choosen_photo);
      sKeys.put("layout/item_index_credit_amount_layout_0", com.za.gaiyou.R.layout.item_index_credit_amount_layout);
      sKeys.put("layout/widget_error_no_data_layout_0", com.za.gaiyou.R.layout.widget_error_no_data_layout);
      sKeys.put("layout/pay_capacity_bank_card_activity_0", com.za.gaiyou.R.layout.pay_capacity_bank_card_activity);
      sKeys.put("layout/activity_sf_open_up_layout_0", com.za.gaiyou.R.layout.activity_sf_open_up_layout);
      sKeys.put("layout/item_recommend_scroll_view_0", com.za.gaiyou.R.layout.item_recommend_scroll_view);
      sKeys.put("layout/activity_pay_tip_layout_0", com.za.gaiyou.R.layout.activity_pay_tip_layout);
      sKeys.put("layout/activity_credit_bindcard_0", com.za.gaiyou.R.layout.activity_credit_bindcard);
      sKeys.put("layout/fragment_settradepwd_inputpwd_0", com.za.gaiyou.R.layout.fragment_settradepwd_inputpwd);
      sKeys.put("layout/item_index_recommend_image_layout_0", com.za.gaiyou.R.layout.item_index_recommend_image_layout);
      sKeys.put("layout/item_loan_insure_layout_0", com.za.gaiyou.R.layout.item_loan_insure_layout);
      sKeys.put("layout/activity_bind_debit_card_0", com.za.gaiyou.R.layout.activity_bind_debit_card);
      sKeys.put("layout/activity_sfpay_0", com.za.gaiyou.R.layout.activity_sfpay);
      sKeys.put("layout/fragment_trading_detail_two_layout_0", com.za.gaiyou.R.layout.fragment_trading_detail_two_layout);
      sKeys.put("layout/item_recommend_nearby_discount_layout_0", com.za.gaiyou.R.layout.item_recommend_nearby_discount_layout);
      sKeys.put("layout/user_fragment_layout_0", com.za.gaiyou.R.layout.user_fragment_layout);
      sKeys.put("layout/activity_image_verify_0", com.za.gaiyou.R.layout.activity_image_verify);
      sKeys.put("layout/item_recommend_layout_0", com.za.gaiyou.R.layout.item_recommend_layout);
      sKeys.put("layout/activity_trading_record_layout_0", com.za.gaiyou.R.layout.activity_trading_record_layout);
      sKeys.put("layout/activity_simple_real_name_auth_layout_0", com.za.gaiyou.R.layout.activity_simple_real_name_auth_layout);
      sKeys.put("layout/fragment_resetusrpwd_otp_0", com.za.gaiyou.R.layout.fragment_resetusrpwd_otp);
      sKeys.put("layout/activity_modify_userpwd_0", com.za.gaiyou.R.layout.activity_modify_userpwd);
      sKeys.put("layout/fragment_modifytradepwd_newpwd_0", com.za.gaiyou.R.layout.fragment_modifytradepwd_newpwd);
      sKeys.put("layout/huadian_manage_card_layout_activity_0", com.za.gaiyou.R.layout.huadian_manage_card_layout_activity);
      sKeys.put("layout/fragment_register_checkotp_0", com.za.gaiyou.R.layout.fragment_register_checkotp);
      sKeys.put("layout/activity_repayment_tip_layout_0", com.za.gaiyou.R.layout.activity_repayment_tip_layout);
      sKeys.put("layout/fragment_trading_detail_one_layout_0", com.za.gaiyou.R.layout.fragment_trading_detail_one_layout);
      sKeys.put("layout/activity_credit_certification_0", com.za.gaiyou.R.layout.activity_credit_certification);
      sKeys.put("layout/activity_checkuser_0", com.za.gaiyou.R.layout.activity_checkuser);
      sKeys.put("layout/mall_list_fragment_layout_0", com.za.gaiyou.R.layout.mall_list_fragment_layout);
      sKeys.put("layout/activity_register_0", com.za.gaiyou.R.layout.activity_register);
      sKeys.put("layout/activity_assistant_layout_0", com.za.gaiyou.R.layout.activity_assistant_layout);
      // Last entry, bringing the total to 161, the same number as the switch cases; the static
      // block runs once at class initialisation, and nothing in this class adds to or removes from
      // the map afterwards.
      sKeys.put("layout/activity_what_repayment_layout_0", com.za.gaiyou.R.layout.activity_what_repayment_layout);
    }
  }
}
