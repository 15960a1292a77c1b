/*
 * Takes a photo with the system camera for a web page and returns it as a Base64 JPEG. onExecute
 * checks the camera and storage permissions and requests them when missing. launchCamera creates a
 * temp image file, exposes it through a FileProvider URI on API 24 and above, and starts the
 * capture intent with that URI as the output. The activity and photoUri fields carry state from
 * the launch to the result callback. There, sendPhotoResult reads the file back, recompresses it
 * and sends it; any cancel or failure falls back to sendEmptyResult with the fail id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.ui.web.IActivityResultCallback;
import com.dradera.gaiyou.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCamera extends BaseJsCommand {

    private final String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Saved in onExecute and read again in sendPhotoResult, after the camera returns.
     */
    private Activity activity;
    /**
     * Set by launchCamera; the camera writes the photo to this URI and sendPhotoResult reads it
     * back.
     */
    private Uri photoUri;

    @Override
    protected void onExecute() {
        activity = webActivity.getActivity();
        // With no hosting activity the page is not answered at all.
        if (activity == null) {
            return;
        }
        if (PermissionsUtil.hasPermission(activity, new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            launchCamera(activity);
        } else {
            // Only the tip message is set; the other TipInfo arguments are null.
            PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo(null, "没有访问摄像头的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    launchCamera(activity);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    sendEmptyResult();
                }
            }, new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, info);
        }
    }

    private void launchCamera(Activity activity) {
        File tempFile = FileUtil.createImageFile();
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared with that authority. From API 24, passing a raw file URI in an intent
            // throws FileUriExposedException.
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile);
        } else {
            photoUri = Uri.fromFile(tempFile);
        }
        Intent takePictureIntent = new Intent();
        // Build.VERSION_CODES.N is 24, so this matches the check above and gives the camera app
        // read and write access to the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        webActivity.startActivityForResult(260, takePictureIntent, new IActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The request code is not checked; any non-OK result, such as a cancelled capture,
                // sends the empty fail response.
                if (resultCode == Activity.RESULT_OK) {
                    sendPhotoResult();
                } else {
                    sendEmptyResult();
                }
            }
        });
    }

    private void sendPhotoResult() {
        JSONObject resultJson = new JSONObject();
        JSONObject responseData = new JSONObject();
        try {
            InputStream in = activity.getContentResolver().openInputStream(photoUri);
            Bitmap bitmap;
            try {
                // decodeStream returns null for an unreadable image; compress on null then throws,
                // which lands in the catch and the fail response.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }

            ByteArrayOutputStream byteout = new ByteArrayOutputStream();
            // Quality 30 of 100 gives a smaller string at the cost of detail; Base64.DEFAULT also
            // inserts line breaks into the output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteout);
            byteout.close();
            String encodeData =  Base64.encodeToString(byteout.toByteArray(), Base64.DEFAULT);

            // The photo goes under the key "data", while sendEmptyResult uses the key "image".
            responseData.put("data", encodeData);
            resultJson.putOpt("response", responseData);
            resultJson.putOpt("callbackId", getSuccessId());
        } catch (Exception e) {
            Log.e("OpenCamera==========", "handleSuccess" + e.toString());
            e.printStackTrace();
            // The return keeps the partly built resultJson from also being sent after the fail
            // response.
            sendEmptyResult();
            return;
        }
        webActivity.callbackToJs(resultJson);
    }

    private void sendEmptyResult() {
        JSONObject resultJson = new JSONObject();
        JSONObject responseData = new JSONObject();
        try {
            // A refused permission, a cancelled capture and an unreadable photo all produce this
            // same reply, told apart from success only by the fail id.
            responseData.put("image", "");
            resultJson.putOpt("response", responseData);
            resultJson.putOpt("callbackId", getFailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webActivity.callbackToJs(resultJson);
    }
}
