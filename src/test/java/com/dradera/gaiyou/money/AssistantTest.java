package com.dradera.gaiyou.money;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.assistant.AssistantActivity;
import com.dradera.gaiyou.ui.credit.CreditStepActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The assistant greets and lists the hot cards; a tapped card is answered with its link,
 * which opens the card's screen. A spoken question is recorded and sent for recognition, which
 * the backend has no service for, so the assistant says the server failed and listens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AssistantTest {

    @Test
    public void hotCardAnswersWithItsLinkAndASpokenQuestionIsSent() throws Exception {
        // The waiting dots bounce for as long as a row holds them; frames come at the display's
        // pace (as on a device), not all at once, or the main looper never goes idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Users.login("13900006091");
        // Opened before, so the first-open intro is skipped.
        BasePreferenceUtil.putValue("ass_has_opened", true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = new AppDriver();
        AssistantActivity assistant = app.start(AssistantActivity.class, null);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().toString().contains("好，想问小点什么呢？"));

        Rows.text(assistant, "借款").performClick();
        app.run(1500);
        // The answer's link goes through the credit gate: this user's first credit step opens.
        Rows.text(assistant, "为您找到「借款」，点击查看").performClick();
        Intent opened = Rows.nextStarted(assistant, 2000);
        assertEquals(CreditStepActivity.class.getName(), opened.getComponent().getClassName());

        TextView state = assistant.findViewById(R.id.ass_state_txt);
        assistant.findViewById(R.id.ass_audio_btn).performLongClick();
        assertEquals("松开发送,上划取消", state.getText().toString());
        // The microphone's audio, which the host's MediaRecorder does not write itself.
        MediaRecorder recorder = ReflectionHelpers.getField(assistant.findViewById(R.id.ass_audio_btn), "recorder");
        try (FileOutputStream out = new FileOutputStream(Shadows.shadowOf(recorder).getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assistant.findViewById(R.id.ass_audio_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        app.run(1500);
        assertNotNull(Rows.text(assistant, "啊哦，服务器开小差了，请稍后再试。"));
        assertEquals("长按讲话", state.getText().toString());
        assertTrue(assistant.findViewById(R.id.ass_audio_btn).isEnabled());
    }

    @Test
    public void waitingDotsBounceAgainWhenShownAgain() throws Exception {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.dradera.gaiyou.widget.WaitingForTextView dots = new com.dradera.gaiyou.widget.WaitingForTextView(host);
        host.setContentView(dots);
        dots.setVisibility(android.view.View.GONE);
        dots.setVisibility(android.view.View.VISIBLE);
        java.lang.reflect.Field bounce = com.dradera.gaiyou.widget.WaitingForTextView.class.getDeclaredField("animatorSet");
        bounce.setAccessible(true);
        assertTrue(bounce.get(dots) != null && ((android.animation.AnimatorSet) bounce.get(dots)).isStarted());
        assertEquals(3, dots.getChildCount());
    }
}
