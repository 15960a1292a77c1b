/*
 * Serializable holder that pairs a payment business type with an order number and a map of extra
 * parameters; serialVersionUID is fixed at 1.
 */
package com.dradera.gaiyou.model;

import com.dradera.gaiyou.ui.checkout.PayBusinessEnum;

import java.io.Serializable;
import java.util.HashMap;

public class PayOrderBean implements Serializable{
	private static final long	serialVersionUID	= 1L;
	public PayBusinessEnum payBusiness;
	public String             orderNo;
	/**
	 * Values are typed Object, but each one must itself be Serializable, or serializing this bean
	 * throws NotSerializableException.
	 */
	public HashMap<String, Object> paramMap;

}
