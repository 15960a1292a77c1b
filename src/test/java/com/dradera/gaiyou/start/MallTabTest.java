/*
 * Drives the main screen's mall tab on a tall 360 by 1600 dp screen. After a logged-in start and a
 * run of queued work, the category and goods names must be on screen. Then a product image, a
 * keyboard search and the cart button must each start WebActivity on a URL holding an expected
 * piece. assertOpens reads the Intent each tap recorded, and findByText walks the view tree to
 * locate a goods row by its label.
 */
package com.dradera.gaiyou.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall tab shows the server's categories and goods; goods, search and cart open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h1600dp")
public class MallTabTest {

    @Test
    public void mallShowsCategoriesAndGoodsThatOpenTheirPages() {
        AppDriver.loginAs("13900001021");
        AppDriver app = new AppDriver();
        Activity main = app.start(MainActivity.class, null);
        // Lets queued work run before the texts are read; without it the labels from the server
        // may not be shown yet.
        app.run(2000);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("精选", "数码", "热卖好物", "智能手机")));

        // The label and its image share a parent, so the image is reached through the text view's
        // parent. findByText gives null when the label is missing, which fails here with a
        // NullPointerException rather than an assertion message.
        View phone = findByText(main.getWindow().getDecorView(), "智能手机");
        ((View) phone.getParent()).findViewById(R.id.iv_image).performClick();
        assertOpens(main, "page/phone1");

        EditText search = main.findViewById(R.id.tv_search);
        search.setText("phone");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
        // must start the search page with keywords=phone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpens(main, "keywords=phone");

        main.findViewById(R.id.iv_shop_car).performClick();
        assertOpens(main, "myshoppingmcart");
    }

    /** The last tap opened WebActivity on a URL that holds the text. */
    private static void assertOpens(Activity main, String urlPart) {
        // Each check pops the next recorded Intent, so the three taps are checked in the order
        // they were made. A tap that started nothing leaves null and the following line fails.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.contains(urlPart));
    }

    /**
     * Depth-first search from view. The first TextView whose whole text equals text is returned,
     * so a label that is only part of a longer text is not found; null when nothing matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
