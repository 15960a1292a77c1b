/*
 * Chooses the server base address once, when the class is first loaded, from ZaValidate.IS_DEBUG,
 * and builds the three endpoint addresses from it.
 */
package com.minofen.validate.network;

import com.minofen.validate.ZaValidate;

/**
 * af 线上地址
 */
public class ZaUrl {
    /**
     * 正式服务器
     */
    private static final String PRD_BASEURL = "https://prod.service.example";
    /**
     * 测试服务器
     */
    private static final String DEBUG_BASEURL= "http://debug.service.example";
    /**
     * Public and not final, so it can be reassigned after class load; the getters read it on every
     * call, so a new value applies to later calls.
     */
    public static String SERVER_BASEURL;


    static {
        if(ZaValidate.IS_DEBUG){
            SERVER_BASEURL=DEBUG_BASEURL;
        }else{
            SERVER_BASEURL=PRD_BASEURL;
        }
    }

    /**
     * 收集环境信息地址
     */
    public static String getAnalyzeURL(){
        return SERVER_BASEURL+"/api/v1/analyze.jsonp";
    }

    /**
     * 获取防刷码地址
     */
    public static String getAntibotURL(){
        return SERVER_BASEURL+"/api/v1/antibot.jsonp";
    }
    /**
     * 获取防刷码地址
     */
    public static String getRecaptchaURL(){
        return SERVER_BASEURL+"/api/v1/recaptcha.jsonp";
    }
}
