package com.finance.lib.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.finance.lib.IBaseActivity;
import com.finance.lib.module.HttpResult;

/**
 * Callback of one request. BaseApiHelper calls exactly one of onSuccess/onFail, on the main
 * thread: onSuccess(message, data) when the server answered with a success code, onFail(result)
 * for every other outcome (business error code, HTTP error, no network, unreadable answer).
 * The host page (an IBaseActivity, or a fragment/view inside one) gets the running request
 * registered, so the request is cancelled when the page is destroyed; a cancelled request calls
 * neither method.
 */
public abstract class BusinessHandler<T> {

    /**
     * The page or component the request belongs to: an IBaseActivity, a Fragment, a View or a
     * Context. Resolved to its activity when needed, since a fragment may attach later.
     */
    private Object host;

    public BusinessHandler() {
    }

    public BusinessHandler(IBaseActivity baseActivity) {
        this.host = baseActivity;
    }

    /**
     * For hosts that are not IBaseActivity themselves (fragments, views, plain contexts).
     */
    public BusinessHandler(Object host) {
        this.host = host;
    }

    /**
     * @param msg  the server's message
     * @param data the "data" part of the answer (its JSON text for String requests)
     */
    public abstract void onSuccess(String msg, T data);

    public abstract void onFail(HttpResult<T> result);

    /**
     * The activity hosting this request, or null when there is none (or not yet).
     */
    public IBaseActivity getBaseActivity() {
        Object resolved = host;
        if (resolved instanceof IBaseActivity) {
            return (IBaseActivity) resolved;
        }
        if (resolved instanceof android.support.v4.app.Fragment) {
            resolved = ((android.support.v4.app.Fragment) resolved).getActivity();
        } else if (resolved instanceof android.app.Fragment) {
            resolved = ((android.app.Fragment) resolved).getActivity();
        } else if (resolved instanceof View) {
            resolved = ((View) resolved).getContext();
        }
        while (resolved instanceof ContextWrapper && !(resolved instanceof IBaseActivity)
                && !(resolved instanceof Activity)) {
            Context base = ((ContextWrapper) resolved).getBaseContext();
            if (base == resolved) {
                break;
            }
            resolved = base;
        }
        return resolved instanceof IBaseActivity ? (IBaseActivity) resolved : null;
    }

    /**
     * False when the host is a fragment that is no longer attached to an activity; answers for it
     * are dropped. Activities are covered by cancelling their tasks when they are destroyed.
     */
    public boolean isHostAlive() {
        if (host instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) host).getActivity() != null;
        }
        if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity() != null;
        }
        return true;
    }
}
