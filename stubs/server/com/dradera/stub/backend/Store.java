/*
 * The stand-in backend's in-memory state (see StubBackend). Plain rules stand in for the work of
 * outside parties: a credit application is approved when the applicant has finished every step
 * (limit 5000); a loan is paid out at once; a repayment or a debit always succeeds; a card's bank
 * comes from the small bin table below. Each Api*.java file says at its top which rules it applies.
 */
package com.dradera.stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    final Random random = new Random();
    final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    final Map<String, String> mobileByToken = new ConcurrentHashMap<>();
    /** Issued SMS codes by mobile + ":" + otpType. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Picture captchas by order number (or phone), and the shield tokens they gave. */
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, String> shieldTokens = new ConcurrentHashMap<>();
    /** The last picture code shown for a verify id (the mobile, in the app's screens). */
    final Map<String, String> captchasByVerifyId = new ConcurrentHashMap<>();
    /** SMS codes asked for without a shield token, by mobile. */
    final Map<String, Integer> codeRequests = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Banks' maintenance notices (ApiContent): bankCode, title, context, beginDate, endDate. */
    final List<Map<String, Object>> bankNotes = java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private long nextUserId = 10001;
    private long nextNo = 1;

    /** A bank by card-number prefix: the stand-in's card-bin table (bin, code, name, "1" debit / "2" credit). */
    static final String[][] BINS = {
            {"622202", "ICBC", "中国工商银行", "1"},
            {"621700", "CCB", "中国建设银行", "1"},
            {"622848", "ABC", "中国农业银行", "1"},
            {"621661", "BOC", "中国银行", "1"},
            {"622588", "CMB", "招商银行", "1"},
            {"622260", "BOCOM", "交通银行", "1"},
            {"436742", "CCB", "中国建设银行", "2"},
            {"625802", "CMB", "招商银行", "2"},
            {"625965", "ICBC", "中国工商银行", "2"},
            {"622575", "CMB", "招商银行", "2"},
    };

    static String[] bankOf(String cardNo) {
        String digits = cardNo == null ? "" : cardNo.replaceAll("\\D", "");
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                return bin;
            }
        }
        return null;
    }

    public static class Card {
        public String cardNo;
        public String bankCode;
        public String bankName;
        public String cardType; // "DEBIT" or "CREDIT"
        public String mobile;
        public boolean isDefault;
        public String bindDate;
        /** Fund codes (stmtCode), or the cashier's businessType, this card has signed a debit agreement for. */
        public final java.util.Set<String> agreements = new java.util.HashSet<>();
    }

    public static class Loan {
        public String orderNo;
        public double amount;
        public int periods;
        public double monthRate;
        public String createTime;
        public long createdAt;
        public String stmtCode;
        public String stmtName;
        public String cardNo = "";
        public String bankName = "";
        public String purpose = "";
        public String ticketNo = "";
        public double interestOff;
        /** 1000 paying out, 1100 repaying, 1300 overdue, 1200 settled, 1001 failed. */
        public String status = "1000";
        public List<Bill> plan = new ArrayList<>();
    }

    /** One installment of a loan; the names are the ones the app's BillItem binds. */
    public static class Bill {
        public int billId;
        public String loanNo;
        public String payOrderNo;
        public String stmtCode;
        public String stmtName;
        public int installmentNo;
        public int totalInstallment;
        public double principle;
        public double interest;
        public double charge;
        public double penalty;
        public double otherAmount;
        public double amount;
        public double billAmount;
        public double repayAmount;
        public String agreedRepayDate;
        public String billDate;
        /** 1 unpaid, 2 paid, 4 overdue, 99 being repaid. */
        public int billStatus = 1;
        public String repayType = "1";
        public int orderType = 2;
        public boolean isAllowRepay = true;
        public double paidAmount;
        public String paidDate = "";
    }

    public static class Message {
        public String msgId;
        public String title;
        public String content;
        public String contentUrl = "";
        public String labelCode; // "1" notice, "2" activity
        public String createTime;
        public boolean read;
    }

    public static class User {
        public String userId;
        public String mobile;
        public String loginPwd = "";
        public String tradePwd = "";
        public String realName = "";
        public String certNo = "";
        public boolean contactsDone;
        public boolean operatorDone;
        public boolean zhimaDone;
        public boolean faceDone;
        public String creditStatus = "";
        public int creditAmount;
        public double creditBalance;
        public boolean quickPayOpen;
        /** The credit channel's debit-card step passed by bindCardAPI.pseudoBindCard (ApiCard). */
        public boolean pseudoCardBound;
        public double walletBalance;
        public String avatar = "";
        public String nickName = "";
        public String sex = "";
        public String birthday = "";
        /** A welcome coupon was issued and the next login reports it (ticketDrawStatus "1"). */
        public boolean welcomePending;
        public String certValidBegin = "";
        public String certValidEnd = "";
        public final Map<String, String> contact = new ConcurrentHashMap<>();
        public String operatorTaskId = "";
        public String zhimaRequest = "";
        public String creditOrderNo = "";
        public long creditAppliedAt;
        public long creditLockedUntil;
        public String riskLevel = "";
        public final java.util.Set<String> signedStmts = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
        public final List<Map<String, Object>> authRecords = new ArrayList<>();
        public final List<Map<String, Object>> repayments = new ArrayList<>();
        public final List<Map<String, Object>> aiBinds = new ArrayList<>();
        public final Map<String, Map<String, Object>> aiTasks = new ConcurrentHashMap<>();
        public final List<Card> cards = new ArrayList<>();
        public final List<Loan> loans = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Map<String, Object>> flows = new ArrayList<>();
        public final List<Map<String, Object>> tickets = new ArrayList<>();
        public final List<Map<String, Object>> investments = new ArrayList<>();
        public final List<Map<String, Object>> payOrders = new ArrayList<>();

        public Card debitCard() {
            for (Card c : cards) {
                if ("DEBIT".equals(c.cardType) && c.isDefault) {
                    return c;
                }
            }
            for (Card c : cards) {
                if ("DEBIT".equals(c.cardType)) {
                    return c;
                }
            }
            return null;
        }
    }

    synchronized User createUser(String mobile) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.mobile = mobile;
        Message welcome = new Message();
        welcome.msgId = newNo("M");
        welcome.title = "欢迎";
        welcome.content = "您的账户" + mask(mobile) + "已开通。";
        welcome.labelCode = "1";
        welcome.createTime = now();
        user.messages.add(welcome);
        usersByMobile.put(mobile, user);
        return user;
    }

    synchronized String newNo(String prefix) {
        return prefix + System.currentTimeMillis() + (nextNo++);
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mobileByToken.put(token, user.mobile);
        return token;
    }

    /** The user of a mobile, or null: for tests that set up or read the server's state. */
    public User user(String mobile) {
        return usersByMobile.get(mobile);
    }

    User userByToken(String token) {
        String mobile = token == null ? null : mobileByToken.get(token);
        return mobile == null ? null : usersByMobile.get(mobile);
    }

    String issueCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, code);
        return code;
    }

    static String mask(String mobile) {
        return mobile != null && mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
