// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx). It does not pay:
// startPay reports that the payment plug-in is not available and starts nothing.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Returns PLUGIN_NOT_FOUND; no payment screen is opened. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
