/*
 * Obtains a device ID for the validation SDK and builds a token from it, keeping both in static
 * fields for other classes to read. init stores the context, callback, s value and debug flag. It
 * then reuses a DID cached in the zavalidate preferences with a fresh token, reports failure when
 * there is no network, or collects device details and posts them on a new thread. The HTTP client
 * answers through onSucess or onFailure, which save the DID and report through the same
 * ResultCallBack. init must run first, because those callbacks use sp, sVal and resultCallBack,
 * which only init sets.
 */
package com.minofen.validate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.minofen.validate.callback.ResultCallBack;
import com.minofen.validate.network.devicefp.DeviceInfomation;
import com.minofen.validate.network.devicefp.DidHttpRespon;
import com.minofen.validate.network.devicefp.DidParamData;
import com.minofen.validate.network.devicefp.IRequestlistener;
import com.minofen.validate.network.devicefp.http.DIDHttpClient;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.utils.NetWorkUtil;
import com.minofen.validate.utils.TokenUtils;
import com.minofen.validate.utils.Util;

import java.util.Locale;

public class ZaValidate implements IRequestlistener {

    private static ZaValidate instance;
    /**
     * Public and static, so they are shared across the process and overwritten by each cached init
     * or successful response.
     */
    public static String didVal;
    public static String tokenVal;
    private SharedPreferences sp;
    private Context mContext;
    private static ResultCallBack resultCallBack;
    /**
     * The s value from init, embedded in every token this class builds.
     */
    private static String sVal;
    private static String phoneVal;
    private static String emailVal;
    /**
     * Stays true until init overwrites it with the caller's flag.
     */
    public static boolean IS_DEBUG = true;

    public static ZaValidate getInstance() {
        if (instance == null) {
            synchronized (ZaValidate.class) {
                if (instance == null) {
                    instance = new ZaValidate();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CommitPrefEdits")
    public void init(final Context context, ResultCallBack callBack, String s, boolean isDebug) {
        mContext = context;
        IS_DEBUG = isDebug;
        sVal = s;
        resultCallBack = callBack;
        sp = context.getSharedPreferences("zavalidate", context.MODE_PRIVATE);
        // A cached DID skips the request, and the callback fires synchronously on the caller's
        // thread with success and a newly built token.
        if (!TextUtils.isEmpty(sp.getString("DID", ""))) {
            didVal = sp.getString("DID", "");
            // The token input joins a fixed prefix, the date from TokenUtils.getDate, the s value,
            // an empty field and 8 random characters.
            setToken(TokenUtils.getToken("1:12:" + TokenUtils.getDate() + ":" + sVal + "::" + TokenUtils.getRandomString(8)));
            resultCallBack.resultCallBackDID(true, didVal, tokenVal);
            return;
        }
        // Without a network, init reports failure through the callback and returns.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            // didVal and tokenVal are whatever the static fields hold here, null if nothing has
            // set them in this process.
            resultCallBack.resultCallBackDID(false, didVal, tokenVal);
            return;
        }
        // The request runs on a new thread, so onSucess or onFailure, and the callback they
        // invoke, run off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取did ，获取token
                DIDHttpClient.post(Constant.getDidGet(), getDeviceInfo(context), ZaValidate.this);
            }
        }).start();

    }

    public static String getDid() {
        return didVal;
    }

    public static String getS() {
        return sVal;
    }

    public static void setToken(String token) {
        tokenVal = token;
    }

    public static String getToken() {
        return tokenVal;
    }

    public static void setPhoneVal(String phone) {
        phoneVal = phone;
    }

    public static void setEmailVal(String email) {
        emailVal = email;
    }

    public static String getPhone() {
        return phoneVal;
    }

    public static String getEmail() {
        return emailVal;
    }

    public static ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onSucess(DidHttpRespon didHttpRespon) {
        String did = didHttpRespon.getDid();
        // commit writes synchronously, so the DID is persisted before the callback fires and a
        // later init can take the cached path.
        sp.edit().putString("DID", did).commit();
        didVal = did;
        setToken(TokenUtils.getToken("1:12:" + TokenUtils.getDate() + ":" + sVal + "::" + TokenUtils.getRandomString(8)));
        resultCallBack.resultCallBackDID(true, didVal, tokenVal);
    }

    @Override
    public void onFailure(DidHttpRespon didHttpRespon) {
        Log.e("ZaValidate", "获取did失败");
        // Failure leaves any earlier DID and token in place and passes them to the callback.
        resultCallBack.resultCallBackDID(false, didVal, tokenVal);
    }

    /**
     * 获取设备相关信息
     */
    private DidParamData getDeviceInfo(Context context) {
        // Gathers hardware, OS, locale and root/emulator details for the DID request; timezone and
        // color depth are sent as empty strings.
        DidParamData paramData = new DidParamData();
        paramData.setImei(DeviceInfomation.getIMEIStr(context));
        paramData.setMac(DeviceInfomation.getLocalMac(context));
        paramData.setLang(Locale.getDefault().getLanguage());
        paramData.setScreen_resolution(DeviceInfomation.getScreenInfo(context));
        paramData.setPlatform("android");
        paramData.setDevice_module(Build.MODEL);
        paramData.setManufacture(Build.BRAND);
        paramData.setOs_info(Build.VERSION.RELEASE);
        paramData.setOs_version(Build.DISPLAY);
        paramData.setBaseband_version(DeviceInfomation.getBaseBandVersion());
        paramData.setKernel_version(DeviceInfomation.getLinuxCore_Ver());
        paramData.setOwner_info(android.os.Build.USER);
        paramData.setCpu(Util.getCpuName());
        paramData.setCpu_serial(DeviceInfomation.getCPUSerial());
        paramData.setMem_size(DeviceInfomation.getTotalMemory());
        paramData.setIs_rooted(DeviceInfomation.isRoot());
        paramData.setIs_emulator(DeviceInfomation.isEmulator(context));
        paramData.setTimezone("");
        paramData.setColor_depth("");
        return paramData;
    }
}
