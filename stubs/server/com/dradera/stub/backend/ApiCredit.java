/*
 * Stand-in backend (see StubBackend): the credit application and its steps (real name and ID
 * scans, debit card, contacts, phone carrier, Zhima score, face check), the agreements signed for
 * a fund, and the credit-line entry (HuaDian). Rules standing in for outside parties:
 * - OCR: this server reads no images; it stores each scan and answers with the identity already
 *   on record (empty before the first real-name step), so the app's own SDK reading is used.
 * - Real name: the name must be 2 or more characters and the ID number must pass its check digit.
 * - Carrier: the carrier's SMS is a code this server issues to the user's mobile (printed to the
 *   log); the right code completes the step.
 * - Zhima: the request text is this server's own Base64 of the name and ID number; any non-empty
 *   score content sent back completes the step.
 * - Face check: it passes when a picture was sent and the name and ID number sent are the ones on
 *   record; otherwise code 1001 (recognition failed).
 * - Credit bureau: an application is reviewed for 3 seconds (code 5 while pending), then approved
 *   with a limit of 5000 when every step is done and the applicant is 18 to 60 by the ID number;
 *   otherwise refused and locked for 30 days. An approval also gives a 10.00 cash reward to the
 *   wallet and an interest coupon (marketing rules).
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.Loan;
import com.dradera.stub.backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiCredit {
    private ApiCredit() {
    }

    static final int LIMIT = 5000;
    static final long REVIEW_MS = 3000;
    static final long LOCK_MS = 30L * 24 * 3600 * 1000;
    static final String[] STEPS = {"REAL_NAME_AUTH", "BIND_DEBIT_CARD", "COLLECT_CONTACT_INFO", "PHONE_OPERATOR",
            "SAVE_ZHIMA_SCORE", "RECOGNIZE_FACE"};

    static boolean stepDone(User u, String step) {
        switch (step) {
            case "REAL_NAME_AUTH":
                return !u.realName.isEmpty();
            case "BIND_DEBIT_CARD":
                return u.debitCard() != null || u.pseudoCardBound;
            case "COLLECT_CONTACT_INFO":
                return u.contactsDone;
            case "PHONE_OPERATOR":
                return u.operatorDone;
            case "SAVE_ZHIMA_SCORE":
                return u.zhimaDone;
            default:
                return u.faceDone;
        }
    }

    /** The steps in order; flowStatus "1" is to do, "0" done. */
    static List<Object> flowDetail(User u) {
        List<Object> flows = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            flows.add(map("flowName", STEPS[i], "flowStatus", stepDone(u, STEPS[i]) ? "0" : "1", "flowStep", i + 1,
                    "executorId", 0));
        }
        return flows;
    }

    static boolean allDone(User u) {
        for (String step : STEPS) {
            if (!stepDone(u, step)) {
                return false;
            }
        }
        return true;
    }

    static int lockedDays(User u) {
        long left = u.creditLockedUntil - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
    }

    /** Decides a pending application once its review time has passed. */
    static void decide(StubBackend b, User u) {
        if (!"PROCESSING".equals(u.creditStatus) || System.currentTimeMillis() - u.creditAppliedAt < REVIEW_MS) {
            return;
        }
        int age = Api.ageOf(u.certNo);
        if (allDone(u) && age >= 18 && age <= 60) {
            u.creditStatus = "SUCCESS";
            u.creditAmount = LIMIT;
            double used = 0;
            for (Loan l : u.loans) {
                used += ApiLoan.principalLeft(l);
            }
            u.creditBalance = Api.round2(Math.max(0, LIMIT - used));
            ApiMoney.reward(b, u, 10.00, "额度开通奖励");
            ApiMoney.issueTicket(b.store, u, 30, 1000, "利息券");
            ApiContent.notify(b.store, u, "额度审批通过", "您的" + LIMIT + "元额度已开通，可以使用了。");
        } else {
            u.creditStatus = "FAILED";
            u.creditLockedUntil = System.currentTimeMillis() + LOCK_MS;
            ApiContent.notify(b.store, u, "额度申请结果", "很遗憾，您本次的申请未通过审核。");
        }
        b.log("credit application " + u.creditOrderNo + " of " + u.mobile + ": " + u.creditStatus);
    }

    static Map<String, Object> huaDian(User u) {
        List<Object> steps = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            steps.add(map("flowStep", String.valueOf(i + 1), "flowStatus", stepDone(u, STEPS[i]) ? "0" : "1", "flowName", STEPS[i]));
        }
        return map("maxUserAmount", Api.money(u.creditAmount), "availableAmount", Api.money(u.creditBalance), "minDays", 0,
                "redirectUrl", "", "totalAmount", Api.money(u.creditAmount), "creditStatus", u.creditStatus, "flowSteps", steps);
    }

    static Object realNameAuth(StubBackend b, Request r) {
        User u = ApiUser.user(b, r);
        String name = r.get("name").trim();
        String certNo = (r.get("certiNo").isEmpty() ? r.get("certNo") : r.get("certiNo")).trim().toUpperCase();
        if (name.length() < 2) {
            throw new ApiError("9005", "请输入身份证上的姓名");
        }
        if (!Api.validCertNo(certNo)) {
            throw new ApiError("9005", "身份证号码无效");
        }
        for (User other : b.store.usersByMobile.values()) {
            if (other != u && certNo.equals(other.certNo)) {
                throw new ApiError("9005", "该身份证号已被其他账户使用");
            }
        }
        if (!u.certNo.isEmpty() && !u.certNo.equals(certNo)) {
            throw new ApiError("9005", "身份证号与已认证的不一致");
        }
        u.realName = name;
        u.certNo = certNo;
        if (!r.get("validPeriodBegin").isEmpty()) {
            u.certValidBegin = r.get("validPeriodBegin");
        }
        if (!r.get("validPeriodEnd").isEmpty()) {
            u.certValidEnd = r.get("validPeriodEnd");
        }
        return map("certiName", u.realName, "certiNo", u.certNo);
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("userAPI.realNameAuth", r -> realNameAuth(b, r));
        b.api("userAPI.quickPayRealNameAuth", r -> realNameAuth(b, r));
        b.api("toolAPI.ocrDisAndSave", r -> {
            User u = ApiUser.user(b, r);
            if (r.get("image").isEmpty()) {
                throw new ApiError("0003", "未收到图片");
            }
            String fileKey = s.newNo("ID" + ("1".equals(r.get("side")) ? "B" : "F"));
            s.files.put(fileKey, r.get("image").getBytes(StandardCharsets.UTF_8));
            return map("side", r.get("side"), "fileKey", fileKey, "certiName", u.realName, "certiNo", u.certNo,
                    "validPeriodBegin", u.certValidBegin, "validPeriodEnd", u.certValidEnd);
        });
        b.api("userAPI.collectContactInfo", r -> {
            User u = ApiUser.user(b, r);
            String phone = r.get("contactPhone").replaceAll("[\\s-]", "");
            if (phone.startsWith("+86")) {
                phone = phone.substring(3);
            }
            if (r.get("contactName").trim().isEmpty() || !phone.matches("1\\d{10}")) {
                throw new ApiError("0003", "请输入联系人姓名和手机号");
            }
            if (phone.equals(u.mobile)) {
                throw new ApiError("0003", "联系人不能是本人");
            }
            for (String key : new String[]{"contactName", "contactRelation", "education", "workUnit", "area", "detailAddress"}) {
                u.contact.put(key, r.get(key));
            }
            u.contact.put("contactPhone", phone);
            u.contactsDone = true;
            return null;
        });
        b.api("charlotteAPI.checkCarrierOtpMode", r -> {
            User u = ApiUser.user(b, r);
            // Mode 2: the carrier asks for an SMS code; mode 1 is a step already done.
            return map("mode", u.operatorDone ? "1" : "2", "taskId", u.operatorTaskId);
        });
        b.api("charlotteAPI.createCarrierTask", r -> {
            User u = ApiUser.user(b, r);
            u.operatorTaskId = s.newNo("CT");
            String code = s.issueCode(u.mobile + ":carrier:" + u.operatorTaskId);
            b.log("carrier SMS code for " + u.mobile + " (task " + u.operatorTaskId + "): " + code);
            return map("taskStatus", "1200", "taskId", u.operatorTaskId);
        });
        b.api("charlotteAPI.getCarrierVerifyCode", r -> {
            User u = ApiUser.user(b, r);
            String task = r.get("taskId").isEmpty() ? u.operatorTaskId : r.get("taskId");
            if (task.isEmpty() || !task.equals(u.operatorTaskId)) {
                return map("sendStatus", "1000", "taskId", task);
            }
            String code = s.issueCode(u.mobile + ":carrier:" + task);
            b.log("carrier SMS code for " + u.mobile + " (task " + task + "): " + code);
            return map("sendStatus", "1200", "taskId", task);
        });
        b.api("charlotteAPI.inputCarrierVerifyCode", r -> {
            User u = ApiUser.user(b, r);
            if ("1".equals(r.get("mode")) && u.operatorDone) {
                return map("sendStatus", "1200", "taskId", u.operatorTaskId);
            }
            String task = r.get("taskId");
            String key = u.mobile + ":carrier:" + task;
            String issued = s.smsCodes.get(key);
            if (task.isEmpty() || issued == null) {
                return map("sendStatus", "1000", "taskId", task);
            }
            if (!issued.equals(r.get("verifyCode"))) {
                return map("sendStatus", "1100", "taskId", task);
            }
            s.smsCodes.remove(key);
            u.operatorDone = true;
            return map("sendStatus", "1200", "taskId", task);
        });
        b.api("charlotteAPI.recordAuthInfo", r -> {
            User u = ApiUser.user(b, r);
            if (r.get("authType").isEmpty()) {
                throw new ApiError("0003", "缺少授权类型");
            }
            synchronized (u) {
                u.authRecords.add(map("authType", r.get("authType"), "authTaskId", r.get("authTaskId"),
                        "authResultCode", r.get("authResultCode"), "authResultMsg", r.get("authResultMsg"), "authTime", Store.now()));
            }
            return null;
        });
        b.api("charlotteAPI.queryAuthInfo", r -> {
            User u = ApiUser.user(b, r);
            return map("operatorStatus", u.operatorDone ? "1" : "0", "operatorTaskId", u.operatorTaskId,
                    "zhimaStatus", u.zhimaDone ? "1" : "0", "authList", new ArrayList<>(u.authRecords));
        });
        b.api("userAPI.encryptZhimaReqInfo", r -> {
            User u = ApiUser.user(b, r);
            String name = r.get("certName").isEmpty() ? u.realName : r.get("certName");
            String certNo = r.get("certNo").isEmpty() ? u.certNo : r.get("certNo");
            if (name.isEmpty() || certNo.isEmpty()) {
                throw new ApiError("9005", "请先完成实名认证");
            }
            u.zhimaRequest = Base64.getUrlEncoder().encodeToString(b.gson.toJson(map("certName", name, "certNo", certNo,
                    "userId", u.userId, "time", System.currentTimeMillis())).getBytes(StandardCharsets.UTF_8));
            return map("encryptionStr", u.zhimaRequest);
        });
        b.api("userAPI.saveZhimaScore", r -> {
            User u = ApiUser.user(b, r);
            if (r.get("encryptionStr").trim().isEmpty()) {
                throw new ApiError("0003", "未收到评分");
            }
            u.zhimaDone = true;
            return null;
        });
        b.api("userAPI.faceRecognize", r -> {
            User u = ApiUser.user(b, r);
            boolean picture = !r.get("picture").isEmpty() || !r.get("imgURL").isEmpty() || !r.get("image").isEmpty();
            if (u.realName.isEmpty()) {
                throw new ApiError("9005", "请先完成实名认证");
            }
            if (!picture || !u.realName.equals(r.get("userName")) || !u.certNo.equalsIgnoreCase(r.get("certNo"))) {
                throw new ApiError("1001", "人脸与身份证不匹配，请重试");
            }
            u.faceDone = true;
            return sign(u, "CREDIT", "SUCCESS", !u.signedStmts.contains("CREDIT"));
        });
        b.api("creditAPI.creditApply", r -> {
            User u = ApiUser.user(b, r);
            decide(b, u);
            if ("SUCCESS".equals(u.creditStatus)) {
                throw new ApiError("0014", "您的额度已开通");
            }
            if (u.creditLockedUntil > System.currentTimeMillis()) {
                throw new ApiError("0015", "请" + lockedDays(u) + "天后再申请");
            }
            for (String step : STEPS) {
                if (!stepDone(u, step)) {
                    throw new ApiError("0016", "请先完成全部认证步骤（" + step + "）");
                }
            }
            u.creditOrderNo = r.get("orderNo").isEmpty() ? s.newNo("CA") : r.get("orderNo");
            u.creditStatus = "PROCESSING";
            u.creditAppliedAt = System.currentTimeMillis();
            u.signedStmts.add("CREDIT");
            return map("orderNo", u.creditOrderNo, "creditStatus", u.creditStatus);
        });
        b.api("creditAPI.queryCreditApplyResult", r -> {
            User u = ApiUser.user(b, r);
            decide(b, u);
            if ("PROCESSING".equals(u.creditStatus)) {
                throw new ApiError("5", "您的申请正在审核中");
            }
            if ("FAILED".equals(u.creditStatus)) {
                return Api.failWith(b, r.id, "0017", "FAIL", map("leftLockedTime", lockedDays(u), "leftLockedUnit", "d",
                        "creditStatus", u.creditStatus));
            }
            if (!"SUCCESS".equals(u.creditStatus)) {
                throw new ApiError("0018", "未找到额度申请");
            }
            return map("orderNo", u.creditOrderNo, "creditStatus", u.creditStatus, "creditAmount", u.creditAmount,
                    "creditBalance", u.creditBalance);
        });
        b.api("creditAPI.creditSignProcess", r -> {
            User u = ApiUser.user(b, r);
            String stmt = r.get("stmtCode").isEmpty() ? ApiLoan.STMT_CODE : r.get("stmtCode");
            if ("APPROVE".equals(r.get("flowEnum"))) {
                if (u.realName.isEmpty()) {
                    return sign(u, stmt, "FAIL", false);
                }
                u.signedStmts.add(stmt);
                return sign(u, stmt, "SUCCESS", false);
            }
            return sign(u, stmt, u.signedStmts.contains(stmt) ? "SUCCESS" : "PROCESS", !u.signedStmts.contains(stmt));
        });
        b.api("userAPI.queryEntryInfo", r -> {
            User u = ApiUser.user(b, r);
            decide(b, u);
            return map("canUser", "SUCCESS".equals(u.creditStatus) && u.creditBalance > 0, "resultData", huaDian(u));
        });
    }

    /** A SignProcessBean: the agreement text to sign for a fund, while not yet signed. */
    static Map<String, Object> sign(User u, String stmt, String process, boolean withAgreement) {
        Map<String, Object> dto = null;
        if (withAgreement) {
            String text = "<p>征信授权书</p><p>本人" + u.realName + "（身份证号" + Api.maskCert(u.certNo)
                    + "）授权产品" + stmt + "的资金提供方查询并报送本人在本次申请及其项下借款中的征信记录。</p><p>日期："
                    + Api.today() + "</p>";
            dto = map("title", "征信授权书", "creditAuthAgreement", text, "userName", u.realName,
                    "authDate", Api.today(), "userPIN", Api.maskCert(u.certNo), "authorizer", u.realName);
        }
        return map("processEnum", process, "creditAuthAgreementDTO", dto, "creditAuthAgreement",
                dto == null ? "" : dto.get("creditAuthAgreement"), "fundCreditAuthAgreementDTO", null, "fundCreditAuthAgreement", "");
    }
}
