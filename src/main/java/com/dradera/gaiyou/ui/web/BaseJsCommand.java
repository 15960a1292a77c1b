/*
 * Base for commands invoked from web pages: a caller sets the JSON params and the hosting
 * IWebActivity, then calls execute, which runs the subclass's onExecute on the main thread and
 * then notifies the host. Subclasses read callback ids from params and can build a standard
 * response object.
 */
package com.dradera.gaiyou.ui.web;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsCommand {
    protected JSONObject params;
    protected IWebActivity webActivity;

    protected abstract void onExecute();

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setWebActivity(IWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    /**
     * Posts to the main looper so execute may be called from any thread; onJsCallbackComplete runs
     * right after onExecute in the same task, which requires setWebActivity to have been called.
     */
    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onExecute();
                webActivity.onJsCallbackComplete();
            }
        });
    }

    protected String getSuccessId() {
        return params != null ? params.optString("success") : "";
    }

    protected String getFailId() {
        return params != null ? params.optString("fail") : "";
    }

    /**
     * Builds {response:{message, code}, callbackId}, where callbackId is always the params' fail
     * id, or empty when params is null.
     */
    protected JSONObject buildResponse(String code, String msg) {
        JSONObject task = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("message", msg);
            response.putOpt("code", code);
            task.putOpt("response", response);
            task.putOpt("callbackId", getFailId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return task;
    }
}
