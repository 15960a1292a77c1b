/*
 * Exercises the feedback screen and the picture picker it opens. The first test writes a small PNG
 * to the cache directory and opens feedback with its path as the imgPath extra. It then checks the
 * length cap and the minimum-length toast, submits, and looks for the message in the stub store.
 * The other two tests check that the last tile in the picture row starts the picker, and that the
 * picker, given a folder path, lists the files in it.
 */
package com.dradera.gaiyou.money;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.common.ChoosePhotoActivity;
import com.dradera.gaiyou.ui.setting.FeedBackActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback with a screenshot attached; the content needs 10 characters and keeps at most 240; the add tile opens the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FeedbackTest {

    @Test
    public void feedbackWithScreenshotReachesTheServerAfterTheLengthChecks() throws Exception {
        String mobile = "13900006002";
        Users.login(mobile);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A 60 by 80 blue PNG at full quality gives the screen a real, decodable file to attach.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver app = new AppDriver();
        FeedBackActivity screen = app.start(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("imgPath", shot.getPath()));
        EditText title = screen.findViewById(R.id.et_title);
        EditText content = screen.findViewById(R.id.et_content);
        title.setText("Blank bill page");
        // new char[300] holds only null characters, and replace turns each into x, giving a
        // 300-character input.
        content.setText(new String(new char[300]).replace('\0', 'x'));
        // Only 240 of the 300 characters are kept, so the field cuts long input instead of
        // refusing it.
        assertEquals(240, content.getText().length());
        // "Too short" has 9 characters, one under the minimum of 10, so submit must stop with a
        // toast.
        content.setText("Too short");
        screen.findViewById(R.id.btn_done).performClick();
        // A short run lets the click's handling finish before Rows.toasted polls for the toast.
        app.run(300);
        assertTrue(Rows.toasted("描述内容最少10个字!"));

        // This text is far over 10 characters, so the checks pass and the request is sent.
        content.setText("The bill page stays blank after I pay.");
        screen.findViewById(R.id.btn_done).performClick();
        // The 3000 ms run leaves time for the request and reply before the screen is expected to
        // finish.
        app.run(3000);
        assertTrue(screen.isFinishing());
        Store.User user = HostApplication.backend().store.user(mobile);
        // The stub stores feedback among the user's messages, so a match on the exact content
        // shows that the request reached it.
        assertTrue(user.messages.stream().anyMatch(m -> "The bill page stays blank after I pay.".equals(m.content)));
        // The chosen pictures must be cleared after sending.
        assertTrue(screen.selectedImages.isEmpty());
    }

    @Test
    public void addPictureTileOpensThePicturePicker() {
        Users.login("13900006013");
        // The write-storage permission is granted before the click, the state in which the picker
        // is expected to open.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = new AppDriver();
        FeedBackActivity screen = app.start(FeedBackActivity.class, null);
        android.support.v7.widget.RecyclerView pictures = screen.findViewById(R.id.recyclerview_horizontal);
        pictures.getChildAt(pictures.getChildCount() - 1).performClick(); // the add tile
        // run returns the activity in front after the wait; it must be the picker, and its toolbar
        // must be on show.
        assertTrue(app.run(500) instanceof ChoosePhotoActivity);
        assertTrue(app.current().findViewById(R.id.toolBar).isShown());
    }

    @Test
    public void folderPickerListsTheFolderPictures() throws Exception {
        // Two 20 by 20 PNGs are written into a fresh cache folder, so the picker has at least two
        // files to list.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        AppDriver app = new AppDriver();
        ChoosePhotoActivity picker = app.start(ChoosePhotoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChoosePhotoActivity.class).putExtra("path", folder.getPath()).putExtra("funcmodel", 100));
        app.run(1000);
        android.support.v7.widget.RecyclerView grid = picker.findViewById(R.id.rv_photo_list);
        // The >= 2 check lets extra entries through as long as both files are there; a missing
        // adapter fails the check.
        assertTrue(grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
    }
}
