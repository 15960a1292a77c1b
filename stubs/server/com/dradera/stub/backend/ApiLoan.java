/*
 * Stand-in backend (see StubBackend): loans and repayment. A loan's plan is computed here: equal
 * monthly installments at the product's monthly rate (1%), due on the same day of each following
 * month; an interest coupon takes its amount off the first installment's interest (at most that
 * interest; the rest of the coupon lapses), and the plan (sumTax) and the loan (sumTaxFree) report
 * what it took off, which the app shows as the discount; an unpaid bill past its due date is overdue with a penalty of
 * 0.05% of the bill's principal, interest and charge a day. A bill's amount is its principal (the
 * app adds interest and charge to it); its billAmount is what paying it costs now: principal,
 * interest, charge, penalty and other fees. Every unpaid bill can be repaid (isAllowRepay), a paid
 * bill no more. Early payoff of all remaining periods costs the remaining principal and the current
 * period's interest. The loan tab's this-month figure (userCurMonthUnClearedAmt) is the sum of the
 * unpaid bills due by the end of the current month, overdueFlag "1" while a loan is overdue.
 * Rules standing in for outside parties: the lender pays a loan out to the receiving card the app
 * sends (creditCardDto, a debit card) 2 seconds after it is taken; a repayment debit from a bound
 * card always succeeds at once; the risk engine's mutual-exclusion check refuses (01084) while a
 * loan is overdue; more than 3 loans a day are refused (0709); an ID card past its validity end
 * date must be renewed first (1510).
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.Bill;
import com.dradera.stub.backend.Store.Card;
import com.dradera.stub.backend.Store.Loan;
import com.dradera.stub.backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dradera.stub.backend.Store.map;

final class ApiLoan {
    private ApiLoan() {
    }

    static final String STMT_CODE = "DDXJ01";
    static final String STMT_NAME = "合作持牌金融机构";
    static final double MONTH_RATE = 0.01;
    static final double PENALTY_DAY_RATE = 0.0005;
    static final int[] PERIODS = {3, 6, 9, 12};
    static final long PAYOUT_MS = 2000;

    /** The plan of a loan: equal installments of principal and interest. */
    static List<Bill> plan(String orderNo, double amount, int periods, double rate, double interestOff) {
        List<Bill> bills = new ArrayList<>();
        double payment = rate <= 0 ? amount / periods : amount * rate / (1 - Math.pow(1 + rate, -periods));
        double left = amount;
        for (int i = 1; i <= periods; i++) {
            Bill bill = new Bill();
            bill.billId = i;
            bill.loanNo = orderNo;
            bill.payOrderNo = orderNo;
            bill.stmtCode = STMT_CODE;
            bill.stmtName = STMT_NAME;
            bill.installmentNo = i;
            bill.totalInstallment = periods;
            bill.interest = Api.round2(left * rate);
            bill.principle = i == periods ? Api.round2(left) : Api.round2(payment - left * rate);
            bill.interest = Api.round2(bill.interest - (i == 1 ? couponCut(amount, rate, interestOff) : 0));
            left = Api.round2(left - bill.principle);
            bill.agreedRepayDate = Api.plusMonths(i);
            // The app shows billDate as the repayment date (and sets its calendar reminder by it).
            bill.billDate = bill.agreedRepayDate;
            bills.add(bill);
            settleFigures(bill);
        }
        return bills;
    }

    /** What an interest coupon takes off: the first installment's interest, at most. */
    static double couponCut(double amount, double rate, double interestOff) {
        return Math.min(interestOff, Api.round2(amount * rate));
    }

    static void settleFigures(Bill bill) {
        bill.amount = bill.principle;
        bill.billAmount = Api.round2(bill.principle + bill.interest + bill.charge + bill.penalty + bill.otherAmount);
        bill.repayAmount = bill.billStatus == 2 ? 0 : bill.billAmount;
        bill.isAllowRepay = bill.billStatus != 2;
    }

    /** Brings a loan up to date: payout, overdue bills and penalties, settled status. */
    static void refresh(Loan l) {
        if ("1001".equals(l.status)) {
            return;
        }
        if ("1000".equals(l.status) && System.currentTimeMillis() - l.createdAt < PAYOUT_MS) {
            return;
        }
        String today = Api.today();
        boolean overdue = false;
        boolean open = false;
        for (Bill bill : l.plan) {
            if (bill.billStatus == 2) {
                continue;
            }
            open = true;
            if (bill.agreedRepayDate.compareTo(today) < 0) {
                bill.billStatus = 4;
                long days = daysBetween(bill.agreedRepayDate, today);
                bill.penalty = Api.round2((bill.principle + bill.interest + bill.charge) * PENALTY_DAY_RATE * days);
                overdue = true;
            }
            settleFigures(bill);
        }
        l.status = !open ? "1200" : overdue ? "1300" : "1100";
    }

    static long daysBetween(String from, String to) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            return Math.max(0, (f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static double principalLeft(Loan l) {
        if ("1001".equals(l.status)) {
            return 0;
        }
        double left = 0;
        for (Bill bill : l.plan) {
            if (bill.billStatus != 2) {
                left += bill.principle;
            }
        }
        return Api.round2(left);
    }

    /** The user's unpaid bills due by the end of this month, as the app reads userCurMonthUnClearedAmt ("0.00": none). */
    static String thisMonthDue(User u) {
        String monthEnd = Api.today().substring(0, 7) + "-31";
        double due = 0;
        for (Loan l : u.loans) {
            refresh(l);
            if ("1001".equals(l.status)) {
                continue;
            }
            for (Bill bill : l.plan) {
                if (bill.billStatus != 2 && bill.agreedRepayDate.compareTo(monthEnd) <= 0) {
                    due += bill.billAmount;
                }
            }
        }
        return String.format(java.util.Locale.US, "%.2f", due);
    }

    /** "1" while one of the user's loans is overdue, as the app reads overdueFlag. */
    static String overdueFlag(User u) {
        for (Loan l : u.loans) {
            refresh(l);
            if ("1300".equals(l.status)) {
                return "1";
            }
        }
        return "0";
    }

    static Loan loan(User u, String no) {
        for (Loan l : u.loans) {
            if (l.orderNo.equals(no)) {
                refresh(l);
                return l;
            }
        }
        throw new ApiError("0019", "借款不存在");
    }

    static Map<String, Object> bankInfo(String cardNo, String bankName, String mobile) {
        return map("bankName", bankName, "mobile", mobile, "cardNo", cardNo,
                "cardBin", cardNo.length() >= 6 ? cardNo.substring(0, 6) : cardNo);
    }

    /** A loan as the app's BillBean.OrderItem reads it. */
    static Map<String, Object> order(StubBackend b, User u, Loan l) {
        refresh(l);
        double interest = 0;
        double principal = 0;
        double needInterest = 0;
        double needCharge = 0;
        int left = 0;
        for (Bill bill : l.plan) {
            interest += bill.interest;
            if (bill.billStatus != 2) {
                principal += bill.principle;
                needInterest += bill.interest + bill.penalty;
                needCharge += bill.charge;
                left++;
            }
        }
        Card repay = u.debitCard();
        Map<String, Object> payee = bankInfo(l.cardNo, l.bankName, repay == null ? u.mobile : repay.mobile);
        String contract = b.baseUrl() + "page/contract/" + l.orderNo;
        return map("orderNo", l.orderNo, "payOrderNo", l.orderNo, "orderStatus", l.status, "orderAmount", l.amount,
                "orderDate", l.createTime, "installmentNo", String.valueOf(l.periods), "sumInterest", Api.round2(interest),
                "sumDeductionInterest", l.interestOff, "sumFeeCharge", 0.0, "sumPeriodNum", left, "sumDeductionCharge", 0.0,
                "sumNeedRepayAmount", Api.round2(principal + needInterest + needCharge),
                "sumNeedRepayPrincipal", Api.round2(principal), "sumNeedRepayInterest", Api.round2(needInterest),
                "sumNeedRepayCharge", Api.round2(needCharge),
                "repayBankInfo", repay == null ? payee : bankInfo(repay.cardNo, repay.bankName, repay.mobile),
                "payeeBankInfo", payee, "bizMode", "", "loanMappingMsg", "", "subBizType", "",
                "isAllowEarlyRepay", left > 0, "isAllowRepay", left > 0, "billList", new ArrayList<>(l.plan),
                "fileList", ApiLoan.files(b, l.orderNo), "contractURL", contract, "productVersion", 1,
                "insuranceType", "1", "stmtCode", l.stmtCode, "stmtName", l.stmtName, "sumTaxFree", l.interestOff,
                "loanPurpose", l.purpose);
    }

    static List<Object> files(StubBackend b, String orderNo) {
        List<Object> files = new ArrayList<>();
        files.add(map("fileKey", "借款合同", "fileType", "LOAN_CONTRACT",
                "fileURL", b.baseUrl() + "page/contract/" + (orderNo == null ? "template" : orderNo), "isProductPlatform", "1"));
        return files;
    }

    static int loansToday(User u) {
        int n = 0;
        String today = Api.today();
        for (Loan l : u.loans) {
            if (l.createTime.startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    static boolean certExpired(User u) {
        String end = u.certValidEnd.replaceAll("\\D", "");
        return end.length() == 8 && end.compareTo(Api.today().replace("-", "")) < 0;
    }

    static Map<String, Object> findTicket(User u, String ticketNo) {
        for (Map<String, Object> t : u.tickets) {
            if (ticketNo.equals(t.get("userTicketNo"))) {
                return t;
            }
        }
        return null;
    }

    /** The interest coupon's amount, if it applies to this amount and term. */
    static double ticketOff(User u, String ticketNo, double amount, int periods) {
        if (ticketNo.isEmpty()) {
            return 0;
        }
        Map<String, Object> t = findTicket(u, ticketNo);
        if (t == null || !"1000".equals(ApiMoney.ticketStatus(t))) {
            throw new ApiError("0020", "该优惠券不可用");
        }
        if (amount < ((Number) t.get("minLoanAmount")).doubleValue()
                || !("," + t.get("supportStage") + ",").contains("," + periods + ",")) {
            throw new ApiError("0020", "该优惠券不适用于本次借款");
        }
        return ((Number) t.get("coupon")).doubleValue();
    }

    static Map<String, Object> planBean(List<Bill> bills, double discount) {
        double interest = 0;
        double charge = 0;
        List<Object> dtos = new ArrayList<>();
        for (Bill bill : bills) {
            interest += bill.interest;
            charge += bill.charge;
            dtos.add(map("installmentNo", bill.installmentNo, "periodAmt", bill.billAmount, "agreedRepayDate", bill.agreedRepayDate,
                    "principle", bill.principle, "interest", bill.interest, "charge", bill.charge));
        }
        return map("sumCharge", Api.round2(charge), "sumCost", Api.round2(interest + charge), "sumFeeCharge", Api.round2(charge),
                "sumInterest", Api.round2(interest), "sumTax", discount, "billDtoList", dtos);
    }

    static int periodsOf(Request r, String field) {
        int periods = r.getInt(field, 0);
        for (int p : PERIODS) {
            if (p == periods) {
                return p;
            }
        }
        throw new ApiError("0021", "请选择3、6、9或12个月的期限");
    }

    static String json(String text, String field) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject() && e.getAsJsonObject().has(field) && !e.getAsJsonObject().get(field).isJsonNull()) {
                return e.getAsJsonObject().get(field).getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON
        }
        return "";
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("userAPI.queryLoanBasicInfo", r -> {
            User u = ApiUser.user(b, r);
            ApiCredit.decide(b, u);
            List<Object> current = new ArrayList<>();
            double due = 0;
            String month = Api.plusDays(30);
            for (Loan l : u.loans) {
                refresh(l);
                for (Bill bill : l.plan) {
                    if (bill.billStatus != 2 && bill.agreedRepayDate.compareTo(month) <= 0) {
                        current.add(bill);
                        due += bill.billAmount;
                    }
                }
            }
            List<Integer> periods = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (int p : PERIODS) {
                periods.add(p);
                texts.add(p + "个月");
            }
            return map("assetRate", MONTH_RATE, "assetDailyRate", Api.round2(MONTH_RATE * 12 / 360 * 10000) / 10000,
                    "maxLoanAmount", (int) u.creditBalance, "assetRateType", 1, "assetRateForBT", MONTH_RATE,
                    "assetRateTypeForBT", 1, "isNeedPictureVerify", false, "supportPeriods", periods,
                    "supportPeriodsText", texts, "currentBillList", current, "currentRepayAmount", Api.round2(due),
                    "currentRepayBillNum", current.size());
        });
        b.api("loanAPI.queryRouteTrail", r -> {
            User u = ApiUser.user(b, r);
            ApiCredit.decide(b, u);
            if (!"SUCCESS".equals(u.creditStatus)) {
                throw new ApiError("0022", "请先申请借款额度");
            }
            double amount = r.getDouble("amount", 0);
            if (amount > u.creditBalance + 0.001) {
                throw new ApiError("0023", "借款金额超过可用额度（" + (int) u.creditBalance + "元）");
            }
            int periods = r.getInt("installmentNo", 0);
            return map("stmtCode", STMT_CODE, "stmtName", STMT_NAME, "installmentNo", periods, "insuranceType", "1",
                    "premiumRate", 0.0, "agreeMsg", "", "legalMsg", "", "realNameAudit", certExpired(u) ? "1" : "0",
                    "forbidCardType", "2", "fileList", files(b, null), "insuranceConfig", null);
        });
        b.api("loanAPI.preCalculateRepayPlanWithTicket", r -> {
            User u = ApiUser.user(b, r);
            int periods = periodsOf(r, "periodNum");
            double amount = r.getDouble("tradeAmount", 0);
            if (amount <= 0) {
                throw new ApiError("0024", "请输入金额");
            }
            double rate = r.getDouble("assetRate", 0) > 0 ? r.getDouble("assetRate", 0) : MONTH_RATE;
            double off = ticketOff(u, r.get("ticketNos"), amount, periods);
            return planBean(plan("TRIAL", amount, periods, rate, off), couponCut(amount, rate, off));
        });
        b.api("riskStrategyEngineAPI.loanMutualExclusion", r -> {
            User u = ApiUser.user(b, r);
            for (Loan l : u.loans) {
                refresh(l);
                if ("1300".equals(l.status)) {
                    throw new ApiError("01084", "请先还清逾期借款" + l.orderNo);
                }
            }
            return map("pass", true);
        });
        b.api("loanAPI.loan", r -> {
            User u = ApiUser.user(b, r);
            ApiCredit.decide(b, u);
            if (!"SUCCESS".equals(u.creditStatus)) {
                throw new ApiError("0022", "请先申请借款额度");
            }
            if (certExpired(u)) {
                throw new ApiError("1510", "您的身份证已过期，请更新");
            }
            Api.checkTradePwd(u, r.get("password"));
            double amount = r.getDouble("tradeAmount", 0);
            int periods = periodsOf(r, "periodNum");
            if (amount < 100) {
                throw new ApiError("0024", "最低借款金额为100元");
            }
            if (loansToday(u) >= 3) {
                throw new ApiError("0709", "今日借款次数已用完");
            }
            String cardNo = json(r.get("creditCardDto"), "cardNo");
            Card card = cardNo.isEmpty() ? u.debitCard() : ApiCard.find(u, cardNo);
            if (card == null || !"DEBIT".equals(card.cardType)) {
                throw new ApiError("2460", "请绑定一张借记卡用于收款");
            }
            String orderNo = r.get("orderNo").isEmpty() ? s.newNo("L") : r.get("orderNo");
            synchronized (u) {
                for (Loan l : u.loans) {
                    if (l.orderNo.equals(orderNo)) {
                        throw new ApiError("0025", "该笔借款已提交");
                    }
                }
                if (amount > u.creditBalance + 0.001) {
                    throw new ApiError("0023", "借款金额超过可用额度（" + (int) u.creditBalance + "元）");
                }
                double off = ticketOff(u, r.get("ticketNos"), amount, periods);
                Loan l = new Loan();
                l.orderNo = orderNo;
                l.amount = Api.round2(amount);
                l.periods = periods;
                l.monthRate = MONTH_RATE;
                l.createTime = Store.now();
                l.createdAt = System.currentTimeMillis();
                l.stmtCode = STMT_CODE;
                l.stmtName = STMT_NAME;
                l.cardNo = card.cardNo;
                l.bankName = card.bankName;
                l.purpose = r.get("loanPurpose");
                l.ticketNo = r.get("ticketNos");
                l.interestOff = couponCut(l.amount, MONTH_RATE, off);
                l.plan = plan(orderNo, l.amount, periods, MONTH_RATE, off);
                u.loans.add(0, l);
                u.creditBalance = Api.round2(u.creditBalance - l.amount);
                if (!l.ticketNo.isEmpty()) {
                    findTicket(u, l.ticketNo).put("status", "1100");
                }
                ApiContent.notify(s, u, "借款已到账", "您的借款" + orderNo + "共" + l.amount
                        + "元已发放至尾号" + Api.tail(card.cardNo) + "的银行卡。");
                b.log("loan " + orderNo + " of " + u.mobile + ": " + l.amount + " over " + periods + " months");
                return map("orderNo", orderNo, "payOrderNo", orderNo, "orderStatus", l.status);
            }
        });
        b.api("loanAPI.queryLoanResult", r -> {
            User u = ApiUser.user(b, r);
            Loan l = loan(u, r.get("orderNo"));
            boolean paying = "1000".equals(l.status);
            return map("reqNo", r.get("reqNo"), "respNo", s.newNo("RS"), "respMsg", paying ? "放款中" : "已放款",
                    "payOrderNo", l.orderNo, "orderStatus", paying ? 1 : "1001".equals(l.status) ? 3 : 2, "payAmount", l.amount,
                    "paySuccDate", paying ? "" : l.createTime);
        });
        b.api("userAPI.queryLoanList", r -> {
            User u = ApiUser.user(b, r);
            List<Object> orders = new ArrayList<>();
            for (Loan l : u.loans) {
                orders.add(order(b, u, l));
            }
            if ("1".equals(r.get("sortType"))) {
                java.util.Collections.reverse(orders);
            }
            Map<String, Object> out = Api.pageInfo(orders.size(), r.getInt("currentPage", 1), r.getInt("pageSize", 100));
            out.put("orderList", r.fields.containsKey("currentPage")
                    ? Api.page(orders, r.getInt("currentPage", 1), r.getInt("pageSize", 10)) : orders);
            return out;
        });
        b.api("userAPI.queryBill", r -> {
            User u = ApiUser.user(b, r);
            Loan l = loan(u, r.get("payOrderNo").isEmpty() ? r.get("orderNo") : r.get("payOrderNo"));
            Map<String, Object> item = order(b, u, l);
            List<Object> one = new ArrayList<>();
            one.add(order(b, u, l));
            item.put("orderList", one);
            return item;
        });
        b.api("repayAPI.repayTrial", r -> {
            User u = ApiUser.user(b, r);
            Loan l = loan(u, r.get("payOrderNo"));
            return trial(b, u, l);
        });
        b.api("repayAPI.repay", r -> repay(b, r));
        b.api("repayAPI.queryRepayResult", r -> {
            User u = ApiUser.user(b, r);
            for (Map<String, Object> rp : u.repayments) {
                if (r.get("orderNo").equals(rp.get("repayOuterNo")) || r.get("orderNo").equals(rp.get("repayInnerNo"))) {
                    return map("repayStatus", rp.get("repayStatus"), "repayAmount", Double.parseDouble((String) rp.get("repayTotalAmount")),
                            "payOrderNo", rp.get("payOrderNo"), "repayInnerNo", rp.get("repayInnerNo"));
                }
            }
            throw new ApiError("0026", "还款记录不存在");
        });
        b.api("repayAPI.queryRepayListPage", r -> {
            User u = ApiUser.user(b, r);
            List<Map<String, Object>> all = new ArrayList<>(u.repayments);
            int page = r.getInt("currentPage", 1);
            int size = r.getInt("pageSize", 10);
            Map<String, Object> out = Api.pageInfo(all.size(), page, size);
            out.put("repayDetailList", Api.page(all, page, size));
            return out;
        });
        b.api("repayAPI.queryRepayDetailInfo", r -> {
            User u = ApiUser.user(b, r);
            for (Map<String, Object> rp : u.repayments) {
                if (r.get("repayInnerNo").equals(rp.get("repayInnerNo")) || r.get("repayInnerNo").equals(rp.get("repayOuterNo"))) {
                    return map("repayDetailInfo", rp);
                }
            }
            throw new ApiError("0026", "还款记录不存在");
        });
    }

    /** What paying off every remaining period costs now (an OrderItem). */
    static Map<String, Object> trial(StubBackend b, User u, Loan l) {
        Map<String, Object> item = order(b, u, l);
        double principal = 0;
        double interest = 0;
        double waived = 0;
        boolean first = true;
        int count = 0;
        for (Bill bill : l.plan) {
            if (bill.billStatus == 2) {
                continue;
            }
            count++;
            principal += bill.principle;
            if (first || bill.billStatus == 4) {
                interest += bill.interest + bill.penalty;
                first = false;
            } else {
                waived += bill.interest;
            }
        }
        item.put("sumNeedRepayPrincipal", Api.round2(principal));
        item.put("sumNeedRepayInterest", Api.round2(interest));
        item.put("sumNeedRepayCharge", 0.0);
        item.put("sumDeductionInterest", Api.round2(waived));
        item.put("sumDeductionCharge", 0.0);
        item.put("sumNeedRepayAmount", Api.round2(principal + interest));
        item.put("sumPeriodNum", count);
        return item;
    }

    static Object repay(StubBackend b, Request r) {
        User u = ApiUser.user(b, r);
        Loan l = loan(u, r.get("payOrderNo"));
        String outerNo = r.get("orderNo").isEmpty() ? b.store.newNo("RO") : r.get("orderNo");
        for (Map<String, Object> rp : u.repayments) {
            if (outerNo.equals(rp.get("repayOuterNo"))) {
                throw new ApiError("0025", "该笔还款已提交");
            }
        }
        String cardNo = json(r.get("bankCardDto"), "cardNo");
        Card card = cardNo.isEmpty() ? u.debitCard() : ApiCard.find(u, cardNo);
        if (card == null) {
            throw new ApiError("2460", "请绑定一张用于还款的银行卡");
        }
        boolean early = "true".equalsIgnoreCase(r.get("isEarlyRepay")) || "2".equals(r.get("repayType"));
        Set<Integer> chosen = new HashSet<>();
        try {
            JsonArray list = new JsonParser().parse(r.get("repayBillList")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                chosen.add(o.get("installmentNo").getAsInt());
            }
        } catch (RuntimeException e) {
            // no list: with early payoff every open bill is paid, otherwise nothing was chosen
        }
        double principal = 0;
        double interest = 0;
        double penalty = 0;
        int periods = 0;
        List<Bill> paying = new ArrayList<>();
        boolean first = true;
        synchronized (u) {
            for (Bill bill : l.plan) {
                if (bill.billStatus == 2) {
                    continue;
                }
                boolean take = early || chosen.contains(bill.installmentNo);
                if (take) {
                    paying.add(bill);
                    principal += bill.principle;
                    penalty += bill.penalty;
                    if (!early || first || bill.billStatus == 4) {
                        interest += bill.interest;
                    }
                }
                first = false;
            }
            if (paying.isEmpty()) {
                throw new ApiError("0027", "请选择要还的账单");
            }
            double total = Api.round2(principal + interest + penalty);
            double sent = r.getDouble("totalAmount", total);
            if (Math.abs(sent - total) > 0.011) {
                throw new ApiError("2224", "应还金额已变更（" + total + "元），请刷新后重试");
            }
            String today = Store.now();
            for (Bill bill : paying) {
                if (early && bill.installmentNo != paying.get(0).installmentNo && bill.billStatus != 4) {
                    bill.interest = 0;
                }
                bill.billStatus = 2;
                bill.paidDate = today;
                settleFigures(bill);
                bill.paidAmount = bill.billAmount;
                periods++;
            }
            refresh(l);
            if ("SUCCESS".equals(u.creditStatus)) {
                u.creditBalance = Api.round2(Math.min(u.creditAmount, u.creditBalance + principal));
            }
            Map<String, Object> rp = map("repayInnerNo", b.store.newNo("RP"), "repayOuterNo", outerNo, "payOrderNo", l.orderNo,
                    "repayInstallments", periods, "repayDate", today, "repaySrc", 1, "repayCardNo", card.cardNo,
                    "repayBankName", card.bankName, "repayPenalty", Api.round2(penalty), "repayStatus", 5,
                    "repayCharge", 0.0, "repayTotalAmount", String.valueOf(total), "repayPrinciple", String.valueOf(Api.round2(principal)),
                    "repayInterest", Api.round2(interest), "repayOtherAmount", 0.0, "insuranceType", "1");
            u.repayments.add(0, rp);
            ApiContent.notify(b.store, u, "还款成功", "已收到借款" + l.orderNo + "的还款" + total + "元。");
            b.log("repayment " + outerNo + " of " + u.mobile + ": " + total + " for " + l.orderNo + " (" + l.status + ")");
            return map("orderNo", outerNo, "repayInnerNo", rp.get("repayInnerNo"), "repayStatus", 5, "payOrderNo", l.orderNo);
        }
    }
}
