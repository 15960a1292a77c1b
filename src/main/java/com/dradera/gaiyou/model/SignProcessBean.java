/*
 * Holds a signing-process status string next to five status constants, plus three agreement
 * objects. Two static helpers turn agreement objects into display text. getCreditAuthAgreement
 * fills placeholders in the credit authorization text. getFundCreditAuthAgreement returns the fund
 * agreement text as stored.
 */
package com.dradera.gaiyou.model;

import android.text.TextUtils;

/**
 * 签约结果的状态
 */

public class SignProcessBean {
	public static final  String                       QUERY         = "LOAN_QUERY";
	public static final  String                       FAIL          = "FAIL";
	public static final  String                       PROCESS       = "PROCESS";
	public static final  String                       SUCCESS       = "SUCCESS";
	public static final  String                       APPROVE       = "APPROVE";// 订单审核中
	public               String                       processEnum;
	public               CreditAuthAgreementDTO       cautionsDTO;//购买保险的协议
	public               CreditAuthAgreementDTO       creditAuthAgreementDTO;
	public               CreditAuthAgreementDTO       fundCreditAuthAgreementDTO;


	/**
	 * Returns "" when the DTO is absent or its text is empty. Otherwise it replaces every
	 * occurrence of the ${userName}, ${userPIN}, ${authorizer} and ${authDate} placeholders with
	 * the matching DTO field. For example, "Name: ${userName}" with userName "A" becomes "Name:
	 * A". A null bean throws NullPointerException on the first field access.
	 */
	public static String getCreditAuthAgreement(SignProcessBean bean) {
		String     creditAuthAgreement = "";
		if (bean.creditAuthAgreementDTO != null) {
			if (!TextUtils.isEmpty(bean.creditAuthAgreementDTO.creditAuthAgreement)) {
				creditAuthAgreement = bean.creditAuthAgreementDTO.creditAuthAgreement;
				// Because of the contains guard, a null DTO field only matters when its
				// placeholder appears; in that case String.replace throws NullPointerException.
				if (creditAuthAgreement.contains("${userName}")) {
					creditAuthAgreement = creditAuthAgreement.replace("${userName}", bean.creditAuthAgreementDTO.userName);
				}
				if (creditAuthAgreement.contains("${userPIN}")) {
					creditAuthAgreement = creditAuthAgreement.replace("${userPIN}", bean.creditAuthAgreementDTO.userPIN);
				}
				if (creditAuthAgreement.contains("${authorizer}")) {
					creditAuthAgreement = creditAuthAgreement.replace("${authorizer}", bean.creditAuthAgreementDTO.authorizer);
				}
				if (creditAuthAgreement.contains("${authDate}")) {
					creditAuthAgreement = creditAuthAgreement.replace("${authDate}", bean.creditAuthAgreementDTO.authDate);
				}


			}
		}


		return creditAuthAgreement;
	}

	/**
	 * No placeholders are substituted here; a missing DTO or empty text yields "".
	 */
	public static String getFundCreditAuthAgreement(SignProcessBean bean) {
		String     fundCreditAuthAgreement = "";
		if (bean.fundCreditAuthAgreementDTO != null
				&& !TextUtils.isEmpty(bean.fundCreditAuthAgreementDTO.creditAuthAgreement)) {
			fundCreditAuthAgreement = bean.fundCreditAuthAgreementDTO.creditAuthAgreement;
		}
		return fundCreditAuthAgreement;
	}

	/**
	 * Inner class, so creating one requires an enclosing SignProcessBean.
	 */
	public class CreditAuthAgreementDTO {

		/**
		 * 征信授权协议
		 */
		public String creditAuthAgreement;
		public String userName;
		public String authDate;
		public String userPIN;
		public String authorizer;


		public String title;
	}

}
