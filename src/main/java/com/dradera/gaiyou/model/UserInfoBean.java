/*
 * Holds a user's account profile on top of BusinessBean: identity, credit figures, lock-out
 * timing, bound bank cards, flow steps and personal info. Most status flags are raw ints that
 * getter/setter pairs pass through unchanged. Only isQuickPayShow and isQuickPayPasswordChecked
 * turn a flag into a boolean, true exactly when it equals 1, and getLeftLockedUnit turns the unit
 * code into a display word. Several fields are public and can be set directly, bypassing any
 * accessor.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.util.List;

public class UserInfoBean extends BusinessBean {
    public static final String XGD = "XGD";
    private String userName;
    private String phoneNo;
    private String respNo;
    /**
     * Flags are stored as ints and the getters return them as is, so callers decide which values
     * count as done.
     */
    private int isRealNameAuthDone;
    private String creditStatus;
    private int isLoginPwdSet;
    private int isContactInfoCollected;
    private int isDebitCardBind;
    private int isZhiMaScoreDone;
    private int isTxnPwdSet;
    private int isCreditCardBind;
    private int isCreditApplyAllowed;
    private int isFaceRecogDone;
    private String certNo;
    private int leftLockedDays;
    private int leftLockedTime;
    /**
     * Public, so a direct read returns the raw code, while getLeftLockedUnit returns the mapped
     * word.
     */
    public String leftLockedUnit;
    /**
     * The credit amount is an int while the balance and rate are doubles; the setters store values
     * without checks.
     */
    private int creditAmount;
    private double creditBalance;
    private double creditAmountRate;
    private double conjugateLoanLimit;
    public int hdsfCanUser;
    public int isOpenQuickPayAcct;
    public int isQuickPayShow;
    public int quickPayPasswordChecked;
    public HuaDianBean.HuaDianData hdsfData;

    public AppPersonalizedInfoDTO appPersonalizedInfoDTO;

    /**
     * No setter exists for conjugateLoanLimit or bizModeEnum, so only code with direct field
     * access fills them.
     */
    public double getConjugateLoanLimit() {
        return conjugateLoanLimit;
    }

    public String getBizModeEnum() {
        return bizModeEnum;
    }

    private String bizModeEnum;

    /**
     * True only for the value 1; 0, 2 or any other number reads as false.
     */
    public boolean isQuickPayShow() {
        return isQuickPayShow == 1;
    }

    /**
     * Static nested type, so it can be created without a UserInfoBean instance, unlike LoginBean
     * and FlowDetail.
     */
    public static class AppPersonalizedInfoDTO {
        /**
         * nickName : 用户昵称
         * birthday : 生日
         * sex : 性别
         */

        public String nickName;
        public String birthday;
        public String sex;
    }

    /**
     * Card data: one debit card plus lists of channel debit cards and credit cards, all held as
     * BankCardBean.
     */
    private BankCardBean debitCardInfo;
    private String profileUrl;
    private List<BankCardBean> channelDebitCardInfoList;
    private List<BankCardBean> creditCardInfoList;
    /**
     * Starts false; no accessor in this class reads or writes it.
     */
    public boolean isLocalBindCard = false;

    public BankCardBean getDebitCardInfo() {
        return debitCardInfo;
    }

    public void setDebitCardInfo(BankCardBean debitCardInfo) {
        this.debitCardInfo = debitCardInfo;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public List<BankCardBean> getChannelDebitCardInfoList() {
        return channelDebitCardInfoList;
    }

    public void setChannelDebitCardInfoList(List<BankCardBean> channelDebitCardInfoList) {
        this.channelDebitCardInfoList = channelDebitCardInfoList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRespNo(String respNo) {
        this.respNo = respNo;
    }

    public String getRespNo() {
        return respNo;
    }

    public void setIsRealNameAuthDone(int isRealNameAuthDone) {
        this.isRealNameAuthDone = isRealNameAuthDone;
    }

    public int getIsRealNameAuthDone() {
        return isRealNameAuthDone;
    }

    public void setCreditStatus(String creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setIsLoginPwdSet(int isLoginPwdSet) {
        this.isLoginPwdSet = isLoginPwdSet;
    }

    public int getIsLoginPwdSet() {
        return isLoginPwdSet;
    }

    public void setIsDebitCardBind(int isDebitCardBind) {
        this.isDebitCardBind = isDebitCardBind;
    }

    public int getIsDebitCardBind() {
        return isDebitCardBind;
    }

    public void setIsZhiMaScoreDone(int isZhiMaScoreDone) {
        this.isZhiMaScoreDone = isZhiMaScoreDone;
    }

    public int getIsZhiMaScoreDone() {
        return isZhiMaScoreDone;
    }

    public void setIsTxnPwdSet(int isTxnPwdSet) {
        this.isTxnPwdSet = isTxnPwdSet;
    }

    public int getIsTxnPwdSet() {
        return isTxnPwdSet;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getFlowDetail.
     */
    public void setFlowDetail(List<FlowDetail> flowDetail) {
        this.flowDetail = flowDetail;
    }

    public List<FlowDetail> getFlowDetail() {
        return flowDetail;
    }

    public void setIsContactInfoCollected(int isContactInfoCollected) {
        this.isContactInfoCollected = isContactInfoCollected;
    }

    public int getIsContactInfoCollected() {
        return isContactInfoCollected;
    }

    public void setIsCreditCardBind(int isCreditCardBind) {
        this.isCreditCardBind = isCreditCardBind;
    }

    public int getIsCreditCardBind() {
        return isCreditCardBind;
    }

    public void setIsCreditApplyAllowed(int isCreditApplyAllowed) {
        this.isCreditApplyAllowed = isCreditApplyAllowed;
    }

    public int getIsCreditApplyAllowed() {
        return isCreditApplyAllowed;
    }

    public void setIsFaceRecogDone(int value) {
        this.isFaceRecogDone = value;
    }

    public int getIsFaceRecogDone() {
        return isFaceRecogDone;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String value) {
        this.certNo = value;
    }

    public int getLeftLockedDays() {
        return leftLockedDays;
    }

    public void setLeftLockedDays(int value) {
        this.leftLockedDays = value;
    }

    public int getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(int value) {
        this.creditAmount = value;
    }

    public double getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(double creditBalance) {
        this.creditBalance = creditBalance;
    }

    public double getCreditAmountRate() {
        return creditAmountRate;
    }

    public void setCreditAmountRate(double creditAmountRate) {
        this.creditAmountRate = creditAmountRate;
    }

    public int getLeftLockedTime() {
        return leftLockedTime;
    }

    public void setLeftLockedTime(int leftLockedTime) {
        this.leftLockedTime = leftLockedTime;
    }

    /**
     * Maps unit codes to words: "m" to "分", "h" to "小时", "d" to "天". Any other value, including
     * null, is returned unchanged, so "w" comes back as "w".
     */
    public String getLeftLockedUnit() {
        if ("m".equals(leftLockedUnit)) {
            return "分";
        } else if ("h".equals(leftLockedUnit)) {
            return "小时";
        } else if ("d".equals(leftLockedUnit)) {
            return "天";
        } else
            return leftLockedUnit;
    }

    public void setLeftLockedUnit(String leftLockedUnit) {
        this.leftLockedUnit = leftLockedUnit;
    }

    public List<BankCardBean> getCreditCardInfoList() {
        return creditCardInfoList;
    }

    public void setCreditCardInfoList(List<BankCardBean> creditCardInfoList) {
        this.creditCardInfoList = creditCardInfoList;
    }

    /**
     * Same 1-means-true rule as isQuickPayShow, applied to quickPayPasswordChecked.
     */
    public boolean isQuickPayPasswordChecked() {
        return quickPayPasswordChecked == 1;
    }

    /**
     * Declared after its accessors, which Java allows because instance fields are visible
     * throughout the class regardless of order.
     */
    private List<FlowDetail> flowDetail;

    /**
     * Inner (non-static) class, so an instance needs an enclosing UserInfoBean; it holds login
     * result fields and no logic.
     */
    public class LoginBean {
        public String accessKey;
        public boolean isSilentRegister;
        public String userId;
        public String ticketDrawStatus;
        public String thirdUserNo;
    }

    /**
     * One flow step record with name, status, executor id and step number; an inner class like
     * LoginBean.
     */
    public class FlowDetail {
        public String flowName;
        public String flowStatus;
        public long executorId;
        public int flowStep;
    }
}
