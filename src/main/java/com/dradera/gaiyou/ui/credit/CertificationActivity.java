/*
 * Two separate scan-and-upload round trips, one for each card side, fill a shared set of flags and
 * fields that control the final submit. scanIdCard checks the camera permission. startScan then
 * launches the SDK with a request code for that side and stores the side in pendingScanFront.
 * onActivityResult previews the returned image and passes it to uploadIdCard. Each accepted upload
 * sets frontUploaded or backUploaded and fills the form. Every text change and every upload result
 * calls updateNextButton, which enables Next only when both flags are set and the name and both
 * dates are filled. submit checks everything again, including that the dates are real and the card
 * has not expired, before it sends.
 */
package com.dradera.gaiyou.ui.credit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCreditCertificationBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * Real-name authentication of the credit flow (step REAL_NAME_AUTH): both sides of the ID card are
 * scanned with ZAIDBankCardSDKManager and each scan goes to toolAPI.ocrDisAndSave, which reads and
 * stores it. The front fills the name and ID number, the back the validity period; the user may
 * correct the name and the dates. Next submits userAPI.realNameAuth, marks the step done and goes on
 * to the next pending credit step.
 * <p>
 * Opened by CreditUtil, and by UpdateCertificationActivity with the "update_certification" extra,
 * when the ID card on file has to be renewed. In that mode the page only closes after the submit.
 */
public class CertificationActivity extends BaseDataBindingActivity implements View.OnClickListener {

    /**
     * Extra set by UpdateCertificationActivity.
     */
    public static final String KEY_UPDATE_CERTIFICATION = "update_certification";

    /**
     * Request codes for the two sides. onActivityResult ignores any other code, and uses these to
     * choose the side when the result has no "side" extra.
     */
    private static final int REQUEST_ID_FRONT = 0x101;
    private static final int REQUEST_ID_BACK = 0x102;
    /**
     * Value the back of a card shows instead of an end date when it never expires.
     */
    private static final String LONG_TERM = "长期";

    /**
     * Cast from dataBinding in initView. Every view access goes through it, so nothing may use it
     * before initView has run.
     */
    ActivityCreditCertificationBinding binding;

    /**
     * Set once in initView from whether the extra is present; its value is never read. It decides
     * whether a successful submit moves the credit flow on or only shows a toast and closes.
     */
    private boolean isUpdate;
    /**
     * Each side counts only once the server has accepted its scan.
     */
    private boolean frontUploaded;
    private boolean backUploaded;
    /**
     * Taken only from the front upload, as the server value or the scanner's fallback, and never
     * from an editable field. submit refuses to send without it.
     */
    private String certNo;
    /**
     * Side of the scan to start again once the camera permission asked by the SDK is granted;
     * null when none is waiting.
     */
    private Boolean pendingScanFront;

    /**
     * Shared by the name field and both date fields, so any edit checks the Next button again.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_certification;
    }

    @Override
    protected void initView() {
        binding = (ActivityCreditCertificationBinding) dataBinding;
        // hasExtra is enough, because the extra's value is never read.
        isUpdate = getIntent() != null && getIntent().hasExtra(KEY_UPDATE_CERTIFICATION);
        setTitleText(isUpdate ? "更新身份证" : "实名认证");
        XGDStyleUtil.getInstance().applyIdentifyCardStyle(this, binding.tvFrontLabel, binding.tvBehindLabel,
                binding.ivIdFront, binding.ivIdBehind, binding.btnNext);

        // Fills the name from the cached profile. A later front scan that reads a name overwrites
        // it.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())) {
            binding.etName.setText(userInfo.getUserName());
        }

        binding.flTakeFront.setOnClickListener(this);
        binding.ivIdFront.setOnClickListener(this);
        binding.tvFrontLabel.setOnClickListener(this);
        binding.flTakeBehind.setOnClickListener(this);
        binding.ivIdBehind.setOnClickListener(this);
        binding.tvBehindLabel.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.etName.addTextChangedListener(inputWatcher);
        binding.etDateBegin.addTextChangedListener(inputWatcher);
        binding.etDateEnd.addTextChangedListener(inputWatcher);
        // Called once here so that Next starts disabled, since both upload flags are still false.
        updateNextButton();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The frame, the sample picture and the label of one side all start the same scan, so any
        // of them acts as the button.
        switch (v.getId()) {
            case R.id.fl_take_front:
            case R.id.iv_id_front:
            case R.id.tv_front_label:
                scanIdCard(true);
                break;
            case R.id.fl_take_behind:
            case R.id.iv_id_behind:
            case R.id.tv_behind_label:
                scanIdCard(false);
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
        // Reports the click to Sensors analytics after the handling. It runs for every view,
        // including ids the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same camera handling as the bank-card scan: the permission first, then an unusable camera
     * leads to the settings dialog instead of the scanner.
     */
    private void scanIdCard(final boolean front) {
        if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
            startScan(front);
        } else {
            // The listener runs later, once the user answers. A refusal goes straight to the
            // settings dialog.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startScan(front);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    showPermissionDialog();
                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    private void startScan(boolean front) {
        if (!FinanceUtils.isCameraUsable()) {
            showPermissionDialog();
            return;
        }
        // Stored before the launch so that onRequestPermissionsResult can restart the same side if
        // the SDK stops to ask for the camera. onActivityResult clears it again.
        pendingScanFront = front;
        // The request code tells the two sides apart when the result returns. The side is also
        // passed to the SDK as its own argument.
        ZAIDBankCardSDKManager.getInstance().verifyIDCard(this, front ? REQUEST_ID_FRONT : REQUEST_ID_BACK,
                false, true, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials", front, true, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK asks for the camera itself when it finds it missing and then does not scan, so
        // the scan is started again here.
        if (requestCode == ZAIDBankCardSDKManager.REQUEST_CODE_ASK_PERMISSIONS && pendingScanFront != null) {
            // Starts true only when there is at least one result, so an empty array counts as
            // refused. Any entry that was not granted then turns it false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                startScan(pendingScanFront);
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is not a scan from this screen and is left alone.
        if (requestCode != REQUEST_ID_FRONT && requestCode != REQUEST_ID_BACK) {
            return;
        }
        // A result means the scanner has closed, so no scan is waiting for the permission any
        // more.
        pendingScanFront = null;
        // Tested before the data check, so a camera failure shows the settings dialog even if no
        // Intent comes back.
        if (resultCode == ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA) {
            showPermissionDialog();
            return;
        }
        if (data == null) {
            // Cancelled by the user.
            return;
        }
        // The "side" extra, when present, wins over the request code: 0 is the front and anything
        // else is the back. Without it, REQUEST_ID_FRONT gives 0, which means the front.
        boolean front = data.getIntExtra("side", requestCode == REQUEST_ID_FRONT ? 0 : 1) == 0;
        if (resultCode == RESULT_OK) {
            VerifyResult result = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");
            // The bytes are Base64 text. showCardImage decodes them for the preview, while the
            // upload sends them converted to a String as they are.
            byte[] image = data.getByteArrayExtra("idcardImg");
            if (result == null || image == null) {
                showToast("识别失败，请重新拍摄");
                return;
            }
            showCardImage(front, image);
            // The preview appears before the server answers, and it is not reset if the upload
            // later fails.
            uploadIdCard(front, new String(image), result);
        } else {
            // ZA_OCR_FAILURE, ZA_OCR_LOCAL and RESULT_NOT_VALID carry their reason in "msg".
            String msg = data.getStringExtra("msg");
            showToast(TextUtils.isEmpty(msg) ? "识别失败，请重新拍摄" : msg);
        }
    }

    private void showCardImage(boolean front, byte[] base64Image) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            // decodeByteArray returns null for bytes that are not a picture, which the null check
            // covers.
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                (front ? binding.ivIdFront : binding.ivIdBehind).setImageBitmap(bitmap);
            }
        } catch (IllegalArgumentException e) {
            // Not Base64: the sample picture stays.
        }
    }

    /**
     * Sends one side to toolAPI.ocrDisAndSave. The fields the server reads back win over the ones
     * the scanner read on the phone; a field the answer lacks keeps the local value.
     */
    private void uploadIdCard(final boolean front, String base64Image, final VerifyResult local) {
        Map<String, Object> params = new HashMap<>();
        // The side uses the same codes as the SDK result: "0" for the front and "1" for the back.
        params.put("side", front ? "0" : "1");
        params.put("image", base64Image);
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                // Stays null when the answer is empty or cannot be parsed. In that case pick falls
                // back to the scanner's values for every field.
                JSONObject json = null;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        json = new JSONObject(data);
                    } catch (Exception e) {
                        json = null;
                    }
                }
                if (front) {
                    String name = pick(json, "certiName", local.getCertiName());
                    String no = pick(json, "certiNo", local.getCertiNo());
                    // submit needs the ID number, so a front without one is not counted. The flag
                    // keeps its earlier value, and the button is not updated.
                    if (TextUtils.isEmpty(no)) {
                        showToast("未识别到身份证号码，请重新拍摄身份证正面");
                        return;
                    }
                    certNo = no;
                    binding.tvId.setText(no);
                    if (!TextUtils.isEmpty(name)) {
                        // An empty name leaves the field as it was, for example with the profile
                        // name from initView.
                        binding.etName.setText(name);
                    }
                    frontUploaded = true;
                } else {
                    String begin = pick(json, "validPeriodBegin", local.getValidPeriodBegin());
                    String end = pick(json, "validPeriodEnd", local.getValidPeriodEnd());
                    // setText also fires the watcher added in initView, and the explicit call
                    // below covers the front branch as well.
                    binding.etDateBegin.setText(toDateText(begin));
                    binding.etDateEnd.setText(toDateText(end));
                    backUploaded = true;
                }
                updateNextButton();
            }

            @Override
            public void onFail(HttpResult result) {
                // A failed upload clears this side's flag even if an earlier scan of it had been
                // accepted, so Next stays off until the side is scanned again.
                if (front) {
                    frontUploaded = false;
                } else {
                    backUploaded = false;
                }
                updateNextButton();
                showToast(result.getMessage());
            }
        }, ApiHelper.getToolApi().ocrDisAndSave(params), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "正在识别", false)));
    }

    private static String pick(JSONObject json, String key, String fallback) {
        // optString gives "" for a missing key. With a missing key and a null fallback the result
        // is "", so callers never receive null.
        String value = json == null ? "" : json.optString(key);
        return TextUtils.isEmpty(value) ? (fallback == null ? "" : fallback) : value;
    }

    /**
     * "20150101" becomes "2015-01-01"; anything else (for example "长期") is shown as read.
     */
    private static String toDateText(String value) {
        if (value == null) {
            return "";
        }
        // Dots and dashes are removed first, so "2015.01.01", "2015-01-01" and "20150101" all
        // become "2015-01-01". "长期" is not digits, so it is returned trimmed.
        String digits = value.replace(".", "").replace("-", "").trim();
        if (digits.length() == 8 && TextUtils.isDigitsOnly(digits)) {
            return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6);
        }
        return value.trim();
    }

    private void updateNextButton() {
        // Checks only that values are present. submit checks the date format and order, and shows
        // a message for each problem.
        binding.btnNext.setEnabled(frontUploaded && backUploaded
                && !TextUtils.isEmpty(binding.etName.getText().toString().trim())
                && !TextUtils.isEmpty(binding.etDateBegin.getDateText())
                && !TextUtils.isEmpty(binding.etDateEnd.getDateText()));
    }

    /**
     * Null when the text is not a real yyyy-MM-dd date.
     */
    private static Date parseDay(String text) {
        // Only the full 10-character yyyy-MM-dd shape reaches the parser, so shorter forms such as
        // "2015-1-1" are refused.
        if (text == null || text.length() != 10) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing refuses days that do not exist, so "2015-02-30" gives null instead of
        // rolling over into March.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private void submit() {
        final String name = binding.etName.getText().toString().trim();
        String begin = binding.etDateBegin.getDateText().trim();
        String end = binding.etDateEnd.getDateText().trim();
        // Checked in the order of the screen: front, back, name, then the dates. The first failure
        // shows its message and stops.
        if (!frontUploaded || TextUtils.isEmpty(certNo)) {
            showToast("请拍摄身份证正面");
            return;
        }
        if (!backUploaded) {
            showToast("请拍摄身份证反面");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        Date beginDay = parseDay(begin);
        if (beginDay == null) {
            showToast("有效期开始日期格式不正确");
            return;
        }
        // A long-term card has no end date to check, and "长期" is sent as the end value unchanged.
        if (!LONG_TERM.equals(end)) {
            Date endDay = parseDay(end);
            // The end must come strictly after the start, so an end equal to the start also fails.
            if (endDay == null || !endDay.after(beginDay)) {
                showToast("有效期结束日期格式不正确");
                return;
            }
            // An expired card cannot be used; the end day itself still counts as valid.
            if (endDay.getTime() + 24L * 60 * 60 * 1000 <= System.currentTimeMillis()) {
                // For example, with an end of 2020-01-01 at midnight in device time, the card
                // counts as valid until 2020-01-02 00:00, and from then on this message shows.
                showToast("身份证已过期，请使用有效的身份证");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("certiNo", certNo);
        params.put("validPeriodBegin", begin);
        params.put("validPeriodEnd", end);
        // Copied so that the success callback stores the number that was sent, even if a new front
        // scan changes certNo while the request is running.
        final String submittedCertNo = certNo;
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
                if (userInfo != null) {
                    // Updates the cached profile in memory, so later readers of it, such as the
                    // Moxie tasks in CreditBasicInfoActivity, get the new name and number.
                    userInfo.setUserName(name);
                    userInfo.setCertNo(submittedCertNo);
                }
                // In update mode the credit flow is neither marked nor moved on; the page only
                // shows a toast and closes.
                if (isUpdate) {
                    showToast("身份证更新成功");
                } else {
                    CreditUtil.getInstance().setFlowDetailStatus("3", "REAL_NAME_AUTH");
                    CreditUtil.getInstance().checkCredit(CertificationActivity.this, null, CreditUtil.CreditShowType.TYPE_OTHER);
                }
                finishActivity();
            }

            @Override
            public void onFail(HttpResult result) {
                // The page stays with the input kept so the user can correct it.
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().realNameAuth(params), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
    }

    /**
     * Shared by every camera failure: a refused permission, an unusable camera and the SDK's
     * camera result. Confirming opens the app settings.
     */
    private void showPermissionDialog() {
        showDialog(null, "你可能没有授予权限", "去设置", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                PermissionsUtil.gotoSetting(CertificationActivity.this);
            }
        });
    }
}
