// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): a plain local push stand-in, no
// push server. The client id is generated locally once per install and kept in
// SharedPreferences; the alias binding is recorded locally.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "com.igexin.sdk.local";
    private static final String KEY_CID = "clientid";
    private static final String KEY_ALIAS = "alias";

    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The client id of this install, or null without a context. */
    public String getClientid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = prefs(context);
        String cid = sp.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CID, cid).apply();
        }
        return cid;
    }

    /** Binds alias to this client; true when the request was accepted. */
    public boolean bindAlias(Context context, String alias, String sn) {
        if (context == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    /** Unbinds alias (only from this client when isSeft is true); true when accepted. */
    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        if (context == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        SharedPreferences sp = prefs(context);
        if (alias.equals(sp.getString(KEY_ALIAS, null))) {
            sp.edit().remove(KEY_ALIAS).apply();
        }
        return true;
    }
}
