/*
 * Serializable enum naming two pay businesses: repayment and shopping-mall payment.
 */
package com.dradera.gaiyou.ui.checkout;

import java.io.Serializable;

public enum PayBusinessEnum implements Serializable {
  PAY_BUSINESS_REPAYMENT,//还款
  PAY_SHOPPING_MALL;//商城支付

}
