/*
 * Event that carries one bank card, set once through the constructor into a public field.
 */
package com.dradera.gaiyou.event;

import com.dradera.gaiyou.model.BankCardBean;

/**
 * 绑定卡事件
 */
public class BindCardEvent {
    public BankCardBean bankCard;

    public BindCardEvent(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }
}
