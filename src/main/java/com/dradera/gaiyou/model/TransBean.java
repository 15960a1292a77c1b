/*
 * Holds transaction history: a list of repayment records, a list of payment orders, page counts
 * and one standalone repayment record. The nested RepayOrder and PayOrder carry data fields plus
 * getters that build display text. These getters sum amounts, map integer status codes to fixed
 * Chinese labels, and format dates and amounts through DateUtil and BigDecimalUtil.
 */
package com.dradera.gaiyou.model;

import android.text.TextUtils;

import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.io.Serializable;
import java.util.List;

public class TransBean {
    public List<RepayOrder> repayDetailList;
    public List<PayOrder> quickPayOrderList;
    public int totalSize;
    public int totalPage;
    public int currentPage;

    public RepayOrder repayDetailInfo;

    public class RepayOrder {
        public int repayInstallments;
        public String repayDate;

        public int repaySrc;
        public String repayOuterNo;
        public String repayCardNo;
        public String repayBankName;
        public double repayPenalty;
        public int repayStatus;
        public String repayInnerNo;
        public double repayCharge;
        public String repayTotalAmount;
        public String repayPrinciple;
        public double repayInterest;
        public double repayOtherAmount;
        public String insuranceType;

        /**
         * Penalty plus other amount, unrounded, so 5.0 and 1.5 give 6.5.
         */
        public double getCalRepayPenalty() {
            return repayPenalty + repayOtherAmount;
        }

        public String getSticky() {
            return DateUtil.formatDate(repayDate, DateStyle.YYYY_MM_CN);
        }

        /**
         * Codes other than 1 and 2 yield an empty string, never null.
         */
        public String getRepaySrc() {
            if (repaySrc == 1) {
                return "主动还款";
            } else if (repaySrc == 2) {
                return "自动还款";
            } else {
                return "";
            }
        }

        /**
         * Status 0, 1 and 2 give the failed, succeeded and processing labels; any other code gives
         * an empty string.
         */
        public String getRepayStatusToStr() {
            if (repayStatus == 0) {
                return "还款失败";
            } else if (repayStatus == 1) {
                return "还款成功";
            } else if (repayStatus == 2) {
                return "还款处理中";
            } else {
                return "";
            }
        }

        /**
         * Interest and charge are added as doubles before the sum is formatted.
         */
        public String getInterestCharge() {
            return BigDecimalUtil.formatDouble(repayInterest + repayCharge);
        }
    }

    public class PayOrder implements Serializable {

        public String originPayNo;
        public String orderNo;
        public double orderAmount;
        public double payAmount;
        public String payNo;
        public int orderStatus;
        public String payTypeDesc;
        public String merchantCode;
        public String merchantName;
        public String bankName;
        public String cardNo;
        public String orderName;
        public String orderDate;
        public String voucherNum;
        public String currency;

        /**
         * Prefers a non-empty payTypeDesc. Otherwise it returns bankName plus the last four
         * characters of cardNo in parentheses, so cardNo "6222001234" gives bankName + "(1234)". A
         * null cardNo, or one shorter than four characters, throws inside the try, and the catch
         * returns bankName alone.
         */
        public String getPayFunc() {
            if (!TextUtils.isEmpty(payTypeDesc)) {
                return payTypeDesc;
            }
            StringBuffer sbf = new StringBuffer();
            try {
                String body = sbf.append(bankName).append("(").append(cardNo.substring(cardNo.length() - 4)).append(")").toString();
                return body;
            } catch (Exception e) {
                return bankName;
            }
        }

        /**
         * orderAmount minus payAmount, rounded to two places, so 100.0 and 95.5 give 4.5.
         */
        public double getDiscount() {
            return BigDecimalUtil.roundDouble(orderAmount - payAmount, 2);
        }

        /**
         * Orders dated in the current month get "本月"; older ones get orderDate in the YYYY_MM_CN
         * format.
         */
        public String getSticky() {
            if (DateUtil.isCurrentMonth(DateUtil.parseDate(orderDate).getTime()))
                return "本月";
            else {
                return DateUtil.formatDate(orderDate, DateStyle.YYYY_MM_CN);
            }
        }

        /**
         * Status 1 prefixes "-", 3 prefixes "+", and other codes get no sign; the formatted
         * payAmount and "元" follow.
         */
        public String getPayAmountApend() {
            StringBuffer sbf = new StringBuffer();
            if (orderStatus == 1) {
                sbf.append("-");
            } else if (orderStatus == 3) {
                sbf.append("+");
            }
            return sbf.append(BigDecimalUtil.formatDouble(payAmount)).append("元").toString();
        }

        /**
         * Statuses 1, 2 and 3 give the success, closed and refund labels, matching the signs that
         * getPayAmountApend uses.
         */
        public String getPayStatusToStr() {
            if (orderStatus == 1) {
                return "交易成功";
            } else if (orderStatus == 2) {
                return "交易关闭";
            } else if (orderStatus == 3) {
                return "退款";
            } else {
                return "";
            }
        }

    }
}
