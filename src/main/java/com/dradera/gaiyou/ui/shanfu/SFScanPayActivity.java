/*
 * Lets the user pay a scanned merchant order, where the amount is either fixed by the order passed
 * in the intent or typed into a field limited to two decimals. Tapping pay opens a bottom card
 * picker. Picking a card opens the trade-password dialog, and a verified password sends the
 * encrypted pay request. After a successful request it polls the order status through a Handler,
 * starting each query at least one second after the previous one, until a status other than "1" or
 * "3" arrives. It then opens SFPayResultActivity and closes. The Handler field also tells whether
 * the page is still alive: onDestroy cancels the last query, clears queued messages and sets it to
 * null so that late callbacks stop.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivitySfpayBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.SFPayOrderBean;
import com.dradera.gaiyou.ui.bankcard.ChooseSFCardView;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.TradePwdDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 扫码支付，生成订单后输入金额
 */
public class SFScanPayActivity extends BaseToolBarActivity {
    private ActivitySfpayBinding binding;
    /**
     * Order read from the "order_info" extra; a non-null payAmount means the amount is fixed and
     * the input field is locked.
     */
    private SFPayOrderBean orderBean;
    /**
     * Read from the "qrcode" extra and sent as qrNo in both the pay request and every status
     * query.
     */
    private String qrCode;
    /**
     * Built on the first pay tap and reused afterwards, together with popWindow, so later taps
     * only update the displayed total.
     */
    private ChooseSFCardView chooseCardView;
    private CommonPopWindow popWindow;
    /**
     * Last card picked; it is passed as the preselected card only when the picker is first built.
     */
    private BankCardBean selectedCard;
    /**
     * Latest status query, overwritten by each poll and kept so onDestroy can cancel whichever one
     * is in flight.
     */
    private Call<SFPayOrderBean> payCall;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sfpay;
    }

    @Override
    protected String getTitleText() {
        return "买单优惠";
    }

    @Override
    protected void initContentViews() {
        binding = (ActivitySfpayBinding) super.binding;
        orderBean = (SFPayOrderBean) getIntent().getSerializableExtra("order_info");
        qrCode = getIntent().getStringExtra("qrcode");
        // Every later step reads orderBean, so the page closes before any listener or EventBus
        // registration is set up.
        if (orderBean == null) {
            showToast("无法获取订单信息");
            finish();
            return;
        }
        binding.tvName.setText(orderBean.merchantName);
        // A fixed amount is formatted to two places and the field is made unfocusable so it cannot
        // be edited.
        if (orderBean.payAmount != null) {
            String string = FinanceUtils.formatBigDecimalScale(orderBean.payAmount, 2);
            binding.editMoney.setText(string);
            binding.editMoney.setFocusable(false);
            binding.editMoney.setFocusableInTouchMode(false);
            binding.tvHint.setVisibility(View.GONE);
        } else {
            binding.editMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // INVISIBLE rather than GONE keeps the hint's layout space while text is
                    // present.
                    if (TextUtils.isEmpty(s.toString())) {
                        binding.tvHint.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvHint.setVisibility(View.INVISIBLE);
                        String temp = s.toString();
                        // Removes one trailing character per change: "12.345" has its dot at index
                        // 2 and length 6 > 5, so it becomes "12.34". The deletion fires this
                        // watcher again, and that pass sees an allowed length.
                        int posDot = temp.indexOf(".");
                        if (posDot >= 0) {
                            if (temp.length() > posDot + 3) {
                                s.delete(temp.length() - 1, temp.length());
                            }
                        }
                    }

                }
            });
        }
        SSTrackerUtil.trackViewSimple(binding.btnPay, "立即支付");
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackViews(binding.editMoney);
                // A fixed order amount always wins; the typed text is parsed only when the order
                // has none.
                BigDecimal amount = orderBean.payAmount;
                if (amount == null) {
                    String s = binding.editMoney.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        showToast("请输入金额");
                        return;
                    }
                    // Text such as "." passes the empty check but cannot be parsed, so it is
                    // caught here.
                    try {
                        amount = new BigDecimal(s);
                    } catch (NumberFormatException e) {
                        showToast("请输入金额");
                        return;
                    }
                    // Rejects values under one cent, such as "0" or "0.00".
                    if (amount.doubleValue() < 0.01) {
                        showToast("金额不能为0");
                        return;
                    }
                }

                amount.setScale(2, RoundingMode.HALF_UP);
                // Grouped two-decimal text for the picker's total, for example 1234.5 becomes
                // "1,234.50".
                DecimalFormat df = new DecimalFormat("#,##0.00");
                String text = df.format(amount.doubleValue());
                if (chooseCardView == null) {
                    // Cancelling only hides the popup. Selecting a card keeps that card and moves
                    // straight to password entry.
                    chooseCardView = new ChooseSFCardView(SFScanPayActivity.this, new ChooseSFCardView.CardViewListener() {
                        @Override
                        public void onCancel() {
                            popWindow.dismiss();
                        }

                        @Override
                        public void onCardSelected(BankCardBean bankCard) {
                            selectedCard = bankCard;
                            showPasswordDialog(bankCard);
                        }
                    }, 2, selectedCard, orderBean.bankCardType);
                    popWindow = new CommonPopWindow(SFScanPayActivity.this, chooseCardView);
                }

                chooseCardView.setTotalRepay(text);
                // The picker is anchored to the page's root view.
                popWindow.showAtBottom(findViewById(R.id.cont_root), Gravity.NO_GRAVITY);
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * The amount is derived again the same way as in the pay click, so the typed text is parsed at
     * the moment the password is verified. Only the RSAUtil.md5Hex result of the password goes
     * into the request.
     */
    private void showPasswordDialog(BankCardBean card) {
        new TradePwdDialog(this, new TradePwdDialog.Callback() {
            @Override
            public void onPasswordVerified(String pwd) {
                BigDecimal amount = orderBean.payAmount;
                if (orderBean.payAmount != null) {
                    amount = orderBean.payAmount;
                } else {
                    String s = binding.editMoney.getText().toString();
                    amount = new BigDecimal(s);
                }
                submitPay(orderBean.orderNo, orderBean.orderName, qrCode, amount, orderBean.currency, RSAUtil.md5Hex(pwd), card);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * When a card is bound elsewhere, the picker reloads its list so the new card can be chosen.
     * Events without a card are ignored.
     */
    @Subscribe
    public void onEvent(BindCardEvent event) {
        if (event == null || event.bankCard == null) {
            return;
        }

        chooseCardView.loadCards();
    }


    /**
     * Collects the order fields, password hash and selected card into one map, encrypts it with
     * NetworkWrapper.toEncryptedParams, and sends it as payOrder. The loading indicator stays up
     * on success because polling continues under it.
     */
    private void submitPay(String orderNo, String title, String qrCode, BigDecimal payAmount, String currency, String md5Pwd, BankCardBean selectedCard) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("orderName", title);
        param.put("mode", "1");
        param.put("qrNo", qrCode);
        param.put("payAmount", payAmount);
        try {
            param.put("tradePassword", md5Pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("currency", currency);
        param.put("sfDeviceType", "1");
        param.put("payType", "1");

        // If the card cannot be turned into JSON, the request is still sent, just without
        // bankCardDto.
        try {
            JSONObject bankCard = new JSONObject(JsonUtil.toJson(selectedCard));
            param.put("bankCardDto", bankCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading("正在请求...");
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder());
        helper.execute(new BusinessHandler(this) {
                           @Override
                           public void onSuccess(String methodName, Object param) {
                               // The returned payload is not used; success only starts status
                               // polling.
                               handleResult(methodName, (String) param);
                           }

                           public void handleResult(String method, String orderNo) {
                               pollOrderStatus();
                           }

                           @Override
                           public void onFail(HttpResult result) {
                               // Code "2465" shows a one-button dialog that closes the page. Code
                               // "2221" offers the app settings screen or, on cancel,
                               // MainActivity. Any other failure shows the message and hides the
                               // loading indicator.
                               if ("2465".equals(result.getCode())) {
                                   showConfirmDialog("", result.getMessage(), "确定", "", false, new BaseActivity.EnsureListener() {
                                       @Override
                                       public void onEnsure() {
                                           closeCurrentPage();
                                       }
                                   });
                               } else if ("2221".equals(result.getCode())) {
                                   showConfirmDialog("", result.getMessage(), "去设置", "取消", false, new BaseActivity.EnsureListener() {
                                       @Override
                                       public void onEnsure() {
                                           PermissionsUtil.gotoSetting(SFScanPayActivity.this);
                                       }
                                   }, new BaseActivity.CancelListener() {
                                       @Override
                                       public void onCancel() {
                                           navigateTo(MainActivity.class);
                                       }
                                   });
                               } else {
                                   showToast(result.getMessage());
                                   hideLoading();
                               }
                           }
                       }, ApiHelper.getQuickPayApi().payOrder(NetworkWrapper.toEncryptedParams(param))
        );


    }


    /**
     * Message 2 is the only one acted on, and it runs another status query. The Handler is bound
     * to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                pollOrderStatus();
            }
            return false;
        }
    });

    private void pollOrderStatus() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mode", "1");
        param.put("qrNo", qrCode);
        param.put("source", "1");
        param.put("payType", "1");
        param.put("orderNo", orderBean.orderNo);
        // Start time of this query, used to keep consecutive queries at least one second apart.
        final long time = System.currentTimeMillis();
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder());
        payCall = ApiHelper.getQuickPayApi().queryPayOrder(NetworkWrapper.toEncryptedParams(param));
        helper.execute(new BusinessHandler(this) {
                           @Override
                           public void onSuccess(String method, Object param) {
                               handleOrderResult(method, (SFPayOrderBean) param);
                           }

                           public void handleOrderResult(String method, SFPayOrderBean order) {
                               // A null handler means onDestroy has run, so results arriving
                               // afterwards are dropped.
                               if (handler == null) {
                                   return;
                               }
                               if (order != null) {
                                   // Statuses "1" and "3" keep polling. If the reply came after
                                   // 300 ms, the next query is delayed by 700 ms; after 1500 ms it
                                   // is sent at once.
                                   if ("1".equals(order.orderStatus) || "3".equals(order.orderStatus)) {
                                       long step = System.currentTimeMillis() - time;
                                       if (step > 1000) {
                                           handler.sendEmptyMessage(2);
                                       } else {
                                           handler.sendEmptyMessageDelayed(2, 1000 - step);
                                       }
                                   } else if ("2".equals(order.orderStatus)) {
                                       hideLoading();
                                       Intent intent = new Intent(SFScanPayActivity.this, SFPayResultActivity.class);
                                       intent.putExtra("order_state", order.orderStatus);
                                       intent.putExtra("order", order);
                                       intent.putExtra("scan_type", "1");
                                       launchActivity(intent);
                                       closeCurrentPage();
                                   } else {
                                       hideLoading();
                                       Intent intent = new Intent(SFScanPayActivity.this, SFPayResultActivity.class);
                                       intent.putExtra("order_state", order.orderStatus);
                                       intent.putExtra("order", order);
                                       intent.putExtra("scan_type", "1");
                                       launchActivity(intent);
                                       closeCurrentPage();
                                   }
                               }
                           }

                           @Override
                           public void onFail(HttpResult result) {
                               if (handler != null) {
                                   handler.sendEmptyMessageDelayed(2, 1000);
                               }
                           }
                       }, payCall
        );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the pending query, clearing queued messages and then nulling the handler
        // makes any callback still in flight see null and stop polling.
        if (payCall != null) {
            payCall.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        hideLoading();
    }
}
