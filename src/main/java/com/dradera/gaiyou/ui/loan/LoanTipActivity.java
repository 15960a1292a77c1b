/*
 * Waits for the result of a submitted loan order and then shows either a success or a failure
 * layout. A CountDownTimer ticks about once a second for 7.1 seconds and queries queryLoanResult
 * for the orderNo passed in the intent. The requesting flag skips a tick while an earlier query is
 * still in flight. orderStatus and the countdown value decide when the waiting container gives way
 * to the result container. paySuccess and payOrderNo, both set from the response, then drive the
 * texts in showResult and where the two buttons go.
 */
package com.dradera.gaiyou.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityLoanTipLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.LoanResultBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.recommend.RecommendView;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;
import com.dradera.gaiyou.ui.trading.TradingRecordActivity;
import com.dradera.gaiyou.utils.XGDStyleUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块：借款等待界面
 */
public class LoanTipActivity extends BaseDataBindingActivity implements View.OnClickListener {
    ActivityLoanTipLayoutBinding binding;
    private String orderNo;
    private String payOrderNo;
    /**
     * Set before each query and cleared when it succeeds or fails, so that queries never overlap.
     */
    private boolean requesting;
    private boolean paySuccess = false;
    /**
     * Decremented on every tick, including ticks skipped because a query is still in flight.
     */
    private int countdown = 8;
    private CountDownTimer countDownTimer;
    private RecommendView recommendView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_tip_layout;
    }

    @Override
    protected void initView() {
        binding = (ActivityLoanTipLayoutBinding) viewDataBinding;
        orderNo = getIntent().getStringExtra("orderNo");
        binding.contWaiting.setVisibility(View.VISIBLE);
        binding.contResult.setVisibility(View.GONE);
        recommendView = findViewById(R.id.recommendView);
        startCountDown();
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        //设置加载中的帧动画
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.drawable.loading_animation)).build();
        binding.imgLoading.setController(controller);
    }

    private void startCountDown() {
        // Ticks come roughly every second over 7100 ms, which gives about seven ticks: countdown
        // falls 8, 7 … 1, and only the last one makes countdown < 2 true.
        countDownTimer = new CountDownTimer(7100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown--;
                if (!requesting) {
                    queryOrderStatus();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from firing queries and touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void showResult() {
        if (paySuccess) {
            setTitleText("借款详情");
            // The last argument to the style helper is true only for the failure layout.
            XGDStyleUtil.getInstance().applyLoanTipStyle(this, binding, false);
            binding.tvTipStatus.setText("借款处理中");
            binding.tvTipMessage.setText("借款申请已提交,请等待处理结果");
            binding.tvLeft.setText("完成");
            binding.tvRight.setText("查看交易明细");
            // A successful submission posts event type 21 so that listening screens refresh.
            EventBus.getDefault().post(new CommonEvent(21));
        } else {
            setTitleText("借款详情");
            XGDStyleUtil.getInstance().applyLoanTipStyle(this, binding, true);
            binding.tvTipStatus.setText("抱歉，借款失败");
            binding.tvTipMessage.setText("本次未能完成借款,请稍后再试");
            binding.tvLeft.setText("再试一次");
            binding.tvRight.setText("返回首页");
        }
    }

    private void queryOrderStatus() {
        requesting = true;
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String code, Object params) {
                handleOrderResponse(code, (LoanResultBean) params);
            }

            @Override
            public void onFail(HttpResult result) {
                // After a failure only a toast appears; the next tick that finds requesting false
                // queries again.
                requesting = false;
                LoanTipActivity.this.showToast(result.getMessage());
            }

            public void handleOrderResponse(String code, LoanResultBean result) {
                // Status 1 switches to the success layout only when it arrives with countdown
                // below 2, which is the final tick. Earlier status-1 replies keep the waiting view
                // up and let polling continue.
                if (result.orderStatus == 1) {
                    if (countdown < 2) {
                        recommendView.refreshPage("1");
                        paySuccess = true;
                        payOrderNo = result.payOrderNo;
                        binding.contWaiting.setVisibility(View.GONE);
                        binding.contResult.setVisibility(View.VISIBLE);
                        showResult();
                    }
                } else if (result.orderStatus == 5 || result.orderStatus == 2) {
                    paySuccess = true;
                    recommendView.refreshPage("7");
                    payOrderNo = result.payOrderNo;
                    binding.contWaiting.setVisibility(View.GONE);
                    binding.contResult.setVisibility(View.VISIBLE);
                    showResult();
                    countDownTimer.cancel();
                } else {
                    recommendView.refreshPage("8");
                    paySuccess = false;
                    binding.contWaiting.setVisibility(View.GONE);
                    binding.contResult.setVisibility(View.VISIBLE);
                    showResult();
                    countDownTimer.cancel();
                }
                requesting = false;
            }
        }, ApiHelper.getLoanApi().queryLoanResult(orderNo));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == binding.tvLeft) {
            // After a failure the left button returns to LoanActivity with CLEAR_TOP, which
            // removes the activities above an existing instance. After a success it goes to
            // MainActivity.
            if (!paySuccess) {
                Intent intent = new Intent(LoanTipActivity.this, LoanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
                openActivity(MainActivity.class);
            }
        } else if (v == binding.tvRight) {
            if (!paySuccess) {
                openActivity(MainActivity.class);
            } else {
                // On success the right button opens the trading record list for XGD users, and
                // otherwise the detail screen for payOrderNo.
                if (UserManager.getInstance().isXGD()) {
                    openActivity(TradingRecordActivity.class);
                } else {
                    Intent intent = new Intent(this, TradingDetailActivity.class);
                    intent.putExtra("pay_order_no_key", payOrderNo);
                    openIntent(intent);
                }
            }
            // Every choice on the right button closes this screen.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
