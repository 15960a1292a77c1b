/*
 * Waits on the result of the credit order named in the intent and polls it for about seven
 * seconds. A CountDownTimer ticks every second and sends a query on each tick unless one is
 * already in flight, while a Handler task counts remainingSeconds down and closes the page when it
 * reaches zero. A successful query closes the page, code "5" keeps polling, and any other failure
 * closes the page after possibly opening MoreLoanChanceActivity with the lock time. The back key
 * is consumed, so the page only closes through these paths.
 */
package com.dradera.gaiyou.ui.credit;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityCreditResultBinding;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.index.MoreLoanChanceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 审核结果页
 * 轮询结果
 */

public class CreditResultActivity extends BaseDataBindingActivity {
    private ActivityCreditResultBinding binding;
    private boolean isRequesting;
    private CountDownTimer countDownTimer;
    String orderNo = "";
    /**
     * Decremented on each timer tick. A pending "5" reply closes the page only once this falls
     * below 2, which happens after seven ticks (8 to 1).
     */
    private int pollRemaining = 8;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_result;
    }

    @Override
    protected void initView() {
        binding = (ActivityCreditResultBinding) dataBinding;
        binding.loadingLayout.showLoading();
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("key_order");
        }
        startCountDown();
        handler.post(countdownTask);
    }

    private void queryCreditResult(final String orderNo) {
        // Blocks overlapping queries. Only handleQueryResult clears it, and the success path
        // closes the page instead.
        isRequesting = true;

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);

        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        apiHelper.execute(new BusinessHandler() {
            @Override
            public void onSuccess(String key, Object data) {
                handleQuerySuccess(key,(String)data);
            }

            @Override
            public void onFail(HttpResult result) {

                handleQueryResult(result);
            }

            public void handleQuerySuccess(String key, String data) {
                finishPage();
            }
        }, ApiHelper.getCreditApi().queryCreditResult(map));
    }

    private void handleQueryResult(HttpResult result) {
        isRequesting = false;
        // Code "5" means the result is still pending, so polling continues until the late ticks.
        if ("5".equals(result.getCode())) {
            if (pollRemaining < 2) {
                finishPage();
            }
        } else {
            if ("FAIL".equals(result.getErrorMessage())) {
                try {
                    String json = (String) result.getData();
                    JSONObject jsonObject = new JSONObject(json);
                    String lockUnit = jsonObject.optString("leftLockedUnit");
                    // The units "m", "h" and "d" become Chinese labels, and any other value is
                    // passed through as it is.
                    if ("m".equals(lockUnit)) {
                        lockUnit = "分";
                    } else if ("h".equals(lockUnit)) {
                        lockUnit = "小时";
                    } else if ("d".equals(lockUnit)) {
                        lockUnit = "天";
                    }
                    int lockTime = jsonObject.optInt("leftLockedTime");
                    MoreLoanChanceActivity.start(this, lockTime, lockUnit);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishPage();
                }

            }
            // Every failure other than "5" stops polling and closes this page, whether or not the
            // lock page was opened.
            countDownTimer.cancel();
            finishPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // The flag is written however the page closes, because onDestroy runs on every path.
        BasePreferenceUtil.putValue("credit_first_status", true);
    }

    /**
     * Counts from 8. The task runs at once on open and then every second, reaching 0 on its eighth
     * run, about seven seconds in.
     */
    int remainingSeconds = 8;

    private Handler handler = new Handler(Looper.getMainLooper());

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                // isDestroyed needs API 17, so on older versions this task never closes the page.
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        if (!isDestroyed()) {
                            finishPage();
                        }
                    } catch (Exception e) {
                        finishPage();
                    }
                }
            } else {
                handler.postDelayed(this,1000);
            }
        }
    };

    private void startCountDown() {
        // With 7100 ms and a 1000 ms interval, the timer ticks about once a second for roughly
        // seven seconds, matching the Handler countdown.
        countDownTimer = new CountDownTimer(7100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                pollRemaining--;
                if (!isRequesting) {
                    queryCreditResult(orderNo);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key, so the user cannot leave while polling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
