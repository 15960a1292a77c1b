/*
 * Holds one loan record's outer, inner, conjugate and installment numbers, the loan amount as a
 * double, and a numeric pay order id.
 */
package com.dradera.gaiyou.model;

public class QueryUndoneConjugateLoanBean {



	public String loanOuterNo;
	public String loanInnerNo;
	public String conjugateNo;
	public String installmentNo;
	public double loanAmt;
	public long   payOrderId;

}
