package com.dradera.gaiyou.lending;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.robolectric.shadows.ShadowDialog;

/** Shared setup of the lending tests: a user as the backend holds it, the loan tab, a tap in a dialog. */
final class LendingFixture {
    private LendingFixture() {
    }

    /**
     * Logs the mobile in (after the app's own logout, so no earlier user's info stays cached) and
     * gives its backend record a real name (born 1990), a trade password and a default debit card.
     */
    static Store.User readyUser(String mobile) {
        UserManager.getInstance().logout();
        AppDriver.loginAs(mobile);
        Store.User user = HostApplication.backend().user(mobile);
        user.realName = "Zhang San";
        user.certNo = "110101199003070011";
        user.tradePwd = "123456";
        Store.Card card = new Store.Card();
        card.cardNo = "6222020000000009";
        card.bankCode = "ICBC";
        card.bankName = "中国工商银行";
        card.cardType = "DEBIT";
        card.mobile = mobile;
        card.bindDate = "2026-01-01 00:00:00";
        card.isDefault = true;
        user.cards.add(card);
        return user;
    }

    /** readyUser with every credit step done and the line granted as the backend grants it. */
    static Store.User creditedUser(String mobile) {
        Store.User user = readyUser(mobile);
        user.contactsDone = true;
        user.operatorDone = true;
        user.zhimaDone = true;
        user.faceDone = true;
        user.creditStatus = "SUCCESS";
        user.creditAmount = 5000;
        user.creditBalance = 5000;
        return user;
    }

    /**
     * A loan of the amount over 3 months taken earlier by the logged-in user (posted to the
     * backend as the loan screen posts it), already paid out.
     */
    static Store.Loan earlierLoan(Store.User user, int amount) throws Exception {
        String json = "{\"accessKey\":\"" + UserManager.getInstance().getAccessKey() + "\",\"tradeAmount\":\"" + amount
                + "\",\"periodNum\":\"3\",\"password\":\"" + user.tradePwd + "\",\"loanPurpose\":\"3\"}";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                HostApplication.backend().baseUrl() + "apiAction.do?id=loanAPI.loan").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("param=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        c.getInputStream().close();
        Store.Loan loan = user.loans.get(0);
        loan.createdAt -= 3000;
        return loan;
    }

    /** Starts MainActivity and opens its loan tab. */
    static MainActivity loanTab(AppDriver app) {
        MainActivity main = app.start(MainActivity.class, null);
        app.run(1000);
        main.findViewById(R.id.tab_main_loan).performClick();
        app.run(2000);
        return main;
    }

    static void click(AppDriver app, int id, long ms) {
        app.current().findViewById(id).performClick();
        app.run(ms);
    }

    /** Taps the view of the latest dialog that shows the text. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
