package com.dradera.gaiyou.pay;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.robolectric.shadows.ShadowDialog;

/** Shared setup of the pay tests: a user as the backend holds it, and a tap on a dialog's text. */
final class PayFixture {
    private PayFixture() {
    }

    /**
     * Logs the mobile in and gives its backend record a real name and a trade password (sent by
     * the app as typed: its MD5 helper names no algorithm) and the debit cards.
     */
    static Store.User readyUser(String mobile, String... debitCards) {
        // The app's UserManager is one per JVM: the user of an earlier test logs out first.
        com.dradera.gaiyou.control.UserManager.getInstance().logout();
        AppDriver.loginAs(mobile);
        Store.User user = HostApplication.backend().user(mobile);
        user.realName = "Test User";
        user.certNo = "110101199001011234";
        user.tradePwd = "123456";
        for (String cardNo : debitCards) {
            Store.Card card = new Store.Card();
            card.cardNo = cardNo;
            card.bankCode = "ICBC";
            card.bankName = "中国工商银行";
            card.cardType = "DEBIT";
            card.mobile = mobile;
            card.bindDate = "2026-01-01 00:00:00";
            card.isDefault = user.cards.isEmpty();
            user.cards.add(card);
        }
        return user;
    }

    /** Posts a form to the backend (as a merchant's till does) and gives the answer. */
    static String post(String path, String form) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                    new java.net.URL(HostApplication.backend().baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the trade password into the trade-password dialog on top. */
    static void enterTradePassword() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.dradera.gaiyou.R.id.edit_pwd)).setText("123456");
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
