/*
 * Host-side helper for the tests and the start command: starts an Activity under Robolectric,
 * lets the main looper and the network run, follows the Activities the app starts on its own,
 * and reads or saves what the screen shows.
 */
package com.dradera.stub.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AppDriver {
    private Activity current;

    public Activity current() {
        return current;
    }

    /** Starts the Activity (with the intent, if any) through create/start/resume. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        current = controller.setup().get();
        return type.cast(current);
    }

    /**
     * Runs the app for about the given time: the main looper's clock moves on in steps while the
     * network threads get real time, and each Activity the current one starts is started in turn.
     */
    public Activity run(long millis) {
        long steps = Math.max(1, millis / 100);
        for (long i = 0; i < steps; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return current;
    }

    /** Runs until the current Activity is of the type, or the time is up. */
    public Activity runUntil(Class<? extends Activity> type, long millis) {
        for (long waited = 0; waited < millis && !type.isInstance(current); waited += 100) {
            run(100);
        }
        return current;
    }

    private void follow() {
        if (current == null) {
            return;
        }
        Intent next = Shadows.shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Pages through the first-launch guide as a person would: to the last page, then a tap on
     * it (the guide's own way on to MainActivity).
     */
    public void finishGuide() {
        android.support.v4.view.ViewPager pager = current.findViewById(com.dradera.gaiyou.R.id.vp);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        run(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        run(500);
    }

    /**
     * Logs in with an SMS code as the login screen does (a new mobile is registered silently):
     * asks the backend for the code and the login over HTTP, then hands the answer to the app's
     * own UserManager.updateLoginInfo, where LoginActivity hands it.
     */
    public static void loginAs(String mobile) {
        try {
            com.dradera.stub.backend.StubBackend backend = HostApplication.backend();
            post(backend.baseUrl() + "apiAction.do?id=userAPI.sendOTP", "{\"mobile\":\"" + mobile + "\",\"otpType\":\"0\"}");
            String answer = post(backend.baseUrl() + "apiAction.do?id=userAPI.login", "{\"mobile\":\"" + mobile
                    + "\",\"loginType\":\"1\",\"verifyCode\":\"" + backend.smsCode(mobile, 0) + "\"}");
            com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
            com.dradera.gaiyou.model.UserInfoBean.LoginBean bean = new com.google.gson.Gson()
                    .fromJson(data, com.dradera.gaiyou.model.UserInfoBean.LoginBean.class);
            com.dradera.gaiyou.control.UserManager.getInstance().updateLoginInfo("test", bean);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(String url, String json) throws IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(("param=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** The texts of the visible TextViews (and their subclasses) of the current screen. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = current.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
