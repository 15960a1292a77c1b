/*
 * Wraps an AlertDialog that asks for an SMS code, configured through a Builder whose fields are
 * read when the dialog is first shown. The first show inflates the layout, wires three controls to
 * one shared click listener, starts the resend countdown and creates a non-cancelable dialog.
 * Later shows reuse that dialog, clear the input and do not restart the countdown. Confirm passes
 * the entered text to the positive listener only when it has at least six characters, and resend
 * restarts the countdown before calling the resend listener. The Builder's context is cast to
 * BaseActivity for its keyboard and toast helpers, so it must be one.
 */
package com.dradera.gaiyou.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.widget.CheckCodeView;

/**
 * 短信校验Dialog
 */
public class SmsVerifyDialog {

    protected Builder builder;
    private TextView tipText;
    private AlertDialog dialog;
    private CheckCodeView checkCodeView;
    private AppCompatEditText codeInput;
    private TextView titleText;
    /**
     * One listener serves cancel, confirm and resend, branching on view id; every path makes the
     * analytics click-tracking call, the short-input path doing so before its early return.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen underneath.
                case R.id.tv_cancel:
                    ((BaseActivity) builder.context).hideSoftInput(new Object[]{codeInput});
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.tv_ok:
                    String verify = codeInput.getText().toString();
                    // A five-character entry such as "12345" is rejected with a toast and the
                    // listener is not called. On success the dialog stays open unless the listener
                    // or caller calls dismiss().
                    if (TextUtils.isEmpty(verify) || verify.length() < 6) {
                        ((BaseActivity) builder.context).showToast("请至少输入6位密码");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (null != builder.positiveListener) {
                        builder.positiveListener.onConfirm(verify);
                    }
                    break;
                case R.id.btn_send_verify:
                    // The countdown restarts before the resend listener runs, so it restarts even
                    // when no listener is set.
                    checkCodeView.startCountdown();
                    if (null != builder.resendListener) {
                        builder.resendListener.onClick(v);
                    }
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public SmsVerifyDialog(Builder builder) {
        this.builder = builder;
    }

    public CheckCodeView getCheckCodeView() {
        return checkCodeView;
    }

    /**
     * Public fields hold the configuration and each setter returns this for chaining; negativeText
     * has no setter and is set by assigning the field, with show() using a default label when it
     * is empty.
     */
    public static class Builder {
        public Context context;
        public CharSequence message;
        public PositiveButtonListener positiveListener;
        public CharSequence positiveText;
        public View.OnClickListener resendListener;
        public CharSequence tip;
        public CharSequence title;
        public CharSequence negativeText;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTip(@Nullable CharSequence tip) {
            this.tip = tip;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, PositiveButtonListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setResendListener(View.OnClickListener listener) {
            resendListener = listener;
            return this;
        }

        public SmsVerifyDialog build() {
            return new SmsVerifyDialog(this);
        }
    }

    /**
     * On repeat calls the dialog made earlier is reused: the input is cleared and the keyboard
     * requested, while title, tip and button texts keep what was set on the first show.
     */
    public void show() {
        View view;
        if (null != dialog) {
            codeInput.setText("");
            ((BaseActivity) (builder.context)).showSoftInput(codeInput);
            dialog.show();
            return;
        } else {
            view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_sms_verify_layout, null);
        }
        tipText = (TextView) view.findViewById(R.id.tv_sms_tip);

        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okText = (TextView) view.findViewById(R.id.tv_ok);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title);
        codeInput = (AppCompatEditText) view.findViewById(R.id.et_verifyCode);
        checkCodeView = (CheckCodeView) view.findViewById(R.id.btn_send_verify);

        checkCodeView.setSuffixUnit("s");
        // start the resend countdown as soon as the dialog opens
        checkCodeView.startCountdown();
        cancelText.setOnClickListener(clickListener);
        // Null or empty button texts fall back to default labels.
        cancelText.setText(TextUtils.isEmpty(builder.negativeText) ? "取消" : builder.negativeText);
        okText.setText(TextUtils.isEmpty(builder.positiveText) ? "确认" : builder.positiveText);
        okText.setOnClickListener(clickListener);

        checkCodeView.setOnClickListener(clickListener);
        tipText.setText(builder.tip);
        titleText.setText(builder.title);

        // This local AlertDialog.Builder shadows the builder field, which is why the field is
        // reached as this.builder below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.builder.context, R.style.dialog);
        // Not cancelable, so back presses and outside taps do not close it; it closes through
        // dismiss calls such as the cancel button's.
        builder.setCancelable(false);
        builder.setView(view);
        builder.setInverseBackgroundForced(true);
        dialog = builder.create();
        ((BaseActivity) (this.builder.context)).showSoftInput(codeInput);
        dialog.show();
    }

    /**
     * Does nothing if show() has not yet created the dialog.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 确定按钮回调
     */
    public interface PositiveButtonListener {
        /**
         * Receives the entered code, which has at least six characters.
         */
        void onConfirm(String verify);
    }
}
