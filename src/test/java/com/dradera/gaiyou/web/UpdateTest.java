/*
 * Drives the update check. The backend offers a version one above the installed one, and
 * MainActivity goes to the background and back while ActivityManager reports the process as
 * cached, then foreground. The test accepts the dialog that appears and runs the started service
 * Intent by hand through VersionControllerService. The Events subscriber collects its
 * DownLoadEvents, and the test checks the last ones and that the downloaded file is gone. The
 * outer finally withdraws the offer.
 */
package com.dradera.gaiyou.web;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.dradera.gaiyou.event.DownLoadEvent;
import com.dradera.gaiyou.service.VersionControllerService;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back from the background the app checks its version, offers the update and downloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UpdateTest {
    /**
     * EventBus subscriber that keeps each DownLoadEvent in arrival order. The list is synchronized
     * because the polling loop reads it while events may arrive from another thread.
     */
    public static class Events {
        final List<DownLoadEvent> got = Collections.synchronizedList(new ArrayList<DownLoadEvent>());

        @Subscribe
        public void on(DownLoadEvent event) {
            got.add(event);
        }
    }

    /**
     * Makes ActivityManager report this process alone with the given importance, so the app's
     * foreground check sees it in the background or in front.
     */
    private static void setImportance(int importance) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = importance;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void updateIsOfferedAndDownloadedThenItsMd5Decides() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One above the installed versionCode, so the offered build is newer; for versionCode 5
        // the offer is 6, and the apk URL must end in app-6.apk.
        int newVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + 1;
        HostApplication.backend().offerUpdate(newVersion);
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Importance is set to cached before the stop and to foreground before the restart, so
            // the app sees a trip to the background and back.
            setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
            main.pause().stop();
            setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            main.restart().resume();
            new AppDriver().run(1500);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            new AppDriver().run(100);

            // The accepted dialog starts a service; its Intent carries the apk address in
            // down_load_url.
            Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertTrue(start.getStringExtra("down_load_url").endsWith("download/app-" + newVersion + ".apk"));
            Events events = new Events();
            EventBus.getDefault().register(events);
            try {
                // Robolectric only records started services, so the IntentService is built and its
                // Intent handled here by hand.
                Robolectric.buildIntentService(VersionControllerService.class, start).create().handleIntent();
                // Keeps polling while no event has come or the last one is a successful id 100, up
                // to 30 runs of 100. For example, [id 100 success] goes on, while [id 100 success,
                // failure] stops.
                for (int i = 0; i < 30 && (events.got.isEmpty() || events.got.get(events.got.size() - 1).id == 100 && events.got.get(events.got.size() - 1).success); i++) {
                    new AppDriver().run(100);
                }
            } finally {
                EventBus.getDefault().unregister(events);
            }
            // The apk arrived (progress reached 100%); the app's MD5 check names its digest
            // algorithm with a hidden (empty) string, so no digest is made and the file counts as
            // not matching: it is deleted and the download reported as failed.
            assertTrue(events.got.toString(), events.got.size() >= 2);
            // The second-to-last event is checked so the failure is shown to follow a complete
            // transfer, not to replace it.
            assertEquals(100, events.got.get(events.got.size() - 2).id);
            assertFalse(events.got.get(events.got.size() - 1).success);
            // The downloaded apk under the files directory must have been deleted.
            assertFalse(new File(context.getFilesDir(), "download/diandianNew.apk").exists());
        } finally {
            // Withdraws the offer even when an assertion failed, since the backend outlives this
            // test.
            HostApplication.backend().offerUpdate(0);
        }
    }
}
