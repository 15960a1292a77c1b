/*
 * Saves a Base64 image sent by the page to the gallery under the given name. An empty string, or
 * bytes that do not decode to a bitmap, are answered at once with code "4". Otherwise the
 * write-storage permission is requested and the outcome is sent with the success id and a numeric
 * code: 1 when saved, 2 when saving failed, 3 when permission was refused.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.BitmapUtil;

import org.json.JSONObject;

/**
 * 保存图片到系统相册
 */

public class Save2Gallery extends BaseJsCommand {

    @Override
    protected void onExecute() {

        String base64Image = params.optString("image");
        final String name = params.optString("name");

        if (TextUtils.isEmpty(base64Image)) {
            webActivity.callbackToJs(buildResponse("4", "图片为空"));
            return;
        }
        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image, which the next
        // check turns into an error reply.
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        if (decodedByte == null) {
            webActivity.callbackToJs(buildResponse("4", "图片解析出错"));
            return;
        }

        // Copied into a final local so the anonymous listener can use it.
        final Bitmap bitmap = decodedByte;
        PermissionsUtil.requestPermission(DianDianApplication.getInstance(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                boolean isSuccess = BitmapUtil.saveAsJpeg(bitmap, name);
                JSONObject result = new JSONObject();
                JSONObject response = new JSONObject();
                try {
                    if (isSuccess) {
                        // Codes 1 and 2 share the success id, so the page must read code to know
                        // whether the file was written.
                        response.put("code", 1);
                        Toast.makeText((Activity) webActivity, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        response.put("code", 2);
                    }
                    result.putOpt("response", response);
                    result.putOpt("callbackId", getSuccessId());

                } catch (Exception e) {
                }
                webActivity.callbackToJs(result);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                JSONObject result = new JSONObject();
                JSONObject response = new JSONObject();
                try {
                    // A refusal is also reported with the success id; only code 3 marks it.
                    response.put("code", 3);
                    result.putOpt("response", response);
                    result.putOpt("callbackId", getSuccessId());
                } catch (Exception e) {

                }
                webActivity.callbackToJs(result);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});


    }
}
