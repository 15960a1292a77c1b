/*
 * Base callback for a request result of type T. Subclasses must implement onSuccess and onError;
 * onStart and onFinish by default log a verbose line and can be overridden.
 */
package com.dradera.zashield.fnetwork.listener;

import com.dradera.zashield.fnetwork.ZAHttpLog;
import com.dradera.zashield.fnetwork.request.BaseRequest;

public abstract class BaseListener<T> {
    public void onStart(BaseRequest request) {
        ZAHttpLog.logVerbose("Before request");
    };
    public abstract void onSuccess(BaseRequest request, T t);
    public abstract void onError(BaseRequest request, int code, String msg);
    public void onFinish(BaseRequest request, T t) {
        ZAHttpLog.logVerbose("After request");
    };
}
