/*
 * Adds one notice to a user's stored messages, then checks the message list against the store. A
 * long press and confirm must remove that notice from both the screen and the store. A tap on the
 * welcome notice must open its detail and mark it read.
 */
package com.dradera.gaiyou.money;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dradera.gaiyou.ui.message.MessageActivity;
import com.dradera.gaiyou.ui.message.MessageDetailActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre lists the user's notices; a tap opens and reads one, a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MessageTest {

    @Test
    public void noticesAreListedOpenedReadAndDeleted() {
        String mobile = "13900006001";
        Users.login(mobile);
        // The record is kept so the store can be checked after the screen acts on it.
        Store.User user = HostApplication.backend().store.user(mobile);
        Store.Message extra = new Store.Message();
        extra.msgId = "M-test-1";
        extra.title = "还款提醒";
        extra.content = "您的账单将在3天后到期。";
        extra.labelCode = "1";
        extra.createTime = "2026-12-01 10:00:00";
        // Index 0 puts the notice at the head of the stored list.
        user.messages.add(0, extra);

        AppDriver app = new AppDriver();
        app.start(MessageActivity.class, null);
        app.run(2000);
        // The welcome notice being found shows that the list has loaded.
        assertTrue(app.visibleTexts().toString(), Rows.row(app.current(), "欢迎") != null);

        Rows.row(app.current(), "还款提醒").performLongClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(1000);
        assertEquals(null, Rows.row(app.current(), "还款提醒"));
        // Identity is compared, not content, so the exact object added must be gone from the
        // store.
        assertTrue(user.messages.stream().noneMatch(m -> m == extra));

        Rows.row(app.current(), "欢迎").performClick();
        assertTrue(app.runUntil(MessageDetailActivity.class, 2000) instanceof MessageDetailActivity);
        assertTrue(app.visibleTexts().contains("欢迎"));
        // Opening the detail must mark that same message read in the store.
        assertTrue(user.messages.stream().anyMatch(m -> "欢迎".equals(m.title) && m.read));
    }
}
