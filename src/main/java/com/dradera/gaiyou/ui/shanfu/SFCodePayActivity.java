/*
 * Shows a payment code that a merchant scans: it fetches a code from the server, draws it as a
 * barcode and a QR image, and polls the order tied to that code until it needs password
 * confirmation or reaches a final state. Startup runs initView (with a login and credit check when
 * opened as a shortcut), then loadUserInfo, checkQuickPayPassword, requestPayCode and showPayCode,
 * which starts pollOrderStatus. An order awaiting confirmation opens a password dialog whose
 * submitPayment resumes polling. The params map, payType, selectedCard and payQrCode are shared
 * across requests and rewritten from each server response. The handler drives a 3-minute code
 * refresh and the polling; onDestroy nulls it, and the async callbacks check that to stop work
 * after the screen is gone.
 */
package com.dradera.gaiyou.ui.shanfu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCodepayBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.PayQRCodeBean;
import com.dradera.gaiyou.model.SFPayOrderBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.qrcode.EncodingHandler;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.bankcard.ChooseSFCardView;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ActionSheetDialog;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SFCodePayActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    /**
     * Request body reused by every pay-code request; entries persist between calls, so orderNo is
     * explicitly reset to "" whenever a brand-new code is wanted, and bankCardDto, once put, stays
     * in the map for later requests.
     */
    HashMap<String, Object> params = new HashMap<>();
    private ActivityCodepayBinding binding;
    private PayQRCodeBean payQrCode;
    private BankCardBean selectedCard;
    private CommonPopWindow cardPopWindow;
    private ChooseSFCardView cardChooser;
    /**
     * Empty until the first code arrives, and sent as "999" while empty; afterwards it holds the
     * payType from the latest server response.
     */
    private String payType = "";
    /**
     * Fires 180000 ms (3 minutes) after a code is shown, so the displayed code is replaced with a
     * fresh one.
     */
    private int MSG_REFRESH_CODE = 2;
    /**
     * Re-triggers the order status query for the current qrNo; it is posted only by
     * pollOrderStatus callbacks, which run after showPayCode has set payQrCode.
     */
    private int MSG_POLL_ORDER = 4;
    /**
     * The in-flight order query, kept so requestPayCode and onDestroy can cancel it before a stale
     * result acts on the screen.
     */
    private Call<SFPayOrderBean> orderCall;
    /**
     * True when started with the short_cut extra; this path requires login plus a credit check
     * before loading, and a credit recheck on every later resume.
     */
    private boolean shortCut = false;
    /**
     * Lets onResume skip the shortcut credit recheck on the very first resume, when initView has
     * just run it.
     */
    private boolean firstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_codepay;
    }

    /**
     * Refresh clears orderNo and asks for a new code without a loading dialog; polling just
     * reissues the query for the code on screen.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_CODE) {
                params.put("orderNo", "");
                requestPayCode(false, selectedCard);
                return true;
            }
            if (msg.what == MSG_POLL_ORDER) {
                if (!TextUtils.isEmpty(payQrCode.qrNo)) {
                    pollOrderStatus(payQrCode.qrNo);
                }
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        binding = (ActivityCodepayBinding) dataBinding;
        binding.btnProtectedOk.setOnClickListener(this);
        binding.btnNonetworkOk.setOnClickListener(this);
        binding.contBigBar.setOnClickListener(this);
        binding.imgOneDim.setOnClickListener(this);
        binding.contBank.setOnClickListener(this);
        binding.imgScan.setOnClickListener(this);
        binding.contBigQr.setOnClickListener(this);
        binding.imgTwoDim.setOnClickListener(this);
        SSTrackerUtil.bindViewName(binding.contBigQr, "付款码");
        SSTrackerUtil.bindViewName(binding.imgScan, "扫码");
        setOnTitleClickListener(this);
        // When not logged in, LoginActivity is started with request code 888 and the flow
        // continues in onActivityResult.
        shortCut = getIntent().getBooleanExtra("short_cut", false);
        if (shortCut) {
            if (!LoginUtil.isLogin()) {
                goActivityForResult(LoginActivity.class, 888);
            } else {
                CreditUtil.getInstance().checkCredit(this, new CreditCallBack() {
                    @Override
                    public void onSuccess() {
                        loadUserInfo();
                    }
                });
            }
        } else {
            loadUserInfo();
        }
        // Registered once here; the quick-pay success callback registers again only if this
        // registration is missing, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the login request from initView. onStop set needReload while LoginActivity
        // covered this screen; clearing it stops onResume, which runs after this callback, from
        // loading the user a second time.
        if (888 == requestCode) {
            needReload = false;
            if (LoginUtil.isLogin()) {
                CreditUtil.getInstance().checkCredit(this, new CreditCallBack() {
                    @Override
                    public void onSuccess() {
                        loadUserInfo();
                    }
                });
            } else {
                closePage();
            }
        }
    }

    /**
     * Clears orderNo so the next request yields a new code, then uses the cached user or fetches
     * one; a failed fetch closes the page.
     */
    private void loadUserInfo() {
        params.put("orderNo", "");
        final UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo == null) {
            UserManager.getInstance().requestUserInfo(this, new UserManager.UserInfoListener() {
                @Override
                public void success(UserInfoBean userInfoBean) {
                    checkQuickPayPassword(userInfoBean);
                }

                @Override
                public void failed(HttpResult result) {
                    closePage();
                }
            });
        } else {
            checkQuickPayPassword(userInfo);
        }
    }

    TradePwdDialog pwdDialog;

    /**
     * Accounts without quick pay opened must first verify the trade password in a dialog, after
     * which openQuickPay is called. On success the user flag is set to 1 locally, so later calls
     * skip the dialog, and a code is requested with no card, letting the server choose. Cancelling
     * goes to MainActivity. Accounts already opened request a code with the current card, which is
     * null on first load.
     */
    private void checkQuickPayPassword(final UserInfoBean userInfo) {
        if (!userInfo.isQuickPayPasswordChecked()) {
            pwdDialog = new TradePwdDialog("验证成功后即可开通银联二维码", this, new TradePwdDialog.Callback() {
                @Override
                public void onPasswordVerified(String tradePassword) {
                    ApiHelper.request(new BusinessHandler() {
                        @Override
                        public void onSuccess(String showMsg, Object o) {
                            userInfo.quickPayPasswordChecked = 1;
                            requestPayCode(true, null);
                            if (!EventBus.getDefault().isRegistered(SFCodePayActivity.this)) EventBus.getDefault().register(SFCodePayActivity.this);
                        }

                        @Override
                        public void onFail(HttpResult result) {
                            showToast(result.getMsg());
                            showNoNetwork();
                        }
                    }, ApiHelper.getUserApi().openQuickPay("NYDDSF"), new BaseApiHelper.Builder()
                            .setLoadingProgress(new LoadingProgress(SFCodePayActivity.this)));
                }

                @Override
                public void onCancel() {
                    goActivity(MainActivity.class);
                }
            });
            pwdDialog.show();
        } else {
            requestPayCode(true, selectedCard);
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false, 0.2f).init();
    }

    /**
     * Set when the server reports that no card is bound, so a later BindCardEvent knows to request
     * a code.
     */
    private boolean bindCardPending;

    /**
     * Returns at once after onDestroy. Otherwise it stops pending polls and cancels the in-flight
     * order query so the old code's status cannot act, then fills params. Example: first load with
     * no payType and card null sends payType "999"; a card with bigCardType "bankCard" sends "1"
     * plus the card as JSON; "HDCredit" sends "2". The loading flag only controls the progress
     * dialog.
     */
    private void requestPayCode(boolean loading, final BankCardBean card) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_POLL_ORDER);
        if (orderCall != null) {
            orderCall.cancel();
        }
        params.put("deviceId", DeviceUtil.getDeviceId());
        params.put("sfDeviceType", "1");
        params.put("source", "1");
        params.put("payType", TextUtils.isEmpty(payType) ? "999" : payType);
        if (card != null) {
            if ("bankCard".equals(card.bigCardType)) {
                params.put("payType", "1");
                try {
                    params.put("bankCardDto", new JSONObject(JsonUtil.toJson(card)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("HDCredit".equals(card.bigCardType)) {
                params.put("payType", "2");
            }
        }
        ApiHelper apiHelper = loading ? new ApiHelper(new BaseApiHelper.Builder()
                .setLoadingProgress(new LoadingProgress(this)))
                : new ApiHelper(new BaseApiHelper.Builder());
        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String showMsg, Object o) {
                handlePayCode(showMsg, (PayQRCodeBean) o);
            }

            public void handlePayCode(String showMsg, final PayQRCodeBean bean) {
                if (handler == null) {
                    return;
                }
                // For payType "2" the server's orderNo is kept in params so retries continue the
                // same order. While qrNo is still empty, the request is repeated every 1000 ms
                // with a loading dialog until a qrNo arrives or the page is destroyed, which
                // removes the pending runnable.
                if ("2".equals(bean.payType)) {
                    params.put("orderNo", bean.orderNo);
                    if (TextUtils.isEmpty(bean.qrNo)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestPayCode(true, selectedCard);
                            }
                        }, 1000);
                    } else {
                        showPayCode(bean);
                    }
                } else {
                    showPayCode(bean);
                }
            }

            @Override
            public void onFail(HttpResult result) {
                // No bound card: prompts the user to bind one and sets bindCardPending so onEvent
                // re-requests the code. There is no return here, so the checks below also run and
                // the call ends in showNoNetwork.
                if ("2460".equals(result.getCode())) {
                    showConfirmDialog("", "请绑定一张银行卡用于向商家付款", "去绑卡", "取消", false, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            CapacityBankCardActivity.start(SFCodePayActivity.this, null, true, "tagSF");
                        }
                    }, new BaseActivity.CancelListener() {
                        @Override
                        public void onCancel() {
                            closePage();
                        }
                    });
                    bindCardPending = true;
                }
                // Shows the server message, and confirming closes the page.
                if ("2465".equals(result.getCode())) {
                    showAlertDialog("", result.getMsg(), "确定", "", false, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            closePage();
                        }
                    });
                    return;
                }
                // Offers to open the app's system settings; cancelling closes the page.
                if ("2221".equals(result.getCode())) {
                    showConfirmDialog("", result.getMsg(), "去设置", "取消", false, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            PermissionsUtil.gotoSetting(SFCodePayActivity.this);
                        }
                    }, new BaseActivity.CancelListener() {
                        @Override
                        public void onCancel() {
                            closePage();
                        }
                    });
                    return;
                }
                // Reloads the user, which re-runs the quick-pay check and then requests the code
                // again.
                if ("2224".equals(result.getCode())) {
                    loadUserInfo();
                    return;
                }
                // Any other failure swaps to the no-network panel, whose button calls
                // requestPayCode again.
                showNoNetwork();
            }
        }, ApiHelper.getPayApi().getPayQRCode(NetworkWrapper.wrapBody(params)));
    }

    /**
     * Adopts the server's payType and card as current. bigCardType is derived from payType so
     * later requestPayCode calls map the card back to the same payType; for payType "1" or "2"
     * this assumes bankCardDto is present. It then draws both codes, restarts the 3-minute
     * refresh, starts polling, and leaves the no-network panel if it was showing.
     */
    private void showPayCode(PayQRCodeBean bean) {
        this.payQrCode = bean;
        payType = payQrCode.payType;
        selectedCard = payQrCode.bankCardDto;
        if ("1".equals(payType)) {
            selectedCard.bigCardType = "bankCard";
        } else if ("2".equals(payType)) {
            selectedCard.bigCardType = "HDCredit";
        }
        showOneDimCode(payQrCode.qrNo);
        showTwoDimCode(payQrCode.qrNo);
        showBankCard(selectedCard);
        handler.removeMessages(MSG_REFRESH_CODE);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_CODE, 180000L);
        pollOrderStatus(payQrCode.qrNo);
        if (binding.contNoNetwork.getVisibility() == View.VISIBLE) {
            binding.contCode.setVisibility(View.VISIBLE);
            binding.contNoNetwork.setVisibility(View.GONE);
        }
    }


    /**
     * Queries the order for qrNo in mode "2". The start time keeps polls at least 1 s apart: a
     * reply after 300 ms schedules the next poll in 700 ms, while a reply after 1500 ms polls at
     * once. Status "1" or "3" keeps polling; "2" asks for the trade password; any other status
     * opens the result page. Polling stops on those last two outcomes, after onDestroy, or when
     * requestPayCode removes the pending messages.
     */
    private void pollOrderStatus(final String qrNo) {
        final long start = System.currentTimeMillis();
        HashMap<String, Object> param = new HashMap<>();
        param.put("mode", "2");
        param.put("qrNo", qrNo);
        param.put("source", "1");
        param.put("payType", payType);

        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        // Stored before execution so a later requestPayCode or onDestroy can cancel this exact
        // call.
        orderCall = ApiHelper.getPayApi().queryPayOrder(NetworkWrapper.wrapBody(param));

        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String showMsg, Object o) {
                handlePayOrder(showMsg, (SFPayOrderBean) o);
            }

            public void handlePayOrder(String showMsg, final SFPayOrderBean bean) {
                if (handler == null) {
                    return;
                }

                if (bean != null) {
                    if ("1".equals(bean.orderStatus) || "3".equals(bean.orderStatus)) {
                        long now = System.currentTimeMillis();
                        long period = now - start;
                        if (period > 1000L) {
                            handler.sendEmptyMessage(MSG_POLL_ORDER);
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_POLL_ORDER, 1000L - period);
                        }
                    } else if ("2".equals(bean.orderStatus)) {
                        new TradePwdDialog(SFCodePayActivity.this, new TradePwdDialog.Callback() {
                            @Override
                            public void onPasswordVerified(final String tradePassword) {
                                // The password is RSA-encrypted before submission; the order
                                // fields come from the polled order, not from the code response.
                                submitPayment(bean.orderNo, bean.orderName, qrNo, bean.payAmount, bean.currency, RSAUtil.encrypt(tradePassword));
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling abandons this order. For payType "2" orderNo is
                                // cleared so the server issues a new order with the new code.
                                if ("2".equals(payType)) {
                                    params.put("orderNo", "");
                                }
                                requestPayCode(true, selectedCard);
                            }
                        }).show();
                        // Hides the enlarged barcode so it does not sit over the password dialog.
                        binding.contBigBar.setVisibility(View.GONE);
                    } else {
                        // A status other than 1, 2 or 3 is passed to the result page together with
                        // the whole order, and scan_type "2" marks a code payment.
                        Intent intent = new Intent(SFCodePayActivity.this, SFPayResultActivity.class);
                        intent.putExtra("order_state", bean.orderStatus);
                        intent.putExtra("order", bean);
                        intent.putExtra("scan_type", "2");
                        goIntent(intent);
                    }
                }
            }

            @Override
            public void onFail(HttpResult result) {
                if (handler != null) {
                    // A failed query is retried after 1000 ms, unless the page has been destroyed.
                    handler.sendEmptyMessageDelayed(MSG_POLL_ORDER, 1000L);
                }
            }
        }, orderCall);
    }

    /**
     * Submits the confirmed order with the encrypted password and the current payType. Success
     * resumes polling on the same qrNo to pick up the final status. On failure, 2465 closes the
     * page, 2221 offers settings (cancelling goes to MainActivity), and anything else shows a
     * toast and requests a fresh code without a loading dialog.
     */
    private void submitPayment(final String orderNo, final String orderName, final String qrNo, final BigDecimal payAmount, final String currency, final String tradePassword) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("orderName", orderName);
        param.put("mode", "2");
        param.put("qrNo", qrNo);
        param.put("payAmount", payAmount);
        try {
            param.put("tradePassword", tradePassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.put("currency", currency);
        param.put("sfDeviceType", "1");
        param.put("payType", payType);
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder());
        helper.execute(new BusinessHandler() {
            @Override
            public void onSuccess(String successMsg, Object o) {
                handleSubmitResult(successMsg, (String) o);
            }

            public void handleSubmitResult(String successMsg, String s) {
                pollOrderStatus(qrNo);
            }

            @Override
            public void onFail(HttpResult result) {
                if ("2465".equals(result.getCode())) {
                    showAlertDialog("", result.getMsg(), "确定", "", false, new BaseActivity.EnsureListener() {
                        @Override
                        public void onEnsure() {
                            closePage();
                        }
                    });
                    return;
                }
                if ("2221".equals(result.getCode())) {
                    showConfirmDialog("", result.getMsg(), "去设置", "取消", false, new EnsureListener() {
                        @Override
                        public void onEnsure() {
                            PermissionsUtil.gotoSetting(SFCodePayActivity.this);
                        }
                    }, new CancelListener() {
                        @Override
                        public void onCancel() {
                            goActivity(MainActivity.class);
                        }
                    });
                    return;
                }
                showToast(result.getMsg());
                requestPayCode(false, selectedCard);
            }
        }, ApiHelper.getPayApi().submitPayOrder(NetworkWrapper.wrapBody(param)));
    }


    /**
     * Set in onStop, so coming back from the background loads the user again and shows a fresh
     * code.
     */
    private boolean needReload = false;

    /**
     * A subscriber typed Object receives every posted event, so each type is filtered here. A
     * bound card triggers a code request only when the bind prompt from the 2460 failure started
     * it, and it refreshes the card chooser's list if the chooser exists. CommonEvent types 14 and
     * 15 close the page.
     */
    @Subscribe
    public void onEvent(Object e) {
        if (e instanceof BindCardEvent) {
            BindCardEvent event = (BindCardEvent) e;
            if (event.bankCard != null) {
                if (bindCardPending) {
                    requestPayCode(true, null);
                    bindCardPending = false;
                }
                if (cardChooser != null) {
                    cardChooser.loadCards();
                }
            }
        } else if (e instanceof CommonEvent) {
            CommonEvent cevent = (CommonEvent) e;
            if (cevent.getType() == 14 || cevent.getType() == 15) {
                closePage();
            }
        }
    }

    /**
     * The capture panel is hidden too, so only the retry panel remains visible.
     */
    private void showNoNetwork() {
        binding.contNoNetwork.setVisibility(View.VISIBLE);
        binding.contCode.setVisibility(View.GONE);
        binding.contCapture.setVisibility(View.GONE);
    }

    private void showBankCard(BankCardBean bank) {
        if (bank == null) {
            return;
        }

        // Credit accounts show their name, a fixed logo, the recommend label, and the available
        // amount formatted to 2 decimals.
        if ("HDCredit".equals(bank.bigCardType)) {
            binding.tvBank.setText(bank.name);
            binding.imgBankLogo.setImageResource(R.drawable.ic_huadian_logo);
            binding.ivRecommendLabel.setVisibility(View.VISIBLE);
            binding.tvInvalidDesc.setText(getString(R.string.can_use_amount, BigDecimalUtil.formatDecimal(bank.validAmount, 2)));
        } else {
            binding.ivRecommendLabel.setVisibility(View.INVISIBLE);
            binding.tvBank.setCompoundDrawables(null, null, null, null);
            // Shows the last four digits, e.g. "6222000012345678" gives "(5678)"; cardNo needs at
            // least 4 characters.
            String cardNo = "(" + bank.cardNo.substring(bank.cardNo.length() - 4) + ")";
            String cardType;
            // bankCardType "1" is labelled as a debit card; every other value, including null, is
            // labelled as a credit card.
            if ("1".equals(bank.bankCardType)) {
                cardType = "借记卡";
            } else {
                cardType = "信用卡";
            }
            binding.tvInvalidDesc.setText(cardType);
            String nameCard = bank.bankName + " " + cardNo;
            binding.tvBank.setText(nameCard);

            Bitmap bankLogo = BankImgManager.getInstance().getIcon2(bank.bankCode);
            Drawable drawable = new BitmapDrawable(bankLogo);
            // The bounds convert the bitmap's intrinsic size through dpToPx; the drawable is then
            // set as the image view's content.
            drawable.setBounds(0, 0, DeviceUtil.dpToPx(drawable.getMinimumWidth()), DeviceUtil.dpToPx(drawable.getMinimumHeight()));
            binding.imgBankLogo.setImageDrawable(drawable);
        }
    }

    /**
     * Draws the QR at half the screen width and animates the overlay in over 500 ms, fading from 0
     * to 1 and scaling from 0.2 to 1. If encoding throws before setVisibility, the overlay stays
     * hidden and the error is ignored.
     */
    private void showBigQr() {
        if (payQrCode == null || TextUtils.isEmpty(payQrCode.qrNo)) {
            return;
        }
        final int w = DeviceUtil.getScreenWidth() / 2;
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(payQrCode.qrNo, w);
            binding.imgBigQr.setImageBitmap(bitmap);
            binding.contBigQr.setVisibility(View.VISIBLE);

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.contBigQr, "alpha", 0, 1);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.contBigQr, "scaleX", 0.2f, 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.contBigQr, "scaleY", 0.2f, 1f);
            AnimatorSet anim = new AnimatorSet();
            anim.play(alphaAnim).with(scaleXAnim).with(scaleYAnim);
            anim.setDuration(500).start();
        } catch (Exception e) {

        }

    }

    /**
     * Shows a square overlay whose side is the screen height, then rotates it 90 degrees so the
     * barcode reads in landscape. Example: with a 1080×1920 screen, imgH = 408, spac = 204 and
     * imgW = 1600, so a 1600×408 barcode fills a 1920-wide image row with 204 px of bottom
     * padding.
     */
    private void showBigBar() {
        if (payQrCode == null || TextUtils.isEmpty(payQrCode.qrNo)) {
            return;
        }

        // 显示分组后的码号数字
        String numbers = formatQrNumber(payQrCode.qrNo);
        binding.tvBigBar.setText(numbers);

        int w = DeviceUtil.getScreenWidth();
        int h = DeviceUtil.getScreenHeight();
        int imgH = w * 14 / 37;
        int spac = w * 7 / 37;
        int imgW = h * 5 / 6;

        binding.contBigBar.setVisibility(View.VISIBLE);
        binding.contBigBar.getLayoutParams().width = h;
        binding.contBigBar.getLayoutParams().height = h;
        binding.imgBigBar.getLayoutParams().width = h;
        binding.imgBigBar.getLayoutParams().height = imgH;
        binding.contBigBar.setPadding(0, 0, 0, spac);
        binding.contBigBar.measure(h, h);
        binding.contBigBar.requestLayout();
        try {
            Bitmap bitmap = EncodingHandler.createBarCode(payQrCode.qrNo, imgW, imgH);
            binding.imgBigBar.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(binding.contBigBar, "rotation", 0, 90);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.contBigBar, "alpha", 0, 1);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.contBigBar, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.contBigBar, "scaleY", 0.2f, 1f);
        AnimatorSet anim = new AnimatorSet();
        anim.play(alphaAnim).with(rotationAnim).with(scaleXAnim).with(scaleYAnim);
        anim.setDuration(300).start();
    }

    // 码号数字4个一组显示，便于识别
    private String formatQrNumber(String qrNo) {
        // Every group, the first included, is preceded by three spaces, and a short tail forms the
        // last group: "1234567890" becomes "   1234   5678   90"; an empty qrNo gives "".
        StringBuilder res = new StringBuilder();
        StringBuilder temp = new StringBuilder();
        int count = 0;
        final int length = qrNo.length();
        for (int i = 0; i < length; i++) {
            temp = temp.append(qrNo.charAt(i));
            count++;
            if (count == 4) {
                res.append("   ");
                res.append(temp.toString());
                temp = new StringBuilder();
                count = 0;
            }
        }
        if (temp.length() > 0) {
            res.append("   ");
            res.append(temp.toString());
        }
        return res.toString();
    }

    /**
     * The bitmap is sized from the image view's current width and height; a null result or an
     * exception leaves the previous image in place.
     */
    private void showOneDimCode(String code) {
        final int width = binding.imgOneDim.getWidth();
        final int height = binding.imgOneDim.getHeight();
        try {
            Bitmap bitmap = EncodingHandler.createBarCode(code, width, height);
            if (bitmap != null) {
                binding.imgOneDim.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The QR is square, using the image view's width for both sides.
     */
    private void showTwoDimCode(String code) {
        final int size = binding.imgTwoDim.getWidth();
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(code, size);
            if (bitmap != null) {
                binding.imgTwoDim.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancelling the order query and clearing every pending message and runnable stops polling and
     * refresh; nulling the handler makes later callbacks return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (orderCall != null) {
            orderCall.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Only acts while the code panel is showing: it switches to the capture panel, which
     * btnProtectedOk dismisses, and requests a fresh code without a loading dialog.
     */
    @Override
    public void onScanRequested() {
        if (binding.contCode.getVisibility() == View.VISIBLE) {
            binding.contCode.setVisibility(View.GONE);
            binding.contCapture.setVisibility(View.VISIBLE);
            requestPayCode(false, selectedCard);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an enlarged barcode or QR overlay and consumes the key; only when
        // neither is visible does it reach the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (binding.contBigBar.getVisibility() == View.VISIBLE || binding.contBigQr.getVisibility() == View.VISIBLE) {
                binding.contBigBar.setVisibility(View.GONE);
                binding.contBigQr.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the background shows a fresh code for a logged-in user; the flag is
        // cleared either way.
        if (needReload) {
            if (LoginUtil.isLogin()) {
                loadUserInfo();
            }
            needReload = false;
        }
        // Shortcut launches recheck credit on each later resume and close the page when it is no
        // longer valid.
        if (!firstResume && shortCut) {
            if (!CreditUtil.getInstance().isCreditValid(this)) {
                closePage();
            }
        }
        firstResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pwdDialog holds only the quick-pay dialog; the payment confirmation dialog from
        // pollOrderStatus is not stored here and is not dismissed.
        needReload = true;
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNonetworkOk) {
            requestPayCode(true, selectedCard);
        } else if (v == binding.btnProtectedOk) {
            binding.contCapture.setVisibility(View.GONE);
            binding.contCode.setVisibility(View.VISIBLE);
        } else if (v == binding.contBigBar) {
            binding.contBigBar.setVisibility(View.GONE);
        } else if (v == binding.imgOneDim) {
            showBigBar();
        } else if (v == binding.contBank) {
            // The chooser and popup are built once, with the card current at that moment, and
            // reused on later taps. A selection becomes the current card and requests a code for
            // it with a loading dialog.
            if (cardChooser == null) {
                String cardNo = "";
                if (selectedCard != null) {
                    cardNo = selectedCard.cardNo;
                }
                cardChooser = new ChooseSFCardView(this, new ChooseSFCardView.CardViewListener() {
                    @Override
                    public void onCancel() {
                        cardPopWindow.dismiss();
                    }

                    @Override
                    public void onCardSelected(BankCardBean bank) {
                        selectedCard = bank;
                        requestPayCode(true, selectedCard);
                    }
                }, 1, selectedCard, "");
                cardPopWindow = new CommonPopWindow(this, cardChooser);
            }
            cardPopWindow.showAtBottom(findViewById(R.id.cont_main), 0);
        } else if (v == binding.imgScan) {
            // Opening the scanner also closes this page, so returning from the scanner does not
            // land here.
            goActivity(QrCodeActivity.class);
            closePage();
        } else if (v == binding.contBigQr) {
            binding.contBigQr.setVisibility(View.GONE);
        } else if (v == binding.imgTwoDim) {
            showBigQr();
        }
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        // Only the first right-side title button opens the menu. Refresh goes through
        // loadUserInfo, which clears orderNo and rechecks quick pay; the other item opens the
        // usage page.
        if (position == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
            ActionSheetDialog actDialog = new ActionSheetDialog(this).build().setCancelable(true).setCanceledOnTouchOutside(true);
            actDialog.addTextItem("刷新付款码", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    SSTrackerUtil.trackClick("刷新付款码");
                    loadUserInfo();
                }
            });

            actDialog.addTextItem("使用说明", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    SSTrackerUtil.trackClick("使用说明");
                    openWebPage(URLManager.getSfUse());
                }
            });
            actDialog.show();
        }
    }
}
