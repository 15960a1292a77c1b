/*
 * Describes one bound bank card: bank and card identity, phone number, display data, amounts,
 * validity flags and an authentication marker.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class BankCardBean implements Serializable {
    public static final String BIG_CARD_TYPE_HUADIAN = "HDCredit";
    public static final String BIG_CARD_TYPE_BANK_CARD = "bankCard";
    /**
     * 昵称
     */
    public String name;
    /**
     * 银行名称
     */
    public String bankName;
    public String issuingOrg;
    public String issueName;
    public String bankCode;
    /**
     * 卡别名
     */
    public String cardName;
    /**
     * 卡类型 借记卡 信用卡
     */
    public String cardType;// 借记卡 CUP_DEBIT 信用卡 CUP_CREDIT
    public String cardNo;
    public String bankCardType;
    public String phoneNo;

    /**
     * 是否是默认卡
     */
    public int isDefaultCard;

    public String logoUrl;

    public String bigCardType;

    public String invalidDesc;

    public String token;

    public String cardBin;

    /**
     * creditAmount and validAmount are BigDecimal objects, so they are null when unset, unlike the
     * primitive int and boolean fields, which default to 0 and false.
     */
    public BigDecimal creditAmount;

    public BigDecimal validAmount;

    public String bindCardDate;

    public boolean isLastestLoanCard;

    public boolean isValidRepayCard;

    public boolean isValidUnionCard;

    public boolean isValidCard;

    /**
     * 0 未认证卡   1已认证卡
     */
    public int isAgreementAuth;


    public String updateFlag;


    /**
     * Only the value 1 counts as authenticated; 0 and any other value return false.
     */
    public boolean isAuthCard() {
        return isAgreementAuth == 1;
    }
}
