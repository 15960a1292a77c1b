package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;
import com.dradera.gaiyou.ui.checkout.PayBusinessEnum;

public class PayResultBean extends BusinessBean {

	public String orderNo;//	是	String	收银台订单号
	public String payResultStatus;//	是	String	支付结果
	public String payAmount;//	是	String	支付金额
	public PayBusinessEnum payBusiness;
	/**
	 * Its runtime type depends on payBusiness, so readers must check it before casting.
	 */
	public Object          payResultData;//这个字段，显示哪些个支付场景，由各个支付场景自己定义

}
