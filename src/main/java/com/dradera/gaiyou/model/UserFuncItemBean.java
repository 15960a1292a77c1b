/*
 * Plain holder for one function item: image resource id, title, subtitle, login-required flag,
 * function name and element content. The single constructor sets all of them, and they stay public
 * fields.
 */
package com.dradera.gaiyou.model;

public class UserFuncItemBean {
    public int itemImgId;
    public String itemTitle;
    public String itemSubtitle;
    public boolean needLogin;
    public String itemFuncName;
    public String elementContent;

    /**
     * Public name constants; the constructor does not check itemFuncName against them.
     */
    public static final String TradeRecord = "tradeRecord";
    public static final String RepayOrder = "repayOrder";
    public static final String MyQuickPay = "myQuickPay";
    public static final String MyMall = "myMall";

    public UserFuncItemBean(int itemImgId, String itemTitle, String itemSubtitle, boolean needLogin, String itemFuncName, String elementContent) {
        this.itemImgId = itemImgId;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.needLogin = needLogin;
        this.itemFuncName = itemFuncName;
        this.elementContent = elementContent;
    }
}
