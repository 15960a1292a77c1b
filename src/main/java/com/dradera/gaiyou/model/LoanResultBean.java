package com.dradera.gaiyou.model;

public class LoanResultBean{

    /**
     * reqNo	string	Y	请求流水号
     * respNo	string	Y	响应码
     * respMsg	string	Y	响应描述
     * payOrderNo	string	Y	借据编号
     * orderStatus	int	Y	处理中=0,成功=1,失败=2,退票=3,关闭=99，待付款=4,待打包=5,待打包已打包未付款没有提交=6
     * payAmount	double	Y	实际放款金额
     * paySuccDate	String	N	放款成功时间
     */

    public String reqNo;
    public String respNo;
    public String respMsg;
    public String payOrderNo;
    /**
     * A primitive int, so an absent value reads as 0, the same as 处理中 in the list above.
     */
    public int orderStatus;
    public double payAmount;
    public String paySuccDate;

}
