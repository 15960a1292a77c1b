/*
 * Groups a user's bound cards into plain card lists and into BankCardItemBean lists that pair each
 * card with a card type string.
 */
package com.dradera.gaiyou.model;

import java.util.List;

/**
 * 用户已绑卡返回实体类
 * bankCardList：有效卡列表信息
 * unUsableCardList：无效故障卡信息
 * validCardList：分组后的卡信息
 */
public class CardListBean {
    public List<BankCardBean> bankCardList;
    public List<BankCardBean> bankInfoList;
    public List<BankCardItemBean> validCardList;
    public List<BankCardItemBean> unUsableCardList;

    public class BankCardItemBean {
        public BankCardBean cardInfo;
        public String cardType;
    }
}
