/*
 * Locks the app behind the saved gesture pattern and offers fallbacks. The can_back extra chooses
 * between two modes. With it (the default), the screen confirms the current gesture and returns
 * check_pass to the caller. Without it, the screen shows the user's avatar and masked phone, turns
 * Back into a task clear, and opens EditGestureActivity after a fallback check. Failed draws are
 * counted in UserManager and in the shared GestureManagerActivity.analyticsInfo, and the fifth
 * failure in a row closes the gesture and hands over to TokenLoseController. The forgot links
 * check the login password or an SMS code through the user API, and both paths end in
 * onCheckPassed.
 */
package com.dradera.gaiyou.ui.gesture;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.controller.TokenLoseController;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCheckgestureBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.CheckCodeView;
import com.dradera.gaiyou.widget.gesture.GestureContentView;
import com.dradera.gaiyou.widget.gesture.GestureDrawline;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 手势密码验证界面
 */
public class CheckGestureActivity extends BaseDataBindingActivity {
    /**
     * Intent extra keys: can_back chooses the mode, finish_all makes a fresh instance close at
     * once (see relaunchSelf), and check_pass is the boolean put in the result on success.
     */
    public static String EXTRA_CAN_BACK = "can_back";
    public static String EXTRA_FINISH_ALL = "finish_all";
    public static String EXTRA_CHECK_PASS = "check_pass";

    /**
     * Limit on wrong draws; the count itself lives in UserManager, outside this activity, and is
     * reset to 0 by any correct draw.
     */
    public static int MAX_ERROR_TIMES = 5;

    private boolean canBack;
    private GestureContentView gestureView;
    private ActivityCheckgestureBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkgesture;
    }

    @Override
    protected void setupViews() {
        // canBack defaults to true when the extra is absent.
        canBack = getIntent().getBooleanExtra(EXTRA_CAN_BACK, true);
        // An instance started by relaunchSelf finishes here before binding is assigned, so none of
        // the setup below runs for it.
        if (getIntent().getBooleanExtra(EXTRA_FINISH_ALL, false)) {
            finish();
            return;
        }
        binding = (ActivityCheckgestureBinding) dataBinding;
        // Confirm mode shows only the first forgot link, the toolbar and the lock icon, and
        // updateHeader hides the avatar and phone.
        if (canBack) {
            binding.contForget.setVisibility(View.GONE);
            binding.tvForgetGesture1.setVisibility(View.VISIBLE);
            binding.tvPhone.setVisibility(View.GONE);
            binding.imgHeader.setImageResource(R.drawable.icon_gesture_lock);

            binding.toolBar.setVisibility(View.VISIBLE);
            binding.imgLock.setVisibility(View.VISIBLE);
            binding.tvTip.setText("请绘制原手势密码");

            updateHeader(false);
        } else {
            // Unlock mode shows the forget container and the avatar header and hides the toolbar;
            // onKeyDown then takes over the Back key.
            binding.contForget.setVisibility(View.VISIBLE);
            binding.tvForgetGesture1.setVisibility(View.GONE);
            binding.imgLock.setVisibility(View.GONE);
            binding.toolBar.setVisibility(View.GONE);
            binding.tvTip.setText("请绘制手势解锁图案");

            updateHeader(true);
        }
        binding.paddingTop.setVisibility(View.GONE);
        setupGestureView();
        bindClickListeners();
    }

    private void setupGestureView() {
        // 设置手势解锁视图
        int height = DeviceUtil.dpToPx(50.0F);
        String gestrue = UserManager.getInstance().getGesture();

        // Receives the stored gesture string and a 50 dp size converted to pixels, and reports
        // each draw through the callback below.
        gestureView = new GestureContentView(this, true, gestrue, height, new GestureDrawline.GestureCallBack() {

            @Override
            public void checkedFail() {
                // 密码输入错误
                recordGestureFailure();
                // 记录错误次数
                int hasLeftTimes = UserManager.getInstance().getErrorTimes() + 1;
                // Worked example: a stored count of 3 becomes 4, which is below 5, so 4 is saved
                // and the tip says 1 try is left. A stored 4 becomes 5 and leads to the dialog
                // instead.
                if (hasLeftTimes < MAX_ERROR_TIMES) {
                    UserManager.getInstance().setErrorTimes(hasLeftTimes);
                    int leftTimes = MAX_ERROR_TIMES - hasLeftTimes;
                    // Passes 800 to clearDrawlineState, where a correct draw passes 0.
                    gestureView.clearDrawlineState(800L);
                    binding.tvTip.setText("手势密码错误，您还可以尝试" + leftTimes + "次");
                    binding.tvTip.setTextColor(Color.parseColor("#ff5050"));
                    // 左右抖动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(CheckGestureActivity.this,
                            R.anim.gesture_text_shake);
                    binding.tvTip.startAnimation(shakeAnimation);

                } else {
                    // 错误次数达到上限，退出登录
                    showAlertDialog("手势密码已失效",
                            "很抱歉，您的手势密码连续错误5次，请重新登录。", "重新登录", null, false,
                            new EnsureListener() {
                                @Override
                                public void onEnsure() {
                                    // 退出登录
                                    UserManager.getInstance().closeGesture();
                                    // The gesture is closed first, then TokenLoseController
                                    // handles the session.
                                    TokenLoseController.getInstance().handleTokenLose();
                                }
                            });
                }

            }

            @Override
            public void onGestureCodeInput(String result) {

            }

            @Override
            public void checkedSuccess() {
                // 密码正确
                gestureView.clearDrawlineState(0L);
                // Any correct draw resets the failure count, so the limit counts failures in a
                // row.
                UserManager.getInstance().setErrorTimes(0);

                // Only confirm mode returns check_pass; unlock mode just finishes. Unlike
                // onCheckPassed, this path leaves the gesture switched on.
                if (canBack) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CHECK_PASS, true);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        gestureView.setParentView(binding.contGesture);
    }

    private void recordGestureFailure() {
        // Static JSON shared with GestureManagerActivity and changed in place.
        JSONObject info = GestureManagerActivity.analyticsInfo;
        // 埋点：记录验证失败原因，失败次数+1
        String failReason = info.optString("FailReason");
        // Only the first failure sets FailReason, so an earlier reason is kept. FailCount is read
        // with optInt, which yields 0 when the key is absent, so the first failure stores 1.
        if (TextUtils.isEmpty(failReason)) {
            putTrackProperty("FailReason",  "手势密码验证错误", info);
        }
        putTrackProperty("FailCount", info.optInt("FailCount") + 1, info);
    }

    private void bindClickListeners() {

        // Both forgot links run the same branch. With no user info the tap does nothing; otherwise
        // the login-password flag picks the password dialog or the SMS code dialog.
        binding.tvForgetGesture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (userInfoBean == null) {
                    return;
                }
                // 1表示设置过登录密码，否则使用短信验证码
                if (1 == userInfoBean.getIsLoginPwdSet()) {
                    showPasswordDialog();
                } else {
                    showOtpDialog();
                }
            }
        });

        binding.tvForgetGesture2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (userInfoBean == null) {
                    return;
                }
                if (1 == userInfoBean.getIsLoginPwdSet()) {
                    showPasswordDialog();
                } else {
                    showOtpDialog();
                }
            }
        });

        binding.tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out before opening the login screen and finishing this one.
                UserManager.getInstance().logout();
                launchActivity(LoginActivity.class);
                finish();
            }
        });
    }


    private void showPasswordDialog() {
        // Both callers return early when user info is null, so it is taken as present here. A
        // mobile number such as 12345678901 puts 123****8901 into the prompt; an empty or
        // non-mobile number leaves the title empty.
        String phoneNo = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        String title = "";
        if (!TextUtils.isEmpty(phoneNo)) {
            if (FinanceUtils.isMobileNo(phoneNo)) {
                String first = phoneNo.substring(0, 3);
                String last = phoneNo.substring(phoneNo.length() - 4);
                title = "请输入" + first + "****" + last + "的登录密码";
            }
        }

        View dlgView = LayoutInflater.from(this).inflate(R.layout.dialog_user_pwd, null, false);
        TextView tipView = (TextView) dlgView.findViewById(R.id.tv_tip);
        tipView.setText(title);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dlgView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The input is read only when Submit is pressed; verifyPassword checks its format
                // before any request.
                EditText pwdInput = (EditText) dlgView.findViewById(R.id.input_pwd);
                String pwd = pwdInput.getText().toString();
                verifyPassword(pwd);
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    private void showOtpDialog() {
        String phoneNo = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        String title = "";
        if (!TextUtils.isEmpty(phoneNo)) {
            if (FinanceUtils.isMobileNo(phoneNo)) {
                String first = phoneNo.substring(0, 3);
                String last = phoneNo.substring(phoneNo.length() - 4);
                title = "请输入" + first + "****" + last + "获取到的验证码";
            }
        }
        View dlgView = LayoutInflater.from(this).inflate(R.layout.dialog_user_otp, null, false);
        TextView tipView = (TextView) dlgView.findViewById(R.id.tv_tip);
        tipView.setText(title); //短信验证码

        final CheckCodeView sendOtpBtn = (CheckCodeView) dlgView.findViewById(R.id.btn_send_verify);
        sendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode(sendOtpBtn, null, null);//重新发送短信验证码
            }
        });
        // A code is sent as soon as the dialog is built; each press of the button in it resends
        // with a new session id.
        sendVerifyCode(sendOtpBtn, null, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dlgView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText optInput = (EditText) dlgView.findViewById(R.id.input_otp);
                String otp = optInput.getText().toString();
                verifyOtp(otp);
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }


    /**
     * Asks the user API to send an SMS code to the current phone. ticket and random are null on a
     * first send. After the ShieldUtil check, they carry the verification token and the earlier
     * session id, which then replaces the fresh UUID, so the retry reuses the id given to the
     * verifier.
     */
    private void sendVerifyCode(final CheckCodeView sendOtpBtn, String ticket, String random) {
        // The button is disabled while the request runs; on success its countdown is restarted,
        // and on failure it is stopped.
        sendOtpBtn.setEnabled(false);
        String sessionId = UUID.randomUUID().toString();//每次点击，生成随机字符串
        if (!TextUtils.isEmpty(random))
            sessionId = random;
        final String finalSessionId = sessionId;
        String phoneNo = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(CheckGestureActivity.this) {
            @Override
            public void onSuccess(String code, final String desc) {
                sendOtpBtn.stopCountdown();
                sendOtpBtn.startCountdown();
            }

            @Override
            public void onFail(HttpResult result) {
                sendOtpBtn.stopCountdown();
                // A 9003 code opens the ShieldUtil dialog for the SMS scene instead of showing the
                // message; cancelling that dialog does nothing further.
                if (("9003").equals(result.getCode())) {//需要安全验证
                    ShieldUtil.showVerifyDialog(CheckGestureActivity.this, ShieldUtil.smsVerifyScene, finalSessionId, phoneNo, new VerifyListener() {
                        @Override
                        public void onVerified(String token) {//需要重新调用一次，sessionId不变，必须传
                            sendVerifyCode(sendOtpBtn, token, finalSessionId);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, "prd");
                } else {
                    showMessage(result.getMessage());
                }
            }
        }, ApiHelper.getUserApi().sendOtp(phoneNo, 1, ticket, random));
    }

    /**
     * Empty input is refused locally. Otherwise the server checks the code against the phone, and
     * only success leads to onCheckPassed.
     */
    private void verifyOtp(String otp) {
        if (TextUtils.isEmpty(otp)) {
            showMessage("验证码为空");
            return;
        }
        String phoneNo = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(CheckGestureActivity.this) {
            @Override
            public void onSuccess(String code, final String desc) {
                onCheckPassed();
            }

            @Override
            public void onFail(HttpResult result) {
                showMessage(result.getMessage());
            }
        }, ApiHelper.getUserApi().checkOtp(phoneNo, 1, otp));
    }

    /**
     * Only a password that passes FinanceUtils.isValidPassword is sent, and it goes out as the MD5
     * hex from RSAUtil, not as typed.
     */
    private void verifyPassword(String pwd) {
        if (!FinanceUtils.isValidPassword(pwd)) {
            showMessage(getString(R.string.check_pwd_error));
            return;
        }
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(CheckGestureActivity.this) {
            @Override
            public void onSuccess(String code, final String desc) {
                onCheckPassed();
            }

            @Override
            public void onFail(HttpResult result) {
                showMessage(result.getMessage());
            }
        }, ApiHelper.getUserApi().checkLoginPwd(RSAUtil.md5Hex(pwd), "0"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In unlock mode, Back does not finish this screen but clears the whole task through
        // relaunchSelf; the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
            relaunchSelf();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared end of both fallback checks: the gesture is turned off, then confirm mode returns
     * check_pass to the caller while unlock mode opens EditGestureActivity.
     */
    private void onCheckPassed() {
        UserManager.getInstance().closeGesture();
        if (canBack) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CHECK_PASS, true);
            setResult(RESULT_OK, intent);
        } else {
            launchActivity(EditGestureActivity.class);
        }
        finish();
    }

    @Override
    public void relaunchSelf() {
        // 清空任务栈并以结束标记重新打开本页，本页随即关闭
        Intent intent = new Intent(this, CheckGestureActivity.class);
        intent.putExtra(EXTRA_FINISH_ALL, true);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, this one included, and the
        // new instance finishes in setupViews, so none of them stays open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void updateHeader(boolean show) {
        // 头像信息显示
        if (!show) {
            binding.imgHeader.setVisibility(View.GONE);
            binding.tvPhone.setVisibility(View.GONE);
        } else {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            if (userInfoBean == null) {
                return;
            }

            // The avatar is drawn as a circle with a default placeholder and loaded from the
            // profile URL, with tap-to-retry off.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setPlaceholderImage(R.drawable.ic_header_default)
                    .build();
            binding.imgHeader.setHierarchy(hierarchy);
            String head = userInfoBean.getProfileUrl();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(head)
                    .setTapToRetryEnabled(false)
                    .build();
            binding.imgHeader.setController(controller);

            // Uses the same 3-digit and 4-digit mask as the dialog titles; a non-mobile number
            // leaves the phone text unset.
            String phone = userInfoBean.getPhoneNo();
            if (!TextUtils.isEmpty(phone)) {
                if (FinanceUtils.isMobileNo(phone)) {
                    String first = phone.substring(0, 3);
                    String last = phone.substring(phone.length() - 4);
                    String result = first + "****" + last;
                    binding.tvPhone.setText(result);
                }
            }
        }
    }
}
