/*
 * Carries the details returned for a withdrawal result: order identity and type, amount,
 * installment count, time, credit project, repayment method and purpose. It also holds the debit
 * and credit cards used, plus the verification code, password, phone number and ticket numbers.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

/**
 * 提现结果返回详情
 */

public class ConjugateLoanBean extends BusinessBean{

    public String orderNo;

    public String pictureVerifyKey;

    /**
     * 业务的标识
     */
    public String orderType;

    /**
     * 提现金额
     */
    public int tradeAmount;

    /**
     * 分期期数
     */
    public int periodNum;

    /**
     * 提现时间
     */
    public String tradeDate;

    /**
     * 订单名称
     */
    public String orderName;

    /**
     * 校验码
     */
    public String sign;

    /**
     * 卡片类型
     */
    public String finWithdrawType;

    /**
     * 授信额度项目名称
     */
    public String stmtName;

    /**
     * 还款方式
     */
    public String repayWay;

    /**
     * 借款目的
     */
    public String loanPurpose;

    /**
     * 授信额度项目编号
     */
    public String stmtCode;

    /**
     * Both card fields reuse BankCardBean, so each carries the full card record defined there.
     */
    public BankCardBean debitCardDto;
    public BankCardBean creditCardDto;
    /**
     * 短信验证码
     */
    public String verifyCode;

    /**
     * 创建时间
     */
    public String time;

    public String  password;
    public int fundCardCategory;
    public String phoneNo;

    public String ticketNos;
}
