package com.dradera.gaiyou.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.checkout.CheckoutActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a page asks through zldd://diandian?method=…&params=…, caught by BaseWebViewClient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class JsBridgeTest {
    /**
     * web is set by openPage, so openPage must run before call.
     */
    private final AppDriver app = new AppDriver();
    private WebActivity web;

    private void openPage() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
        // The page URL is built from the backend's base URL, so the page comes from that backend.
        intent.putExtra("url", HostApplication.backend().baseUrl() + "page/bridge");
        web = app.start(WebActivity.class, intent);
    }

    /** The page calls the method; returns the last URL the WebView loaded (the answer to the page). */
    private String call(String method, String params) throws Exception {
        String url = "zldd://diandian?method=" + method + "&params=" + URLEncoder.encode(params, "UTF-8");
        // shouldOverrideUrlLoading returning true means the client took the zldd URL as a bridge
        // call instead of letting the WebView load it; false fails here before any answer is read.
        assertTrue(Shadows.shadowOf(web.getWebView()).getWebViewClient().shouldOverrideUrlLoading(web.getWebView(), url));
        // Idling the main looper runs what the bridge posted, so an answer posted to the main
        // thread is loaded before the last URL is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // When a method answers nothing, this is still an earlier URL, such as the bridge page or
        // a previous answer.
        return Shadows.shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void unknownMethodAnswersCode10000ToTheFailCallback() throws Exception {
        openPage();
        // fail names the page's callback; an unknown method must answer it through bridge.invokeJs
        // with code 10000.
        String answer = call("noSuchMethod", "{\"fail\":\"cbFail\"}");
        assertTrue(answer, answer.startsWith("javascript:bridge.invokeJs(") && answer.contains("10000") && answer.contains("cbFail"));
    }

    @Test
    public void userDataMethodsAnswerTheLoggedInUser() throws Exception {
        AppDriver.loginAs("13900140002");
        openPage();
        String userId = UserManager.getInstance().getUserId();
        // The answer to the success callback cbOk must hold the user id and access key of the user
        // loginAs set up.
        String answer = call("getUserInfo", "{\"success\":\"cbOk\"}");
        assertTrue(answer, answer.contains(userId) && answer.contains(UserManager.getInstance().getAccessKey()) && answer.contains("cbOk"));
        // getPubParams answers the same user id together with a partnerNo field.
        answer = call("getPubParams", "{\"success\":\"cbOk\"}");
        assertTrue(answer, answer.contains(userId) && answer.contains("partnerNo"));
    }

    @Test
    public void loginMethodOpensTheLoginScreenWhenLoggedOut() throws Exception {
        openPage();
        // Nothing logs in here, so goLogin must lead to LoginActivity; runUntil waits up to 2000
        // for it.
        call("goLogin", "{\"success\":\"cbOk\"}");
        assertTrue(app.runUntil(LoginActivity.class, 2000) instanceof LoginActivity);
    }

    @Test
    public void navigationMethodsOpenPagesAndClose() throws Exception {
        AppDriver.loginAs("13900140005");
        openPage();
        String other = HostApplication.backend().baseUrl() + "page/other";
        // The url in the params is the page WebActivity must open next; the later close call then
        // finishes the current WebActivity.
        call("openWebView", "{\"url\":\"" + other + "\"}");
        Intent opened = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("url"));
        call("close", "{}");
        assertTrue(web.isFinishing());
    }

    /** Taobao's and the education site's pages hand their task back; it is recorded as type 2 or 3. */
    @Test
    public void authorisationCallbacksRecordTheTaskAndClose() throws Exception {
        AppDriver.loginAs("13900140011");
        // The backend's auth records for this user; each callback is expected to append one entry.
        java.util.List<java.util.Map<String, Object>> records = HostApplication.backend().user("13900140011").authRecords;
        String[][] calls = {{"callBackTaoBao", "2"}, {"callBackEdu", "3"}};
        for (String[] c : calls) {
            int before = records.size();
            // A fresh page for each callback, since each callback closes the page it came from.
            openPage();
            // bizContent is itself a JSON string inside the JSON params, so its quotes are escaped
            // twice. For the first pair it carries taskId T-2, mxcode 0 and message ok, and
            // authType 2 is expected.
            call(c[0], "{\"bizContent\":\"{\\\"taskId\\\":\\\"T-" + c[1] + "\\\",\\\"mxcode\\\":\\\"0\\\",\\\"message\\\":\\\"ok\\\"}\"}");
            // Polls up to 30 runs of 100 until a new record exists and the page is finishing; the
            // loop ends only when both have happened, or after 30 rounds.
            for (int i = 0; i < 30 && (records.size() == before || !web.isFinishing()); i++) {
                app.run(100);
            }
            assertTrue(web.isFinishing());
            // The newest record is the one this callback added; authType is compared as the string
            // from the pair.
            assertEquals(c[1], records.get(records.size() - 1).get("authType"));
            assertEquals("T-" + c[1], records.get(records.size() - 1).get("authTaskId"));
        }
    }

    @Test
    public void titleBarMethodsSetAndHideTheRightButton() throws Exception {
        openPage();
        TextView right = web.findViewById(R.id.right_text_title_button);
        // funcName is the script the right button runs when tapped, and title its text; the colour
        // is not checked.
        call("setRightNaviItem", "{\"title\":\"Rules\",\"funcName\":\"showRules()\",\"color\":\"#FF0000\"}");
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Rules", right.getText().toString());
        right.performClick();
        app.run(100);
        // The tap loads the function as a javascript: URL, so showRules() runs in the page.
        assertEquals("javascript:showRules()", Shadows.shadowOf(web.getWebView()).getLastLoadedUrl());
        call("hideRightNaviItem", "{}");
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void paymentMethodsAnswerWhatTheCashierAndUnionPayReturn() throws Exception {
        openPage();
        ShadowActivity shadow = Shadows.shadowOf(web);
        // The cashier call must start CheckoutActivity for a result, read from the shadow on the
        // next line.
        call("cashier", "{\"success\":\"cbPay\",\"orderNo\":\"O1\"}");
        Intent cashier = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CheckoutActivity.class.getName(), cashier.getComponent().getClassName());
        // receiveResult delivers the checkout's answer to WebActivity as if CheckoutActivity had
        // returned; its JSON with payStatus SUCCESS must reach the cbPay callback.
        shadow.receiveResult(cashier, Activity.RESULT_OK, new Intent().putExtra("result", "{\"payStatus\":\"SUCCESS\"}"));
        app.run(100);
        String answer = Shadows.shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cbPay") && answer.contains("SUCCESS"));
        // UnionPay's stand-in answers unpaid: the page hears nothing until a result arrives.
        call("callUPPayment", "{\"success\":\"cbUp\",\"tn\":\"T1\"}");
        // callOnActivityResult calls onActivityResult directly with request code 10, the code the
        // UnionPay answer is tied to, and an empty Intent; cbUp must then hear done.
        shadow.callOnActivityResult(10, Activity.RESULT_OK, new Intent());
        app.run(100);
        answer = Shadows.shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cbUp") && answer.contains("done"));
    }

    @Test
    public void riskEvaluationReturnsItsResultAndCloses() throws Exception {
        openPage();
        // riskEvaluation needs no callback: riskOver C3 becomes the result extra, and the page
        // finishes with RESULT_OK.
        call("riskEvaluation", "{\"riskOver\":\"C3\"}");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
        assertEquals("C3", Shadows.shadowOf(web).getResultIntent().getStringExtra("result"));
    }
    @Test
    public void shareMethodsOpenTheShareDialogOrCopyTheLink() throws Exception {
        openPage();
        // share must show a dialog; only its being shown is checked, not what it holds.
        call("share", "{\"title\":\"Invite\",\"content\":\"Join me\",\"url\":\"https://invite.example/1\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With an empty platform the link is expected on the clipboard instead of in a share, and
        // the next lines read it back.
        call("shareToPlatform", "{\"title\":\"Invite\",\"url\":\"https://invite.example/2\",\"platform\":\"\"}");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example/2", clipboard.getText().toString());
    }

    @Test
    public void deviceMethodsPickAContactAndRefuseAnEmptyPicture() throws Exception {
        // The contact permission is granted up front, so getAddressBook can go straight to the
        // picker.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openPage();
        // save2Gallery with no picture must answer cbFail; the check only looks for the digit 4
        // anywhere in the answer.
        String answer = call("save2Gallery", "{\"fail\":\"cbFail\"}");
        assertTrue(answer, answer.contains("cbFail") && answer.contains("4"));
        call("getAddressBook", "{\"success\":\"cbOk\"}");
        // The contact picker is started for a result with ACTION_PICK; no contact is returned in
        // this test.
        Intent pick = Shadows.shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void recordedVideoReachesThePageByteForByte() throws Exception {
        // Camera permission and mounted external storage are both set before shootVideo, so the
        // capture Intent gets a file to write to.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        openPage();
        call("shootVideo", "{\"success\":\"cbOk\"}");
        Intent capture = Shadows.shadowOf(web).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is the file Uri the app asks the camera to fill; the test writes that path
        // itself.
        android.net.Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Bytes that are no text: a line break inside, and values that no charset keeps.
        try (java.io.FileOutputStream file = new java.io.FileOutputStream(out.getPath())) {
            // Six bytes make exactly eight Base64 characters with no padding: 00 10 83 gives ABCD
            // and 0D 0A 9A gives DQqa, so the answer must hold ABCDDQqa.
            file.write(new byte[]{0, 0x10, (byte) 0x83, '\r', '\n', (byte) 0x9A});
        }
        // A null result Intent is delivered, so the app must read the video from the file it
        // named, not from the result.
        Shadows.shadowOf(web).receiveResult(capture, Activity.RESULT_OK, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String answer = Shadows.shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(answer, answer.contains("ABCDDQqa") && answer.contains("cbOk"));
    }

    /** An embedded page that passes the login token keeps its events when its view is built again. */
    @Test
    public void tokenPageFragmentOutlivesARebuiltView() {
        // A plain FragmentActivity hosts the fragment, so only WebFragment's own lifecycle is
        // under test.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.dradera.gaiyou.ui.web.WebFragment page = new com.dradera.gaiyou.ui.web.WebFragment();
        // needsToken is set before the fragment is added, so it is in force when the view is first
        // built.
        page.needsToken = true;
        android.support.v4.app.FragmentManager fragments = host.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        // Detach then attach tears down and rebuilds the fragment's view while the fragment itself
        // stays; its EventBus registration must hold through that.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(page));
        // Removing the fragment ends its life, after which it must no longer be registered, so
        // events stop reaching it.
        fragments.beginTransaction().remove(page).commitNow();
        assertTrue(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void creditCallbackSavesTheZhimaScoreAndClosesThePage() throws Exception {
        String mobile = "13900140006";
        AppDriver.loginAs(mobile);
        openPage();
        // bizContent is handed over unchanged; afterwards the backend must have marked zhimaDone
        // for this mobile.
        call("callBackZhimaScore", "{\"bizContent\":\"c2NvcmU9NzAw\"}");
        // The run gives the save and the close time to happen before both are checked.
        app.run(1500);
        assertTrue(HostApplication.backend().store.user(mobile).zhimaDone);
        assertTrue(web.isFinishing());
    }
}
