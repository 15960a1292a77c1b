/*
 * Holds credit card bill data as public string fields, with bills and their transaction details
 * nested inside. A card record carries a list of bind records of its own type and a list of
 * CreditBillItem bills. Each bill holds its CreditBillDetailItem transactions, so the data forms a
 * three-level tree: card, bill, transaction.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.util.List;

public class AICreditBillInfoBean implements Serializable {

	/** 银行名称 */
	public String bankName;

	/** 银行ID */
	public String bankId;

	/** 银行卡号 */
	public String cardNumber;

	/** 绑定信息列表 */
	public List<AICreditBillInfoBean> fcpCreditCardBindDTOList;

	/** 最后还款日 */
	public String paymentDueDate;

	public String nameOnCard;

	public String balance;

	public String billType;

	public String rmbNewBalance;

	public String day;

	public String interestFreeDay;

	public String shortBillDate;

	public String gmtModified;

	public String bindId;

	public String lastBalance;

	/** 短期还款日 */
	public String shortPaymentDueDate;

	public String creditLimit;

	public String billDate;

	public String usdNewBalance;

	public String usdCreditLimit;

	public String usdMinPayment;

	public String minPayment;

	public String usdLastBalance;

	public String bindMode;

	public String usdBalance;

	public String desc;

	public List<CreditBillItem> fcpCreditBillDTOList;

	/**
	 * Non-static inner class, so each instance needs an enclosing AICreditBillInfoBean; as in the
	 * outer class, amounts and dates stay as unparsed strings.
	 */
	public class CreditBillDetailItem {
		public String remark;

		public String transDate;

		public String transAddr;

		public String transType;

		/** 币种 */
		public String currencyType;

		public String amountMoney;

		public String paymentType;
	}

	public class CreditBillItem {
		public String billStartDate;

		public String usdNewBalance;

		public String rmbNewBalance;

		public String shortBillDate;

		public String id;

		public List<CreditBillDetailItem> fcpCreditBillDetailDTOList;

		public String billMonth;

		public String shortBillStartDate;

		public String billDate;

		public String billYear;

		public String billType;
	}
}
