/*
 * Runs the native login flow for a web page and reports the result back. When the params carry
 * isForceLogin "Yes", the current user is logged out before LoginUtil.login is called. On success
 * the page receives thirdUserNo, userId and the access key under both accessKey and token, with
 * the success id. On failure it receives an empty response with the fail id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.text.TextUtils;

import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.LoginUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoLogin extends BaseJsCommand {

    /**
     * These are fields because the anonymous callback fills them later; they are written only when
     * one of the callbacks fires.
     */
    JSONObject resultJson = new JSONObject();
    JSONObject responseData = new JSONObject();

    @Override
    protected void onExecute() {
        // params may be null; the comparison is case-sensitive, so only the exact string "Yes"
        // forces a logout.
        String isForceLogin = params == null ? "" : params.optString("isForceLogin");
        if (TextUtils.equals(isForceLogin, "Yes")) {
            UserManager.getInstance().logout();
        }

        LoginUtil.login(DianDianApplication.getInstance(), new LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                try {
                    responseData.put("thirdUserNo", UserManager.getInstance().getThirdUserNo());
                    responseData.put("userId", UserManager.getInstance().getUserId());
                    responseData.put("accessKey", UserManager.getInstance().getAccessKey());
                    // token repeats the access key, so pages that read either key get the same
                    // value.
                    responseData.put("token", UserManager.getInstance().getAccessKey());
                    resultJson.putOpt("response", responseData);
                    resultJson.putOpt("callbackId", GoLogin.this.getSuccessId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webActivity.callbackToJs(resultJson);
            }

            @Override
            public void onLoginFailure() {
                // Keeps the base LoginCallBack failure behaviour before answering the page.
                super.onLoginFailure();
                try {
                    resultJson.putOpt("response", responseData);
                    resultJson.putOpt("callbackId", GoLogin.this.getFailId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webActivity.callbackToJs(resultJson);
            }
        });
    }
}
