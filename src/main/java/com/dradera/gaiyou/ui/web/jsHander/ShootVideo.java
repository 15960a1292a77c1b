/*
 * Records a video for the web page and returns it as Base64 text. onExecute checks the camera
 * permission on the target activity and requests it if needed. openCamera then stores an output
 * file URI in videoUri and starts the system capture screen under request code 259. On success the
 * file at videoUri is read fully by encodeStream and sent by sendVideo under the success callback
 * id; a denial or cancellation goes through sendEmptyImage with the fail callback id. The activity
 * and videoUri fields carry state from onExecute to these later callbacks.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.ui.web.IActivityResultCallback;
import com.dradera.gaiyou.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍视频
 */

public class ShootVideo extends BaseJsCommand {
    private Activity activity;
    private final String cameraPermission = "android.permission.CAMERA";
    private final String recordVideoPermission = "android.permission.RECORD_VIDEO";

    private Uri videoUri;//相机拍照返回的 URI

    @Override
    protected void onExecute() {
        // With no target activity the command returns without answering the page.
        activity=webActivity.getTargetActivity();
        if (activity==null){
            return;
        }
        if (!PermissionsUtil.hasPermission(activity, cameraPermission)) {
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    openCamera();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // A refused permission answers the page the same way as a cancelled recording.
                    sendEmptyImage();
                }
            },cameraPermission);
        }else{
            openCamera();
        }
    }

    private void openCamera(){
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            File file = FileUtil.createVideoFile();
            // videoUri is kept in a field because the capture result callback needs it later to
            // locate the recorded file.
            videoUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // EXTRA_OUTPUT tells the capture app where to write the video, so the result intent's data
        // is not used.
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        //高质量录制视频，其中0表示低质量
        videoIntent.putExtra( MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //赋予视频文件的临时读权限
        videoIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //前置摄像头录视频
        videoIntent.putExtra("android.intent.extras.CAMERA_FACING",1);//调用前置摄像头
        try {
            // Request code 259 ties the result to this command. Any result code other than
            // RESULT_OK, such as a back press, is reported as a failure.
            webActivity.startActivityForResult(259, videoIntent, new IActivityResultCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK){            //返回成功
                        sendVideo(videoUri);
                    }else{
                        sendEmptyImage();
                    }
                }
            });
        }catch (Exception e){
            // If launching fails, the exception is only printed and the page receives no reply.
            e.printStackTrace();
        }
    }

    //上传视频结果，
    private void sendVideo(Uri mImageUri) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            // The payload is {"response":{"data":"<Base64>"},"callbackId":success id}. If reading
            // fails, the error is logged and the partly built result is still sent.
            InputStream fis = activity.getContentResolver().openInputStream(mImageUri);
            String imageData = encodeStream(fis);
            response.put("data", imageData);
            result.putOpt("response", response);
            result.putOpt("callbackId", getSuccessId());
        } catch (Exception ex) {
            LogUtil.logError("lzy==========","handleSuccess"+ex.toString());
            ex.printStackTrace();
            //无法处理的错误
        }

        webActivity.sendToJs(result);
    }

    /**
     * 读取文件流并转成base64字符串
     */
    private String encodeStream(InputStream in) {
        // Content is read as raw bytes, so the video reaches the page unchanged.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // Reads in 8192-byte chunks until read returns -1. The whole file ends up in one byte
            // array, so memory use grows with the video size.
            byte[] chunk = new byte[8192];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        //使用base64编码
        byte [] sourceByte = buffer.toByteArray();

        // Base64.DEFAULT inserts line breaks every 76 characters, so the page receives wrapped
        // text.
        return android.util.Base64.encodeToString(sourceByte, android.util.Base64.DEFAULT);
    }

    private void sendEmptyImage() {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            // The failure payload is {"response":{"image":""},"callbackId":fail id}; its key
            // "image" differs from the "data" key used on success.
            response.put("image", "");
            result.putOpt("response", response);
            result.putOpt("callbackId", getFailId());
        } catch (JSONException e) {
            e.printStackTrace();
            //无法处理的错误
        }
        webActivity.sendToJs(result);
    }
}
