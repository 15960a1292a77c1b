// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// c: the handler on the background thread of the worker a; it runs posted work.
package com.getui.gs.ias.c;

import android.os.Handler;
import android.os.Looper;

public class c extends Handler {
    final a owner;

    public c(a owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
