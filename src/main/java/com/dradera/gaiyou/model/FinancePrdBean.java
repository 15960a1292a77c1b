/*
 * Models wealth-management products and a user's investments, with display helpers that turn raw
 * server values into UI text. ProductBean and PurchaseInfo hold the data. Their getters format
 * rates as percentages, round amounts to two decimals, turn period codes into Chinese units and
 * map status codes to labels or color resources. BoughtDetail pairs a product with one purchase,
 * FinancePlanBean and PaymentPlanBean describe expected income and the payout schedule, and
 * BuyResultBean reports a purchase outcome. The helpers keep no state beyond the fields they read,
 * so each call recomputes its text.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class FinancePrdBean {

    /**
     * A single product, the product list and the user's purchases; each stays null unless filled.
     */
    public ProductBean financeProduct;
    public List<ProductBean> productList;
    public List<PurchaseInfo> investInfoList;


    /**
     * 理财产品
     */
    public static class ProductBean implements Serializable {
        public List<BusinessBean> insurances;//保险类型
        public String insurer;//保险公司名称
        public List<BusinessBean> otherDesc;//其他说明
        public String productName;//产品名称
        public List<String> remarks;//product_remark
        public String beginIntDate;//起息日期
        public String paymentDate;//付息日期
        public String procotolUrl;//协议地址
        public String productCode;//产品编码
        public String endIntDate;//结息日期
        public String paymentType;
        public BigDecimal expectedYield;//综合年化收益率
        public BigDecimal salePercent;// 已售百分比

        public int holdPeriod;//投资周期
        public String period;//投资周期单位，Y：年,M:月,D:日

        public BigDecimal scopeAmount;// 投资金额级距
        public BigDecimal minAmount;// 投资🔒下限金额
        public BigDecimal maxAmount;// 投资上限金额
        public BigDecimal totIncome;// 投资总金额
        public BigDecimal surplus;//剩余可投
        /**
         * Builds the number, then a unit suffix: holdPeriod 6 with period "M" gives "6个月", "Y"
         * gives 年 and "D" gives 天. Any other code leaves the bare number, and a null period throws
         * NullPointerException because equals is called on it.
         */
        public String getPeriod() {
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(holdPeriod));
            if (period.equals("Y")) {
                stringBuffer.append("年");
            } else if (period.equals("M")) {
                stringBuffer.append("个月");
            } else if (period.equals("D")) {
                stringBuffer.append("天");
            }
            return stringBuffer.toString();
        }

        public String productStatus;//product_status
        /**
         * Switches units at 10000: a surplus of 8000 is formatted in 元, while 25000 is divided by
         * 10000 and passed as 2.5 with a 万元 suffix. The number text comes from
         * BigDecimalUtil.formatNumber, and a null surplus gives an empty string.
         */
        public String getSurplus() {
            if (surplus == null) return "";
            if (surplus.doubleValue() < 10000) {
                return "剩余可投" + BigDecimalUtil.formatNumber(surplus.doubleValue()) + "元";
            } else {
                return "剩余可投" + BigDecimalUtil.formatNumber(surplus.doubleValue() / 10000) + "万元";
            }
        }

        /**
         * Treats expectedYield as a fraction: 0.0856 times 100 is 8.56. The "0.##" pattern keeps
         * at most two decimals and drops trailing zeros, so 0.08 shows as "8%". Null gives "--".
         */
        public String getExpectedYield() {
            if (expectedYield == null) return "--";
            return new DecimalFormat("0.##").format(expectedYield.multiply(new BigDecimal(100)).doubleValue()) + "%";
        }

        /**
         * Same fraction-to-percent conversion as getExpectedYield, so 0.5 becomes "50%", but a
         * null value gives an empty string instead of "--".
         */
        public String getFormatSalePercent() {
            if (salePercent == null) return "";
            return new DecimalFormat("0.##").format(salePercent.multiply(new BigDecimal(100)).doubleValue()) + "%";
        }

        /**
         * Putting the constant first keeps this null-safe: a null status or any status other than
         * "UN" returns false.
         */
        public boolean isFinish() {
            return "UN".equals(productStatus);
        }

        /**
         * Rounds to two decimals half-up, so 100.005 becomes 100.01. Null passes through as null,
         * and the stored field is left unchanged.
         */
        public BigDecimal getMinAmount() {
            if (minAmount != null) {
                return minAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                return null;
            }
        }

        /**
         * Uses the same two-decimal half-up rounding and null pass-through as getMinAmount.
         */
        public BigDecimal getMaxAmount() {
            if (maxAmount != null) {
                return maxAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                return null;
            }
        }

        /**
         * Rounded like the minimum and maximum bounds; it returns a new value and leaves
         * scopeAmount as stored.
         */
        public BigDecimal getScopeAmount() {
            if (scopeAmount != null) {
                return scopeAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                return null;
            }
        }

        /**
         * Delegates to FinanceUtils.formatRate, a separate path from the percent formatting in
         * getExpectedYield.
         */
        public String getFormatExpectedYield() {
            return FinanceUtils.formatRate(expectedYield);
        }
        /**
         * Maps each payment-type code to its Chinese label by exact, constant-first comparison;
         * null or any unlisted code gives "--".
         */
        public String getFormatPaymentType() {
            if ("INTMOUTH".equals(paymentType)) {
                return "按月付息,到期还本";
            } else if ("INTQUARTER".equals(paymentType)) {
                return "按季付息,到期还本";
            } else if ("INTHALFYEAR".equals(paymentType)) {
                return "按半年付息,到期还本";
            } else if ("INTDAY".equals(paymentType)) {
                return "按日付息";
            } else if ("INTYEAR".equals(paymentType)) {
                return "按年付息,到期还本";
            } else if ("ONCE".equals(paymentType)) {
                return "到期还本付息";
            } else if ("EQINT".equals(paymentType)) {
                return "等额本息";
            } else if ("EQPRIN".equals(paymentType)) {
                return "等额本金";
            } else if ("EQINTPRIN".equals(paymentType)) {
                return "等本等息";
            } else {
                return "--";
            }
        }

    }

    /**
     * Interface fields are implicitly public static final; the PurchaseInfo getters compare
     * investStatus against these codes.
     */
    public static interface InvestStatus {
        public static String CONFIRM = "CONFIRM";//投资确定ing
        public static String ONGOING = "ONGOING";//回款中
        public static String END = "END";//回款完成
        public static String TRANSF = "TRANSF";// 已转让
        public static String FAIL = "FAIL";// 投资失败
    }

    public static class PurchaseInfo {
        public String productCode;// 产品主码
        public String productName;// 产品名
        public String outerOrderNo;// 合同编号
        public String orderNo;//投资单号

        public BigDecimal purchaseAmount;// 购买金额……投资本金+投资利息=……投资金额
        public BigDecimal investPrin;// 投资本金
        public BigDecimal expectedInt;// 投资利息
        public String beginIntDate; // 起息时间
        public String endIntDate; // 结息时间
        public BigDecimal expectedYield; // 综合利率

        public BigDecimal unGainPrin;
        public BigDecimal unGainInt;
        public String purchaseDate; // 购买时间
        public String paymentCard;  // 付款卡号尾四位
        public String paymentDate; // 资方打款时间
        public BigDecimal transfAmount;  // 转让金额

        public String investStatus;     // 投资状态（CONFIRM:投资确定中;ONGOING:回款中;END:回款完成;TRANSF:已转让）

        public List<DetailLinks> detailList; // 产品详情

        /**
         * Returns the amount at two decimals half-up, or null if unset; getExpectedInt below
         * follows the same rule.
         */
        public BigDecimal getPurchaseAmount() {
            if (purchaseAmount != null) {
                return purchaseAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                return null;
            }
        }

        public BigDecimal getExpectedInt() {
            if (expectedInt != null) {
                return expectedInt.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                return null;
            }
        }

        /**
         * Appends 元 to the two-decimal text that BigDecimalUtil.formatScale produces for
         * investPrin.
         */
        public String getFormatInvestPrin(){
            return  BigDecimalUtil.formatScale(investPrin, 2)+"元";
        }

        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and reformats only its date part. If the text
         * does not match, the ParseException is printed and the raw string is returned unchanged.
         */
        public String getFormatBeginIntDate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format1.format(format.parse(beginIntDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return beginIntDate;
        }

        public String getFormatEndIntDate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format1.format(format.parse(endIntDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return endIntDate;
        }

        /**
         * Unlike the two date getters above, this catches every Exception, so a null or
         * unparseable paymentDate yields an empty string instead of the raw value.
         */
        public String getFormatPaymentDate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format1.format(format.parse(paymentDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Returns an Android color resource id: yellow for CONFIRM, blue for ONGOING, base_gray74
         * for FAIL, and base_gray for TRANSF, END and any other or null status.
         */
        public int getInvestStatusColor() {
            if (InvestStatus.CONFIRM.equals(investStatus)) {
                return R.color.base_text_yellow;
            } else if (InvestStatus.ONGOING.equals(investStatus)) {
                return R.color.base_text_blue;
            } else if (InvestStatus.FAIL.equals(investStatus)) {
                return R.color.base_gray74;
            } else if (InvestStatus.TRANSF.equals(investStatus)) {
                return R.color.base_gray;
            } else if (InvestStatus.END.equals(investStatus)) {
                return R.color.base_gray;
            } else {
                return R.color.base_gray;
            }
        }

        /**
         * Returns the label for each known status code; null or unknown codes give an empty
         * string.
         */
        public String getFormatInvestStatus() {
            if (InvestStatus.CONFIRM.equals(investStatus)) {
                return "投资确定中";
            } else if (InvestStatus.ONGOING.equals(investStatus)) {
                return "回款中";
            } else if (InvestStatus.FAIL.equals(investStatus)) {
                return "投资失败";
            } else if (InvestStatus.TRANSF.equals(investStatus)) {
                return "已转让";
            } else if (InvestStatus.END.equals(investStatus)) {
                return "回款完";
            } else {
                return "";
            }
        }
        public String getFormatExpectedYield() {
            return FinanceUtils.formatRate(expectedYield);
        }
    }

    public static class DetailLinks {
        public String desc;
        public String imgUrl;
        public String linkUrl;
        public String title;
    }

    /**
     * 我的理财——已投资的理财
     */
    public static class BoughtDetail {
        public ProductBean financeProduct;
        public PurchaseInfo purchaseInfoDto;
    }

    public static class FinancePlanBean {
        public BigDecimal income;
        public BigDecimal expectedYield;
        public List<PaymentPlanBean> paymentPlanList;

        public int holdPeriod;//投资周期
        public String period;//投资周期单位，Y：年,M:月,D:日

        /**
         * Requires income to be set, because a null value throws NullPointerException here, unlike
         * the null-checked getters in ProductBean. Rounds to two decimals half-up.
         */
        public BigDecimal getIncome() {
            return income.setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        /**
         * Keeps the yield as a fraction at four decimals half-up, so 0.08555 becomes 0.0856; it
         * also throws on null.
         */
        public BigDecimal getExpectedYield() {
            return expectedYield.setScale(4, BigDecimal.ROUND_HALF_UP);
        }

        /**
         * Same unit mapping as ProductBean.getPeriod, including the NullPointerException on a null
         * period.
         */
        public String getPeriod() {
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(holdPeriod));
            if (period.equals("Y")) {
                stringBuffer.append("年");
            } else if (period.equals("M")) {
                stringBuffer.append("个月");
            } else if (period.equals("D")) {
                stringBuffer.append("天");
            }
            return stringBuffer.toString();
        }
    }

    public static class PaymentPlanBean {
        public int installmentNo;//第几期
        public String paymentDate;//回款日期
        public BigDecimal paymentPrin;//受益本金
        public BigDecimal paymentInt;//受益利息

        /**
         * Trims a "yyyy-MM-dd HH:mm:ss" payout time to its date; on a ParseException the original
         * string is returned.
         */
        public String getFormatDate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return format1.format(format.parse(paymentDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return paymentDate;
        }
    }


    public static class BuyResultBean {
        /**
         * String codes for purchaseStatus; the success code is "SUCC", not "SUCCESS".
         */
        public static class BuyState {
            public static String SUCCESS = "SUCC";
            public static String WAIT = "WAIT";
            public static String FAIL = "FAIL";
            public static String NOT_ENOUGH = "NOT_ENOUGH";
        }

        public String purchaseStatus;
        public String buyResultMsg;
        public BigDecimal surplusAmount;//剩余可投额度
    }

}
