// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
// The running task's context handed to the callbacks; finish() closes the SDK's pages.
package com.moxie.client.manager;

import android.app.Activity;

public class MoxieContext {
    private final Activity activity;
    private boolean finished;

    MoxieContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void finish() {
        finished = true;
        MoxieSDK.getInstance().onTaskEnded();
    }

    public boolean isFinished() {
        return finished;
    }
}
