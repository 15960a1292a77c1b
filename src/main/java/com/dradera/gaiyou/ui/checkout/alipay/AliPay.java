package com.dradera.gaiyou.ui.checkout.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.finance.lib.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝支付入口类
 */
public class AliPay {
    /**
     * Read on the handler's thread when a result arrives. If it is null, the result is dropped.
     */
    public IAliPayResult resultListener;
    protected Builder builder;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so AliPay has to be
     * created on a thread that has one, normally the main thread.
     */
    private PayHandler handler = new PayHandler(this);
    private String orderInfo;

    /**
     * @param builder the builder for ali pay
     */
    public AliPay(@NonNull Builder builder) {
        this.builder = builder;
    }

    /**
     * @param orderInfo the order info passed to the Alipay SDK
     */
    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Start pay AliPay.
     */
    public void startPay() {
        // Drops a result still queued from an earlier call so it is not delivered now. It does not
        // stop a pay thread that is already running.
        handler.removeCallbacksAndMessages(null);
        final Builder payBuilder = builder;
        Runnable alipayRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(payBuilder.activity);
                // 调用支付接口，并获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                LogUtil.logInfo("msp", result.toString());

                Message msg = new Message();
                // 1 is the only code PayHandler acts on.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(alipayRunnable);
        payThread.start();

    }

    /**
     * Release ali pay.
     */
    public void release() {
        // Removes results already queued. A pay thread still running can post one afterwards; it
        // is dropped because the listener is cleared. builder is null from here on.
        handler.removeCallbacksAndMessages(null);
        resultListener = null;
        builder = null;
    }

    /**
     * @param listener A call back for the pay result
     * @see IAliPayResult .
     */
    public void setResultListener(IAliPayResult listener) {
        resultListener = listener;
    }

    /**
     * Callback for the pay result.
     */
    public interface IAliPayResult {
        /**
         * @param result entity
         */
        void onPayResult(AliPayResult result);
    }

    public static class Builder {
        /**
         * The Activity.
         */
        public Activity activity;

        /**
         * Instantiates a new Builder.
         *
         * @param activity the activity
         */
        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Holds AliPay weakly so a queued message does not keep it alive. Once it is collected,
     * results are ignored.
     */
    private static class PayHandler extends Handler {
        private WeakReference<AliPay> payRef;
        public PayHandler(AliPay pay){
            payRef = new WeakReference<>(pay);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    AliPay pay = payRef.get();
                    if (pay != null && pay.resultListener != null) {
                        pay.resultListener.onPayResult(payResult);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
