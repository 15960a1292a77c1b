/*
 * Returns the logged-in user's identifiers to the web page. When UserManager reports a login, it
 * sends thirdUserNo, userId, accessKey and, if user info is loaded, mobile under the success
 * callback id; otherwise it sends the message "未登录" under the fail callback id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;

import org.json.JSONObject;

public class GetUserInfo extends BaseJsCommand {

    private void exeExp() {
        JSONObject resultJson = new JSONObject();
        JSONObject responseData = new JSONObject();
        try {
            if (UserManager.getInstance().isLogin()) {
                // Unlike GetPubParams, these values are put without empty checks; a null value
                // makes put drop the key.
                responseData.put("thirdUserNo", UserManager.getInstance().getThirdUserNo());
                responseData.put("userId", UserManager.getInstance().getUserId());
                responseData.put("accessKey", UserManager.getInstance().getAccessKey());

                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (userInfoBean != null) {
                    responseData.put("mobile", userInfoBean.getPhoneNo());
                }

                resultJson.putOpt("response", responseData);
                resultJson.putOpt("callbackId", getSuccessId());
            } else {
                responseData.put("message", "未登录");
                resultJson.putOpt("callbackId", getFailId());
                resultJson.putOpt("response", responseData);
            }
        } catch (Exception e) {

        }
        // Sits after the try, so the page is answered even if a put throws.
        webActivity.callbackToJs(resultJson);
    }

    @Override
    protected void onExecute() {
        exeExp();
    }
}
