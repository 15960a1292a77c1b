// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// b: the background thread of the worker a.
package com.getui.gs.ias.c;

import android.os.HandlerThread;

public class b extends HandlerThread {
    final a owner;

    public b(a owner, String name) {
        super(name);
        this.owner = owner;
    }
}
