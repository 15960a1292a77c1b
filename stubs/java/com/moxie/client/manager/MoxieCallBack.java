// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
package com.moxie.client.manager;

import com.moxie.client.exception.MoxieException;

public abstract class MoxieCallBack {
    /** Task result; return true when the callback has closed the SDK (moxieContext.finish()). */
    public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
        return false;
    }

    public void onStatusChange(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
    }

    public void onError(MoxieContext moxieContext, MoxieException moxieException) {
    }
}
