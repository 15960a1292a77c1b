/*
 * Shows the credit application steps for the current user and sends the user on to a credit check.
 * Each time the screen resumes, it rebuilds one row per recognised step from the cached user
 * info's flow details. A running index picks each row's icon and sets the step count shown in the
 * header. The real-name-auth entry adds no row, but it sets a flag that the bank-card row reads if
 * it comes later in the same list. Back presses go through an ask-to-stay handler first, and the
 * apply button runs a credit check and closes the screen.
 */
package com.dradera.gaiyou.ui.credit;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.CreditStepActivityLayoutBinding;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.widget.stay.AskToStayHelper;

import java.util.List;

/**
 * 申请额度页面
 */

public class CreditStepActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Cast from the base class's binding in initContentViews; onResume and the click handler read
     * it afterwards.
     */
    CreditStepActivityLayoutBinding stepBinding;

    private List<UserInfoBean.FlowDetail> flowDetails;

    /**
     * Kept as a field and never reset in onResume, so if a later flow list has no REAL_NAME_AUTH
     * entry, the value from the previous pass still applies.
     */
    boolean needRealNameAuth = false;

    /**
     * Styles the apply button and writes the "only 3 minutes to fill in" banner as HTML, with the
     * number enlarged by three nested big tags. When isXGD is true, the tip area gets its own
     * background and all text is white; otherwise the label text is grey and the number dark.
     */
    private void updateStepTime() {
        XGDStyleUtil.getInstance().setButtonStyle(this, stepBinding.btnApply);
        if (UserManager.getInstance().isXGD()) {
            stepBinding.rlCreditTip.setBackgroundResource(R.color.common_xgd_bg);
            stepBinding.tvStepTime.setText(Html.fromHtml("<font color=\"#FFFFFF\">填写仅需 </font><font color=\"#FFFFFF\"><big><big><big><strong>3</strong></big></big></big>" +
                    "</font><font color=\"#FFFFFF\"> 分钟</font>"));
        } else {

            stepBinding.tvStepTime.setText(Html.fromHtml("<font color=\"#909090\">填写仅需 </font><font color=\"#333333\"><big><big><big><strong>3</strong></big></big></big>" +
                    "</font><font color=\"#909090\"> 分钟</font>"));
        }
    }

    private void bindListeners() {
        stepBinding.btnApply.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "申请额度";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.credit_step_activity_layout;
    }

    @Override
    protected void initContentViews() {
        stepBinding = (CreditStepActivityLayoutBinding) binding;
        updateStepTime();
        bindListeners();
        // The handler is created once per screen, and the back listener closes over it; "3" is
        // passed both here and to onBackPressed.
        final AskToStayHelper.AskToStayHandler askToStayHandler = AskToStayHelper.Companion.create("3", null);
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                // A true return means the handler took the back press, so the screen stays open;
                // only false falls through to goBack.
                if (!askToStayHandler.onBackPressed(CreditStepActivity.this, "3")) {
                    goBack();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the rows from the previous resume first; without this, every return to the screen
        // would append a second copy of each step.
        stepBinding.llCreditStep.removeAllViews();
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            flowDetails = userInfoBean.getFlowDetail();
            // Starts at -1 so the first displayed step gets index 0, which is both its icon slot
            // and, plus one, the step count.
            int index = -1;

            // Only five icons exist, so the flow list can hold at most five displayable steps
            // before step_imgs[index] runs past the array.
            int[] step_imgs = {R.drawable.credit_step_one, R.drawable.credit_step_two, R.drawable.credit_step_three,
                    R.drawable.credit_step_four, R.drawable.credit_step_five};
            for (UserInfoBean.FlowDetail detail : flowDetails) {
                // Inflating with a null parent means the item root's layout attributes are not
                // applied when the row is added to llCreditStep.
                View view = LayoutInflater.from(this).inflate(R.layout.item_credit_step_layout, null);
                TextView tv_step_name = view.findViewById(R.id.tv_step_name);
                TextView tv_step_desc = view.findViewById(R.id.tv_step_desc);
                TextView tv_step_status = view.findViewById(R.id.tv_step_status);
                ImageView iv_step = view.findViewById(R.id.iv_step);


                // Adds no row and does not advance index. A status other than "1" relabels the
                // apply button, and nothing here sets the label back.
                if ("REAL_NAME_AUTH".equals(detail.flowName)) {  //实名认证
                    if ("1".equals(detail.flowStatus)) {
                        needRealNameAuth = false;
                    } else {
                        stepBinding.btnApply.setText("继续申请");
                        needRealNameAuth = true;

                    }

                } else if ("BIND_DEBIT_CARD".equals(detail.flowName)) {  //绑定银行卡
                    index++;

                    tv_step_name.setText("实名认证");
                    tv_step_desc.setText("拍摄身份证，绑定银行卡");
                    // The row counts as not done either when its own status is "1" or when
                    // real-name auth was not flagged as needed. So a card status other than "1"
                    // still shows the plain row unless an earlier REAL_NAME_AUTH entry had a
                    // non-"1" status.
                    if ("1".equals(detail.flowStatus) || !needRealNameAuth) {
                        view.setSelected(false);
                        // Both branches set the icon from the same index; only the selected state
                        // and the status label differ.
                        iv_step.setImageResource(step_imgs[index]);
                    } else {
                        iv_step.setImageResource(step_imgs[index]);
                        view.setSelected(true);
                        tv_step_status.setEnabled(false);
                        tv_step_status.setText("已验证");
                    }

                    // Each status label is tagged with its flow name, so the row can be told apart
                    // by tag rather than by position.
                    tv_step_status.setTag("BIND_DEBIT_CARD");
                    stepBinding.llCreditStep.addView(view);

                } else if ("COLLECT_CONTACT_INFO".equals(detail.flowName)) {  //个人资料

                    // Every other step follows the same rule without the flag: status "1" leaves
                    // the row unselected, and any other status selects it, disables the status
                    // label and shows the "verified" text.
                    index++;
                    tv_step_name.setText("基本资料");
                    tv_step_desc.setText("填写基本信息，提高成功率");
                    if ("1".equals(detail.flowStatus)) {
                        view.setSelected(false);
                        iv_step.setImageResource(step_imgs[index]);

                    } else {
                        tv_step_status.setEnabled(false);
                        iv_step.setImageResource(step_imgs[index]);
                        view.setSelected(true);
                        tv_step_status.setText("已验证");
                    }

                    tv_step_status.setTag("COLLECT_CONTACT_INFO");
                    stepBinding.llCreditStep.addView(view);

                } else if ("PHONE_OPERATOR".equals(detail.flowName)) {

                    index++;
                    tv_step_name.setText("运营商");
                    tv_step_desc.setText("绑定手机运营商");
                    if ("1".equals(detail.flowStatus)) {
                        view.setSelected(false);
                        iv_step.setImageResource(step_imgs[index]);
                    } else {
                        tv_step_status.setEnabled(false);
                        iv_step.setImageResource(step_imgs[index]);

                        view.setSelected(true);
                        tv_step_status.setText("已验证");
                    }

                    tv_step_status.setTag("PHONE_OPERATOR");
                    stepBinding.llCreditStep.addView(view);

                } else if ("SAVE_ZHIMA_SCORE".equals(detail.flowName)) {

                    index++;
                    tv_step_name.setText("芝麻信用");
                    tv_step_desc.setText("阿里巴巴旗下信用工具");
                    if ("1".equals(detail.flowStatus)) {

                        view.setSelected(false);
                        iv_step.setImageResource(step_imgs[index]);
                    } else {
                        tv_step_status.setEnabled(false);
                        iv_step.setImageResource(step_imgs[index]);

                        view.setSelected(true);

                        tv_step_status.setText("已验证");
                    }
                    tv_step_status.setTag("SAVE_ZHIMA_SCORE");
                    stepBinding.llCreditStep.addView(view);

                }
                else if ("RECOGNIZE_FACE".equals(detail.flowName)) {

                    index++;
                    tv_step_name.setText("人脸识别");
                    tv_step_desc.setText("眨眨眼，张张嘴");
                    if ("1".equals(detail.flowStatus)) {
                        view.setSelected(false);
                        iv_step.setImageResource(step_imgs[index]);
                    } else {
                        iv_step.setImageResource(step_imgs[index]);

                        tv_step_status.setEnabled(false);
                        view.setSelected(true);
                        tv_step_status.setText("已验证");
                    }
                    tv_step_status.setTag("RECOGNIZE_FACE");
                    stepBinding.llCreditStep.addView(view);
                }
            }
            // Shows index + 1, the number of rows actually added. For example, for
            // [REAL_NAME_AUTH, BIND_DEBIT_CARD, PHONE_OPERATOR], index goes -1, 0, 1, so the
            // header shows 2. Flow names not matched above add nothing.
            if (UserManager.getInstance().isXGD()) {
                stepBinding.tvStepNum.setText(Html.fromHtml("<font color=\"#FFFFFF\"><big><big><big><strong>" + (index + 1) +
                        "</strong></big></big></big></font><font color=\"#FFFFFF\">  步申请流程</font>"));
            } else {
                stepBinding.tvStepNum.setText(Html.fromHtml("<font color=\"#f86e21\"><big><big><big><strong>" + (index + 1) +
                        "</strong></big></big></big></font><font color=\"#333333\">  步申请流程</font>"));
            }
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // The credit check is started before this screen closes, with no callback and the
                // TYPE_OTHER display type.
                CreditUtil.getInstance().checkCredit(this, null, CreditUtil.CreditShowType.TYPE_OTHER);
                finishActivity();
                break;
            default:
                break;
        }
        // Runs after the switch, so a click on any view is recorded, not just the apply button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
