/*
 * Applies one of two visual themes to screens and widgets, picking resources by
 * UserManager.getInstance().isXGD() at each call. A single shared instance is reached through
 * getInstance(). Screen-level methods take a context plus a data-binding object or individual
 * views, and set colors, drawables and backgrounds on the named children. Most of them pass their
 * main button to applyButtonStyle and their verify button to applyTextSelectorColor. The flag is
 * read on every call rather than stored, so calling a method again after the flag changes restyles
 * the views.
 */
package com.dradera.gaiyou.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityBindDebitCardBinding;
import com.dradera.gaiyou.databinding.ActivityCreditBasicInfoBinding;
import com.dradera.gaiyou.databinding.ActivityCreditBindcardBinding;
import com.dradera.gaiyou.databinding.ActivityCreditFacedetecInfoBinding;
import com.dradera.gaiyou.databinding.ActivityLoanTipLayoutBinding;
import com.dradera.gaiyou.databinding.CreditPhoneOperatorsActivityLayoutBinding;
import com.dradera.gaiyou.databinding.ItemIndexCreditAmountLayoutBinding;

public class XGDStyleUtil {

    /**
     * Lazy holder idiom: the instance is built when SingleHolder is first loaded. JVM class
     * initialization makes that happen once, even when the first calls come from several threads
     * at the same time.
     */
    public static XGDStyleUtil getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Button extends TextView, so the cast is valid in both branches. Any other View, or null,
     * fails instanceof and is left untouched. Text appearance and background are switched together
     * so a button never mixes the two themes.
     */
    public void applyButtonStyle(Context context, View btn) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        if (btn instanceof TextView || btn instanceof Button) {
            ((TextView) btn).setTextAppearance(context, isXGD ? R.style.XGDCommonButton : R.style.CommonYellowButton);
            btn.setBackgroundResource(isXGD ? R.drawable.xgd_common_btn_bg_selector : R.drawable.common_login_btn_bg_selector);
        }
    }

    /**
     * Forces the first theme's button look whatever isXGD() returns. As in applyButtonStyle, views
     * that are not TextViews are ignored.
     */
    public void applyXgdButtonStyle(Context context, View btn) {
        if (btn instanceof TextView || btn instanceof Button) {
            ((TextView) btn).setTextAppearance(context, R.style.XGDCommonButton);
            btn.setBackgroundResource(R.drawable.xgd_common_btn_bg_selector);
        }
    }

    /**
     * Unlike the View-taking helpers, this takes a TextView directly and does no type check, so a
     * null view throws.
     */
    public void applyTextColor(Context context, TextView textView) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        textView.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.base_text_yellow));
    }

    /**
     * Sets a color state list rather than a single color, so the text color can follow the view's
     * state, such as enabled or pressed. The bind-card and phone-operator screens use it for
     * btnSendVerify.
     */
    public void applyTextSelectorColor(Context context, View textView) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        if (textView instanceof TextView || textView instanceof Button) {
            ((TextView) textView).setTextColor(ContextCompat.getColorStateList(context, isXGD ? R.color.xgd_orange_text_selector : R.color.yellow_text_selector));
        }
    }

    /**
     * 身份认证样式
     */
    public void applyIdentifyCardStyle(Context context, TextView tvUp, TextView tvDown, ImageView ivUp, ImageView ivDown, TextView btnSubmit) {
        // Both labels get the same color and camera icon. The submit button is styled last through
        // applyButtonStyle.
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        tvUp.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.base_text_black));
        tvDown.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.base_text_black));
        // One Drawable instance is placed above the text of both labels.
        Drawable cameraDrawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_take_photo_xgd : R.drawable.ic_take_photo);
        tvUp.setCompoundDrawablesWithIntrinsicBounds(null, cameraDrawable, null, null);
        tvDown.setCompoundDrawablesWithIntrinsicBounds(null, cameraDrawable, null, null);
        ivUp.setImageResource(isXGD ? R.drawable.xgd_identify_card_front_bg : R.drawable.bg_identify_card_front);
        ivDown.setImageResource(isXGD ? R.drawable.xgd_identify_card_behind_bg : R.drawable.bg_identify_card_front);

        applyButtonStyle(context, btnSubmit);
    }

    /**
     * 绑卡样式
     */
    public void applyBindCardStyle(Context context, ActivityCreditBindcardBinding binding) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        // The icon goes in the right-hand slot of tvIntro (left, top, right, bottom order). The
        // nulls clear any drawables on the other three sides.
        Drawable drawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_bind_card_question : R.drawable.ic_bind_card_question);
        binding.tvIntro.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        binding.tvIntro.setBackgroundColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_fff5f2 : R.color.common_bg_fffde4));
        // The verify button gets a state-dependent text color, while btnApply gets the full button
        // theme.
        applyTextSelectorColor(context, binding.btnSendVerify);

        applyButtonStyle(context, binding.btnApply);
    }

    /**
     * Same steps as applyBindCardStyle, written out again for a different binding class with the
     * same field names. Keeping the two bodies in step keeps both bind-card screens alike.
     */
    public void applyBindDebitCardStyle(Context context, ActivityBindDebitCardBinding binding) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();
        Drawable drawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_bind_card_question : R.drawable.ic_bind_card_question);
        binding.tvIntro.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        binding.tvIntro.setBackgroundColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_fff5f2 : R.color.common_bg_fffde4));
        applyTextSelectorColor(context, binding.btnSendVerify);

        applyButtonStyle(context, binding.btnApply);
    }

    public void applyBasicInfoStyle(Context context, ActivityCreditBasicInfoBinding binding) {
        boolean isXGD = UserManager.getInstance()
                .isXGD();

        // The next button is styled first. The two auth labels then get a flat theme color, not a
        // selector.
        applyButtonStyle(context, binding.btnNext);
        binding.tvTaobaoAuth.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.base_text_yellow));
        binding.tvEduAuth.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.base_text_yellow));

        // This overload takes resource ids. The 0 in the left, top and bottom positions means no
        // drawable there, which leaves only the right-hand arrow.
        binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, isXGD ? R.drawable.ic_xgd_expand_arrow : R.drawable.ic_expand_arrow, 0);
    }

    public void applyFaceDetectStyle(Context context, ActivityCreditFacedetecInfoBinding binding) {
        boolean isXGD = UserManager.getInstance().isXGD();
        // Each of the three hint labels gets its own icon above its text. The header image is
        // swapped before the scan button is styled.
        Drawable capDrawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_scan_cap : R.drawable.ic_scan_cap);
        binding.tvScanCap.setCompoundDrawablesWithIntrinsicBounds(null, capDrawable, null, null);

        Drawable glassDrawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_scan_glasses : R.drawable.ic_scan_glasses);
        binding.tvScanGlasses.setCompoundDrawablesWithIntrinsicBounds(null, glassDrawable, null, null);

        Drawable lightDrawable = ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_scan_light : R.drawable.ic_scan_light);
        binding.tvScanLight.setCompoundDrawablesWithIntrinsicBounds(null, lightDrawable, null, null);

        binding.ivHeaderScan.setImageResource(isXGD ? R.drawable.ic_xgd_scan_header : R.drawable.ic_scan_header);

        applyButtonStyle(context, binding.btnScan);
    }

    public void applyPhoneOperatorsStyle(Context context, CreditPhoneOperatorsActivityLayoutBinding binding) {
        // No flag is read here, because both helpers call isXGD() themselves.
        applyButtonStyle(context, binding.btnApply);
        applyTextSelectorColor(context, binding.btnSendVerify);
    }

    public void applyLoanTipStyle(Context context, ActivityLoanTipLayoutBinding binding, boolean showFailure) {
        // Read once, so the tip image below and the theme are chosen from the same flag value even
        // if it changes during the call.
        boolean isXGD = UserManager.getInstance().isXGD();
        applyButtonStyle(context, binding.tvRight);
        // showFailure true shows the failure tip; false shows the finish or loading image. This is
        // the same mapping as applyTipDrawable.
        if (showFailure) {
            binding.viewTip.setImageResource(isXGD ? R.drawable.ic_xgd_fail_tip : R.drawable.ic_fail_tip);
        } else {
            // In the non-failure case the two themes show different kinds of image: a repay-finish
            // image in the first and a loading image in the other.
            binding.viewTip.setImageResource(isXGD ? R.drawable.ic_xgd_trade_repay_finish : R.drawable.ic_trade_loading);
        }
    }

    /**
     * showFailure picks the image as in applyLoanTipStyle, shown above the text.
     */
    public void applyTipDrawable(Context context, TextView textView, boolean showFailure) {
        boolean isXGD = UserManager.getInstance().isXGD();
        // Same image choice as applyLoanTipStyle, but the image goes above the text of a TextView
        // instead of into an ImageView. The nulls clear its other compound drawables.
        if (showFailure) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_fail_tip : R.drawable.ic_fail_tip), null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, isXGD ? R.drawable.ic_xgd_trade_repay_finish : R.drawable.ic_trade_loading), null, null);
        }
    }

    /**
     * 首页额度样式
     */
    public void applyCreditAmountStyle(Context context, ItemIndexCreditAmountLayoutBinding binding) {
        // The flag is read once and applied to all four groups below. Each group is styled on
        // every call, not only the one for the current state.
        boolean isXGD = UserManager.getInstance().isXGD();
        // 背景
        binding.ivCreditBg.setImageResource(isXGD ? R.drawable.ic_xgd_credit_status_bg : R.drawable.ic_credit_status_bg);
        // In the first theme, main labels turn base_white and secondary labels base_white_99. The
        // other theme uses base_gray for both.
        binding.tvStepStatus.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white : R.color.base_gray));

        // 单一步骤操作
        binding.tvLoanAmountSingle.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white : R.color.base_gray));
        // Action links pair a border background with a matching text color: orange border with
        // common_xgd_text, or yellow border with common_yellow_text.
        binding.tvGoBorrowSingle.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.common_yellow_text));
        binding.tvGoBorrowSingle.setBackgroundResource(isXGD ? R.drawable.btn_xgd_orange_border_bg : R.drawable.btn_yellow_border_bg);
        binding.tvAmountSingleTxt.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white_99 : R.color.base_gray));

        //额度为0 样式
        binding.tvDefAmount.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white : R.color.base_gray));
        binding.tvBigTitle.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white : R.color.base_gray));
        binding.btnApply.setBackgroundResource(isXGD ? R.drawable.btn_xgd_orange_border_bg : R.drawable.btn_yellow_border_bg);
        binding.btnApply.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.common_yellow_text));
        binding.tvDefTopLabel.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white_99 : R.color.base_gray));

        //授信过程中
        binding.tvGoOnApply.setBackgroundResource(isXGD ? R.drawable.btn_xgd_orange_border_bg : R.drawable.btn_yellow_border_bg);
        binding.tvGoOnApply.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.common_yellow_text));
        binding.tvLeftTime.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white : R.color.base_gray));
        binding.tvLeftTimeLabel.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.base_white_99 : R.color.base_gray));

        //授信结束，但是没额度
        binding.tvLookMore.setTextColor(ContextCompat.getColor(context, isXGD ? R.color.common_xgd_text : R.color.common_yellow_text));

    }


    /**
     * Holds the shared instance. It is loaded only when getInstance() first reads instance, which
     * delays construction until first use.
     */
    private static class SingleHolder {
        /**
         * Never reassigned after class initialization, so every getInstance() call returns this
         * same object.
         */
        private static XGDStyleUtil instance = new XGDStyleUtil();
    }
    /** Same as applyButtonStyle(context, btn). */
    public void setButtonStyle(Context context, View btn) {
        applyButtonStyle(context, btn);
    }

    /** Same as applyBindCardStyle(context, binding). */
    public void applyStyle(Context context, ActivityCreditBindcardBinding binding) {
        applyBindCardStyle(context, binding);
    }
}
