/*
 * Pairs an amount, kept as a string, with a list of bank cards.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class CheckoutCounterBean {

    public String amount;
    public List<BankCardBean> banks;
}
