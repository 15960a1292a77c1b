package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.util.List;

public class RepayPlanBean implements Serializable{


	/**
	 billList

	 sumCharge	订单总费用	double
	 sumCost	欠款总金额	double
	 sumFeeCharge	总手续费	double
	 sumInterest	总利息	double
	 sumTax	总服务费	double
	 billList	billDtoList	array
	 */

	public double sumCharge;
	public double sumCost;
	public double sumFeeCharge;
	public double sumInterest;
	public double sumTax;

	/**
	 * BillDataBean must also be Serializable for this bean to serialize.
	 */
	public List<BillDataBean> billDtoList;
}
