/*
 * Shows the outcome of a repayment. The screen opens on a waiting panel, queries the repay-result
 * API on each CountDownTimer tick for about seven seconds, and maps the returned repayStatus onto
 * repayState: 1 is processing, 5 is success and any other value is failure. When a final state
 * arrives, or when processing is still reported late in the polling window, it swaps to the result
 * panel and updateStatusView fills in the icon, texts and button labels. The two bottom buttons
 * and the title-bar back action then branch on repayState. The timer is cancelled on a final
 * result and in onDestroy.
 */
package com.dradera.gaiyou.ui.repay;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityRepaymentTipLayoutBinding;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentTipActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    ActivityRepaymentTipLayoutBinding binding;
    double repayAmount;//还款金额
    String orderNo;
    private String payOrderNo;//交易单号
    private int repayStatus;//还款状态
    /**
     * Starts at 1, so the buttons and the back action treat the screen as processing until a query
     * says otherwise.
     */
    private int repayState = 1;//1 还款中, 5 还款成功, 8 还款失败
    /**
     * Decremented on every tick before that tick's query fires. A processing status is only put on
     * screen once this drops below 2, that is after seven ticks (8 → 1).
     */
    private int remainingChecks = 8;//检查还款结果的剩余次数
    boolean isXgdOrder;
    private CountDownTimer countDownTimer;
    private boolean hasResult = false;

    private boolean resultReceived;

    /**
     * These extra keys must match the ones read in initView. isXgdOrder selects the alternate icon
     * set and button style.
     */
    public static void start(BaseActivity activity, String orderNo,boolean isXgdOrder) {
        Intent intent = new Intent(activity, RepaymentTipActivity.class);
        intent.putExtra("key_order", orderNo);
        intent.putExtra("key_order_is_xgd", isXgdOrder);
        activity.launch(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_tip_layout;
    }

    @Override
    protected void initView() {
        binding = (ActivityRepaymentTipLayoutBinding) this.dataBinding;
        initListeners();
        // Without extras, orderNo stays null and the non-XGD styling is used.
        if(getIntent()!= null) {
            orderNo = getIntent().getStringExtra("key_order");
            isXgdOrder  = getIntent().getBooleanExtra("key_order_is_xgd", false);
        }
        binding.contWaiting.setVisibility(View.VISIBLE);
        binding.contResult.setVisibility(View.GONE);
        if(isXgdOrder){
            XGDStyleUtil.getInstance().applyXgdButtonStyle(this, binding.tvRight);
        }
        // The timer is created here, before any query can run, so the result handlers can cancel
        // it without a null check.
        startCountDown();
    }
    private void initListeners() {
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        setOnTitleClickListener(this);
    }
    private void updateStatusView() {
        // Values other than 1, 5 and 8 leave the result views untouched.
        if (repayState == 1) {
            binding.viewTip.setBackgroundResource(isXgdOrder?R.drawable.ic_xgd_trade_wait_ing:R.drawable.ic_coin_peg);
            binding.tvTipStatus.setText("还款中");
            binding.tvTipMessage.setText("请稍后刷新交易明细查看结果，还款中的状态，将无法对本订单进行还款");
            binding.tvLeft.setText("返回首页");
            binding.tvRight.setText("查看交易明细");
        } else if (repayState == 5) {
            binding.viewTip.setBackgroundResource(isXgdOrder?R.drawable.ic_xgd_trade_repay_finish:R.drawable.ic_coin_happy);
            binding.tvTipStatus.setText("还款成功");
            // The amount goes through String.valueOf, so 120.5 appears as "120.5" and is not
            // padded to two decimals.
            binding.tvTipMessage.setText(getString(R.string.repay_money, String.valueOf(repayAmount)));
            binding.tvLeft.setText("完成");
            binding.tvRight.setText("查看交易明细");
        } else if (repayState == 8) {
            binding.viewTip.setBackgroundResource(isXgdOrder?R.drawable.ic_xgd_fail_tip:R.drawable.ic_fail_tip);
            binding.tvTipStatus.setText("还款失败");
            binding.tvTipMessage.setText("请确保还款银行卡余额充足 ");
            binding.tvLeft.setText("再试一次");
            binding.tvRight.setText("返回首页");
        }

    }

    private void queryRepayResult(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        new ApiHelper(new BaseApiHelper.Builder()).request(new BusinessHandler() {
            @Override
            public void onSuccess(String url, Object result) {
                handleResult(url, (String) result);
            }

            public void handleResult(String url, String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt gives 0 for a missing key, and 0 falls into the failure branch
                        // below.
                        repayStatus = jsonObject.optInt("repayStatus");
                        if (repayStatus == 1) {
                            repayState = 1;
                            // While processing, polling continues without changing the screen.
                            // Only when remainingChecks is 1 or lower is the processing result
                            // shown, and the timer keeps running even then.
                            if (remainingChecks < 2) {
                                hasResult = true;
                                payOrderNo = jsonObject.optString("payOrderNo");
                                binding.contWaiting.setVisibility(View.GONE);
                                binding.contResult.setVisibility(View.VISIBLE);
                                updateStatusView();
                            }
                        } else if (repayStatus == 5) {
                            repayState = 5;
                            repayAmount = jsonObject.optDouble("repayAmount");
                            hasResult = true;
                            payOrderNo = jsonObject.optString("payOrderNo");
                            binding.contWaiting.setVisibility(View.GONE);
                            binding.contResult.setVisibility(View.VISIBLE);
                            updateStatusView();
                            // Success is final, so polling stops here.
                            countDownTimer.cancel();
                        } else {
                            // Any status other than 1 or 5 is treated as failure, and polling
                            // stops.
                            repayState = 8;
                            hasResult = false;
                            binding.contWaiting.setVisibility(View.GONE);
                            binding.contResult.setVisibility(View.VISIBLE);
                            updateStatusView();
                            countDownTimer.cancel();
                        }
                        resultReceived = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(HttpResult httpResult) {
                // A failed request only shows the server message, if there is one; the next tick
                // still queries again.
                if (!TextUtils.isEmpty(httpResult.getMessage())) {
                    showToast(httpResult.getMessage
                            ());
                }
            }
        }, ApiHelper.getRepayApi().getRepayResult(map));
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left: {
                // Left button: processing and success go to the home screen, while failure closes
                // this screen and returns to the previous page to retry.
                if (repayState == 1) {
                    jumpTo(MainActivity.class);
                } else if (repayState == 5) {
                    jumpTo(MainActivity.class);
                } else if (repayState == 8) {
                    finish();
                }
                break;
            }
            case R.id.tv_right: {
                // Right button: processing and success open the transaction detail for payOrderNo,
                // while failure goes home.
                if (repayState == 1) {
                    openTradingDetail();
                } else if (repayState == 5) {
                    openTradingDetail();
                } else if (repayState == 8) {
                    jumpTo(MainActivity.class);
                }
                break;
            }

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openTradingDetail() {
        // payOrderNo is only filled from a result response, so it is still null if no result was
        // ever shown.
        Intent intent = new Intent(RepaymentTipActivity.this, TradingDetailActivity.class);
        intent.putExtra("pay_order_no_key", payOrderNo);
        intent.putExtra("isBackIndex", true);
        launch(intent);
    }

    private void startCountDown() {
        // 7100 ms in total with a 1000 ms interval gives roughly seven ticks, each starting one
        // query.
        countDownTimer = new CountDownTimer(7100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingChecks--;
                Log.v("xxx","xxxx "+remainingChecks);
                // 只有当resultReceived为false时才执行查询
                if (!resultReceived) {
                    queryRepayResult(orderNo);
                }
            }
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    @Override
    public boolean onLeftClick() {
        // Processing and success go home, as the left button does; failure goes back instead.
        if (repayState == 1 || repayState == 5) {
            jumpTo(MainActivity.class); // 如果还款状态为1或5，则返回主页
        } else {
            goBack(); // 否则返回上一页
        }
        return true;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition index) {

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so no query starts after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
