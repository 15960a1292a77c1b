/*
 * Shows the status page for a single loan order handed in through setOrderItem. initViews binds
 * the layout and registers the fragment as the title bar listener. It fills in the order number,
 * amount, installment count and bank card, then picks one of three state displays from
 * orderStatus: processing for "1000", review for "1400", failure for anything else. setOrderItem
 * has to be called before initViews runs; with no order the page sets an error title and finishes
 * its activity. The left title button opens MainActivity or goes back, depending on fromHome.
 */
package com.dradera.gaiyou.ui.trading;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentTradingDetailOneLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

public class TradingStatusFragment extends BaseFragment implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    /**
     * Assigned in initViews from rootView, so the fill and state methods only work after that
     * call.
     */
    FragmentTradingDetailOneLayoutBinding binding;
    BillBean.OrderItem orderItem;
    private boolean fromHome = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trading_detail_one_layout;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        bindViews();
        // A null order stops here before any field is read; the return after finish keeps the
        // later steps from dereferencing it.
        if (orderItem == null) {
            setTitle2("数据错误");
            appCompatActivity.finish();
            return;
        }
        fillOrderInfo();
        // 借款中
        if ("1000".equals(orderItem.orderStatus)) {
            initToolBar();
        } else if ("1400".equals(orderItem.orderStatus)) {
            showReviewing();
        } else {
            // Every other status, including a null one, lands on the failure display.
            showLoanFailed();
        }
    }

    public void setOrderItem(BillBean.OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    private void initToolBar() {
        binding.imgState.setImageResource(orderItem.isXgdMode() ? R.drawable.ic_xgd_trade_wait_ing : R.drawable.ic_trade_loading);
        binding.tvState.setText("借款处理中");
        binding.tvStateDesc.setVisibility(View.VISIBLE);
        binding.tvStateDesc.setText("借款申请已提交，请等待处理结果");
    }

    private void showLoanFailed() {
        binding.imgState.setImageResource(orderItem.isXgdMode() ? R.drawable.ic_xgd_fail_tip : R.drawable.ic_fail_tip);
        // A message from the order, when not empty, replaces the default failure text.
        binding.tvState.setText(TextUtils.isEmpty(orderItem.loanMappingMsg) ? "抱歉，借款失败" : orderItem.loanMappingMsg);
        binding.tvStateDesc.setVisibility(View.GONE);
    }

    private void showReviewing() {
        binding.imgState.setImageResource(orderItem.isXgdMode() ? R.drawable.ic_xgd_trade_wait_ing : R.drawable.ic_trade_loading);
        binding.tvState.setText("审核中");
        binding.tvStateDesc.setVisibility(View.GONE);
    }

    private void fillOrderInfo() {
        binding.tvOrderNo.setText("订单号：" + this.orderItem.payOrderNo);
        binding.tvLoanAmount.setText(FinanceUtils.formatMoney(orderItem.orderAmount));
        binding.tvLoanDateNum.setText(orderItem.installmentNo);
        // Orders whose subBizType is "SZ" hide the bank row and label the amount as an installment
        // total instead of a loan amount.
        if (!TextUtils.isEmpty(orderItem.subBizType) && "SZ".equals(orderItem.subBizType)) {
            binding.bankLayout.setVisibility(View.GONE);
            binding.amountDesc.setText("分期总金额（元）");
        } else {
            binding.amountDesc.setText("借款金额（元）");
            if (orderItem.payeeBankInfo != null) {
                String bankName = orderItem.payeeBankInfo.bankName;
                String cardNo = orderItem.payeeBankInfo.cardNo;
                // The card shows only when its number has more than ten characters, as the bank
                // name plus the last four: a 16-digit number ending 5678 becomes name(5678). A
                // shorter or empty number leaves the bank row at its layout default.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 10) {
                    StringBuilder sb = new StringBuilder(TextUtils.isEmpty(bankName) ? "" : bankName).append("(");
                    sb.append(cardNo.substring(cardNo.length() - 4)).append(")");
                    binding.tvBank.setText(sb.toString());
                    binding.bankLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindViews() {
        setTitleClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLeftClick() {
        if (fromHome) {
            openActivity(MainActivity.class);
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition pos) {

    }


}
