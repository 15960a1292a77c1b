package com.finance.lib.http.requestId;

/**
 * Which request ids (the "id" query parameter of apiAction.do) carry data that is encrypted
 * before sending: bank-card ids get their JSON RSA-wrapped, bank ids get it AES-wrapped.
 */
public class EncryptionRequest {

    private static final String[] BANK_CARD_PREFIXES = {"bindCardAPI.", "bankCardToolAPI."};

    private static final String[] BANK_PREFIXES = {"bankAPI."};

    public static boolean isBankCardMethod(String method) {
        return startsWithAny(method, BANK_CARD_PREFIXES);
    }

    public static boolean isBankMethod(String method) {
        return startsWithAny(method, BANK_PREFIXES);
    }

    private static boolean startsWithAny(String method, String[] prefixes) {
        if (method == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (method.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
