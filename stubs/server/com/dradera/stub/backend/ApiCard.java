/*
 * Stand-in backend (see StubBackend): bank cards (bindCardAPI.*, bankCardToolAPI.*, the quick-pay
 * card list). Rules standing in for the banks: a card's bank and type (debit or credit) come from
 * Store's bin table, and a number whose bin is not there is refused (2460); a bank's SMS for a
 * card is a code this server issues to the given mobile and prints to its log; a debit agreement
 * for a fund (fundCode) or, when no fund is named, for the business the request names (the
 * cashier's businessType) is signed once that code is checked, and a card list asked for a
 * business reports the agreement for that business; every listed bank is open.
 * The credit channel's pseudo binding (pseudoBindCard) takes the card step on the real-named
 * user's word: it passes the BIND_DEBIT_CARD step with or without a bound debit card.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.Card;
import com.dradera.stub.backend.Store.Loan;
import com.dradera.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiCard {
    private ApiCard() {
    }

    /** A bound card as the app's BankCardBean reads it. */
    static Map<String, Object> card(Card c) {
        return card(c, "");
    }

    /** A bound card, its agreement flag for the business named (any agreement when none is). */
    static Map<String, Object> card(Card c, String business) {
        String no = c.cardNo;
        String type = "CREDIT".equals(c.cardType) ? "2" : "1";
        return map("cardNo", no, "bankCardNo", no, "cardNoTail", Api.tail(no), "cardBin", no.substring(0, 6),
                "bankCode", c.bankCode, "bankName", c.bankName, "name", c.bankName, "issueName", c.bankName,
                "issuingOrg", c.bankName, "cardType", type, "bankCardType", type, "bigCardType", "bankCard",
                "phoneNo", c.mobile, "mobile", c.mobile, "isDefaultCard", c.isDefault ? 1 : 0,
                "bindCardDate", c.bindDate, "isValidCard", true, "isValidRepayCard", "1".equals(type),
                "isValidUnionCard", true, "isAgreementAuth", (business.isEmpty() ? !c.agreements.isEmpty() : c.agreements.contains(business)) ? 1 : 0,
                "logoUrl", "", "invalidDesc", "", "cardName", c.bankName + " " + Api.tail(no));
    }

    /** What the bin table says of a number, as the app's BankCardBean (cardBinDto) reads it. */
    static Map<String, Object> binInfo(String cardNo) {
        String digits = cardNo.replaceAll("\\D", "");
        String[] bank = Store.bankOf(digits);
        if (bank == null || digits.length() < 15 || digits.length() > 19) {
            throw new ApiError("2460", "暂不支持该卡");
        }
        return map("cardNo", digits, "cardBin", bank[0], "bankCode", bank[1], "bankName", bank[2], "issueName", bank[2],
                "issuingOrg", bank[2], "name", bank[2], "cardType", bank[3], "bankCardType", bank[3]);
    }

    static String cardNo(Request r) {
        return r.get("cardNo").replaceAll("\\s", "");
    }

    static Card find(User u, String cardNo) {
        for (Card c : u.cards) {
            if (c.cardNo.equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    static String codeKey(String mobile, String cardNo) {
        return "card:" + mobile + ":" + cardNo;
    }

    /** Issues the bank's SMS code for a card (printed to the log). */
    static Object sendCode(StubBackend b, Request r) {
        User u = ApiUser.user(b, r);
        String cardNo = cardNo(r);
        Card bound = find(u, cardNo);
        String mobile = r.get("mobile").replace(" ", "");
        if (mobile.isEmpty() && bound != null) {
            mobile = bound.mobile;
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("0001", "请输入该卡在银行预留的手机号");
        }
        if (bound == null) {
            binInfo(cardNo);
        }
        String code = b.store.issueCode(codeKey(mobile, cardNo));
        b.log("bank SMS code for card " + Api.tail(cardNo) + " to " + mobile + ": " + code);
        return map("mobile", Store.mask(mobile), "cardNo", cardNo);
    }

    static void checkCode(StubBackend b, String mobile, String cardNo, String code) {
        String key = codeKey(mobile, cardNo);
        String issued = b.store.smsCodes.get(key);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError("0810", "短信验证码错误或已过期");
        }
        b.store.smsCodes.remove(key);
    }

    /**
     * Binds a card (or, for one already bound, signs the agreement for fundCode) once the bank's
     * SMS code is checked. type: "DEBIT", "CREDIT", or null for what the bin says.
     */
    static Card bind(StubBackend b, User u, Request r, String type) {
        String cardNo = cardNo(r);
        Card card = find(u, cardNo);
        String mobile = r.get("mobile").replace(" ", "");
        if (mobile.isEmpty() && card != null) {
            mobile = card.mobile;
        }
        checkCode(b, mobile, cardNo, r.get("verifyCode"));
        if (card == null) {
            Map<String, Object> bin = binInfo(cardNo);
            String binType = "2".equals(bin.get("cardType")) ? "CREDIT" : "DEBIT";
            if (type != null && !type.equals(binType)) {
                throw new ApiError("2460", "DEBIT".equals(type) ? "请使用借记卡" : "请使用信用卡");
            }
            if (!u.realName.isEmpty() && !r.get("name").isEmpty() && !u.realName.equals(r.get("name"))) {
                throw new ApiError("9005", "持卡人与账户本人不一致");
            }
            card = new Card();
            card.cardNo = cardNo;
            card.bankCode = (String) bin.get("bankCode");
            card.bankName = (String) bin.get("bankName");
            card.cardType = binType;
            card.mobile = mobile;
            card.bindDate = Store.now();
            card.isDefault = "DEBIT".equals(binType) && u.debitCard() == null;
            synchronized (u) {
                u.cards.add(card);
            }
            b.log("card " + Api.tail(cardNo) + " (" + card.bankCode + " " + binType + ") bound for " + u.mobile);
        }
        String agreement = r.get("fundCode").isEmpty() ? r.get("businessType") : r.get("fundCode");
        if (!agreement.isEmpty()) {
            card.agreements.add(agreement);
        }
        if ("DEBIT".equals(card.cardType) && "true".equalsIgnoreCase(r.get("isDefaultCard"))) {
            makeDefault(u, card);
        }
        return card;
    }

    static void makeDefault(User u, Card card) {
        for (Card c : u.cards) {
            c.isDefault = c == card;
        }
    }

    static boolean hasOpenLoan(User u) {
        for (Loan l : u.loans) {
            if (!"1200".equals(l.status) && !"1001".equals(l.status)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> cardList(User u, String bankCardType) {
        return cardList(u, bankCardType, "");
    }

    static Map<String, Object> cardList(User u, String bankCardType, String business) {
        List<Object> list = new ArrayList<>();
        for (Card c : u.cards) {
            String type = "CREDIT".equals(c.cardType) ? "2" : "1";
            if (bankCardType.isEmpty() || bankCardType.equals(type)) {
                list.add(card(c, business));
            }
        }
        return map("bankCardList", list);
    }

    static Map<String, Object> supportBanks(String bankCardType) {
        Map<String, Map<String, Object>> banks = new LinkedHashMap<>();
        for (String[] bin : Store.BINS) {
            if ((bankCardType.isEmpty() || bankCardType.equals(bin[3])) && !banks.containsKey(bin[1])) {
                banks.put(bin[1], map("bankCode", bin[1], "bankName", bin[2], "cardType", bin[3],
                        "singleLimit", "1".equals(bin[3]) ? 50000 : 20000, "dayLimit", "1".equals(bin[3]) ? 100000 : 50000));
            }
        }
        return map("bankCardList", new ArrayList<>(banks.values()));
    }

    static void register(final StubBackend b) {
        b.api("bindCardAPI.validateCardBin", r -> {
            Map<String, Object> bin = binInfo(cardNo(r));
            if ("1".equals(r.get("cardTypeCheck")) && !"1".equals(bin.get("cardType"))) {
                throw new ApiError("2460", "请使用借记卡");
            }
            return map("cardBinDto", bin, "isBankOpen", true, "bankCode", bin.get("bankCode"), "bankName", bin.get("bankName"),
                    "cardType", bin.get("cardType"));
        });
        b.api("bindCardAPI.sendDebitCardOTP", r -> sendCode(b, r));
        b.api("bindCardAPI.sendCreditCardOTP", r -> sendCode(b, r));
        b.api("bankCardToolAPI.sendCardOtp", r -> sendCode(b, r));
        b.api("bindCardAPI.bindDebitCard", r -> card(bind(b, ApiUser.user(b, r), r, "DEBIT")));
        b.api("bindCardAPI.quickPayBindDebitCard", r -> card(bind(b, ApiUser.user(b, r), r, "DEBIT")));
        b.api("bindCardAPI.bindCreditCard", r -> card(bind(b, ApiUser.user(b, r), r, "CREDIT")));
        b.api("bankCardToolAPI.bindCard", r -> {
            String type = "2".equals(r.get("cardType")) ? "CREDIT" : "1".equals(r.get("cardType")) ? "DEBIT" : null;
            return card(bind(b, ApiUser.user(b, r), r, type));
        });
        b.api("bindCardAPI.replaceDebitCard", r -> {
            User u = ApiUser.user(b, r);
            Card card = find(u, cardNo(r));
            if (card == null) {
                card = bind(b, u, r, "DEBIT");
            } else if (!"DEBIT".equals(card.cardType)) {
                throw new ApiError("2460", "仅借记卡可用于收款和还款");
            }
            makeDefault(u, card);
            return card(card);
        });
        b.api("bindCardAPI.unBindDebitCard", r -> unbind(b, r, "DEBIT"));
        b.api("bindCardAPI.unBindCreditCard", r -> unbind(b, r, "CREDIT"));
        b.api("bindCardAPI.verifyAgreementAvailable", r -> {
            Card card = find(ApiUser.user(b, r), cardNo(r));
            if (card == null) {
                throw new ApiError("0006", "该卡未绑定");
            }
            String fund = r.get("fundCode");
            return map("available", fund.isEmpty() || card.agreements.contains(fund), "cardNo", card.cardNo);
        });
        b.api("bindCardAPI.queryBindCardList", r -> cardList(ApiUser.user(b, r), r.get("bankCardType")));
        b.api("bankCardToolAPI.queryBindCardList", r -> cardList(ApiUser.user(b, r), r.get("bankCardType"), r.get("businessType")));
        b.api("bindCardAPI.querySupportBankCardList", r -> supportBanks(r.get("bankCardType")));
        b.api("bankCardToolAPI.querySupportBankCardList", r -> supportBanks(r.get("bankCardType")));
        b.api("bindCardAPI.pseudoBindCard", r -> {
            // The credit channel passes the card step for a real-named user; its default debit card, if any, is the answer.
            User u = ApiUser.user(b, r);
            if (u.realName.isEmpty()) {
                throw new ApiError("9005", "请先完成实名认证");
            }
            u.pseudoCardBound = true;
            Card debit = u.debitCard();
            return debit == null ? map("pseudoBound", true, "userName", u.realName) : card(debit);
        });
        b.api("quickPayAPI.queryPayCardList", r -> {
            User u = ApiPay.payUser(b, r);
            List<Object> valid = new ArrayList<>();
            for (Card c : u.cards) {
                String type = "CREDIT".equals(c.cardType) ? "2" : "1";
                if (r.get("bankCardType").isEmpty() || r.get("bankCardType").equals(type)) {
                    valid.add(map("cardType", "bankCard", "cardInfo", card(c)));
                }
            }
            List<Object> unusable = new ArrayList<>();
            if ("SUCCESS".equals(u.creditStatus)) {
                Map<String, Object> hd = map("bigCardType", "HDCredit", "name", "信用额度", "bankName", "信用额度",
                        "cardNo", "HD" + u.userId, "creditAmount", Api.money(u.creditAmount), "validAmount", Api.money(u.creditBalance),
                        "isValidCard", u.creditBalance > 0, "invalidDesc", u.creditBalance > 0 ? "" : "额度已用完");
                (u.creditBalance > 0 ? valid : unusable).add(map("cardType", "HDCredit", "cardInfo", hd));
            }
            Map<String, Object> out = cardList(u, r.get("bankCardType"));
            out.put("validCardList", valid);
            out.put("unUsableCardList", unusable);
            return out;
        });
    }

    static Object unbind(StubBackend b, Request r, String type) {
        User u = ApiUser.user(b, r);
        Card card = find(u, cardNo(r));
        if (card == null || !type.equals(card.cardType)) {
            throw new ApiError("0006", "该卡未绑定");
        }
        if (card.isDefault && hasOpenLoan(u)) {
            throw new ApiError("0013", "该卡用于还款中的借款，请先将其他卡设为默认卡");
        }
        synchronized (u) {
            for (Iterator<Card> it = u.cards.iterator(); it.hasNext(); ) {
                if (it.next() == card) {
                    it.remove();
                }
            }
            if (card.isDefault && u.debitCard() != null) {
                u.debitCard().isDefault = true;
            }
        }
        return null;
    }
}
