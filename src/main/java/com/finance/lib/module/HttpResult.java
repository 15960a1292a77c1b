package com.finance.lib.module;

import com.finance.lib.enumclass.SenderStatus;

import java.io.Serializable;

/**
 * One server answer as the converters read it from the envelope
 * {"code": "...", "message": "...", "status": "...", "data": ...}.
 * The envelope's "status" text is kept as errorMessage; status is the task state (SenderStatus).
 */
public class HttpResult<T> implements Serializable {

    private String code;
    private String message;
    private String errorMessage;
    private SenderStatus status;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same text as getMessage().
     */
    public String getMsg() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public SenderStatus getStatus() {
        return status;
    }

    public void setStatus(SenderStatus status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", message=" + message + ", errorMessage=" + errorMessage
                + ", status=" + status + ", data=" + data + "}";
    }
}
