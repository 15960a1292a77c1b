/*
 * Stand-in backend (see StubBackend): the credit-card bill import (aiCreditCardAPI.*). Fetching a
 * statement means logging in to the bank for the user, which this server can't do. Rule standing
 * in for the bank: an import task runs 4 seconds (1000, then 1100) and ends imported (1200) when
 * an account and a password were given, else failed (1300); an imported card is listed without
 * its bill fields (amounts, dates, interest-free days: there is no bill yet, so the app shows its
 * dash) and no statements. The login details are
 * kept as the app sent them and handed back as they are.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.StubBackend.Request;
import com.dradera.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiAiBill {
    private ApiAiBill() {
    }

    static final long TASK_MS = 4000;

    static Map<String, Object> bind(User u, String bindId) {
        for (Map<String, Object> bind : u.aiBinds) {
            if (bind.get("bindId").equals(bindId)) {
                return bind;
            }
        }
        return null;
    }

    static Map<String, Object> banks() {
        Map<String, Map<String, Object>> banks = new LinkedHashMap<>();
        for (String[] bin : Store.BINS) {
            if ("2".equals(bin[3]) && !banks.containsKey(bin[1])) {
                banks.put(bin[1], map("bankCode", bin[1], "bankName", bin[2], "name", bin[2], "bankCardType", "2",
                        "cardType", "2", "logoUrl", ""));
            }
        }
        return map("bankInfoList", new ArrayList<>(banks.values()));
    }

    /** Moves a task on by its age; an imported task adds or updates the card's bind record. */
    static String status(StubBackend b, User u, Map<String, Object> task) {
        long age = System.currentTimeMillis() - (Long) task.get("createdAt");
        if (!"1000".equals(task.get("taskStatus")) && !"1100".equals(task.get("taskStatus"))) {
            return (String) task.get("taskStatus");
        }
        if (age < TASK_MS / 2) {
            return "1000";
        }
        if (age < TASK_MS) {
            task.put("taskStatus", "1100");
            return "1100";
        }
        boolean ok = !((String) task.get("account")).isEmpty() && !((String) task.get("password")).isEmpty();
        task.put("taskStatus", ok ? "1200" : "1300");
        if (ok) {
            String bindId = (String) task.get("bindId");
            Map<String, Object> bind = bindId.isEmpty() ? null : bind(u, bindId);
            if (bind == null) {
                String bank = (String) task.get("loginTarget");
                String bankName = bank;
                for (String[] bin : Store.BINS) {
                    if (bin[1].equalsIgnoreCase(bank)) {
                        bankName = bin[2];
                    }
                }
                String account = (String) task.get("account");
                bind = map("bindId", b.store.newNo("AB"), "bankId", bank, "bankName", bankName,
                        "cardNumber", account.length() > 4 ? account.substring(account.length() - 4) : account,
                        "nameOnCard", u.realName, "bindMode", "1", "billType", "1");
                synchronized (u) {
                    u.aiBinds.add(bind);
                }
                task.put("bindId", bind.get("bindId"));
            }
            bind.put("gmtModified", Store.now());
            bind.put("desc", "已导入，账单暂未出");
        }
        b.log("bill import task " + task.get("taskId") + " of " + u.mobile + ": " + task.get("taskStatus"));
        return (String) task.get("taskStatus");
    }

    static Map<String, Object> bindBean(Map<String, Object> bind) {
        Map<String, Object> out = new LinkedHashMap<>(bind);
        out.remove("login");
        out.put("fcpCreditBillDTOList", new ArrayList<>());
        return out;
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("aiCreditCardAPI.queryBankList", r -> banks());
        b.api("aiCreditCardAPI.saveUserLoginInfo", r -> {
            User u = ApiUser.user(b, r);
            String taskId = r.get("taskId").isEmpty() ? s.newNo("AT") : r.get("taskId");
            Map<String, Object> login = map("loginTarget", r.get("loginTarget"), "loginType", r.get("loginType"),
                    "account", r.get("account"), "password", r.get("password"), "sePwd", r.get("sePwd"),
                    "bindMode", r.get("loginMode"));
            Map<String, Object> task = new LinkedHashMap<>(login);
            task.put("taskId", taskId);
            task.put("bindId", r.get("bindId"));
            task.put("taskStatus", "1000");
            task.put("createdAt", System.currentTimeMillis());
            task.put("login", login);
            u.aiTasks.put(taskId, task);
            return map("taskId", taskId, "taskStatus", "1000");
        });
        b.api("aiCreditCardAPI.queryCreditBillTaskStatus", r -> {
            User u = ApiUser.user(b, r);
            Map<String, Object> task = u.aiTasks.get(r.get("taskId"));
            if (task == null) {
                throw new ApiError("7008", "导入任务不存在");
            }
            String status = status(b, u, task);
            if ("1200".equals(status)) {
                Map<String, Object> bind = bind(u, (String) task.get("bindId"));
                if (bind != null) {
                    bind.put("login", task.get("login"));
                }
            }
            return map("taskId", task.get("taskId"), "taskStatus", status, "bindId", task.get("bindId"));
        });
        b.api("aiCreditCardAPI.queryUserBindCardList", r -> {
            User u = ApiUser.user(b, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> bind : u.aiBinds) {
                list.add(bindBean(bind));
            }
            return map("fcpCreditCardBindDTOList", list);
        });
        b.api("aiCreditCardAPI.queryCreditBill", r -> {
            User u = ApiUser.user(b, r);
            Map<String, Object> bind = bind(u, r.get("bindId"));
            if (bind == null) {
                throw new ApiError("0060", "该卡未导入");
            }
            return bindBean(bind);
        });
        b.api("aiCreditCardAPI.deleteCreditBill", r -> {
            User u = ApiUser.user(b, r);
            synchronized (u) {
                for (Iterator<Map<String, Object>> it = u.aiBinds.iterator(); it.hasNext(); ) {
                    if (it.next().get("bindId").equals(r.get("bindId"))) {
                        it.remove();
                        return null;
                    }
                }
            }
            throw new ApiError("0060", "该卡未导入");
        });
        b.api("aiCreditCardAPI.queryUserLoginInfo", r -> login(b, r));
    }

    @SuppressWarnings("unchecked")
    static Object login(StubBackend b, Request r) {
        User u = ApiUser.user(b, r);
        Map<String, Object> bind = bind(u, r.get("bindId"));
        if (bind == null || bind.get("login") == null) {
            throw new ApiError("0061", "该卡没有保存的登录信息");
        }
        return new LinkedHashMap<>((Map<String, Object>) bind.get("login"));
    }
}
