/*
 * Answers a JavaScript request for one contact: checks the contacts permission, asks for it when
 * missing, then opens the system contact picker through the host's startActivityForResult2 with
 * request code 258. The picked contact's display name and phone numbers are read back, and the
 * user chooses one number when there are several. The reply goes to the page through
 * webActivity.onJsResult on the UI thread, tagged with the success or fail callback id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.ui.web.IActivityResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBook extends BaseJsCommand {
    private final String permissionName;

    public AddressBook() {
        permissionName = Manifest.permission.READ_CONTACTS;
    }

    @Override
    protected void onExecute() {
        final Activity activity = webActivity.getActivity2();
        // Without an activity no reply is sent at all, so neither page callback fires.
        if (null == activity) {
            return;
        }

        // A grant goes straight on to the picker and a denial answers with error code -1.
        if (!PermissionsUtil.hasPermission(activity, new String[]{permissionName})) {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo(null, "没有访问通讯录的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    startContactPicker(activity);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    sendErrorResponse(activity, -1);
                }
            }, new String[]{permissionName}, true, tipInfo);
        } else {
            startContactPicker(activity);
        }
    }

    private void startContactPicker(Activity activity) {
        pickContact(activity);

    }


    /**
     * 访问通讯录
     */
    private void pickContact(final Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The host stores the callback under code 258 until the result arrives, and the same code
        // is checked again inside it.
        webActivity.startActivityForResult2(258, pickIntent, new IActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                // A cancelled pick or any other result code answers with error -1.
                if (requestCode == 258 && resultCode == Activity.RESULT_OK) {
                    ContentResolver reContentResolverol = activity.getContentResolver();
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
                    // An empty or missing cursor is treated like an empty address book and answers
                    // with error -1.
                    if (null != cursor && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        if (columnIndex < 0) {
                            sendErrorResponse(activity, -1);
                            // Cursors from managedQuery are left to the activity; they are closed
                            // by hand only below API level 14.
                            if (Build.VERSION.SDK_INT < 14) {
                                if (null != cursor && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                            return;
                        }
                        final String contactName = cursor.getString(columnIndex);
                        String contactId = cursor.getString(cursor.getColumnIndex(""));
                        // Collects every phone row for the contact id into a JSON array, closing
                        // the cursor afterwards.
                        Cursor phone = reContentResolverol.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
                        final JSONArray phoneNumbers = new JSONArray();
                        if (null != phone) {
                            while (phone.moveToNext()) {
                                String usernumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                                phoneNumbers.put(usernumber);
                            }
                            phone.close();
                        }
                        // With two or more numbers a list dialog lets the user choose; with one or
                        // none the array is sent as is, so a contact without numbers returns an
                        // empty array.
                        if (phoneNumbers.length() > 1) {
                            CharSequence[] items = new CharSequence[phoneNumbers.length()];
                            for (int i = 0; i < phoneNumbers.length(); i++) {
                                try {
                                    // Values came from getString, so the cast to CharSequence
                                    // holds.
                                    items[i] = (CharSequence) phoneNumbers.get(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int item) {
                                    // Wraps the chosen number in a one-element array so the reply
                                    // has the same shape as the single-number case.
                                    sendContactResponse(activity, contactName, new JSONArray().put(items[item]));
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, item);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            sendContactResponse(activity, contactName, phoneNumbers);
                        }
                    } else {
                        sendErrorResponse(activity, -1);
                        if (Build.VERSION.SDK_INT < 14) {
                            if (null != cursor && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }
                } else {
                    sendErrorResponse(activity, -1);
                }
            }
        });
    }

    /**
     * Builds code and message under response with the fail callback id; only code -1 has a
     * message, any other code gets an empty one. Delivery is posted to the activity's UI thread.
     */
    private void sendErrorResponse(Activity activity, int errorCode) {
        final JSONObject response = new JSONObject();
        final JSONObject resultJson = new JSONObject();
        String errorMessage = "";
        switch (errorCode) {
            case -1:
                errorMessage = "通讯录为空或者无访问权限";
                break;
        }
        try {
            resultJson.putOpt("code", errorCode);
            resultJson.putOpt("message", errorMessage);
            response.putOpt("response", resultJson);
            response.putOpt("callbackId", getFailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webActivity.onJsResult(response);
            }
        });
    }

    /**
     * Builds name and phoneNumber under response with the success callback id and posts delivery
     * to the UI thread.
     */
    private void sendContactResponse(Activity activity, String contactName, JSONArray phoneNumbers) {
        final JSONObject response = new JSONObject();
        final JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("name", contactName);
            resultJson.put("phoneNumber", phoneNumbers);
            response.putOpt("response", resultJson);
            response.putOpt("callbackId", getSuccessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webActivity.onJsResult(response);
            }
        });
    }
}
