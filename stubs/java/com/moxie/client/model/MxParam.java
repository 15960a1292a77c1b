// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
// Parameters of one import task.
package com.moxie.client.model;

/**
 * Holds one import task's parameters as plain fields, with no checks of its own;
 * MoxieSDK.startInMode reports SDK_LACK_PARAMETERS through onError when userId, apiKey or taskType
 * is null or empty.
 */
public class MxParam {
    private String userId;
    private String apiKey;
    private String name;
    private String idcard;
    private String phone;
    private String taskType;
    private MxLoginCustom loginCustom;
    private boolean autoPresentDisable;
    private boolean callbackTaskInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public MxLoginCustom getLoginCustom() {
        return loginCustom;
    }

    public void setLoginCustom(MxLoginCustom loginCustom) {
        this.loginCustom = loginCustom;
    }

    public boolean isAutoPresentDisable() {
        return autoPresentDisable;
    }

    public void setAutoPresentDisable(boolean autoPresentDisable) {
        this.autoPresentDisable = autoPresentDisable;
    }

    public boolean isCallbackTaskInfo() {
        return callbackTaskInfo;
    }

    public void setCallbackTaskInfo(boolean callbackTaskInfo) {
        this.callbackTaskInfo = callbackTaskInfo;
    }
}
