/*
 * Declares a public class with no members in the Alipay package.
 */
package com.dradera.gaiyou.ui.checkout.alipay;

public class AliOrderInfoUtil {
}
