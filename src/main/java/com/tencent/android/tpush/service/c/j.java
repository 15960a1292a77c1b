/*
 * A Runnable that, when run, dispatches on the stored report type to one of three static methods
 * of class a. It passes them the stored a instance and context, along with null or -1. Types 1, 2
 * and 4 are handled; any other value only logs "unknown report type".
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class j implements Runnable {
    final a manager;
    Context context;
    int reportType;

    public j(a srvMessageManager, Context context, int i) {
        this.manager = srvMessageManager;
        this.context = context;
        this.reportType = i;
    }

    @Override
    public void run() {
        switch (this.reportType) {
            case 1:
                a.access$2300(this.manager, this.context, null);
                return;
            case 2:
                a.access$2400(this.manager, this.context, -1L);
                return;
            case 4:
                    a.access$2700(this.manager, this.context, null);
                    return;
            default:
                com.tencent.android.tpush.a.a.i("SrvMessageManager", "unknown report type");
        }
    }
}
