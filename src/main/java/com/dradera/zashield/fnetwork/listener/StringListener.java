/*
 * Listener whose success result is a String.
 */
package com.dradera.zashield.fnetwork.listener;

import com.dradera.zashield.fnetwork.request.BaseRequest;

public abstract class StringListener extends BaseListener<String> {
    public abstract void onSuccess(BaseRequest request, String result);
}
