package com.dradera.gaiyou.common;

import android.app.Activity;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * App-wide constants: business modes of loans and users, the bank-card OCR scan the card forms
 * start, and the key of the data-import SDK.
 */
public class Constants {

    /** Request code of the bank-card scan; the result carries the number as extra "bankNum". */
    public static final int REQUEST_SCAN_BANK_CARD = 259;

    /** Business mode of the XGD partner loans (bizMode / bizModeEnum). */
    public static final String XGD_BIZ_MODE = "XGD";
    /** This app's own code, which equals the XGD business mode. */
    public static final String appCode = XGD_BIZ_MODE;
    /** Business mode of conjugate (cross-account) credit. */
    public static final String BIZ_MODE_CONJUGATE = "CONJUGATE";

    // OCR SDK credentials, the same placeholders the other scan callers pass; the SDK checks its
    // licence with them.
    private static final String OCR_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String OCR_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String OCR_GRANT_TYPE = "client_credentials";

    /** Api key of the data-import (Moxie) SDK: a placeholder, the real key is not part of the source. */
    private static final String APP_KEY = "YOUR_MOXIE_API_KEY";

    public static String getAppKey() {
        return APP_KEY;
    }

    /** Starts the bank-card scan; the number comes back in onActivityResult(259, …, "bankNum"). */
    public static void startBankCardScan(Activity activity) {
        ZAIDBankCardSDKManager.getInstance().verifyBankCard(activity, REQUEST_SCAN_BANK_CARD, false, true,
                OCR_CLIENT_ID, OCR_CLIENT_SECRET, OCR_GRANT_TYPE);
    }
}
