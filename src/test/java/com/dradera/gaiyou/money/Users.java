package com.dradera.gaiyou.money;

import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

/**
 * Logs a user in and gives the server the state the money screens rest on: a real name, a bound
 * debit card, every credit step done, and (when asked) an approved credit line, as the credit
 * jobs leave it.
 */
final class Users {
    private Users() {
    }

    /** Logs the previous test's user out (the app keeps its user info across logins) and this one in. */
    static Store.User login(String mobile) {
        com.dradera.gaiyou.control.UserManager.getInstance().logout();
        AppDriver.loginAs(mobile);
        return HostApplication.backend().store.user(mobile);
    }

    static Store.User verified(String mobile, boolean approved) {
        login(mobile);
        Store.User u = HostApplication.backend().store.user(mobile);
        u.realName = "Li Lei";
        u.certNo = "11010519900307001X";
        Store.Card card = new Store.Card();
        card.cardNo = "6222021234567890128";
        card.bankCode = "ICBC";
        card.bankName = "中国工商银行";
        card.cardType = "DEBIT";
        card.mobile = mobile;
        card.isDefault = true;
        card.bindDate = "2026-12-01 10:00:00";
        u.cards.add(card);
        u.contactsDone = true;
        u.operatorDone = true;
        u.zhimaDone = true;
        u.faceDone = true;
        if (approved) {
            u.creditStatus = "SUCCESS";
            u.creditAmount = 5000;
            u.creditBalance = 5000;
        }
        return u;
    }
}
