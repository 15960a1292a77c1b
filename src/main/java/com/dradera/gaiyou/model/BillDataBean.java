/*
 * Holds one installment's repayment data: total amount, repayment and bill dates, installment
 * position and count, interest, service charge and period amount.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;

public class BillDataBean implements Serializable{

    public double amount;//还款总金额
    public String agreedRepayDate;//还款日期
    public int totalInstallment;//分期总数
    public int installmentNo;
    public double interest;//利息
    public double charge;//服务费
    public String billDate;//账单日
    public double periodAmt;

}
