/*
 * Stand-in backend (see StubBackend): quick pay (the account, the payment code, scanned merchant
 * codes, paying, the order list), the stores nearby, and the checkout of life payments. Rules
 * standing in for the payment network and the merchants:
 * - A payment code shown by the app is valid 60 seconds; a merchant "scans" it by posting
 *   qrNo and amount (and merchantName) to /stub/merchant/scan; the order then waits for the trade
 *   password (status 2) and an unscanned code lapses (5).
 * - A merchant code the app scans names its amount as an "amount=" parameter; without one the
 *   payer's payAmount is taken.
 * - Paying debits the chosen bound card, or the credit line ("HDCredit") up to what is left, and
 *   always succeeds at once (status 4). The trade password is checked when it arrives as the MD5
 *   text the other screens send (the quick-pay screens encrypt it with an RSA key the app does
 *   not hold, so it may not arrive at all).
 * - WeChat Pay and Alipay are not reachable here: the checkout offers the bank card only, and a
 *   bank-card life payment succeeds at once (1200) when the trade password matches.
 * - The quick-pay account opens for the logged-in user (the mobile sent, if any, must be theirs)
 *   before the real-name step, as the app asks for the real name after opening it.
 * - The order list keeps to the orderNo or payNo the request names.
 * - Nearby stores stand at fixed places (the table below); a request's location (clientData's
 *   "longitude,latitude", as the app keeps it) gives each store's great-circle distance, and the
 *   stores within 5 km are listed nearest first. Without a location no store is near.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.Card;
import com.dradera.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiPay {
    private ApiPay() {
    }

    static final long CODE_VALID_MS = 60000;

    /** Nearby stores and their offers: this server's own table (id, name, address, offer, longitude, latitude). */
    static final String[][] STORES = {
            {"S001", "街角咖啡", "海港路12号", "闪付享9折", "120.1551", "30.2741"},
            {"S002", "鲜丰超市", "花园街88号", "满50减5元", "120.1620", "30.2790"},
            {"S003", "老街面馆", "车站广场3号", "闪付送饮品", "120.1420", "30.2680"},
            {"S004", "城市书店", "图书馆路45号", "周末85折", "120.1700", "30.2900"},
    };
    static final double NEARBY_METRES = 5000;

    /** The request's location as {longitude, latitude}, or null: clientData's "location" (ParameterIntercept). */
    static double[] location(Request r) {
        String text = r.get("location").isEmpty() ? StubBackend.flatten(r.get("clientData")).getOrDefault("location", "")
                : r.get("location");
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {longitude, latitude} points. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The user of a quick-pay request. The screens that wrap their body with NetworkWrapper send
     * the fields RSA-encrypted with a key the app does not hold, so such a request carries no
     * readable fields at all: it gets a plain error rather than a token loss.
     */
    static User payUser(StubBackend b, Request r) {
        if (r.get("accessKey").isEmpty() && !r.get("dd_wrapper_sign").isEmpty()) {
            throw new ApiError("0040", "加密请求无法解析");
        }
        return ApiUser.user(b, r);
    }

    static Map<String, Object> findOrder(User u, String orderNo, String qrNo) {
        for (Map<String, Object> o : u.payOrders) {
            if ((!orderNo.isEmpty() && orderNo.equals(o.get("orderNo"))) || (!qrNo.isEmpty() && qrNo.equals(o.get("qrNo")))) {
                return o;
            }
        }
        return null;
    }

    static Map<String, Object> refresh(Map<String, Object> o) {
        if ("1".equals(o.get("orderStatus")) && System.currentTimeMillis() > (Long) o.get("expiresAt")) {
            o.put("orderStatus", "5");
        }
        return o;
    }

    /** An order as SFPayOrderBean / TransBean.PayOrder read it. */
    static Map<String, Object> orderBean(Map<String, Object> o) {
        refresh(o);
        Map<String, Object> out = new java.util.LinkedHashMap<>(o);
        out.remove("expiresAt");
        return out;
    }

    static String amountIn(String qr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]amount=([0-9]+(\\.[0-9]{1,2})?)").matcher(qr);
        return m.find() ? m.group(1) : "";
    }

    static Map<String, Object> payCard(User u, Request r) {
        String cardNo = ApiLoan.json(r.get("bankCardDto"), "cardNo");
        String big = ApiLoan.json(r.get("bankCardDto"), "bigCardType");
        if ("HDCredit".equals(big) || "HDCredit".equals(r.get("payType"))) {
            return map("bigCardType", "HDCredit", "name", "信用额度", "bankName", "信用额度", "cardNo", "HD" + u.userId,
                    "bankCardType", "", "validAmount", Api.money(u.creditBalance));
        }
        Card card = cardNo.isEmpty() ? u.debitCard() : ApiCard.find(u, cardNo);
        if (card == null) {
            throw new ApiError("2460", "请绑定一张用于付款的银行卡");
        }
        return ApiCard.card(card);
    }

    static Map<String, Object> newOrder(StubBackend b, User u, Map<String, Object> card, String qrNo, String status) {
        Map<String, Object> o = map("orderNo", b.store.newNo("P"), "originPayNo", "", "qrNo", qrNo, "orderStatus", status,
                "orderAmount", Api.money(0), "payAmount", Api.money(0), "payNo", "", "orderName", "", "orderDate", Store.now(),
                "merchantName", "", "merchantCode", "", "payTypeDesc", card.get("bankName") + " " + Api.tail((String) card.get("cardNo")),
                "bankName", card.get("bankName"), "cardNo", card.get("cardNo"), "voucherNum", "", "currency", "CNY",
                "isNoPasswordPay", false, "bankCardDto", card, "bankCardType", card.get("bankCardType"),
                "expiresAt", System.currentTimeMillis() + CODE_VALID_MS);
        synchronized (u) {
            u.payOrders.add(0, o);
        }
        return o;
    }

    static Object pay(StubBackend b, Request r) {
        User u = payUser(b, r);
        Map<String, Object> o = findOrder(u, r.get("orderNo"), r.get("qrNo"));
        if (o == null) {
            throw new ApiError("0041", "订单不存在");
        }
        refresh(o);
        if (!"2".equals(o.get("orderStatus"))) {
            throw new ApiError("2224", "该订单当前无法支付");
        }
        String pwd = r.get("tradePassword");
        if (pwd.matches("[0-9a-fA-F]{32}")) {
            Api.checkTradePwd(u, pwd);
        } else if (u.tradePwd.isEmpty()) {
            throw new ApiError("2221", "请先设置交易密码");
        }
        double amount = ((java.math.BigDecimal) o.get("orderAmount")).doubleValue();
        if (amount <= 0) {
            amount = r.getDouble("payAmount", 0);
            o.put("orderAmount", Api.money(amount));
        }
        if (amount <= 0) {
            throw new ApiError("0042", "请输入金额");
        }
        Map<String, Object> card = payCard(u, r);
        synchronized (u) {
            if ("HDCredit".equals(card.get("bigCardType"))) {
                if (!"SUCCESS".equals(u.creditStatus) || amount > u.creditBalance + 0.001) {
                    throw new ApiError("2465", "可用额度不足，无法完成本次支付");
                }
                u.creditBalance = Api.round2(u.creditBalance - amount);
            }
            o.put("bankCardDto", card);
            o.put("bankName", card.get("bankName"));
            o.put("cardNo", card.get("cardNo"));
            o.put("payAmount", Api.money(amount));
            o.put("payNo", b.store.newNo("PN"));
            o.put("voucherNum", String.valueOf(100000 + b.store.random.nextInt(900000)));
            o.put("orderStatus", "4");
        }
        b.log("quick pay " + o.get("orderNo") + " of " + u.mobile + ": " + amount + " to " + o.get("merchantName"));
        return orderBean(o);
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("userAPI.openQuickPayAcct", r -> {
            User u = ApiUser.user(b, r);
            if (!r.get("mobile").isEmpty() && !u.mobile.equals(r.get("mobile").replace(" ", ""))) {
                throw new ApiError("0001", "该手机号不是本账户的手机号");
            }
            u.quickPayOpen = true;
            return map("isOpenQuickPayAcct", 1);
        });
        b.api("quickPayActivityAPI.recommendStore", r -> {
            User u = ApiUser.user(b, r);
            String[] st = STORES[Math.abs(u.userId.hashCode() + Api.today().hashCode()) % STORES.length];
            ApiContent.notify(s, u, "附近好店：" + st[1], st[3] + "，地址：" + st[2] + "。");
            return map("storeId", st[0], "storeName", st[1]);
        });
        b.api("quickPayActivityAPI.recommendStoreList", r -> {
            int limit = r.getInt("limitNum", STORES.length);
            double[] here = location(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; here != null && i < STORES.length; i++) {
                String[] st = STORES[i];
                double m = metres(here, new double[]{Double.parseDouble(st[4]), Double.parseDouble(st[5])});
                if (m <= NEARBY_METRES) {
                    list.add(map("storeId", st[0], "storeName", st[1], "storeAddress", st[2], "activityName", st[3],
                            "activityId", "A" + st[0], "distance", String.valueOf(Math.round(m)), // metres: the app adds its own unit
                            "activityLink", b.baseUrl() + "page/store/" + st[0], "img", ApiContent.img(b, "store_" + st[0])));
                }
            }
            list.sort((x, y) -> Long.compare(Long.parseLong((String) x.get("distance")), Long.parseLong((String) y.get("distance"))));
            return map("storeList", new ArrayList<>(list.subList(0, Math.min(list.size(), Math.max(0, limit)))));
        });
        b.api("quickPayAPI.applyQRCode", r -> {
            User u = payUser(b, r);
            if (!u.quickPayOpen) {
                throw new ApiError("2460", "请先开通闪付");
            }
            Map<String, Object> card = payCard(u, r);
            String qrNo = s.newNo("Q");
            Map<String, Object> o = newOrder(b, u, card, qrNo, "1");
            String payload = "0002" + "01" + "0102" + "12" + "26" + String.format("%02d", qrNo.length()) + qrNo + "5303156" + "6304";
            return map("orderNo", o.get("orderNo"), "qrNo", qrNo, "emvQrCode", payload, "validTime", CODE_VALID_MS / 1000,
                    "bankCardDto", card, "payType", r.get("payType"));
        });
        b.path("/stub/merchant/scan", r -> {
            for (User u : s.usersByMobile.values()) {
                Map<String, Object> o = findOrder(u, "", r.get("qrNo"));
                if (o != null && "1".equals(refresh(o).get("orderStatus"))) {
                    double amount = r.getDouble("amount", 0);
                    o.put("orderAmount", Api.money(amount));
                    o.put("merchantName", r.get("merchantName").isEmpty() ? "商户" : r.get("merchantName"));
                    o.put("merchantCode", "M" + Math.abs(o.get("merchantName").hashCode()));
                    o.put("orderName", o.get("merchantName"));
                    o.put("orderStatus", "2");
                    return map("orderNo", o.get("orderNo"), "orderStatus", "2");
                }
            }
            throw new ApiError("0041", "没有待支付的付款码" + r.get("qrNo"));
        });
        b.api("quickPayAPI.queryQuickPayOrder", r -> {
            User u = payUser(b, r);
            Map<String, Object> o = findOrder(u, r.get("orderNo"), r.get("qrNo"));
            if (o == null && !r.get("qrNo").isEmpty()) {
                // The app scanned a merchant's code: the order waits for the payer's password.
                o = newOrder(b, u, payCard(u, r), r.get("qrNo"), "2");
                String amount = amountIn(r.get("qrNo"));
                o.put("orderAmount", Api.money(amount.isEmpty() ? 0 : Double.parseDouble(amount)));
                // No amount in the code: the payer enters it (SFScanPayActivity reads a null payAmount so).
                o.put("payAmount", amount.isEmpty() ? null : o.get("orderAmount"));
                o.put("merchantName", "商户" + Math.abs(r.get("qrNo").hashCode() % 10000));
                o.put("merchantCode", "M" + Math.abs(r.get("qrNo").hashCode()));
                o.put("orderName", o.get("merchantName"));
            }
            if (o == null) {
                throw new ApiError("0041", "订单不存在");
            }
            return orderBean(o);
        });
        b.api("quickPayAPI.pay", r -> pay(b, r));
        b.api("quickPayAPI.payOrderList", r -> {
            User u = payUser(b, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : u.payOrders) {
                if (!o.containsKey("payTool") && (r.get("orderNo").isEmpty() || r.get("orderNo").equals(o.get("orderNo")))
                        && (r.get("payNo").isEmpty() || r.get("payNo").equals(o.get("payNo")))) {
                    if (!"1".equals(refresh(o).get("orderStatus")) || !r.get("orderNo").isEmpty()) {
                        Map<String, Object> bean = orderBean(o);
                        // The record list's numbering (TransBean.PayOrder): 1 paid, 2 closed, 3 refunded.
                        bean.put("orderStatus", "4".equals(o.get("orderStatus")) ? 1 : 2);
                        list.add(bean);
                    }
                }
            }
            int page = r.getInt("currentPage", 1);
            int size = r.getInt("pageSize", 10);
            Map<String, Object> out = Api.pageInfo(list.size(), page, size);
            out.put("quickPayOrderList", Api.page(list, page, size));
            return out;
        });
        b.api("appPayToolAPI.queryPayToolList", r -> map("payTools", map("WE_CHAT", "0", "ALI_PAY", "0", "BANK_CARD", "1")));
        b.api("lifePaymentAPI.pay", r -> {
            User u = ApiUser.user(b, r);
            String tool = r.get("payTool");
            if (!"1".equals(tool)) {
                throw new ApiError("0043", "目前仅支持银行卡支付");
            }
            Api.checkTradePwd(u, r.get("payPassword"));
            Card card = ApiCard.find(u, r.get("cardNo").replace(" ", ""));
            if (card == null) {
                card = u.debitCard();
            }
            if (card == null) {
                throw new ApiError("2460", "请绑定一张用于付款的银行卡");
            }
            String orderNo = r.get("orderNo").isEmpty() ? s.newNo("LP") : r.get("orderNo");
            Map<String, Object> o = findOrder(u, orderNo, "");
            if (o != null && "1200".equals(o.get("orderStatus"))) {
                throw new ApiError("0025", "该订单已支付");
            }
            double amount = r.getDouble("payAmount", r.getDouble("orderAmount", 0));
            o = newOrder(b, u, ApiCard.card(card), "", "1200");
            o.put("orderNo", orderNo);
            o.put("orderName", r.get("orderName").isEmpty() ? "生活缴费" : r.get("orderName"));
            o.put("orderAmount", Api.money(amount));
            o.put("payAmount", Api.money(amount));
            o.put("payNo", s.newNo("PN"));
            o.put("payTool", tool);
            return map("orderNo", orderNo, "orderStatus", "1200", "payAmount", String.valueOf(Api.money(amount)),
                    "orderName", o.get("orderName"), "payTool", tool);
        });
        b.api("lifePaymentAPI.queryOrderResult", r -> {
            User u = ApiUser.user(b, r);
            Map<String, Object> o = findOrder(u, r.get("orderNo"), "");
            if (o == null) {
                throw new ApiError("0041", "订单不存在");
            }
            return map("orderNo", o.get("orderNo"), "orderStatus", o.get("orderStatus"),
                    "payAmount", String.valueOf(o.get("payAmount")), "orderName", o.get("orderName"), "payTool", o.get("payTool"));
        });
    }
}
