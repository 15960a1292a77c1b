/*
 * Two checks on the daily-quote screen. The first installs a share-target package whose activity
 * accepts image sends, grants storage, and walks splash, guide and Main. It then opens
 * FellingActivity and checks that the quote came from the server and that the share button starts
 * a send intent aimed at that package with a stream extra. The second test puts an ordinary file
 * where the picture folder belongs, so saveAsPng cannot write there and must return "".
 */
package com.dradera.gaiyou.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;
import com.dradera.gaiyou.ui.index.FellingActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.BitmapUtil;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The daily quote the splash fetched, on the second floor, shared to WeChat as an image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DailyQuoteTest {

    @Test
    public void quoteFromTheServerIsShownAndSharedAsAnImage() {
        Application application = RuntimeEnvironment.getApplication();
        // WeChat is installed and the storage permission is granted.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareImgUI");
        PackageInfo info = new PackageInfo();
        info.packageName = wechat.getPackageName();
        Shadows.shadowOf(application.getPackageManager()).installPackage(info);
        Shadows.shadowOf(application.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(application.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppDriver app = new AppDriver();
        app.start(SplashActivity.class, null);
        // A fresh install goes from the splash to the first-start guide; finishGuide then moves
        // on, and Main must appear before the quote screen is opened.
        app.runUntil(FirstStartActivity.class, 5000);
        app.finishGuide();
        assertTrue(app.runUntil(MainActivity.class, 3000) instanceof MainActivity);
        Activity felling = app.start(FellingActivity.class, null);

        String sentence = ((TextView) felling.findViewById(R.id.tv_day_sentence)).getText().toString();
        // The text must be non-empty and must not start with "点点"; the text is the assertion
        // message.
        assertTrue(sentence, sentence.length() > 0 && !sentence.startsWith("点点"));

        felling.findViewById(R.id.tv_share_wechat).performClick();
        // Running the main looper lets work posted by the click finish before the started intent
        // is read.
        ShadowLooper.idleMainLooper();
        Intent share = Shadows.shadowOf(application).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** When storage can't take the shared picture, no path is handed on as if it were saved. */
    @Test
    public void unwritablePictureGivesNoPath() throws IOException {
        // mkdirs on the parent makes sure the external storage directory exists. createNewFile
        // returns true only if nothing was there, so the test stops early if the folder already
        // exists.
        File folder = new File(Environment.getExternalStorageDirectory(), "diandian");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // A 4×4 bitmap is enough, because only the failed-write path is checked.
        assertEquals("", BitmapUtil.saveAsPng(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "diandian_fell"));
    }
}
