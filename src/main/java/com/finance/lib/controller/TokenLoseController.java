package com.finance.lib.controller;

import android.content.Context;
import android.content.Intent;

import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.login.LoginActivity;

/**
 * Handles a lost login (token expired or rejected by the server): the local login is cleared and
 * the login page opens once with isExpire=true. Further losses are ignored until the login page
 * calls reset().
 */
public class TokenLoseController {

    private static volatile TokenLoseController instance;

    private boolean handling;

    private TokenLoseController() {
    }

    public static TokenLoseController getInstance() {
        if (instance == null) {
            synchronized (TokenLoseController.class) {
                if (instance == null) {
                    instance = new TokenLoseController();
                }
            }
        }
        return instance;
    }

    /**
     * Same as onTokenLose().
     */
    public void handleTokenLose() {
        onTokenLose();
    }

    public synchronized void onTokenLose() {
        if (handling) {
            return;
        }
        handling = true;
        UserManager.getInstance().logout();
        Context context = AppLibController.getInstance().getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isExpire", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Allows the next token loss to be handled again.
     */
    public synchronized void reset() {
        handling = false;
    }

    public boolean isHandling() {
        return handling;
    }
}
