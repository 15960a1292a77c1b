// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
// The state of a task as reported to MoxieCallBack. code: 1 done, 2 running, 0 failed,
// -1 not started, -2/-3/-4 platform/service/other errors.
package com.moxie.client.manager;

public class MoxieCallBackData {
    private int code;
    private String taskType;
    private String taskId;
    private String message;
    private String account;
    private boolean loginDone;
    private String progress;
    private String appendResult;
    private String waitCode;

    public MoxieCallBackData(int code, String taskType, String message) {
        this.code = code;
        this.taskType = taskType;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessage() {
        return message;
    }

    public String getAccount() {
        return account;
    }

    public boolean isLoginDone() {
        return loginDone;
    }

    public String getProgress() {
        return progress;
    }

    public String getAppendResult() {
        return appendResult;
    }

    public String getWaitCode() {
        return waitCode;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType=" + taskType + ", taskId=" + taskId
                + ", message=" + message + ", loginDone=" + loginDone + "}";
    }
}
