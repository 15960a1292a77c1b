/*
 * Shows a modal image captcha and turns a correct answer into a token for the caller. The
 * constructor builds the dialog and starts loading the first image, so that request is in flight
 * before show() is called; tapping the image loads a new one. OK posts the typed code with the
 * same scenarioId, verifyId and seqNo used to fetch the image. A non-empty token in the reply goes
 * to VerifyListener.onVerified and the dialog closes. Cancel notifies onCancel and cancels both
 * pending requests.
 */
package com.dradera.zashield.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.zashield.R;
import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.listener.JsonListener;
import com.dradera.zashield.fnetwork.request.BaseRequest;
import com.dradera.zashield.fnetwork.request.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyDialog {
    /**
     * Created in createDialog during construction; show() relies on it being set.
     */
    private AlertDialog dialog;

    private ImageView imgVerify;
    private EditText etVerify;
    /**
     * Loading indicators, each shown when its request starts and hidden in both of its callbacks.
     */
    private View imgLoading;
    private View checkLoading;

    private Context context;
    private VerifyListener listener;
    private String scenarioId;
    private String seqNo;
    private String verifyId;
    private String env;

    public VerifyDialog(Context context, String scenarioId,
                        String seqNo,
                        String verifyId,
                        VerifyListener listener, String env) {
        this.context = context;
        this.listener = listener;
        this.scenarioId = scenarioId;
        this.seqNo = seqNo;
        this.verifyId = verifyId;
        // Normalizes a null or empty env so getBaseUrl always receives a non-null name.
        if (TextUtils.isEmpty(env)) {
            this.env = "";
        } else {
            this.env = env;
        }

        // bindViews must run first: it creates the dialog and finds imgLoading, which loadCaptcha
        // uses immediately.
        bindViews();
        loadCaptcha();
    }

    public void show() {

        dialog.show();
    }

    private void bindViews() {
        View view = createDialog();

        imgVerify = (ImageView) view.findViewById(R.id.img_verify);
        etVerify = (EditText) view.findViewById(R.id.et_verify);
        imgLoading = view.findViewById(R.id.cont_img_loading);
        checkLoading = view.findViewById(R.id.prg_check_loading);

        // Each tap starts a new request and replaces captchaRequest, so a cancel reaches only the
        // most recent captcha request.
        imgVerify.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                loadCaptcha();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Blank input after trimming only shows a toast; no request is sent.
                String verifyCode = etVerify.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();


                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                checkCaptcha(verifyCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private View createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The builder buttons get null listeners; the layout's own btn_ok and btn_cancel drive the
        // flow.
        builder.setPositiveButton("", null);
        builder.setNegativeButton("", null);
        // Back presses and outside touches cannot close it, so btn_cancel is the way out before a
        // successful check.
        builder.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.zashield_dialog_layout, null);
        builder.setView(view);

        // Runs on dialog.cancel() from btn_cancel, not on dismiss() after success, so onCancel and
        // request cancellation happen only when the user gives up.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
                if (captchaRequest != null) {
                    captchaRequest.cancel();
                }
                if (checkRequest != null) {
                    checkRequest.cancel();
                }
            }
        });

        dialog = builder.create();

        return view;
    }

    /**
     * Package-private and reassigned on every load; the cancel listener reads it.
     */
    JsonRequest captchaRequest;
    private void loadCaptcha() {
        imgLoading.setVisibility(View.VISIBLE);

        String url =  ShieldUtil.getBaseUrl(env) + "auth/center/captcha/generateVerifiCode";
        captchaRequest = HttpService.getInstance().createRequest(url, "POST", String.class, null);

        JSONObject jsonParams  = new JSONObject();
        try {
            jsonParams.put("scenarioId", scenarioId);
            // Uses the same keys and values as checkCaptcha, which ties the later check to this
            // image.
            jsonParams.put("verfiyId", verifyId);
            jsonParams.put("seqNo", seqNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        captchaRequest.setJsonBody(jsonParams);
        captchaRequest.execute(new JsonListener<String>() {
            @Override
            public void onSuccess(BaseRequest request, String object) {
                imgLoading.setVisibility(View.GONE);
                try {
                    // The reply's img field holds a Base64-encoded image. An empty img keeps the
                    // previous picture. Bytes that decodeByteArray cannot read give null, which
                    // clears the view.
                    JSONObject jsonObject = new JSONObject(object);
                    String img = jsonObject.optString("img");
                    if (!TextUtils.isEmpty(img)) {
                        byte[] data = Base64.decode(img, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        imgVerify.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseRequest request, int code, String error) {
                imgLoading.setVisibility(View.GONE);
                // The server's error text is shown and the previous image stays in place.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();;
            }
        });
    }

    JsonRequest checkRequest;
    private void checkCaptcha(String code) {
        checkLoading.setVisibility(View.VISIBLE);

        String url =  ShieldUtil.getBaseUrl(env) + "auth/center/captcha/verifiCodeCheck";
        checkRequest = HttpService.getInstance().createRequest(url, "POST", String.class, null);

        JSONObject jsonParams  = new JSONObject();
        try {
            jsonParams.put("scenarioId", scenarioId);
            jsonParams.put("verfiyId", verifyId);
            jsonParams.put("seqNo", seqNo);
            jsonParams.put("verifiCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        checkRequest.setJsonBody(jsonParams);
        checkRequest.execute(new JsonListener<String>() {
            @Override
            public void onSuccess(BaseRequest request,  String object) {
                checkLoading.setVisibility(View.GONE);
                try {
                    // A reply without a non-empty token keeps the dialog open with no message, so
                    // the user can try again. The dialog closes only when a listener is set to
                    // receive the token.
                    JSONObject jsonObject = new JSONObject(object);
                    String token = jsonObject.optString("token");
                    if (!TextUtils.isEmpty(token)) {
                        if (listener != null) {
                            listener.onVerified(token);
                            dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseRequest request,  int code, String error) {
                // On error the dialog stays open and the typed code is kept for another attempt.
                checkLoading.setVisibility(View.GONE);
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();;
            }
        });
    }
}
