/*
 * Holds the fields of one ID card recognition response; Gson fills it from the server JSON, and
 * callers receive it through the OCR callback. Each field maps to the JSON key named in its
 * @SerializedName and starts as an empty string, so a key missing from the response leaves ""
 * rather than null. isSuccess and errorDesc both read resultCode: "0" means success, and a few
 * negative codes map to readable Chinese messages.
 */
package minofen.com.idbankcard.idcard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String.
 */
public class VerifyResult implements Serializable {

    @SerializedName("resultCode") @Expose
    private String resultCode = "";
    @SerializedName("address") @Expose
    private String address = "";
    @SerializedName("birthday") @Expose
    private String birthday = "";
    @SerializedName("gender") @Expose
    private String gender = "";
    @SerializedName("certiNo") @Expose
    private String certiNo = "";
    @SerializedName("certiName") @Expose
    private String certiName = "";
    @SerializedName("nation") @Expose
    private String nation = "";
    @SerializedName("side") @Expose
    private String side = "";
    @SerializedName("issuedBy") @Expose
    private String issuedBy = "";
    /**
     * Dates are kept as raw strings in whatever format the server sends; nothing here parses them.
     */
    @SerializedName("validPeriodBegin") @Expose
    private String validPeriodBegin = "";
    @SerializedName("validPeriodEnd") @Expose
    private String validPeriodEnd = "";
    /**
     * Both rectangles arrive as strings, not numbers, and are stored without parsing.
     */
    @SerializedName("headRect") @Expose
    private String headRect = "";
    @SerializedName("cardRect") @Expose
    private String cardRect = "";
    @SerializedName("legality") @Expose
    private String legality = "";
    @SerializedName("logId") @Expose
    private String logId = "";


    /**
     * @return 校验接口返回码
     */
    public String getResultCode() {
        // An explicit JSON null overwrites the "" default, so this can return null despite the
        // initializer.
        return resultCode;
    }

    /**
     * 校验接口返回码
     *
     * @param resultCode
     */
    public void setResultCode(String resultCode) {
        // Setters do not check their values, so setting "0" is enough to make isSuccess return
        // true.
        this.resultCode = resultCode;
    }



    /**
     * @return 地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 地址
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return 出生日期
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 出生日期
     *
     * @param birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * @return 性别
     */
    public String getGender() {
        return gender;
    }

    /**
     * 性别
     *
     * @param gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return 身份证号码
     */
    public String getCertiNo() {
        return certiNo;
    }

    /**
     * 身份证号码
     *
     * @param certiNo
     */
    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    /**
     * @return 姓名
     */
    public String getCertiName() {
        return certiName;
    }

    /**
     * 姓名信息
     *
     * @param certiName
     */
    public void setCertiName(String certiName) {
        this.certiName = certiName;
    }

    /**
     * @return 民族
     */
    public String getNation() {
        return nation;
    }

    /**
     * 民族
     *
     * @param nation
     */
    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * @return 正反面
     */
    public String getSide() {
        return side;
    }

    /**
     * 正反面
     *
     * @param side
     */
    public void setSide(String side) {
        this.side = side;
    }

    /**
     * @return 发证机关
     */
    public String getIssuedBy() {
        return issuedBy;
    }

    /**
     * 发证机关
     *
     * @param issuedBy
     */
    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    /**
     * @return 签发日期
     */
    public String getValidPeriodBegin() {
        return validPeriodBegin;
    }

    /**
     * 签发日期
     *
     * @param validPeriodBegin
     */
    public void setValidPeriodBegin(String validPeriodBegin) {
        this.validPeriodBegin = validPeriodBegin;
    }

    /**
     * @return 有效期限
     */
    public String getValidPeriodEnd() {
        return validPeriodEnd;
    }

    /**
     * 有效期限
     *
     * @param validPeriodEnd
     */
    public void setValidPeriodEnd(String validPeriodEnd) {
        this.validPeriodEnd = validPeriodEnd;
    }

    /**
     * @return 人像边框
     */
    public String getHeadRect() {
        return headRect;
    }

    /**
     * 人像边框
     *
     * @param headRect
     */
    public void setHeadRect(String headRect) {
        this.headRect = headRect;
    }

    /**
     * @return 身份证边框
     */
    public String getCardRect() {
        return cardRect;
    }

    /**
     * 身份证边框
     *
     * @param cardRect
     */
    public void setCardRect(String cardRect) {
        this.cardRect = cardRect;
    }

    /**
     * @return 身份证合法性.
     */
    public String getLegality() {
        return legality;
    }

    /**
     * 身份证合法性.
     *
     * @param legality
     */
    public void setLegality(String legality) {
        this.legality = legality;
    }

    /**
     * @return 日志id
     */
    public String getLogId() {
        return logId;
    }

    /**
     * 日志id
     *
     * @param logId
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    public boolean isSuccess() {
        // Calling equals on the literal keeps this null-safe: a missing, empty or null code all
        // count as failure.
        return "0".equals(getResultCode());
    }

    public String errorDesc() {
        // The default text covers every code not listed below, "0" and "" included.
        String desc = "未知错误";
        // A switch on a String calls resultCode.hashCode(), so a null resultCode throws
        // NullPointerException here.
        switch (resultCode) {
            case "-400":
                desc = "请求参数不合法";
                break;
            // For example, "-42" selects the message saying the image could not be parsed, and
            // "-22" the message about the image size.
            case "-42":
                desc = "图片未能被解析";
                break;
            case "-22":
                desc = "图片大小不符合要求";
                break;
            case "-500":
                desc = "服务器内部错误";
                break;
        }
        // Only the message text is produced here; OCRHelper pairs it with
        // Integer.valueOf(resultCode) as the failure code.
        return desc;
    }
}
