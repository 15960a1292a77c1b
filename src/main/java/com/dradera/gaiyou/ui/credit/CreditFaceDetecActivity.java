/*
 * Runs a face-liveness check and turns a passing result into a credit order. Tapping the scan
 * button checks camera access and starts the liveness SDK. onActivityResult stores the captured
 * image in the shared params map. uploadFaceImage uploads that image and swaps it for the returned
 * file key, then submitFaceDetect sends identity fields with that key. A successful detect call
 * shows an agreement dialog, and its finish button calls submitOrder, which opens the result
 * screen and closes this page. Tracking properties build up along the way, and the FaceRecognition
 * event is sent both after the liveness result and when the agreement is accepted.
 */
package com.dradera.gaiyou.ui.credit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.GsonUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCreditFacedetecInfoBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.intercept.ParamsWrapper;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.SignProcessBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.stay.AskToStayHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CreditFaceDetecActivity extends BaseDataBindingActivity implements View.OnClickListener {

    ActivityCreditFacedetecInfoBinding binding;
    /**
     * Request body shared by uploadFaceImage and submitFaceDetect. Keys build up across both
     * calls, so "bizType" from the upload is still present in the detect request.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Starts at 1 and is sent with every detect request. It only increases when the detect call
     * fails with code "1001".
     */
    private int failCount = 1;
    /**
     * Shown at the start of uploadFaceImage and dismissed in the upload, detect and order
     * callbacks, so one spinner can span the whole upload-then-detect chain.
     */
    LoadingProgress loadingProgress = new LoadingProgress(this);
    /**
     * Set when the page opens and again after a successful liveness run. ConsumeTime is measured
     * from this value.
     */
    private Date startTime;
    private Date endTime;
    private Date scanClickTime;
    /**
     * Kept in a field so the order success callback can pass the same number to the result screen.
     */
    private String orderNo;

    @Override
    protected void initView() {
        binding = (ActivityCreditFacedetecInfoBinding) dataBinding;
        initScanButton();
        recordViewTime();
        XGDStyleUtil.getInstance().applyFaceDetectStyle(this, binding);
        // The back handler is created once here and captured by the listener below, so every back
        // press goes to the same instance.
        final AskToStayHelper.AskToStayHandler askToStayHandler = AskToStayHelper.Companion.create("7", null);
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                // Falls through to the normal back only when the stay helper does not consume the
                // press.
                if (!askToStayHandler.onBackPressed(CreditFaceDetecActivity.this, "7"))
                    performDefaultBack();
            }
        });
    }

    /**
     * Records the page-entry timestamp and a fixed channel label into trackProperties, which later
     * FaceRecognition events carry.
     */
    private void recordViewTime() {
        startTime = new Date();
        addTrackProperty("ViewTime", DateUtil.format(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        addTrackProperty("IdentificationChannel", "Face++", trackProperties);
    }

    private void initScanButton() {
        SSTrackerUtil.trackViewSimple(binding.btnScan, "开始识别");
        binding.btnScan.setOnClickListener(this);
    }

    /**
     * Also handles btn_finish and img_close, which live in the agreement dialog because
     * showAgreementDialog registers this activity as their listener.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                scanClickTime = new Date();
                addTrackProperty("ClickStartTime", DateUtil.format(scanClickTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                // The liveness SDK starts only if both the runtime permission and canOpenCamera
                // pass. If the permission is held but the camera can't be opened, the settings
                // dialog is shown instead.
                if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                    if (FinanceUtils.canOpenCamera()) {
                        // Request code 259 must match the check in onActivityResult, or the result
                        // is ignored.
                        ZALivenessSDK.getInstance().startLiveness(this, null, 259);
                    } else {
                        showPermissionDialog();
                    }
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] grantedPermissions) {
                            if (FinanceUtils.canOpenCamera()) {
                                ZALivenessSDK.getInstance().startLiveness(CreditFaceDetecActivity.this, null, 259);
                            } else {
                                showPermissionDialog();
                            }
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] deniedPermissions) {

                        }
                    }, Manifest.permission.CAMERA);
                }

                break;
            // Accepting the agreement closes the dialog before submitting the order, then re-sends
            // FaceRecognition with the properties gathered so far.
            case R.id.btn_finish:
                AlertDialogUtil.getInstance().dismissDialog();
                submitOrder();
                trackEvent("FaceRecognition" , trackProperties);
                break;
            case R.id.img_close:
                AlertDialogUtil.getInstance().dismissDialog();
                break;
        }
        // Runs after the switch, so every click, including unknown ids, is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result for request 259 falls through to the resultCode 11 check below. A
        // cancelled run is not tracked.
        if (requestCode == 259 && resultCode == Activity.RESULT_OK) {
            LivenessBean livenessBean = data.getParcelableExtra(ZALivenessSDK.KEY_BEAN);

            // With no bean there is nothing to record, so no tracking event is sent.
            if (livenessBean == null)
                return;
            int resultState = livenessBean.resultState;
            if (resultState == ZALivenessSDK.STATE_SUCCESS) {//成功
                // 这里返回一个base64字符串
                String base64Image = livenessBean.imageBase64;
                if (!TextUtils.isEmpty(base64Image)) {
                    // Normalises the image to a data URI. For example "abc" becomes
                    // "data:image/jpeg;base64,abc", while an already-prefixed string is stored
                    // unchanged. An empty image leaves no "image" key, but the upload still runs.
                    if (base64Image.startsWith("data:image/jpeg;base64,")) {
                        params.put("image", base64Image);
                    } else {
                        params.put("image", "data:image/jpeg;base64," + base64Image);
                    }
                }
                endTime = new Date();
                addTrackProperty("ConsumeTime", DateUtil.getInterval(startTime, endTime), trackProperties);
                addTrackProperty("HasSucceeded", true, trackProperties);
                // Restarts the timer so any later interval is measured from the successful scan,
                // not from page entry.
                startTime = new Date();
                uploadFaceImage();
            } else if (resultState == ZALivenessSDK.STATE_FAILED) {//验证失败
                addTrackProperty("HasSucceeded", false, trackProperties);
                addTrackProperty("FailReason", livenessBean.resultState + ":" + livenessBean.message, trackProperties);
            } else {
                showToast("无法识别,请确保在光线充足的环境下操作");
                addTrackProperty("HasSucceeded", false, trackProperties);
                addTrackProperty("FailReason", livenessBean.resultState + ":" + livenessBean.message, trackProperties);
            }
            // Sent for every state of a non-null bean, whether success, failure or other.
            trackEvent("FaceRecognition" , trackProperties);
        } else if (resultCode == 11) {
            showPermissionDialog();
        }
    }

    /**
     * The positive button sends the user to this app's system settings to grant the camera
     * permission by hand.
     */
    private void showPermissionDialog() {
        showConfirmDialog(null, "你可能没有授予权限", "去设置", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                PermissionsUtil.gotoSetting(CreditFaceDetecActivity.this);
            }
        });
    }

    /**
     * If there is no logged-in user, nothing is sent.
     */
    public void submitFaceDetect() {
        final UserInfoBean user = UserManager.getInstance().getUserInfoBean();
        if (user == null)
            return;
        Map<String, Object> ext = new HashMap<>();
        // detailInfo is sent as a JSON string, {"faceDetectCode":"0"}, not as a nested map.
        ext.put("faceDetectCode", "0");
        params.put("detailInfo", GsonUtils.toJson(ext));
        params.put("failCount", failCount);
        params.put("certNo", user.getCertNo());
        params.put("userName", user.getUserName());
        params.put("certType", 1);
        new ApiHelper(new BaseApiHelper.Builder()).<SignProcessBean>execute(new BusinessHandler<SignProcessBean>(this) {
            @Override
            public void onSuccess(String target, SignProcessBean result) {
                loadingProgress.dismiss();
                addTrackProperty("HasSucceeded", true, trackProperties);
                // The dialog appears only when the agreement HTML is non-empty. Otherwise the page
                // stays as it is with no further step.
                if (result.creditAuthAgreementDTO != null && !TextUtils.isEmpty(result.creditAuthAgreementDTO.creditAuthAgreement))
                    showAgreementDialog(result);
            }

            @Override
            public void onFail(HttpResult error) {
                addTrackProperty("HasSucceeded", false, trackProperties);
                loadingProgress.dismiss();
                // Only code 1001 bumps failCount, so repeated 1001 failures report 2, 3 and so on
                // in later requests. Every failure shows the server message.
                if ("1001".equals(error.getCode())) {
                    showToast(error.getMessage());
                    failCount++;
                } else {
                    showToast(error.getMessage());
                }
            }
        }, ApiHelper.getCreditApi().faceDetect(params));
    }

    /**
     * Builds the agreement dialog: the server's HTML goes into a WebView, whose start and finish
     * callbacks show and hide the spinner.
     */
    private void showAgreementDialog(SignProcessBean result) {
        final String creditAuthAgreement = SignProcessBean.getCreditAuthAgreement(result);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_scan_success_layout, null);
        // The spinner id is resolved from com.za.gaiyou.R, not from this app's R class.
        final ProgressBar progressBar = (ProgressBar)dialogView.findViewById(com.za.gaiyou.R.id.loading) ;
        WebView tvIntro = (WebView) dialogView.findViewById(R.id.tv_intro);
        TextView tvResultSuc = (TextView) dialogView.findViewById(R.id.tv_result_suc);
        tvIntro.setBackgroundColor(Color.TRANSPARENT);
        // The HTML string is loaded directly with a null base URL, so no page is fetched for the
        // content itself.
        tvIntro.loadDataWithBaseURL(null, creditAuthAgreement, "text/html", "utf-8", null);
        final TextView tvSure = (TextView) dialogView.findViewById(R.id.btn_finish);
        SSTrackerUtil.trackViewSimple(tvSure, "同意贷前征信授权");
        // Routes the click back to onClick's btn_finish case, which submits the order.
        tvSure.setOnClickListener(this);
        XGDStyleUtil.getInstance().applyTipDrawable(this, tvResultSuc, false);
        XGDStyleUtil.getInstance().applyButtonStyle(this, tvSure);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        tvIntro.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Shown through the AlertDialogUtil singleton, which is the same instance onClick
        // dismisses.
        AlertDialogUtil.getInstance().showViewDialog(this, dialogView);
    }

    /**
     * Sends the whole params map, including the base64 image, and then chains into
     * submitFaceDetect on success.
     */
    private void uploadFaceImage() {
        loadingProgress.show();
        params.put("bizType", "1");
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "", true))).<String>execute(new BusinessHandler<String>(this) {
            @Override
            public void onSuccess(String target, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Removing "image" keeps the base64 data out of the detect request. The same
                    // file key is sent as both "picture" and "imgURL". A missing fileKey gives an
                    // empty string.
                    params.remove("image");
                    params.put("picture", object.optString("fileKey"));
                    params.put("imgURL", object.optString("fileKey"));
                    submitFaceDetect();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(HttpResult error) {
                // On upload failure the chain stops here, and the user must scan again to retry.
                loadingProgress.dismiss();
                showToast("影像资料上传失败，请重试");
            }
        }, ApiHelper.getCreditApi().uploadImage(params));
    }

    private void submitOrder() {
        // Takes the first 20 characters of a random UUID string, hyphens included. For example
        // "123e4567-e89b-12d3-a456-…" gives "123e4567-e89b-12d3-a".
        orderNo = UUID.randomUUID().toString().substring(0, 20);
        // A local map that hides the field, so the order request carries only orderNo plus the
        // common parameters, none of the face data.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Map<String, Object> stringObjectMap = ParamsWrapper.addCommonParams(this, params);
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).<String>execute(new BusinessHandler<String>(this) {
            @Override
            public void onSuccess(String target, String result) {
                loadingProgress.dismiss();
                // Marks the face step as done in the credit flow before other screens react to
                // event 19.
                CreditUtil.getInstance().setFlowDetailStatus("3", "RECOGNIZE_FACE");
                EventBus.getDefault().post(new CommonEvent(19));
                // Saves the submission time in milliseconds under "credit_time".
                BasePreferenceUtil.putValue("credit_time", Calendar.getInstance().getTimeInMillis());
                Intent intent = new Intent(CreditFaceDetecActivity.this, CreditResultActivity.class);
                intent.putExtra("key_order", orderNo);
                launchActivity(intent);
                // The result screen is launched before this page closes, so the user lands on the
                // result and can't come back here.
                closePage();
            }

            @Override
            public void onFail(HttpResult error) {
                loadingProgress.dismiss();
                showToast(error.getMessage());
            }
        }, ApiHelper.getCreditApi().submitOrder(NetworkWrapper.toPlainParams(stringObjectMap)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_facedetec_info;
    }
}
