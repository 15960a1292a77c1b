/*
 * Shows the result of a payment whose PayResultBean arrives serialized in the launching Intent
 * under "pay_result_order". initViews wires the buttons, shows the waiting container and hides the
 * result container, then loadPayResult copies the bean's business type and status into fields. For
 * repayments it also parses the bean's data as JSON to get repayAmount, and showPayStatus then
 * sets the icon, texts and buttons for that status. Button clicks go to the home screen, to the
 * trading detail of the repayment's payOrderNo, or back for another try; the toolbar back action
 * also goes back.
 */
package com.dradera.gaiyou.ui.checkout;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityPayTipLayoutBinding;
import com.dradera.gaiyou.model.PayResultBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {

    ActivityPayTipLayoutBinding binding;
    /**
     * Compared in showPayStatus against "payIng", "paySuccess" and "payFail"; any other value
     * leaves the layout as initViews set it.
     */
    private String payStatus = "";
    /**
     * Stays 0.0 for non-repayment payments or when parsing fails; if the JSON lacks the key,
     * optDouble yields NaN, which the success text prints as "NaN".
     */
    private double repayAmount;
    private PayBusinessEnum payBusiness;
    private PayResultBean payResult;

    @Override
    protected void initViews() {
        this.binding = (ActivityPayTipLayoutBinding) dataBinding;

        bindClickListeners();
        // The waiting container is shown first, so if the Intent has no bean the screen stays in
        // this state.
        binding.contWaiting.setVisibility(View.VISIBLE);
        binding.contResult.setVisibility(View.GONE);
        loadPayResult();
    }

    private void loadPayResult() {
        Serializable model = getIntent().getSerializableExtra("pay_result_order");
        payResult = model != null ? (PayResultBean) model : null;
        if (payResult != null) {
            payBusiness = payResult.payBusiness;
            payStatus = payResult.payResultStatus;
            if (PayBusinessEnum.PAY_BUSINESS_REPAYMENT == payBusiness && payResult != null) {
                try {
                    // payResultData is cast to String, so for a repayment it must hold JSON object
                    // text; for example {"repayAmount":120.5} gives 120.5. Only JSONException is
                    // caught here.
                    repayAmount = new JSONObject((String) payResult.payResultData).optDouble("repayAmount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after repayAmount is set because the success message formats that value.
            showPayStatus();
        }
    }

    private void bindClickListeners() {
        binding.tvBackIndex.setOnClickListener(this);
        binding.tvLookOrder.setOnClickListener(this);
        binding.tvPayAgain.setOnClickListener(this);
        // Registers this activity for title bar clicks, which arrive in onLeftClick and
        // onRightClick.
        setOnTitleClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_tip_layout;
    }


    /**
     * For "paySuccess" with repayAmount 120.5 the message is R.string.repay_money filled with
     * "120.5". The failure branch only reveals the pay-again button and keeps the layout's own
     * texts on the other two buttons.
     */
    private void showPayStatus() {
        if (payStatus.equals("payIng")) {
            binding.viewTip.setBackgroundResource(R.drawable.ic_coin_peg);
            binding.tvTipStatus.setText("支付中");
            binding.tvTipMessage.setText("请稍后刷新交易明细查看结果，还款中的状态，将无法对本订单进行还款");
            binding.tvBackIndex.setText("返回首页");
            binding.tvLookOrder.setText("查看订单");

        } else if (payStatus.equals("paySuccess")) {
            binding.viewTip.setBackgroundResource(R.drawable.ic_coin_happy);
            binding.tvTipStatus.setText("支付成功");
            binding.tvTipMessage.setText(getString(R.string.repay_money, String.valueOf(repayAmount)));
            binding.tvBackIndex.setText("返回首页");
            binding.tvLookOrder.setText("查看订单");
        } else if (payStatus.equals("payFail")) {
            binding.viewTip.setBackgroundResource(R.drawable.ic_fail_tip);
            binding.tvTipStatus.setText("支付失败");
            binding.tvTipMessage.setText("请确保还款银行卡余额充足 ");
            binding.tvPayAgain.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onLeftClick() {
        // Returns true after goBack to report the click as handled.
        goBack();
        return true;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_index:
                openActivity(MainActivity.class);
                break;
            case R.id.tv_look_order:
                goToTradingDetail();
                break;
            case R.id.tv_pay_again:
                goBack();
                break;
        }
        // Runs after the switch, so every click is tracked, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //跳转至交易明细
    private void goToTradingDetail() {
        // For any business other than repayment, the "look order" button does nothing. optString
        // gives "" when payOrderNo is absent, and that empty value is still passed on.
        if (PayBusinessEnum.PAY_BUSINESS_REPAYMENT == payBusiness) {
            try {
                String payOrderNo = new JSONObject((String) payResult.payResultData).optString("payOrderNo");
                Intent intent = new Intent(PayResultActivity.this, TradingDetailActivity.class);
                intent.putExtra("pay_order_no_key", payOrderNo);
                intent.putExtra("isBackIndex", true);
                openActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
