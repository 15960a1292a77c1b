/*
 * Fetches a device ID from the server once the device is online and stores it. StartGetDid
 * collects device properties through DeviceInfomation into a DidParamData, posts them on a new
 * thread with DIDHttpClient to Constant.getDidGet(), and passes itself as the listener. onSucess
 * saves the returned ID with DeviceInfomation.saveDid, and getDid reads it back from that store.
 * The isRunning flag, cleared by either callback, keeps a new request from starting while one is
 * flagged as in progress.
 */
package com.minofen.validate.network.devicefp;

import android.content.Context;
import android.os.Build;

import com.minofen.validate.network.devicefp.http.DIDHttpClient;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.utils.NetWorkUtil;
import com.minofen.validate.utils.Util;

import java.util.Locale;

public class DeviceIDGetMgr implements IRequestlistener {
    private Context mContext;
    private boolean isRunning = false;
    private static DeviceIDGetMgr ourInstance;

    /**
     * The first caller's Context is kept for the life of the singleton; contexts passed later are
     * ignored.
     */
    public static DeviceIDGetMgr getInstance(Context context) {
        if(ourInstance == null) {
            ourInstance = new DeviceIDGetMgr(context);
        }
        return ourInstance;
    }

    private DeviceIDGetMgr(Context context) {
        this.mContext = context;
    }

    /**
     * Returns silently without a network; isRunning is set on the worker thread, not here, so it
     * only becomes true once that thread has started.
     */
    public void StartGetDid() {
        synchronized (this){
            if(isRunning) {
                return;
            }else{
                if(!NetWorkUtil.isNetworkAvailable(mContext))
                    return;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        isRunning = true;
                        /*获取did*/
                        DIDHttpClient.post(Constant.getDidGet(),getDeviceInfo(),DeviceIDGetMgr.this);
                    }
                });
                t.start();
            }

        }
    }

    @Override
    public void onFailure(DidHttpRespon didHttpRespon) {
        isRunning = false;
    }

    @Override
    public void onSucess(DidHttpRespon didHttpRespon) {
        String did = didHttpRespon.getDid();
        DeviceInfomation.saveDid(mContext,did);
        isRunning = false;
    }


    /**
     * Timezone and colour depth are sent as empty strings; the other fields come from Build,
     * Locale, Util and DeviceInfomation.
     */
    private DidParamData getDeviceInfo() {

        DidParamData didParamData = new DidParamData();

        didParamData.setImei(DeviceInfomation.getIMEIStr(mContext));
        didParamData.setMac(DeviceInfomation.getLocalMac(mContext));
        didParamData.setLang(Locale.getDefault().getLanguage());
        didParamData.setScreen_resolution(DeviceInfomation.getScreenInfo(mContext));
        didParamData.setPlatform("android");
        didParamData.setDevice_module(android.os.Build.MODEL);
        didParamData.setManufacture(android.os.Build.BRAND);
        didParamData.setOs_info(android.os.Build.VERSION.RELEASE);
        didParamData.setOs_version(android.os.Build.DISPLAY);
        didParamData.setBaseband_version(DeviceInfomation.getBaseBandVersion());
        didParamData.setKernel_version(DeviceInfomation.getLinuxCore_Ver());
        didParamData.setOwner_info(android.os.Build.USER);
        didParamData.setCpu(Util.getCpuName());
        didParamData.setCpu_serial(DeviceInfomation.getCPUSerial());
        didParamData.setMem_size(DeviceInfomation.getTotalMemory());
        didParamData.setIs_rooted(DeviceInfomation.isRoot());
        didParamData.setIs_emulator(DeviceInfomation.isEmulator(mContext));
        didParamData.setTimezone("");

        didParamData.setColor_depth("");
        return  didParamData;
    }

    /**
     * Null until a device ID has been saved.
     */
    public String getDid() {
        return DeviceInfomation.getSavedDid(mContext);
    }
}
