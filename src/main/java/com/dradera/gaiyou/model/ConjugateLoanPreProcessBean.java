/*
 * Holds the server data for a joint-loan pre-processing step as plain public fields with no logic.
 * It covers a credit context holding a repayment trial (per-installment bills plus totals) and a
 * capital-provider route, the two display flags and suggested purposes, and the loan terms
 * themselves. The class and each nested DTO implement Serializable so the bean can go through Java
 * serialization whole, provided every referenced element type is serializable too.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ConjugateLoanPreProcessBean implements Serializable {

    /**
     * Root of the nested trial and capital-provider data; it stays null unless set.
     */
    public PurchaseCreditContextDTO pcContextDTO;
    public String isLoanTrail;                   //借款试算信息是否展示 Y-展示
    public String isCapitalRoute;                //资方信息展示是否展示
    public List<String> optionPriceUse;          //建议用途

    public static class PurchaseCreditContextDTO implements Serializable {
        public LoanTrailDTO loanTrailDTO;
        public CapitalRouteDTO capitalRouteDTO;
        public BigDecimal pcTeeRate;            //联合贷产品利率
        /**
         * Boxed Integer, so unlike the int fields further down it can stay null.
         */
        public Integer pcTeeRateType;          //联合贷产品利率类型，日：1，月：2   (日利率才展示该数据)
        public String pcTeeRateShowStr; //联合贷产品利率展示内容
    }

    public static class LoanTrailDTO implements Serializable {
        /**
         * One BillDto per installment; the sum fields below are separate totals and are not
         * computed from this list here.
         */
        public List<BillDto> billDtoList;
        public BigDecimal sumInterest; // 借款账单总利息
        public BigDecimal sumCharge; // 账单总管理费
        public BigDecimal sumFeeCharge; // 到期应还金额综合费用
        public BigDecimal sumCost; // 借款总成本
        public BigDecimal sumTax; // 借款总税额
    }

    public static class CapitalRouteDTO implements Serializable {
        public String capitalCode; // 资方编码
        public String capitalName;  //资方名称
        public String btnText;           //按钮层文案
        public String hintText;           //手机设备文案
        /**
         * Its element type is RouteTrailFileDTO, which is distinct from the top-level fileList
         * holding RouteTrailBean.FileData.
         */
        public List<RouteTrailFileDTO> fileList;
        public String agreeMsg;
    }

    /**
     * One installment of the trial repayment schedule; its int fields default to 0 and its
     * BigDecimal fields to null when unset.
     */
    public static class BillDto implements Serializable {

        /**
         * 第几期
         */
        public int installmentNo;
        /**
         * 总期数
         */
        public int totalInstallment;
        /**
         * 账单日期
         */
        public String billDate;

        /**
         * 约定还款日
         */
        public String agreedRepayDate;
        /**
         * 借款总金额
         */
        public BigDecimal amount;
        /**
         * 已还总金额
         */
        public BigDecimal paidAmount;
        /**
         * 未还本金
         */
        public BigDecimal periodAmt;
        /**
         * 导入账单手续费 , 该账单的借款管理费
         */
        public BigDecimal charge;
        /**
         * 导入账单的滞纳金
         */
        public BigDecimal penalty;
        /**
         * 用于记录手续费的打包额度
         */
        public BigDecimal otherAmount;
        /**
         * 利息
         */
        public BigDecimal interest;
        /**
         * 已还滞纳金
         */
        public BigDecimal paidPenalty;
        /**
         * 当期应交税金额
         */
        public BigDecimal taxInterest;
        public BigDecimal paidOtherAmount;
        public BigDecimal paidCharge;
        public BigDecimal paidInterest;
        public BigDecimal taxPrincipal;
        public BigDecimal taxCharge;
    }

    /**
     * One file (type, key, URL) attached to the capital-provider route; isProductPlatform is a
     * string, not a boolean.
     */
    public static class RouteTrailFileDTO implements Serializable {
        public String fileType;
        public String fileKey;
        public String fileURL;
        public String isProductPlatform;
    }

    public int conjugateLoanRepayWay;//还款方式

    public String conjugateLegalText;//登录后协议名称+URL

    public String conjugateMode;//联合贷类型

    /**
     * This amount is a double, while the trial figures above use BigDecimal.
     */
    public double conjugateLoanAmt;//联合贷金额

    public List<RouteTrailBean.FileData> fileList;
    public int conjugateLoanPeriod;//联合贷期限

    public String conjugateLoanPurpose;//联合贷用途

    public String conjugatePromptText;//联合贷借款利率文案

    public String conjugateLoanAcctName;//联合借款借据流水号

    public String conjugateLoanAcctNo;//联合借款借据编号

    public String conjugateLoanAcctShortName; //收款银行卡

}
