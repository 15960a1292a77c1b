// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
// Presets for the login page of a task: login type, the bank/mailbox code and login fields.
package com.moxie.client.model;

import java.util.HashMap;
import java.util.Map;

public class MxLoginCustom {
    private String loginType;
    private String loginCode;
    private Map<String, Object> loginParams = new HashMap<>();

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public Map<String, Object> getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(Map<String, Object> loginParams) {
        this.loginParams = loginParams == null ? new HashMap<String, Object>() : loginParams;
    }

    /** Adds the fields of one login type (e.g. the bank's card/account fields) under that type. */
    public void addLoginParams(String loginType, Map<String, Object> params) {
        loginParams.put(loginType, params);
    }
}
