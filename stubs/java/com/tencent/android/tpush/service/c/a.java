// Stand-in for the XG push SDK's service message manager (obfuscated service.c.a,
// "SrvMessageManager"), needed by the SDK's decompiled service/c/j.java, which runs its deferred
// reports. Without a push server the reports are only logged; the synthetic access$ methods keep
// the names the decompiled caller uses.
package com.tencent.android.tpush.service.c;

import android.content.Context;

public class a {
    private static final String TAG = "SrvMessageManager";

    private void reportAck(Context context, Object messages) {
        com.tencent.android.tpush.a.a.i(TAG, "report ack: " + messages);
    }

    private void reportClick(Context context, long msgId) {
        com.tencent.android.tpush.a.a.i(TAG, "report click: " + msgId);
    }

    private void reportDelete(Context context, Object messages) {
        com.tencent.android.tpush.a.a.i(TAG, "report delete: " + messages);
    }

    static void access$2300(a manager, Context context, Object messages) {
        manager.reportAck(context, messages);
    }

    static void access$2400(a manager, Context context, long msgId) {
        manager.reportClick(context, msgId);
    }

    static void access$2700(a manager, Context context, Object messages) {
        manager.reportDelete(context, messages);
    }
}
