/*
 * Keeps a clock offset from a server time and a config bean backed by SharedPreferences.
 * calTimeDif sets the offset that getTimeStamp and getTimeMillis add to the device clock.
 * updateConfig stores the raw config and parses it. getConfigBean falls back from memory to
 * preferences to an empty bean.
 */
package com.dradera.gaiyou.control;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.model.ConfigBean;
import com.dradera.gaiyou.utils.JsonUtil;

public class ConfigManager {

    private static ConfigManager sInstance;
    // 时间差
    private long mTimeDif = 0;
    private ConfigBean configBean;

    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    private final String SP_NAME = "ConfigManager.config";
    private final String SP_KEY_CONFIG = "config";

    private ConfigManager() {
    }

    /**
     * 获取时间戳 (s)
     * @return
     */
    public long getTimeStamp()
    {
        // For example, with the clock at 1,700,000,000,500 ms and an offset of 2000 ms, this
        // returns 1,700,000,002.
        return (System.currentTimeMillis()+mTimeDif) /1000;
    }
    /**
     * 获取时间戳 (ms)
     * @return
     */
    public long getTimeMillis()
    {
        return System.currentTimeMillis()+mTimeDif ;
    }



    /**
     * 计算时差
     * @param time s
     */
    public void calTimeDif(long time) {
        // The input is in seconds. A server time 5 s ahead stores an offset of 5000 ms. A gap of 3
        // s or less, or any time of 10 s or less, resets the offset to 0.
        long curr = System.currentTimeMillis();
        long time10 = time*1000;
        //相差超过3秒才记录时差
        if(time10 > 10000 && Math.abs(time10 - curr) > 3000){
            mTimeDif = time10-curr;
        }else{
            mTimeDif = 0;
        }
    }

    public void updateConfig(String message) {
        SharedPreferences sp = DianDianApplication.getInstance().getSharedPreferences(SP_NAME, 0);
        // apply writes asynchronously; the parsed bean is available at once regardless.
        sp.edit().putString(SP_KEY_CONFIG, message).apply();
        configBean = JsonUtil.fromJson(message, ConfigBean.class);
    }

    public ConfigBean getConfigBean() {
        if (configBean == null) {
            SharedPreferences sp = DianDianApplication.getInstance().getSharedPreferences(SP_NAME, 0);
            String config = sp.getString(SP_KEY_CONFIG, "");
            if (!TextUtils.isEmpty(config)) {
                configBean = JsonUtil.fromJson(config, ConfigBean.class);
            }
        }

        // Once the empty bean is cached, preferences are not read again until updateConfig
        // replaces it.
        if (configBean == null) {
            configBean = ConfigBean.emptyBean();
        }
        return configBean;
    }



}
