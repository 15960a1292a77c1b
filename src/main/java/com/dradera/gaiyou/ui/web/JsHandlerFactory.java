/*
 * Turns a bridge URL sent from the web page into a command object. The "method" query parameter
 * picks a command class from a fixed table, and a new instance is built by reflection and bound to
 * the hosting web activity. The "params" query parameter, when present, is parsed as JSON and
 * handed to that instance. Callers get null whenever any of these steps throws, so they must check
 * the result before running it.
 */
package com.dradera.gaiyou.ui.web;

import android.net.Uri;
import android.text.TextUtils;

import com.dradera.gaiyou.ui.web.jsHander.AddressBook;
import com.dradera.gaiyou.ui.web.jsHander.CallBackEdu;
import com.dradera.gaiyou.ui.web.jsHander.CallBackTaoBao;
import com.dradera.gaiyou.ui.web.jsHander.CallBackZhimaScore;
import com.dradera.gaiyou.ui.web.jsHander.Close;
import com.dradera.gaiyou.ui.web.jsHander.GetContractInfo;
import com.dradera.gaiyou.ui.web.jsHander.GetPubParams;
import com.dradera.gaiyou.ui.web.jsHander.GetUserInfo;
import com.dradera.gaiyou.ui.web.jsHander.GoLogin;
import com.dradera.gaiyou.ui.web.jsHander.HideRightNaviItem;
import com.dradera.gaiyou.ui.web.jsHander.InviteShare;
import com.dradera.gaiyou.ui.web.jsHander.JsCallUpPayment;
import com.dradera.gaiyou.ui.web.jsHander.JsCashier;
import com.dradera.gaiyou.ui.web.jsHander.JumpPage;
import com.dradera.gaiyou.ui.web.jsHander.MallMine;
import com.dradera.gaiyou.ui.web.jsHander.NoMethod;
import com.dradera.gaiyou.ui.web.jsHander.OpenCamera;
import com.dradera.gaiyou.ui.web.jsHander.OpenWebView;
import com.dradera.gaiyou.ui.web.jsHander.RightNaviShare;
import com.dradera.gaiyou.ui.web.jsHander.RiskEvaluationAlert;
import com.dradera.gaiyou.ui.web.jsHander.Save2Gallery;
import com.dradera.gaiyou.ui.web.jsHander.SetRightNaviItem;
import com.dradera.gaiyou.ui.web.jsHander.Share;
import com.dradera.gaiyou.ui.web.jsHander.ShareToPlatform;
import com.dradera.gaiyou.ui.web.jsHander.ShootVideo;

import java.util.HashMap;

import org.json.JSONObject;

public class JsHandlerFactory {
    /**
     * Maps the bridge method name to a command class. Each class needs a public no-argument
     * constructor and must extend BaseJsCommand, or createCommand ends up returning null.
     */
    private static final HashMap<String, Class<?>> commandClasses = new HashMap<>();

    static {
        // Both "login" and "goLogin" map to GoLogin, so either name from the page gives the same
        // command.
        commandClasses.put("login", GoLogin.class);
        commandClasses.put("mallMine", MallMine.class);
        commandClasses.put("goLogin", GoLogin.class);
        commandClasses.put("getUserInfo", GetUserInfo.class);
        commandClasses.put("inviteShare", InviteShare.class);
        commandClasses.put("close", Close.class);
        commandClasses.put("callBackZhimaScore", CallBackZhimaScore.class);
        commandClasses.put("riskEvaluation", RiskEvaluationAlert.class);
        commandClasses.put("share", Share.class);
        commandClasses.put("shareToPlatform", ShareToPlatform.class);
        commandClasses.put("save2Gallery", Save2Gallery.class);
        commandClasses.put("setRightNaviItem", SetRightNaviItem.class);
        commandClasses.put("hideRightNaviItem", HideRightNaviItem.class);
        commandClasses.put("getPubParams", GetPubParams.class);
        commandClasses.put("cashier", JsCashier.class);
        commandClasses.put("getAddressBook", AddressBook.class);
        commandClasses.put("setRightNaviImage", RightNaviShare.class);
        commandClasses.put("openCamera", OpenCamera.class);
        commandClasses.put("shootVideo", ShootVideo.class);
        commandClasses.put("openWebView", OpenWebView.class);
        commandClasses.put("jumpPage", JumpPage.class);
        commandClasses.put("getContractInfo", GetContractInfo.class);
        commandClasses.put("callBackTaoBao", CallBackTaoBao.class);
        commandClasses.put("callBackEdu", CallBackEdu.class);
        commandClasses.put("callUPPayment", JsCallUpPayment.class);
    }

    public static BaseJsCommand createCommand(String url, IWebActivity iWebActivity) {
        BaseJsCommand command = null;
        try {
            // The URL is parsed twice, once for each query parameter. A URL without "method"
            // yields a null name, which the HashMap lookup treats as unknown.
            String params = Uri.parse(url).getQueryParameter("params");
            String methodName = Uri.parse(url).getQueryParameter("method");
            Class<?> commandClass = commandClasses.get(methodName);
            // An unknown or missing method still returns a usable NoMethod command rather than
            // null.
            if (commandClass == null) {
                command = new NoMethod();
            } else {
                command = (BaseJsCommand) commandClass.getConstructor().newInstance();
            }
            command.setWebActivity(iWebActivity);
            // Params are optional. For example "?method=close&params={}" gives a Close command
            // with an empty JSON object, while leaving out params skips setParams entirely.
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = new JSONObject(params);
                command.setParams(jsonObject);
            }
        } catch (Exception e) {
            // Malformed params JSON also lands here, so a command that was already built is
            // dropped and null is returned.
            command = null;
        }
        return command;
    }
}
