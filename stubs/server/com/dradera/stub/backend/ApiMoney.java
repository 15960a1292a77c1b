/*
 * Stand-in backend (see StubBackend): coupons (marketingAPI), the wallet (mktAccountAPI), invites,
 * and wealth products (financeProductAPI, investAPIImpl). The products are this server's own
 * table. Rules: a coupon is issued when a credit line is approved (ApiCredit) and lapses at its
 * end date; a wallet withdrawal is 10 to 5000, at most 3 a month, free of charge, and must carry
 * the MD5 sign of payee name and card the app makes; the payment network pays it out at once; a
 * purchase is debited from a bound card at once and always succeeds, up to the product's unsold
 * amount, in steps of 100 (the app's scopeAmount; totIncome is the amount raised); interest accrues by the day at the product's yearly yield and principal and interest
 * return when the hold period ends; the risk test is the page this server hands out, and opening
 * it records the balanced level (C3, "稳健型"), so a product above C3 asks for confirmation.
 * As the app's FinancePrdBean reads them: yields and the sold share are fractions (0.041 for
 * 4.1%), paymentType is a repayment code (ONCE: principal and interest at the end), and dates
 * carry a time (yyyy-MM-dd HH:mm:ss). An invited friend's status is 1 registered, 2 credit line
 * approved, 3 has borrowed.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.RawResponse;
import com.dradera.stub.backend.Store.Card;
import com.dradera.stub.backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dradera.stub.backend.Store.map;

final class ApiMoney {
    private ApiMoney() {
    }

    /** Wealth products: code, name, yearly yield (fraction), hold days, min, max, amount raised, risk level. */
    static final Object[][] PRODUCTS = {
            {"WM001", "稳健30天", 0.032, 30, 100, 50000, 1000000, 2},
            {"WM002", "成长90天", 0.041, 90, 1000, 100000, 2000000, 3},
            {"WM003", "增利180天", 0.050, 180, 5000, 200000, 3000000, 4},
    };

    /** A yearly yield as the fraction the app reads. */
    static java.math.BigDecimal yield(Object[] p) {
        return java.math.BigDecimal.valueOf((Double) p[2]).setScale(4, java.math.RoundingMode.HALF_UP);
    }

    /** A date n days from today, with the time part the app parses. */
    static String day(int n) {
        return Api.plusDays(n) + " 00:00:00";
    }
    static final Map<String, Double> sold = new ConcurrentHashMap<>();

    static String ticketStatus(Map<String, Object> t) {
        if ("1000".equals(t.get("status")) && Api.today().compareTo((String) t.get("endDate")) > 0) {
            t.put("status", "1200");
        }
        return (String) t.get("status");
    }

    static void issueTicket(Store s, User u, int coupon, int minLoan, String name) {
        synchronized (u) {
            u.tickets.add(0, map("userTicketNo", s.newNo("T"), "beginDate", Store.now(), "endDate", Api.plusDays(30) + " 23:59:59",
                    "coupon", coupon, "minLoanAmount", minLoan, "maxLoanAmount", ApiCredit.LIMIT, "supportStage", "3,6,9,12",
                    "ticketType", "1000", "ticketSource", "1000", "productCode", ApiLoan.STMT_CODE, "channel", "NYDDXJD",
                    "status", "1000", "ticketScene", "1000", "deliveryType", "1", "ticketName", name, "ticketURL", ""));
        }
    }

    /** Adds an income to the wallet with its flow record. */
    static void reward(StubBackend b, User u, double amount, String what) {
        synchronized (u) {
            u.walletBalance = Api.round2(u.walletBalance + amount);
            u.flows.add(0, flow(b.store, "0", amount, what, "110", "", 0));
        }
    }

    static Map<String, Object> flow(Store s, String direction, double amount, String what, String status, String card,
                                    double charge) {
        String now = Store.now();
        return map("flowNo", s.newNo("F"), "flowAmt", Api.money(amount), "tradeStatus", status, "flowBizType", what,
                "tradeDate", now.substring(0, 10), "tradeTime", now.substring(11), "expectedClosedDate", Api.today(),
                "chargeCardInfo", card, "handlingChargeAmt", String.valueOf(Api.money(charge)),
                "actualReceiveAmt", String.valueOf(Api.money(amount - charge)), "directionSign", direction);
    }

    static String acctNo(User u) {
        return "MA" + u.userId;
    }

    static int withdrawalsThisMonth(User u) {
        int n = 0;
        String month = Api.today().substring(0, 7);
        for (Map<String, Object> f : u.flows) {
            if ("1".equals(f.get("directionSign")) && ((String) f.get("tradeDate")).startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> account(User u) {
        double in = 0;
        double out = 0;
        for (Map<String, Object> f : u.flows) {
            double amt = ((java.math.BigDecimal) f.get("flowAmt")).doubleValue();
            if ("0".equals(f.get("directionSign"))) {
                in += amt;
            } else {
                out += amt;
            }
        }
        int used = withdrawalsThisMonth(u);
        return map("currency", "CNY", "acctNo", acctNo(u), "sumAvailingAmt", Api.money(u.walletBalance),
                "sumFreezingAmt", Api.money(0), "sumWithdrawAmt", Api.money(out), "sumDepositAmt", Api.money(in),
                "withdrawExtraDTO", map("curMonthWithdrawMax", 3, "handlingChargeAmt", "0.00", "expectedAccountDate", Api.today(),
                        "curMonthWithdrawedNum", used, "curMonthWithdrawNum", Math.max(0, 3 - used),
                        "onceWithdrawAmtMin", Api.money(10), "onceWithdrawAmtMax", Api.money(5000),
                        "withdrawRuleDesc", "单笔10至5000元，每月3次，免手续费", "withdrawingTradeNo", "",
                        "withdrawingAmt", Api.money(0)));
    }

    static Object[] product(String code) {
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(code)) {
                return p;
            }
        }
        throw new ApiError("0030", "产品不存在");
    }

    static Map<String, Object> productBean(Object[] p) {
        double scope = ((Number) p[6]).doubleValue();
        double left = scope - sold.getOrDefault((String) p[0], 0.0);
        return map("productCode", p[0], "productName", p[1], "expectedYield", yield(p), "holdPeriod", p[3],
                "period", "D", "minAmount", Api.money(((Number) p[4]).doubleValue()), "maxAmount", Api.money(((Number) p[5]).doubleValue()),
                "scopeAmount", Api.money(100), "totIncome", Api.money(scope), "surplus", Api.money(left), "salePercent",
                java.math.BigDecimal.valueOf((scope - left) / scope).setScale(4, java.math.RoundingMode.HALF_UP),
                "beginIntDate", day(1), "endIntDate", day(1 + (Integer) p[3]), "paymentDate", day(2 + (Integer) p[3]),
                "paymentType", "ONCE", "productStatus", left < ((Number) p[4]).doubleValue() ? "UN" : "ON",
                "procotolUrl", "", "insurer", "", "riskLevel", "C" + p[7], "remarks", new ArrayList<>(),
                "insurances", new ArrayList<>(), "otherDesc", new ArrayList<>());
    }

    static double income(Object[] p, double amount) {
        return Api.round2(amount * (Double) p[2] * (Integer) p[3] / 365);
    }

    /** An investment brought up to date: interest earned so far, END after the hold period. */
    static Map<String, Object> refresh(Map<String, Object> inv) {
        String today = Api.today();
        double prin = ((java.math.BigDecimal) inv.get("purchaseAmount")).doubleValue();
        double expected = ((java.math.BigDecimal) inv.get("expectedInt")).doubleValue();
        if (today.compareTo(((String) inv.get("endIntDate")).substring(0, 10)) >= 0) {
            inv.put("investStatus", "END");
            inv.put("unGainPrin", Api.money(0));
            inv.put("unGainInt", Api.money(0));
        } else if (today.compareTo(((String) inv.get("beginIntDate")).substring(0, 10)) >= 0) {
            inv.put("investStatus", "ONGOING");
        }
        long total = ApiLoan.daysBetween((String) inv.get("beginIntDate"), (String) inv.get("endIntDate"));
        long done = Math.min(total, ApiLoan.daysBetween((String) inv.get("beginIntDate"), today));
        inv.put("gainedInt", "END".equals(inv.get("investStatus")) ? expected : total == 0 ? 0 : Api.round2(expected * done / total));
        inv.put("investPrin", Api.money(prin));
        return inv;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("marketingAPI.queryUserTicket", r -> {
            User u = ApiUser.user(b, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : u.tickets) {
                ticketStatus(t);
                // "0000" (the coupon centre) asks for every scene.
                if (r.get("ticketScene").isEmpty() || "0000".equals(r.get("ticketScene"))
                        || r.get("ticketScene").equals(t.get("ticketScene"))) {
                    list.add(t);
                }
            }
            return map("ticketDtoList", list);
        });
        b.api("marketingAPI.queryUserReward", r -> {
            User u = ApiUser.user(b, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : u.flows) {
                if ("0".equals(f.get("directionSign"))) {
                    list.add(map("userTicketNo", f.get("flowNo"), "coupon", ((java.math.BigDecimal) f.get("flowAmt")).intValue(),
                            "ticketName", f.get("flowBizType"), "beginDate", f.get("tradeDate"), "endDate", f.get("tradeDate"),
                            "ticketType", "1000", "ticketSource", "1000", "status", "1100"));
                }
            }
            return map("ticketDtoList", list);
        });
        b.api("marketingAPI.queryUserInviter", r -> {
            User u = ApiUser.user(b, r);
            List<Object> list = new ArrayList<>();
            for (User other : s.usersByMobile.values()) {
                if (u.mobile.equals(other.contact.get("inviterMobile"))) {
                    String status = "1";
                    for (Store.Loan l : other.loans) {
                        status = "1001".equals(l.status) ? status : "3";
                    }
                    if ("1".equals(status) && "SUCCESS".equals(other.creditStatus)) {
                        status = "2";
                    }
                    list.add(map("userId", other.userId, "status", status,
                            "mobile", Store.mask(other.mobile), "registerDate", ""));
                }
            }
            return map("invitationDtoList", list);
        });
        b.api("mktAccountAPI.mktAcctQuery", r -> account(ApiUser.user(b, r)));
        b.api("mktAccountAPI.mktAcctFlowQuery", r -> {
            User u = ApiUser.user(b, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : u.flows) {
                if (r.get("directionSign").isEmpty() || r.get("directionSign").equals(f.get("directionSign"))) {
                    list.add(f);
                }
            }
            if ("0".equals(r.get("sortType"))) {
                java.util.Collections.reverse(list);
            }
            int page = r.getInt("currentPage", 1);
            int size = r.getInt("pageSize", 10);
            return map("pageSize", size, "currentPage", page, "flowList", Api.page(list, page, size));
        });
        b.api("mktAccountAPI.mktAcctWithdrawApply", r -> {
            User u = ApiUser.user(b, r);
            double amount = r.getDouble("withdrawAmt", 0);
            Card card = ApiCard.find(u, r.get("payeeCardNo").replace(" ", ""));
            if (card == null || !"DEBIT".equals(card.cardType)) {
                throw new ApiError("2460", "请选择已绑定的借记卡");
            }
            String sign = md5("payeeName=" + r.get("payeeName") + "&payeeCardNo=" + r.get("payeeCardNo"));
            if (!sign.equalsIgnoreCase(r.get("sign"))) {
                throw new ApiError("0031", "请求签名不匹配");
            }
            if (!r.get("acctNo").isEmpty() && !acctNo(u).equals(r.get("acctNo"))) {
                throw new ApiError("0032", "非本人账户");
            }
            synchronized (u) {
                if (amount < 10 || amount > 5000) {
                    throw new ApiError("0033", "单笔提现金额为10至5000元");
                }
                if (withdrawalsThisMonth(u) >= 3) {
                    throw new ApiError("0034", "本月提现次数已用完");
                }
                if (amount > u.walletBalance + 0.001) {
                    throw new ApiError("0035", "余额不足");
                }
                u.walletBalance = Api.round2(u.walletBalance - amount);
                Map<String, Object> f = flow(s, "1", amount, "提现", "110", card.bankName + " " + Api.tail(card.cardNo), 0);
                u.flows.add(0, f);
                return map("tradeNo", f.get("flowNo"), "tradeStatus", "110", "expectedAccountDate", Api.today());
            }
        });
        b.api("financeProductAPI.queryInvestProductList", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                list.add(productBean(p));
            }
            int page = r.getInt("currentPage", 1);
            return map("productList", Api.page(list, page, r.getInt("pageSize", 10)));
        });
        b.api("financeProductAPI.queryProductDetail", r -> map("financeProduct", productBean(product(r.get("productCode")))));
        b.api("financeProductAPI.investTrial", r -> {
            Object[] p = product(r.get("productCode"));
            double amount = r.getDouble("amount", 0);
            double income = income(p, amount);
            List<Object> plan = new ArrayList<>();
            plan.add(map("installmentNo", 1, "paymentDate", day(2 + (Integer) p[3]), "paymentPrin", Api.money(amount),
                    "paymentInt", Api.money(income)));
            return map("income", Api.money(income), "expectedYield", yield(p), "holdPeriod", p[3], "period", "D",
                    "paymentPlanList", plan);
        });
        b.api("investAPIImpl.queryUserEvaluationInfo", r -> {
            User u = ApiUser.user(b, r);
            Object[] p = product(r.get("productCode"));
            if (u.riskLevel.isEmpty()) {
                String token = r.get("accessKey");
                return map("evalStatus", "TODO", "evalUrl", b.baseUrl() + "risk/eval?accessKey=" + token, "riskOver", "N");
            }
            int level = Integer.parseInt(u.riskLevel.substring(1));
            return map("evalStatus", "DONE", "evalUrl", "", "riskOver", (Integer) p[7] > level ? "Y" : "N", "riskLevel", u.riskLevel);
        });
        b.path("/risk/eval", r -> {
            User u = s.userByToken(r.get("accessKey"));
            String body;
            if (u == null) {
                body = "<html><body><p>请重新登录。</p></body></html>";
            } else {
                u.riskLevel = "C3";
                body = "<html><body><h1>风险测评</h1><p>您的风险等级：C3（稳健型）。</p></body></html>";
            }
            return new RawResponse(200, "text/html;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        b.api("investAPIImpl.buyingFinancialProducts", r -> {
            User u = ApiUser.user(b, r);
            Object[] p = product(r.get("productCode"));
            Api.checkTradePwd(u, r.get("password"));
            double amount = r.getDouble("purchaseAmount", 0);
            Card card = r.get("cardNo").isEmpty() ? u.debitCard() : ApiCard.find(u, r.get("cardNo").replace(" ", ""));
            if (card == null) {
                throw new ApiError("2460", "请绑定借记卡");
            }
            if (amount < ((Number) p[4]).doubleValue() || amount > ((Number) p[5]).doubleValue()) {
                throw new ApiError("0036", "该产品的购买金额为" + p[4] + "至" + p[5] + "元");
            }
            synchronized (ApiMoney.class) {
                double left = ((Number) p[6]).doubleValue() - sold.getOrDefault((String) p[0], 0.0);
                if (amount > left) {
                    return map("purchaseStatus", "NOT_ENOUGH", "buyResultMsg", "仅剩" + left + "元可购", "surplusAmount", Api.money(left));
                }
                sold.merge((String) p[0], amount, Double::sum);
                Map<String, Object> bean = productBean(p);
                String orderNo = s.newNo("I");
                Map<String, Object> inv = map("productCode", p[0], "productName", p[1], "orderNo", orderNo,
                        "outerOrderNo", r.get("outerOrderNo"), "purchaseAmount", Api.money(amount), "investPrin", Api.money(amount),
                        "expectedInt", Api.money(income(p, amount)), "beginIntDate", bean.get("beginIntDate"),
                        "endIntDate", bean.get("endIntDate"), "expectedYield", yield(p),
                        "unGainPrin", Api.money(amount), "unGainInt", Api.money(income(p, amount)), "purchaseDate", Store.now(),
                        "paymentCard", card.bankName + " " + Api.tail(card.cardNo), "paymentDate", bean.get("paymentDate"),
                        "transfAmount", Api.money(0), "investStatus", "CONFIRM", "detailList", new ArrayList<>());
                synchronized (u) {
                    u.investments.add(0, inv);
                }
                return map("purchaseStatus", "SUCC", "buyResultMsg", "购买成功", "surplusAmount", Api.money(left - amount),
                        "orderNo", orderNo);
            }
        });
        b.api("investAPIImpl.queryBuyingDetails", r -> {
            User u = ApiUser.user(b, r);
            for (Map<String, Object> inv : u.investments) {
                if (r.get("orderNo").equals(inv.get("orderNo")) || (!r.get("outerOrderNo").isEmpty()
                        && r.get("outerOrderNo").equals(inv.get("outerOrderNo")))) {
                    return map("financeProduct", productBean(product((String) inv.get("productCode"))), "purchaseInfoDto", refresh(inv));
                }
            }
            throw new ApiError("0037", "购买记录不存在");
        });
        b.api("investAPIImpl.queryUserFinancialSummaryInfo", r -> {
            User u = ApiUser.user(b, r);
            double invested = 0;
            double investing = 0;
            double gained = 0;
            double gaining = 0;
            for (Map<String, Object> inv : u.investments) {
                refresh(inv);
                double prin = ((java.math.BigDecimal) inv.get("purchaseAmount")).doubleValue();
                double expected = ((java.math.BigDecimal) inv.get("expectedInt")).doubleValue();
                if ("END".equals(inv.get("investStatus"))) {
                    invested += prin;
                    gained += expected;
                } else {
                    investing += prin;
                    gaining += expected;
                }
            }
            return map("investedPrin", Api.round2(invested), "investingPrin", Api.round2(investing), "gainedInt", Api.round2(gained),
                    "gainingInt", Api.round2(gaining));
        });
        b.api("investAPIImpl.queryUserInvestmentList", r -> {
            User u = ApiUser.user(b, r);
            List<Object> list = new ArrayList<>();
            String status = r.get("investStatus");
            for (Map<String, Object> inv : u.investments) {
                refresh(inv);
                boolean end = "END".equals(inv.get("investStatus"));
                if (status.isEmpty() || ("END".equals(status) == end)) {
                    list.add(inv);
                }
            }
            return map("investInfoList", Api.page(list, r.getInt("currentPage", 1), r.getInt("pageSize", 10)));
        });
    }
}
