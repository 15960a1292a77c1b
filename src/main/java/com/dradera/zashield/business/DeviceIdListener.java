/*
 * Callback for the asynchronous device id lookup: onSuccess receives the id, and onError receives
 * the failure code from the request.
 */
package com.dradera.zashield.business;

public interface DeviceIdListener {
    void onSuccess(String deviceId);

    void onError(int code);
}
