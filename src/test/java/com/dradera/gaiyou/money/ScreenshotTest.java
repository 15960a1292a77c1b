/*
 * Fakes the media store with a provider that always reports one image: the file the test wrote,
 * added just now. The test registers it under the media authority, grants read access, opens the
 * message screen and sends a change notice for external images. It then polls for a popup. Tapping
 * the popup's feedback entry must open feedback carrying the screenshot's path, with that picture
 * selected.
 */
package com.dradera.gaiyou.money;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.message.MessageActivity;
import com.dradera.gaiyou.ui.setting.FeedBackActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A fresh screenshot on any screen pops up the feedback and share offer; feedback opens with the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ScreenshotTest {

    /** The device's media store, holding one picture: the screenshot just taken. */
    public static class Media extends ContentProvider {
        /**
         * The test sets this before the provider is registered; each query reads it again.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // There is nothing to prepare, since each query builds its answer fresh.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // These three columns are returned whatever projection, selection or sort is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000; using the
            // current time makes the picture look just taken.
            cursor.addRow(new Object[]{new File(path).getName(), path, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotOffersFeedbackWithThePicture() throws Exception {
        Users.login("13900006011");
        // The file name starts with Screenshot_, and that name reaches the app through
        // DISPLAY_NAME.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_20261216.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.path = shot.getPath();
        // Registering under the media authority sends the app's media queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = new AppDriver();
        MessageActivity screen = app.start(MessageActivity.class, null);
        app.run(1500);

        // A change notice on external images is what a new picture would raise, prompting the
        // screen to query Media.
        screen.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        PopupWindow offer = null;
        // Polls up to 30 times at 100 ms each, about three seconds in all, because the popup
        // appears only after that work.
        for (int i = 0; i < 30 && offer == null; i++) {
            app.run(100);
            offer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertNotNull(offer);
        offer.getContentView().findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = (FeedBackActivity) app.runUntil(FeedBackActivity.class, 2000);
        // The path must arrive unchanged in the imgPath extra and be the only selected picture.
        assertEquals(shot.getPath(), feedback.getIntent().getStringExtra("imgPath"));
        assertEquals(1, feedback.selectedImages.size());
    }
}
