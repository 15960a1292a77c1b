package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class SFPayOrderBean implements Serializable {
    public String voucherNum; //代金券数量
    /**
     * Amounts are BigDecimal. Compare them with compareTo, since equals also checks scale.
     */
    public BigDecimal orderAmount;//订单总金额
    public BigDecimal payAmount;//代付金额
    public String orderName;//订单名称
    public String orderNo;//订单号
    public String orderDate;//订单日期
    public String merchantName; //商户名称
    public String merchantCode; // 商户编码
    public String payTypeDesc; // 支付渠道（实扣）
    public String currency; // 币种
    public String payNo; // 流水号
    public boolean    isNoPasswordPay;//是否是免密请求
    public String     originPayNo;//原支付流水号
    public String     orderStatus;//支付结果：SUCCESS、FAIL、NOPAY
    public BankCardBean bankCardDto;
    /**
     * Values match RouteTrailBean.CREDIT_CARD and DEBIT_CARD.
     */
    public String      bankCardType;//银行卡类型：CREDIT_CARD（信用卡）;DEBIT_CARD（储蓄卡）
}
