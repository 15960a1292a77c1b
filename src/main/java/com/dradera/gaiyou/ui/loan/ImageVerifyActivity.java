/*
 * Shows an image captcha for an order and hands a verification key back to the caller.
 * initContentViews() reads the order number extra, wires the refresh and submit buttons, and loads
 * the first captcha. loadCaptcha() fetches the image URL into the image view and clears the input.
 * submitVerifyCode() sends the typed code with the order number; on success it finishes with
 * RESULT_OK and the key under EXTRA_VERIFY_KEY, so a caller should start it for a result with
 * EXTRA_ORDER_NO set.
 */
package com.dradera.gaiyou.ui.loan;

import android.content.Intent;
import android.text.TextUtils;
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
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityImageVerifyBinding;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import org.json.JSONObject;

public class ImageVerifyActivity extends BaseToolBarActivity {


    private ActivityImageVerifyBinding verifyBinding;
    /**
     * Result extra that carries the server's "pictureVerifyKey" back to the caller.
     */
    public static String EXTRA_VERIFY_KEY = "verify_key";
    /**
     * Intent extra the caller must supply; both requests send it.
     */
    public static String EXTRA_ORDER_NO = "orderNo";

    private String orderNo;

    @Override
    protected void initContentViews() {
        verifyBinding = (ActivityImageVerifyBinding) binding;
        verifyBinding.imgFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadCaptcha();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        verifyBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitVerifyCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The listeners are set before this check, so the buttons stay active even when the order
        // number is missing and no captcha is loaded.
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        if(TextUtils.isEmpty(orderNo)) {
            showToast("获取订单号出错");
            return;
        }

        loadCaptcha();
    }


    private void loadCaptcha() {
        // A loading progress is shown during the request; the response is a JSON string whose
        // "picVerifyCodeUrl" field is the image address.
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String caseId, Object data) {
                try {

                    JSONObject responseJO = new JSONObject((String) data);
                    String url = responseJO.getString("picVerifyCodeUrl");
                    // Tap-to-retry is off, so a new image comes only from the refresh button or
                    // the failure path in submitVerifyCode().
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(url)
                            .setTapToRetryEnabled(false).build();
                    verifyBinding.imgVerify.setController(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(HttpResult result) {
                ImageVerifyActivity.this.showToast(result.getMessage());
            }
        }, ApiHelper.getApiService().getPicVerifyCode(orderNo));
        // The input is cleared as soon as the request is sent, without waiting for the response,
        // since an old code would not match a new image.
        verifyBinding.inputVerifyCode.setText("");
    }



    private void submitVerifyCode() {
        String pictureVerifyCode = verifyBinding.inputVerifyCode.getText().toString();
        // Empty input is rejected locally and no request is made.
        if (TextUtils.isEmpty(pictureVerifyCode)) {
            showToast("请输入验证码");
            return;
        }
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String caseId, Object data) {
                try {
                    JSONObject responseJo = new JSONObject((String) data);
                    String key = responseJo.getString("pictureVerifyKey");

                    Intent it = new Intent();
                    it.putExtra(EXTRA_VERIFY_KEY, key);
                    // The result is set before finish() so the caller receives the key.
                    setResult(RESULT_OK,it);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(HttpResult result) {
                // Failures are shown inline in red under the input rather than as a toast.
                verifyBinding.tvTip.setText(result.getMessage());
                verifyBinding.tvTip.setTextColor(getResources().getColor(R.color.base_text_red));

                // Only for code "0810" is a new captcha fetched, which also clears the input;
                // other failures keep the image and the typed text.
                if("0810".equals(result.getCode())) {
                    loadCaptcha();
                }
            }
        }, ApiHelper.getApiService().checkPicVerifyCode(orderNo, pictureVerifyCode));
    }



    @Override
    protected String getTitleText() {
        return "图片验证";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_verify;
    }
}
