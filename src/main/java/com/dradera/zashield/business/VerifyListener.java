/*
 * Result of the captcha dialog: onVerified gets the token from a passed check, and onCancel fires
 * when the user cancels.
 */
package com.dradera.zashield.business;

public interface VerifyListener {
    void onVerified(String token);

    void onCancel();
}
