// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No payment is made: payV2 answers
// "not paid" — resultStatus 6001 (the user left without paying) — in the result-map shape the
// app's PayResult parses (resultStatus, result, memo).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The user cancelled; the order is not paid. */
    public static final String RESULT_NOT_PAID = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_NOT_PAID);
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
