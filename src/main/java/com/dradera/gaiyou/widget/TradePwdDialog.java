/*
 * Bottom sheet that takes a six-digit trade password on a custom keyboard, verifies it with the
 * server and tracks the entry with Sensors Data. onCreate builds the views and tracker, then
 * attaches the keyboard. A TextWatcher submits as soon as the field holds six characters. On
 * success the plain password goes to Callback.onPasswordVerified and the dialog closes; on failure
 * the server message is shown and the field is cleared for a retry. Closing any other way cancels
 * the pending request and calls Callback.onCancel.
 */
package com.dradera.gaiyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.ui.user.CheckUserActivity;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TradePwdDialog extends Dialog implements View.OnClickListener {
    private TextView errTipView;
    private ProgressBar progressBar;
    /**
     * Optional line under the title; null or empty hides it.
     */
    private String subTitle;

    public TradePwdDialog(Context context, Callback callback) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.callback = callback;
    }

    public TradePwdDialog(String subTitle, Context context, Callback callback) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.callback = callback;
        this.subTitle = subTitle;
    }

    /**
     * The two methods are mutually exclusive. Success clears the callback before calling cancel,
     * so onCancel fires only when the dialog closes without a verified password.
     */
    public interface Callback {
        void onPasswordVerified(String password) throws JSONException;

        void onCancel();
    }

    private Callback callback;
    private Context context;
    private EditText pwdEdit;
    /**
     * The verification request, kept so cancel can cancel it; it is set only once a password has
     * been submitted.
     */
    private Call apiCall;
    KeyBoardUtil keyBoardUtil;
    /**
     * Properties for the current attempt. initTracker replaces the object after each submitted
     * entry.
     */
    private JSONObject trackProps = new JSONObject();
    /**
     * Start of the current attempt; ConsumeTime is measured from here up to the sixth character.
     */
    private Date startTime;
    /**
     * Fixed when the dialog is constructed and reported as ViewTime for every attempt.
     */
    private Date pageTime = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first. It sets the content view and pwdEdit, which initTracker needs,
        // and creates keyBoardUtil, which is used just below.
        initViews();
        pwdEdit = findViewById(R.id.edit_pwd);
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();
        keyBoardUtil.attachEditText(pwdEdit);
    }

    /**
     * Turning loading off hides only the spinner, so an error shown by showError stays visible.
     */
    private void showLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            errTipView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        errTipView.setVisibility(View.VISIBLE);
        errTipView.setText(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also hides the system soft input, in case it was raised for the field.
        InputMethodManager imm = (InputMethodManager) pwdEdit.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
    }

    private void clearPassword() {
        pwdEdit.setText("");
    }

    // 初始化界面控件的显示数据
    private void initViews() {
        View contentView = LayoutInflater.from(this.getContext()).inflate(
                R.layout.dialog_tradepwd, null);
        this.setContentView(contentView);
        // Minimum width equals the display width, and the window sits at bottom-left with zero
        // offsets, so the dialog spans the bottom of the screen.
        contentView.setMinimumWidth(((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth());
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        errTipView = contentView.findViewById(R.id.text_err_tip);
        progressBar = contentView.findViewById(R.id.progress_bar);
        TextView mSubTitle = contentView.findViewById(R.id.tv_sub_title);
        if (TextUtils.isEmpty(subTitle)) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(subTitle);
        }
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_forget_pwd).setOnClickListener(this);
        pwdEdit = (EditText) contentView.findViewById(R.id.edit_pwd);
        initTracker();
        // The cast requires context to be an Activity.
        keyBoardUtil = new KeyBoardUtil((Activity) context, true, this);
        onKeyBoardCallback();
    }
    /**
     * Empty hook called at the end of initViews.
     */
    public void onKeyBoardCallback(){

    }

    /**
     * 提交交易密码
     */
    private final void submitPassword(final String pwd) {
        // Without an IBaseActivity context nothing is sent and no loading is shown.
        if (context == null || !(context instanceof IBaseActivity)) {
            return;
        }

        showLoading(true);
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder());
        // The field value is passed through RSAUtil.md5Hex before it is sent. The plain text is
        // handed only to the callback.
        apiCall = ApiHelper.getUserApi().verifyTradePwd(RSAUtil.md5Hex(pwd), "1");
        helper.execute(new BusinessHandler((IBaseActivity) context) {

            @Override
            public void onSuccess(String message, Object data) {
                if (callback != null) {
                    try {
                        callback.onPasswordVerified(pwd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Clearing callback before cancel keeps cancel from also calling onCancel.
                    callback = null;
                    cancel();
                }
            }

            @Override
            public void onFail(HttpResult httpResult) {
                showError(httpResult.getMessage());
                // Clearing drops the length below six, so the watcher does not resubmit until six
                // new characters are typed.
                clearPassword();
            }

        }, apiCall);
    }

    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String pwd = editable.toString();
            // Exactly six characters trigger a submission. The event is sent and the tracker reset
            // before the request, so the next attempt starts with fresh properties and a fresh
            // start time.
            if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                SSTrackerUtil.putJsonProperty("ConsumeTime", DateUtil.getInterval(startTime,new Date()), trackProps);
                SSTrackerUtil.trackWithJson(context,"FillTransactionPasswordInfo",trackProps);
                initTracker();
                submitPassword(pwd);
            }
        }
    };

    private void initTracker(){
        trackProps = new JSONObject();

        startTime = new Date();
        SSTrackerUtil.putJsonProperty("ViewTime",DateUtil.formatDate(pageTime),trackProps);
        // Reset to false at each attempt; onTextDeleted sets it to true.
        SSTrackerUtil.putJsonProperty("PasswordHasDeleted",false,trackProps);

        // Removing first keeps repeated initTracker calls from registering the watcher twice,
        // which would submit the same password twice.
        pwdEdit.removeTextChangedListener(pwdWatcher);
        pwdEdit.addTextChangedListener(pwdWatcher);
        SSTrackerUtil.bindEditTextListener(pwdEdit, new EditTextSSListener() {
            @Override
            public void onTextInput(EditText editText) {
                Date date = new Date();
                SSTrackerUtil.putJsonProperty("FillPasswordStartTime",DateUtil.formatDate(date),trackProps);
            }

            @Override
            public void onPaste(EditText editText) {

            }

            @Override
            public void onTextCommitted(EditText editText, String oldStr, String newStr, int mChangeCount) {
                SSTrackerUtil.putJsonProperty("PasswordChangeCount",mChangeCount,trackProps);
            }

            @Override
            public void onTextDeleted(EditText editText) {
                SSTrackerUtil.putJsonProperty("PasswordHasDeleted",true,trackProps);
            }
        });
    }

    private void hideKeyBoard(){
        if (keyBoardUtil != null){
            keyBoardUtil.hideKeyboard();
        }
    }

    @Override
    public void cancel() {
        hideKeyBoard();
        super.cancel();
        if (apiCall != null) {
            apiCall.cancel();
        }
        // Still non-null only if verification has not succeeded.
        if(callback != null){
            callback.onCancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                hideKeyBoard();
                cancel();
                break;
            case R.id.btn_forget_pwd:
                // Opens CheckUserActivity and hides the error, leaving the dialog open.
                if (context != null && context instanceof IBaseActivity) {
                    // 忘记密码
                    ((IBaseActivity) context).launchActivity(CheckUserActivity.class);
                    errTipView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Tracks every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
