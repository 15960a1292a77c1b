/*
 * Stand-in backend (see StubBackend): accounts, SMS codes, log in and register, passwords,
 * the user's info and profile. A business's password check (bizPasswordChecked, partnerNo
 * NYDDSF: quick pay) passes when the user has a trade password and has just proved it: checked
 * by verifyPassword, or set, within the last 10 minutes.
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

final class ApiUser {
    private ApiUser() {
    }

    /** The logged-in user of a request, or a token-loss error. */
    static User user(StubBackend b, Request r) {
        User user = b.store.userByToken(r.get("accessKey"));
        if (user == null) {
            throw new ApiError(StubBackend.TOKEN_LOST, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The mobile of a request: the field it names, else the logged-in user's. */
    static String mobile(StubBackend b, Request r, String field) {
        String mobile = r.get(field).replace(" ", "");
        if (mobile.isEmpty()) {
            User user = b.store.userByToken(r.get("accessKey"));
            if (user != null) {
                mobile = user.mobile;
            }
        }
        return mobile;
    }

    /** Checks and uses up the SMS code issued for the mobile and type. */
    static void checkCode(StubBackend b, String mobile, String otpType, String code) {
        String key = mobile + ":" + otpType;
        String issued = b.store.smsCodes.get(key);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError("0810", "短信验证码错误或已过期");
        }
        b.store.smsCodes.remove(key);
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("userAPI.checkMobileregister", r -> map("isRegister", s.usersByMobile.containsKey(mobile(b, r, "mobile"))));
        b.api("userAPI.sendOTP", r -> {
            String mobile = mobile(b, r, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("0001", "请输入正确的手机号");
            }
            String type = r.get("otpType").isEmpty() ? "0" : r.get("otpType");
            // Rule standing in for the risk check: from the third code for a mobile on, the image
            // captcha's token (shield) is needed.
            String token = r.get("token");
            if (!token.isEmpty() && !token.equals(s.shieldTokens.get(r.get("seqNo")))) {
                throw new ApiError("9003", "请先完成图片验证");
            }
            if (token.isEmpty() && s.codeRequests.merge(mobile, 1, Integer::sum) > 2) {
                throw new ApiError("9003", "请先完成图片验证");
            }
            String code = s.issueCode(mobile + ":" + type);
            b.log("SMS code for " + mobile + " (otpType " + type + "): " + code);
            User user = s.usersByMobile.get(mobile);
            return map("isRegister", user == null ? 0 : 1,
                    "isLoginPwdSet", user == null || user.loginPwd.isEmpty() ? 0 : 1);
        });
        b.api("userAPI.verifyOTP", r -> {
            String mobile = mobile(b, r, "mobile");
            checkCode(b, mobile, r.get("otpType").isEmpty() ? "0" : r.get("otpType"), r.get("verifyCode"));
            // A checked code may be used once more by the step that follows it.
            s.smsCodes.put(mobile + ":" + r.get("otpType") + ":checked", r.get("verifyCode"));
            return null;
        });
        b.api("userAPI.register", r -> {
            String mobile = mobile(b, r, "tel");
            if (s.usersByMobile.containsKey(mobile)) {
                throw new ApiError("0002", "该手机号已注册");
            }
            checkCode(b, mobile, "1", r.get("verifyCode"));
            User user = s.createUser(mobile);
            return login(s, welcome(s, user), false);
        });
        b.api("userAPI.login", r -> {
            String mobile = mobile(b, r, "mobile");
            User user = s.usersByMobile.get(mobile);
            if ("2".equals(r.get("loginType"))) {
                if (user == null) {
                    throw new ApiError("01010", "手机号或密码错误");
                }
                if (user.loginPwd.isEmpty()) {
                    throw new ApiError("2219", "尚未设置登录密码，请使用短信验证码登录");
                }
                if (!user.loginPwd.equalsIgnoreCase(r.get("loginPwd"))) {
                    throw new ApiError("01010", "手机号或密码错误");
                }
                return login(s, user, false);
            }
            checkCode(b, mobile, "0", r.get("verifyCode"));
            boolean silent = user == null;
            if (silent) {
                user = welcome(s, s.createUser(mobile));
            }
            return login(s, user, silent);
        });
        b.api("userAPI.logout", r -> {
            s.mobileByToken.remove(r.get("accessKey"));
            return null;
        });
        b.api("userAPI.queryUserInfo", r -> {
            User u = user(b, r);
            ApiCredit.decide(b, u);
            return userInfo(u);
        });
        b.api("userAPI.appPersonalInfoQuery", r -> {
            User u = user(b, r);
            int unread = 0;
            for (Store.Message m : u.messages) {
                if (!m.read) {
                    unread++;
                }
            }
            return map("unReadMsgCount", unread, "ticketCount", u.tickets.size(),
                    "balance", u.walletBalance, "profileUrl", u.avatar, "nickName", u.nickName,
                    "overdueFlag", ApiLoan.overdueFlag(u), "userCurMonthUnClearedAmt", ApiLoan.thisMonthDue(u));
        });
        b.api("userAPI.appPersonalizedInfoCustom", r -> {
            User u = user(b, r);
            if (!r.get("nickName").isEmpty()) {
                u.nickName = r.get("nickName");
            }
            // The profile screens send their fields inside appPersonalizedInfoDTO.
            Map<String, String> dto = StubBackend.flatten(r.get("appPersonalizedInfoDTO"));
            if (dto.get("nickName") != null && !dto.get("nickName").isEmpty()) {
                u.nickName = dto.get("nickName");
            }
            if (dto.get("sex") != null && !dto.get("sex").isEmpty()) {
                u.sex = dto.get("sex");
            }
            if (dto.get("birthday") != null && !dto.get("birthday").isEmpty()) {
                u.birthday = dto.get("birthday");
            }
            return null;
        });
        b.api("userAPI.setAvatar", r -> {
            user(b, r).avatar = r.get("imgUrl");
            return null;
        });
        b.api("userAPI.verifyPassword", r -> {
            User u = user(b, r);
            String stored = "1".equals(r.get("passwordType")) ? u.tradePwd : u.loginPwd;
            if (stored.isEmpty() || !stored.equalsIgnoreCase(r.get("password"))) {
                throw new ApiError("01010", "密码错误");
            }
            if ("1".equals(r.get("passwordType"))) {
                tradePwdProved(s, u);
            }
            return null;
        });
        b.api("userAPI.modifyPassword", r -> {
            User u = user(b, r);
            boolean trade = "1".equals(r.get("passwordType"));
            String old = trade ? u.tradePwd : u.loginPwd;
            // operationType 3 sets a first password; otherwise the old one (or an SMS code) is checked.
            if (!"3".equals(r.get("operationType")) || !old.isEmpty()) {
                if (trade && "1".equals(r.get("operationType")) && s.smsCodes.remove(u.mobile + ":identity:checked") != null) {
                    // A reset after the identity check (operationType 1) needs nothing more.
                } else if (!r.get("oldPassword").isEmpty()) {
                    if (!old.equalsIgnoreCase(r.get("oldPassword"))) {
                        throw new ApiError("01010", "原密码错误");
                    }
                } else {
                    checkCode(b, u.mobile, r.get("otpType").isEmpty() ? "2" : r.get("otpType"), r.get("verifyCode"));
                }
            }
            if (r.get("password").isEmpty()) {
                throw new ApiError("0003", "请输入密码");
            }
            if (trade) {
                u.tradePwd = r.get("password");
                tradePwdProved(s, u);
            } else {
                u.loginPwd = r.get("password");
            }
            return null;
        });
        b.api("userAPI.resetLoginPassword", r -> {
            String mobile = mobile(b, r, "mobile");
            User u = s.usersByMobile.get(mobile);
            if (u == null) {
                throw new ApiError("0004", "该手机号未注册");
            }
            // operationType is the kind of change (1 reset); the code is the reset one (otpType 2).
            String checked = s.smsCodes.remove(mobile + ":2:checked");
            if (checked == null || !checked.equals(r.get("verifyCode"))) {
                checkCode(b, mobile, "2", r.get("verifyCode"));
            }
            u.loginPwd = r.get("password");
            return null;
        });
        b.api("userAPI.setUserTradePwd", r -> {
            User u = user(b, r);
            // A real-named user confirms name and ID number too (9005 until they match).
            if (!u.realName.isEmpty()
                    && (!u.realName.equals(r.get("verifyName")) || !u.certNo.equalsIgnoreCase(r.get("identification")))) {
                throw new ApiError("9005", "请先核实姓名和身份证号");
            }
            // initType is how the password is set (1 with an SMS code); the code is the trade one (otpType 3).
            String checked = s.smsCodes.remove(u.mobile + ":3:checked");
            // initType 0: no code, allowed within 30 minutes of a credit application.
            boolean recentCredit = "0".equals(r.get("initType")) && System.currentTimeMillis() - u.creditAppliedAt < 30 * 60 * 1000L;
            if (!recentCredit && (checked == null || !checked.equals(r.get("verifyCode")))) {
                checkCode(b, u.mobile, "3", r.get("verifyCode"));
            }
            u.tradePwd = r.get("password");
            tradePwdProved(s, u);
            return null;
        });
        b.api("userAPI.bizPasswordChecked", r -> {
            User u = user(b, r);
            if (!"NYDDSF".equals(r.get("partnerNo"))) {
                throw new ApiError("0003", "未知业务" + r.get("partnerNo"));
            }
            if (u.tradePwd.isEmpty()) {
                throw new ApiError("2221", "请先设置交易密码");
            }
            String proved = s.smsCodes.get(u.mobile + ":tradePwd:proved");
            if (proved == null || System.currentTimeMillis() - Long.parseLong(proved) > 10 * 60 * 1000L) {
                throw new ApiError("01010", "请输入交易密码");
            }
            return map("checked", true, "partnerNo", r.get("partnerNo"));
        });
        b.api("userAPI.verifyIdentifyAuth", r -> {
            User u = user(b, r);
            if (!u.certNo.equalsIgnoreCase(r.get("certNo")) || !u.realName.equals(r.get("userName"))) {
                throw new ApiError("9005", "姓名或身份证号不匹配");
            }
            // The user picks any of their debit cards (CheckUserChooseCardFragment) and types its number.
            String cardNo = r.get("cardNo").replace(" ", "");
            boolean held = false;
            for (Card c : u.cards) {
                held |= "DEBIT".equals(c.cardType) && c.cardNo.equals(cardNo);
            }
            if (u.debitCard() != null && !cardNo.isEmpty() && !held) {
                throw new ApiError("9005", "银行卡不匹配");
            }
            // The app's identity check (CheckUser) sends no SMS code: name, ID and card are the check.
            if (!r.get("verifyCode").isEmpty()) {
                checkCode(b, u.mobile, r.get("otpType"), r.get("verifyCode"));
                s.smsCodes.put(u.mobile + ":" + r.get("otpType") + ":checked", r.get("verifyCode"));
            }
            s.smsCodes.put(u.mobile + ":identity:checked", "1");
            return null;
        });
        b.api("userAPI.generatePictureVerifyCode", r -> {
            String code = String.format("%04d", s.random.nextInt(10000));
            s.captchas.put(r.get("orderNo"), code);
            b.log("picture code for order " + r.get("orderNo") + ": " + code);
            // The loan's picture check (ImageVerifyActivity) loads the picture from a URL.
            return map("orderNo", r.get("orderNo"), "pictureBase64", Captcha.png(code),
                    "picVerifyCodeUrl", "data:image/png;base64," + Captcha.png(code));
        });
        b.api("userAPI.verifyPicturePassword", r -> {
            String code = s.captchas.get(r.get("orderNo"));
            if (code == null || !code.equals(r.get("picturePassword"))) {
                throw new ApiError("0810", "图片验证码错误");
            }
            s.captchas.remove(r.get("orderNo"));
            return map("pictureVerifyKey", s.newNo("PV"));
        });
        b.api("userAPI.feedBackQuestion", r -> {
            User u = user(b, r);
            Store.Message m = new Store.Message();
            m.msgId = s.newNo("F");
            m.title = "已收到您的反馈";
            m.content = r.get("content");
            m.labelCode = "1";
            m.createTime = Store.now();
            u.messages.add(0, m);
            return null;
        });
    }

    /** Notes the time the user last proved (or set) the trade password. */
    static void tradePwdProved(Store s, User u) {
        s.smsCodes.put(u.mobile + ":tradePwd:proved", String.valueOf(System.currentTimeMillis()));
    }

    static Map<String, Object> login(Store s, User user, boolean silent) {
        boolean drawn = user.welcomePending;
        user.welcomePending = false;
        return map("accessKey", s.newToken(user), "userId", user.userId, "thirdUserNo", "T" + user.userId,
                "isSilentRegister", silent, "ticketDrawStatus", drawn ? "1" : "0");
    }

    /**
     * Rule standing in for the sign-up campaign: a new account gets a welcome coupon, reported
     * (ticketDrawStatus "1") by the login that opened the account.
     */
    static User welcome(Store s, User user) {
        ApiMoney.issueTicket(s, user, 50, 500, "新人优惠券");
        user.welcomePending = true;
        return user;
    }

    static Map<String, Object> userInfo(User u) {
        Card debit = u.debitCard();
        List<Object> credits = new ArrayList<>();
        List<Object> debits = new ArrayList<>();
        for (Card c : u.cards) {
            (("CREDIT".equals(c.cardType)) ? credits : debits).add(ApiCard.card(c));
        }
        return map("userName", u.realName, "phoneNo", u.mobile, "userId", u.userId,
                "isRealNameAuthDone", u.realName.isEmpty() ? 0 : 1,
                "creditStatus", u.creditStatus,
                "isLoginPwdSet", u.loginPwd.isEmpty() ? 0 : 1,
                "isContactInfoCollected", u.contactsDone ? 1 : 0,
                "isDebitCardBind", debit == null ? 0 : 1,
                "isZhiMaScoreDone", u.zhimaDone ? 1 : 0,
                "isTxnPwdSet", u.tradePwd.isEmpty() ? 0 : 1,
                "isCreditCardBind", credits.isEmpty() ? 0 : 1,
                "isCreditApplyAllowed", u.creditLockedUntil > System.currentTimeMillis() ? 0 : 1,
                "leftLockedDays", ApiCredit.lockedDays(u),
                "leftLockedTime", ApiCredit.lockedDays(u),
                "leftLockedUnit", "d",
                "flowDetail", ApiCredit.flowDetail(u),
                "operator", u.operatorDone ? 1 : 0,
                "isFaceRecogDone", u.faceDone ? 1 : 0,
                "certNo", u.certNo,
                "creditAmount", u.creditAmount,
                "creditBalance", u.creditBalance,
                "isOpenQuickPayAcct", u.quickPayOpen ? 1 : 0,
                "hdsfCanUser", "SUCCESS".equals(u.creditStatus) && u.creditBalance > 0 ? 1 : 0,
                "hdsfData", ApiCredit.huaDian(u),
                "isQuickPayShow", 1,
                "profileUrl", u.avatar,
                "debitCardInfo", debit == null ? null : ApiCard.card(debit),
                "channelDebitCardInfoList", debits,
                "creditCardInfoList", credits,
                "appPersonalizedInfoDTO", map("nickName", u.nickName, "sex", u.sex, "birthday", u.birthday));
    }
}
