/*
 * Holds a marketing account's number, currency and summed amounts as BigDecimal. It also holds a
 * nested WithdrawExtraDto with monthly withdrawal counts, per-withdrawal minimum and maximum, fee
 * and rule text, and any in-progress withdrawal.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.math.BigDecimal;

public class MktAccountBean extends BusinessBean {
	public String currency;
	public BigDecimal sumWithdrawAmt;

	public BigDecimal sumDepositAmt;
	public String acctNo;
	public String mktAccountAPI;
	public BigDecimal sumFreezingAmt;

	public BigDecimal sumAvailingAmt;

	public WithdrawExtraDto withdrawExtraDTO ;

	/**
	 * Inner, non-static class, so creating one needs an enclosing MktAccountBean instance.
	 */
	public class WithdrawExtraDto extends BusinessBean {

		public int curMonthWithdrawMax;
		public String handlingChargeAmt;
		public String expectedAccountDate;
		public int curMonthWithdrawedNum;
		public int curMonthWithdrawNum;
		public BigDecimal onceWithdrawAmtMin;
		public String withdrawRuleDesc;

		public String withdrawingTradeNo;

		public BigDecimal onceWithdrawAmtMax;

		public BigDecimal withdrawingAmt ;

	}
}
