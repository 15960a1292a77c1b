/*
 * Sends the device and session values held by ZaValidate to the analyze endpoint, then turns the
 * reply into a pass or fail through ZaValidate's result callback, or into a slider or picture
 * challenge. The reply's data.result picks the path. pass and reject answer at once, and review
 * opens ZaValidateEatDailog or ZaValidateImageDailog depending on data.slider. Server errors (code
 * 500 or above) and timeouts fall back to the slider in local mode (eat type 1). The class
 * registers itself as the callback of both dialogs, so their verdict comes back through callBack,
 * which forwards it to the same result callback.
 */
package com.minofen.validate.click;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.minofen.validate.ZaValidate;
import com.minofen.validate.eat.ZaValidateEatCalBack;
import com.minofen.validate.eat.ZaValidateEatDailog;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.validateimage.ZaValidateImageCalBack;
import com.minofen.validate.validateimage.ZaValidateImageDailog;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求分析接口，根据返回的result直接回调结果，或弹出滑块/拼图校验。
 * 服务端异常或超时时退化为本地滑块校验。
 */
public class ZaValidateNoClickUtils implements ZaValidateEatCalBack, ZaValidateImageCalBack {
    private static final String TAG = "ZaValidateClickUtils";
    /**
     * Lazily created shared instance. The same object is registered as the dialog callback on
     * every analyze call.
     */
    private static ZaValidateNoClickUtils zaValidateNoClickUtils;

    public static ZaValidateNoClickUtils getInstance() {
        if (zaValidateNoClickUtils == null) {
            synchronized (ZaValidateNoClickUtils.class) {
                if (zaValidateNoClickUtils == null) {
                    zaValidateNoClickUtils = new ZaValidateNoClickUtils();
                }
            }
        }
        return zaValidateNoClickUtils;
    }

    /**
     * When did, token or s is empty, this only logs an error and no result callback fires. phone
     * and email are sent only when non-empty. Every outcome of the request arrives in onSuccess or
     * onFail.
     */
    public void analyze(final Context context) {
        if (!TextUtils.isEmpty(ZaValidate.getDid())
                && !TextUtils.isEmpty(ZaValidate.getToken())
                && !TextUtils.isEmpty(ZaValidate.getS())) {
            Map<String, Object> params = new HashMap();
            params.put("callback", "android");
            params.put("did", ZaValidate.getDid());
            params.put("token", ZaValidate.getToken());
            params.put("s", ZaValidate.getS());
            if (!TextUtils.isEmpty(ZaValidate.getPhone())) {
                params.put("phone", ZaValidate.getPhone());
            }
            if (!TextUtils.isEmpty(ZaValidate.getEmail())) {
                params.put("email", ZaValidate.getEmail());
            }
            new ZaValidateStringRequest() {
                @Override
                public void onSuccess(String string, int code) {
                    // A 5xx reply is not parsed. Instead the slider opens with eat type 1, so
                    // dragging it to the end passes locally without a server check.
                    if (code >= 500) {
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        // The dismiss listener calls closeDialog, which drops the cached dialog,
                        // so the next getInstance builds a fresh one with default state.
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                        return;
                    }
                    // The reply is text of the form android(...). Example: for
                    // android({"data":...}) starting at index 0, start is 8 and end is the last
                    // ')', giving the JSON between them. If the prefix is absent, indexOf gives -1
                    // and start is 7, which fails the start >= 8 test, so the whole string is
                    // parsed as is.
                    int start = string.indexOf("android(") + "android(".length();
                    int end = string.lastIndexOf(")");
                    String convertData = start >= "android(".length() && end >= start ? string.substring(start, end) : string;
                    try {
                        JSONObject convertJSonObject = new JSONObject(convertData);
                        // A missing data object or result key throws JSONException, and the catch
                        // below reports it as a failed result.
                        String result = convertJSonObject.getJSONObject("data").getString("result");
                        // A result other than pass, reject or review matches no case, so no
                        // callback fires.
                        switch (result) {
                            //pass 直接通过，reject 直接不通过，review 需要滑块或拼图校验
                            case "pass":
                                ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                                break;
                            case "reject":
                                //直接显示不通过
                                ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                                break;
                            case "review":
//                    slider----1滑块 2拼图
                                if ("1".equals(convertJSonObject.getJSONObject("data").getString("slider"))) {
                                    ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                                    ZaValidateEatDailog.getInstance(context).show();
                                    ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            ZaValidateEatDailog.getInstance(context).closeDialog();
                                        }
                                    });
                                } else if ("2".equals(convertJSonObject.getJSONObject("data").getString("slider"))) {
                                    ZaValidateImageDailog.getInstance(context).setImageCalBack(ZaValidateNoClickUtils.this);
                                    ZaValidateImageDailog.getInstance(context).show();
                                    ZaValidateImageDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            ZaValidateImageDailog.getInstance(context).closeDialog();
                                        }
                                    });
                                    // The image, its description image and num are read from
                                    // data.slider_params after the dialog is already shown.
                                    ZaValidateImageDailog.getInstance(context)
                                            .setImageData(convertJSonObject.getJSONObject("data").getJSONObject("slider_params").
                                                    getString("img"), convertJSonObject.getJSONObject("data").getJSONObject("slider_params").
                                            getString("desc_img"));
                                    ZaValidateImageDailog.getInstance(context).setNumData(convertJSonObject.getJSONObject("data").
                                            getJSONObject("slider_params").getInt("num"));
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any parse failure, including a missing key, is reported as not passed.
                        ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                    }
                }

                @Override
                public void onFail(Exception ex, int code) {
                    // Timeouts and 5xx codes fall back to the local slider, as in onSuccess. Any
                    // other failure is reported as not passed.
                    if (ex instanceof SocketTimeoutException || code >= 500) {
                        ZaValidateEatDailog.getInstance(context).setEatCalBack(ZaValidateNoClickUtils.this);
                        ZaValidateEatDailog.getInstance(context).setEatType(1);
                        ZaValidateEatDailog.getInstance(context).show();
                        ZaValidateEatDailog.getInstance(context).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ZaValidateEatDailog.getInstance(context).closeDialog();
                            }
                        });
                    } else {
                        ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                    }
                }
            }.analyze(context, ZaUrl.getAnalyzeURL(), params);
        } else {
            Log.e("众安反欺诈SDK错误提示", "反欺诈校验缺少did或token或S的Value,请检查代码或者没申请，请去官方平台申请需要的Value");
        }
    }

    /**
     * Receives the verdict from either dialog. Only the strings true and false are forwarded to
     * ZaValidate's result callback, together with didVal and tokenVal. Any other string, such as
     * an unexpected server result, is dropped.
     */
    @Override
    public void callBack(String string) {
        switch (string) {
            case "true":
                ZaValidate.getResultCallBack().resultCallBack(true, ZaValidate.didVal, ZaValidate.tokenVal);
                break;
            case "false":
                ZaValidate.getResultCallBack().resultCallBack(false, ZaValidate.didVal, ZaValidate.tokenVal);
                break;
        }
    }
}
