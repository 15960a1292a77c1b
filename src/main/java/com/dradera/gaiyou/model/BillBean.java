/*
 * Holds a user's loan orders, each OrderItem carrying totals, repayment and payee cards, flags and
 * its BillItem installments. OrderItem and BillItem turn raw status codes into display labels.
 * isXgdMode compares the business mode with the app code from Constants. The inner classes are
 * non-static, so each needs an enclosing BillBean instance.
 */
package com.dradera.gaiyou.model;

import android.text.TextUtils;

import com.finance.lib.module.BusinessBean;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillBean extends BusinessBean {
    public List<OrderItem> orderList;
    public class OrderItem implements Serializable {
        public static final String SUBBIZTYPE_XFD = "XFD";
        public static final String SUBBIZTYPE_BT  = "BT";
        public static final String SUBBIZTYPE_CL  = "CL";
        public static final String SUBBIZTYPE_SZ  = "SZ";

        public String orderNo;
        public String orderStatus;
        public double orderAmount;
        public String orderDate;
        public String installmentNo;
        public double sumInterest;
        public double sumDeductionInterest;
        public double sumFeeCharge;
        public int sumPeriodNum;
        public double sumDeductionCharge;

        public double sumNeedRepayAmount;
        public double sumNeedRepayPrincipal;//待还本金
        public double sumNeedRepayInterest;//待还息费
        public double sumNeedRepayCharge;//待还服务费

        public BankCard repayBankInfo;//还款银行卡对象
        public BankCard payeeBankInfo;//收款银行卡对象
        public String bizMode;//业务模式
        public String loanMappingMsg; //计划数实际数不一致提示语
        public String payOrderNo;

        public String subBizType;//现金贷项目类型：CL、SZ，其他为XFD
        public boolean isAllowEarlyRepay;// true:可以提前结清 false:不可以提前结清
        public boolean isAllowRepay;//true:可以还款 false:不可以还款
        public List<BillItem> billList;
        public List<RouteTrailBean.FileData> fileList;//文件对象
        public String contractURL; // 线上合同链接
        public int productVersion;  // 版本号

        public String insuranceType; //保单类型
        public String stmtCode; //授信项目编码
        public String stmtName; //授信项目名称
        public double sumTaxFree;//总免征税金

        /**
         * Starts as an empty list rather than null, unlike billList; nothing in this class fills
         * it.
         */
        public List<BillItem> filterBillList = new ArrayList<>();

        /**
         * Formats orderAmount through FinanceUtils.formatMoney, which decides the output format.
         */
        public String getOrderAmoumt(){
            return FinanceUtils.formatMoney(orderAmount);
        }

        /**
         * Maps orderStatus to a label: 1000 processing, 1100 and 1002 both repaying, 1300 overdue,
         * 1200 settled, 1001 failed, 1400 in approval; any other code, or null, gives an empty
         * string because equals is called on the literal.
         */
        public String getOrderStatus() {
            if("1000".equals(orderStatus)){
                return "借款处理中";
            }else if("1100".equals(orderStatus)){
                return "还款中";
            }else if("1002".equals(orderStatus)){
                return "还款中";
            }else if("1300".equals(orderStatus)){
                return "已逾期";
            }else if("1200".equals(orderStatus)){
                return "已结清";
            }else if("1001".equals(orderStatus)){
                return "借款失败";
            }else if("1400".equals(orderStatus)){
                return "审核中";
            }
            return "";
        }

        /**
         * True when bizMode equals Constants.appCode; TextUtils.equals treats two nulls as equal,
         * so a null bizMode matches only a null app code.
         */
        public boolean isXgdMode() {
            return TextUtils.equals(bizMode,Constants.appCode);
        }
    }
    public class BankCard implements Serializable {
        public String bankName;
        public String mobile;
        public String cardNo;
        public String cardBin;
    }

    public class Prepayment{
        public String amount;
        public String residual;
        public String saveAmount;
    }
    public class BillItem implements Serializable {
        /**
         * Defaults to true, so every bill starts selected.
         */
        public boolean isSelected = true; // 列表账单是否选中
        public String repayType;
        public String stmtCode; //授信项目编码
        public String stmtName; //授信项目名称
        public int billId;
        public int billStatus;
        public String agreedRepayDate;
        public int installmentNo;
        public String payOrderNo; //还款orderno
        public int totalInstallment;
        public double amount;//当期总还款金额：剩余本金+本期利息+服务费+逾期罚息
        public double repayAmount;// 分子 (剩余本金+本期利息+服务费+逾期罚息)
        public double billAmount;//分母 (当期总还款金额：剩余本金+本期利息+服务费)
        public double principle;//本金
        public double interest;//利息
        public double penalty;//逾期罚息
        public double charge;//收费
        public boolean isPrerepay;//提前结清标志
        public boolean isAllowRepay;//true:可以还款 false:不可以还款
        public String loanNo;//借据编码
        public int orderType;//订单类型
        public double otherAmount;//其他费用
        public int paidAmount;//当前已还总金额
        public int paidCharge;//当前已还收费
        public int paidInterest;//当期已还总利息
        public String billDate;//账单日
        public double sumDeductionInterest;//上个期次起息日至起息日的利息差
        public int paidOtherAmount;
        public int paidPenalty;

        /**
         * Maps billStatus as follows: 0 and 1 are pending, 2, 3 and 5 are repaid, 4 is overdue and
         * 99 is repaying; any other value, such as 6, matches no case and returns an empty string.
         */
        public String getBillStatus() {
            String status = "";
            switch (billStatus) {
                case 0:
                case 1:
                    status = "待还款";
                    break;
                case 2:
                case 3:
                case 5:
                    status = "已还款";
                    break;
                case 4:
                    status = "已逾期";
                    break;
                case 99:
                    status = "还款中";
                    break;
            }
            return status;
        }

        /**
         * Picks a label from a 12-entry table at index installmentNo minus one, so installment 3
         * gives the third-period label; installmentNo must lie between 1 and 12, or the array
         * access throws ArrayIndexOutOfBoundsException.
         */
        public String getInstallmentNo() {
            String[] periods = new String[]{
                    "第1期", "第2期", "第3期", "第4期", "第5期", "第6期",
                    "第7期", "第8期", "第9期", "第10期", "第11期", "第12期"};
            return periods[installmentNo - 1];
        }
    }
}
