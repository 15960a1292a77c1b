/*
 * Defines ${name} placeholder tokens as string constants. They cover customer identity, loan
 * amount and terms, repayment and withdrawal card details, and dates, for substitution into
 * contract text. Each constant's value is its own name wrapped in ${ }. getInstance lazily creates
 * one shared instance.
 */
package com.dradera.gaiyou.model;

public class ToContractBean {
	/**
	 * 收款欠款账户名			bankName
	 * 清吧提现卡银行账户名		bankAccountName
	 * 清吧提现卡银行编号		bankAccount
	 * 清吧提 现金额			totalLoanAmount
	 * 用款目的						loanIntended
	 * 帶息借款期數					repaymentPeriod
	 * 期限利息表 每月还款额			fundDueRepay
	 * 本息合计						fundSumPrincipalInterest
	 * 网络贷款利率					policyRateMultiHundred
	 * 每期还款日					loanDueDate
	 * 下一期还款日					dueDay
	 * 还款账号银行账户					repaymentCardNo
	 * 还款账号银行名字				repaymentCardBankName
	 * 客戶姓名   電話號碼	 ${userName}   ${userPhone}
	 * 相同	身份證號碼			userPIN
	 * 身分證類型					userPINType
	 * 簽名時間					agreeDate
	 * 提現日							withdrawDate
	 */
	public static final String userName                  = "${userName}";
	public static final String userPhone                 = "${userPhone}";
	public static final String userPIN                   = "${userPIN}";
	public static final String userPINType               = "${userPINType}";
	public static final String totalLoanAmount           = "${totalLoanAmount}";
	public static final String loanIntended              = "${loanIntended}";
	public static final String repaymentPeriod           = "${repaymentPeriod}";
	public static final String fundDueRepay              = "${fundDueRepay}";
	public static final String fundSumPrincipalInterest = "${fundSumPrincipalInterest}";
	public static final String policyRateMultiHundred    = "${policyRateMultiHundred}";
	public static final String loanDueDate               = "${loanDueDate}";
	public static final String dueDay                    = "${dueDay}";
	public static final String agreeDate                 = "${agreeDate}";
	public static final String repaymentCardNo           = "${repaymentCardNo}";
	public static final String repaymentCardBankName     = "${repaymentCardBankName}";
	public static final String repaymentCardAcctName     = "${repaymentCardAcctName}";
	public static final String repaymentCardMobileNo     = "${repaymentCardMobileNo}";
	/**
	 * 清吧提现卡银行信息
	 */
	public static final String bankName                  = "${bankName}";
	public static final String bankAccountName           = "${bankAccountName}";
	public static final String bankAccount               = "${bankAccount}";
	public static final String withdrawDate              = "${withdrawDate}";
	/**
	 * The shared instance, null until the first getInstance call.
	 */
	private static ToContractBean sInstance;

	/**
	 * The outer null check skips the lock once the instance exists. The inner check, made while
	 * holding the class lock, stops two threads that both saw null from each creating one. The
	 * class has only static fields, so every instance is equivalent.
	 */
	public static ToContractBean getInstance() {
		if (sInstance == null) {
			synchronized (ToContractBean.class) {
				if (sInstance == null) {
					sInstance = new ToContractBean();
				}
			}
		}
		return sInstance;
	}
}
