package com.minofen.validate.network.devicefp;

import java.io.Serializable;

/**
 * Reply of the device-id request (/api/v1/m/did), read by DIDHttpClient with Gson: success tells
 * onSucess from onFailure, did is the device id the server assigned; code and msg describe a
 * failure.
 */
public class DidHttpRespon implements Serializable {
    private boolean success;
    private String did;
    private String code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DidHttpRespon{success=" + success + ", did=" + did + ", code=" + code + ", msg=" + msg + "}";
    }
}
