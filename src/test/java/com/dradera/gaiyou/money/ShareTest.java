/*
 * Fakes an installed WeChat package with an activity that accepts plain-text and image sends, then
 * opens the share dialog over the message screen twice. The first share goes through the installed
 * app's friend entry. It must produce a send intent carrying the link, and a success toast. The
 * second uses the QQ friend entry, for which no package is installed, and must toast a failure.
 */
package com.dradera.gaiyou.money;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.message.MessageActivity;
import com.dradera.gaiyou.widget.ShareDialog;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The share sheet hands a link to WeChat when it is installed, and reports a failure for QQ, which is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ShareTest {

    @Test
    public void linkGoesToAnInstalledWechatAndFailsForAMissingQq() throws Exception {
        Users.login("13900006012");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // installPackage makes the package manager report this package as present.
        packages.installPackage(wechat);
        ComponentName shareScreen = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        packages.addActivityIfNotPresent(shareScreen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        // With an ACTION_SEND filter for text and images, a share intent aimed at the package
        // resolves to this activity.
        packages.addIntentFilterForActivity(shareScreen, filter);

        AppDriver app = new AppDriver();
        MessageActivity screen = app.start(MessageActivity.class, null);
        ShareDialog.ShareData data = new ShareDialog.ShareData();
        data.title = "Gaiyou";
        data.text = "Cash in minutes";
        data.url = "https://example.com/invite";
        new ShareDialog(screen, data, false, false).show();
        app.run(100);
        // A height above zero means the friend entry is laid out with room, so it is on show.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cont_wx_friend).getHeight() > 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cont_wx_friend).performClick();
        // getNextStartedActivity removes the intent from the started list; the run after it lets
        // the success toast appear.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        app.run(300);
        assertEquals("com.tencent.mm", sent.getPackage());
        // The link only has to be somewhere in EXTRA_TEXT; the whole text is printed if it is not.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/invite"));
        assertTrue(Rows.toasted("分享成功"));

        new ShareDialog(screen, data, false, false).show();
        // No QQ package was installed, so this share must report a failure.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cont_qq_friend).performClick();
        app.run(300);
        assertTrue(Rows.toasted("分享失败"));
    }
}
