/*
 * Walks a ready user from the loan tab through the credit steps to the face step, checking the
 * backend record after each one. On basic info, it types the area into a dialog, fills the
 * address, picks a contact through the stub Contacts provider and chooses a relation. The carrier
 * step takes the SMS code the backend issued plus a ticked agreement. The Zhima step is checked
 * through the web screen's extras and completed by passing a bridge URL to the WebView client.
 * editIn finds the area dialog's text field.
 */
package com.dradera.gaiyou.lending;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.credit.CreditBasicInfoActivity;
import com.dradera.gaiyou.ui.credit.CreditFaceDetecActivity;
import com.dradera.gaiyou.ui.credit.CreditPhoneOperatorsActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * With the real name and a debit card on record, "continue" on the loan tab
 * leads through the basic info and emergency contact, the phone carrier's SMS code and the Zhima
 * authorisation page to the face step (CreditFaceTest goes on from there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditStepsTest {

    /** The phone's contacts, as the contacts app answers the picked entry. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query, whatever the URI or selection, with one row laid out under the
         * caller's projection. The row has two values, so MatrixCursor.addRow throws if the
         * projection names any other number of columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number carries a country code, spaces and dashes; the contactPhone assertion
            // later expects 13900079999 with all of these gone.
            cursor.addRow(new Object[]{"Li Si", "+86 139-0007-9999"});
            return cursor;
        }
        /**
         * These overrides change nothing: getType and insert return null, and delete and update
         * report 0 rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Depth-first, pre-order search that returns the first EditText in the tree, or null when
     * there is none; a leaf that is not an EditText returns null at once.
     */
    static EditText editIn(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void continueWalksThroughContactsCarrierAndZhimaToTheFaceStep() throws Exception {
        String mobile = "13900070301";
        Store.User user = LendingFixture.readyUser(mobile);
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_on_apply, 1500);
        app.run(1500);
        CreditBasicInfoActivity info = (CreditBasicInfoActivity) app.current();

        // Area (typed in its dialog), address, a contact from the phone's book, relation.
        info.findViewById(R.id.tv_choose_area).performClick();
        app.run(300);
        // The area dialog must contain an EditText; otherwise editIn returns null and setText
        // throws.
        editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("浙江省杭州市西湖区");
        LendingFixture.tapInDialog("确定");
        app.run(300);
        ((EditText) info.findViewById(R.id.et_detail_address)).setText("1 Wensan Road");
        // The permission and a provider registered under the com.android.contacts authority are
        // both set before the contacts tap, so the app's lookup reaches the stub.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        info.findViewById(R.id.tv_choose_contacts).performClick();
        app.run(300);
        // Robolectric records the pick intent instead of launching a picker. The test answers it
        // with RESULT_OK and a data URI under that authority, so any query the app makes for it
        // reaches Contacts.query.
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        info.findViewById(R.id.tv_choose_relation).performClick();
        app.run(300);
        LendingFixture.tapInDialog("朋友");
        app.run(300);
        info.findViewById(R.id.btn_next).performClick();
        assertTrue(app.runUntil(CreditPhoneOperatorsActivity.class, 3000) instanceof CreditPhoneOperatorsActivity);
        // The stub row "+86 139-0007-9999" must arrive at the backend as 13900079999, without the
        // prefix and separators.
        assertEquals("13900079999", user.contact.get("contactPhone"));
        assertTrue(user.contactsDone);

        // The carrier's SMS code, with its agreement ticked.
        CreditPhoneOperatorsActivity operator = (CreditPhoneOperatorsActivity) app.current();
        // The send tap has the backend issue the carrier code, so carrierSmsCode is read only
        // after it.
        LendingFixture.click(app, R.id.btn_send_verify, 1500);
        ((EditText) operator.findViewById(R.id.et_sms_code)).setText(HostApplication.backend().carrierSmsCode(mobile));
        ((com.dradera.gaiyou.widget.AgreementNewView) operator.findViewById(R.id.agree_view)).checkImage.performClick();
        app.run(300);
        LendingFixture.click(app, R.id.btn_apply, 2000);
        assertTrue(user.operatorDone);

        // The next step asks the server for the Zhima request and opens Zhima's page with it.
        assertTrue(app.current() instanceof WebActivity);
        // The extras Bundle's string form is searched, so the URL is found under whatever key the
        // app used.
        String url = String.valueOf(app.current().getIntent().getExtras());
        // zhimaRequest is the value the backend handed out when the app asked for the request;
        // finding it in the URL ties the page to that answer.
        assertTrue(url, url.contains("https://prism.example/zhima/authH5?zhimaCode=") && url.contains(user.zhimaRequest));
        // Zhima's page hands the score back through the app's JS bridge; the face step follows.
        WebActivity web = (WebActivity) app.current();
        // Builds the URL the page would load to call the bridge: the zldd scheme, the
        // callBackZhimaScore method and URL-encoded JSON params.
        String call = "zldd://diandian?method=callBackZhimaScore&params="
                + java.net.URLEncoder.encode("{\"bizContent\":\"score-720\"}", "UTF-8");
        // Calling the WebView client's shouldOverrideUrlLoading directly stands in for the page
        // navigating; true means the app handled the URL instead of loading it.
        assertTrue(Shadows.shadowOf(web.getWebView()).getWebViewClient().shouldOverrideUrlLoading(web.getWebView(), call));
        assertTrue(app.runUntil(CreditFaceDetecActivity.class, 3000) instanceof CreditFaceDetecActivity);
        assertTrue(user.zhimaDone);
    }
}
