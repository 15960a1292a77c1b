/*
 * Serializable data for a loan route: insurance type, configuration and premium rate, statement
 * name and code, installment count, real-name status, legal text, attached files and a forbidden
 * card type. It also exposes three string constants. InsuranceConfig, CellAddParams and FileData
 * are inner classes that implement Serializable as well, so the whole object graph can be written
 * out.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.util.List;

public class RouteTrailBean implements Serializable {

	public static final String HanKou="HANKOU";
	public static final String CREDIT_CARD="CREDIT_CARD";
	public static final String DEBIT_CARD="DEBIT_CARD";

	public           String          insuranceType;
	public           String          agreeMsg;
	public           double          premiumRate;
	public           InsuranceConfig insuranceConfig;

	public String stmtName;
	public String stmtCode;

	public int installmentNo;
	/**
	 * 是否做了实名认证
	 */
	public String realNameAudit;
	public String legalMsg;

	/**
	 * Serializing the bean also serializes each list element, which works because FileData
	 * implements Serializable.
	 */
	public List<FileData> fileList;
	public String forbidCardType;


	/**
	 * As an inner class, each instance keeps a reference to its enclosing RouteTrailBean. Java
	 * serialization writes that reference too, which succeeds because both types implement
	 * Serializable.
	 */
	public class InsuranceConfig implements Serializable {
		/*** 保险声明 */
		public String  agreeMsg;
		/*** 输入多少金额才发生该保险的文案，如果不存在则不需要提示文案 */
		public String  loanHintText;
		/*** 申请页面提交按钮文案*/
		public String  btnText;
		/***申请页面顶部 Title */
		public String  loanTitle;
		/*** 申请页面顶部提示文案 */
		public String  hintText;
		/*** 申请页面保险的信息  可展示多条信息*/
		public List<CellAddParams> cellAddParams;
	}

	/**
	 * Holds one title, value and extra-value row of the insurance details shown on the application
	 * page.
	 */
	public class CellAddParams implements Serializable {
		//{"cellTitle":"保险期限：","cellValue":"295天","cellPlusValue":""}
		public String cellTitle;
		public String cellValue;
		public String cellPlusValue;
	}





	public class FileData implements Serializable {
		public String fileKey;
		public String fileType;
		/*** 文件路径*/
		public String fileURL;
		public String isProductPlatform;

	}

}
