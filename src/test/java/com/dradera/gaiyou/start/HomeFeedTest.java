package com.dradera.gaiyou.start;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.index.FellingActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.message.MessageActivity;
import com.dradera.gaiyou.ui.user.SetUserPwdActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed from the server, its taps, the set-password prompt and the second floor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HomeFeedTest {

    @Test
    public void homeFeedShowsTheServersItemsAndOpensWhatTheyLinkTo() {
        AppDriver.loginAs("13900001001");
        AppDriver app = new AppDriver();
        Activity main = app.start(MainActivity.class, null);
        main.findViewById(R.id.tab_main_home).performClick();
        app.run(3000);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(java.util.Arrays.asList("借款", "还款", "优惠券")));
        // The backend's welcome message is in the message strip; a tap opens the message centre.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("欢迎"));
        main.findViewById(R.id.rl_msg).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main));

        // A new user has no login password: the prompt leads to SetUserPwdActivity.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(prompt).getMessage().toString().contains("登录密码"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(SetUserPwdActivity.class.getName(), nextStarted(main));

        // Pulling to the second floor opens the daily quote.
        ((TwoLevelHeader) main.findViewById(R.id.twoLevelHeader)).openTwoLevel((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.refreshLayout));
        assertTrue(app.runUntil(FellingActivity.class, 1500) instanceof FellingActivity);
    }

    private static String nextStarted(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
