/*
 * Shows the user's marketing account balance and controls the withdraw actions. initViews wires
 * the click listeners and calls loadAccount, which fetches the account through the marketing API
 * using the page's loading layout. On success it stores the result in the account field and fills
 * in the balance and the in-progress withdrawal tip. The click handlers read that field: the title
 * bar's right button opens the trade list, the apply button runs local checks and then
 * CreditUtil's access check before launching WithdrawActivity, and the rules link opens an
 * instructions page.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityMyBalanceLayoutBinding;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.MktAccountBean;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

/*
       我的余额
*/

public class MyBalanceActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {

    /**
     * Cast from the base class's viewDataBinding in initViews; the layout it binds is fixed by
     * getLayoutId.
     */
    ActivityMyBalanceLayoutBinding binding;

    /**
     * Null until loadAccount succeeds; a failed load leaves it as it was because onFail does
     * nothing.
     */
    private MktAccountBean account;

    @Override
    protected void initViews() {
        binding = (ActivityMyBalanceLayoutBinding) this.viewDataBinding;
        setOnTitleClickListener(this);

        binding.tvWithdrawIngTip.setOnClickListener(this);
        binding.btnApply.setOnClickListener(this);
        binding.tvWithdrawCheck.setOnClickListener(this);
        loadAccount();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(titleBarView).init();
    }

    private void loadAccount() {
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout}));
        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String tag, Object data) {
                showAccount(tag, (MktAccountBean) data);
            }

            public void showAccount(String tag, MktAccountBean response) {
                account = response;
                binding.tvBalanceAmount.setText(BigDecimalUtil.formatDecimal(response.sumAvailingAmt, 2));
                // The tip is shown only while withdrawingTradeNo is non-empty, which marks a
                // pending withdrawal. Its text fills the with_draw_ing_tip format with the pending
                // amount.
                if (TextUtils.isEmpty(account.withdrawExtraDTO.withdrawingTradeNo)) {
                    binding.tvWithdrawIngTip.setVisibility(View.GONE);
                } else {
                    binding.tvWithdrawIngTip.setVisibility(View.VISIBLE);
                    binding.tvWithdrawIngTip.setText(String.format(getString(R.string.with_draw_ing_tip), BigDecimalUtil.formatDecimal(response.withdrawExtraDTO.withdrawingAmt, 2)));
                }
            }

            // Nothing happens here on failure. If the account never loaded, the right button and
            // the apply button stay inactive.
            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getMarketingApi().getAccountInfo(""));

    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        // Without a loaded account the right button does nothing.
        if (account != null)
            TradeListActivity.start(this, account.acctNo);
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_ing_tip:
                // Tapping the pending tip also goes through the withdraw access check before the
                // withdraw tip page opens for this account.
                CreditUtil.getInstance().checkWithdrawAccess(this, new CreditCallBack() {
                    @Override
                    public void onSuccess() {
                        BindCardInstructionsActivity.startWithdrawTip(MyBalanceActivity.this, account.acctNo);
                    }
                });

                break;
            case R.id.btn_apply:
                // Nothing can be withdrawn until the account has loaded.
                if (account == null) {
                    // Each early return records the click itself, because the trackViewOnClick
                    // call at the end of onClick is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Checks run in order: no account, then no withdrawals left this month
                // (curMonthWithdrawNum 0 or below), then a pending withdrawal. The first one that
                // applies stops the click with its own toast.
                if (account.withdrawExtraDTO.curMonthWithdrawNum <= 0) {
                    showToast("本月提现次数已用完，请下月再来");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (account != null) {
                    if (null != account.withdrawExtraDTO && !TextUtils.isEmpty(account.withdrawExtraDTO.withdrawingTradeNo)) {
                        showToast("您有一笔提现处理中，请稍后重试");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // WithdrawActivity opens with the loaded account only after CreditUtil reports
                // success.
                CreditUtil.getInstance().checkWithdrawAccess(this, new CreditCallBack() {
                    @Override
                    public void onSuccess() {
                        WithdrawActivity.launch(MyBalanceActivity.this, account);
                    }
                });
                break;
            case R.id.tv_withdraw_check:
                // The default rule text comes from resources; a non-empty withdrawRuleDesc from
                // the server replaces it.
                String withdrawTip = getString(R.string.withdraw_message_tip);
                if (null != account) {
                    if (null != account.withdrawExtraDTO) {
                        if (!TextUtils.isEmpty(account.withdrawExtraDTO.withdrawRuleDesc)) {
                            withdrawTip = account.withdrawExtraDTO.withdrawRuleDesc;
                        }
                    }
                }
                Intent intent = new Intent(this, BindCardInstructionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(BindCardInstructionsActivity.titleExtraKey,"提现规则说明");
                intent.putExtra(BindCardInstructionsActivity.introExtraKey,withdrawTip);
                intent.putExtra(BindCardInstructionsActivity.supportHtmlExtraKey, false);
                startActivity(intent);
                break;
        }
        // Records the click for Sensors Data analytics on every path that reaches the end of the
        // switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_balance_layout;
    }
}
