/*
 * Handles callbacks from the XG push SDK for registration, tags, shown and clicked notifications,
 * and pass-through messages. Most callbacks only log their outcome, and they treat error code 0 as
 * success. The notification-click callback is the only path that acts, opening the contentUrl
 * found in the notification's custom JSON through UriJumpUtls. The shown-notification callback
 * copies the notification's fields into an XGNotification record.
 */
package com.dradera.gaiyou.receiver;

import android.content.Context;

import com.finance.lib.util.LogUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.dradera.gaiyou.model.XGNotification;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.UriJumpUtls;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        LogUtil.logDebug("==============onNotifactionShowedResult============");
        // Every callback except onTextMessage returns early on a null context or a null result
        // object.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        notific.setActivity(MainActivity.class.toString());
        // The timestamp uses the device's default time zone and locale in the form yyyy-MM-dd
        // HH:mm:ss.
        notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        // Zero is logged as success, and any other value is logged as failure with the code
        // appended.
        LogUtil.logDebug(errorCode == 0 ? "反注册成功" : "反注册失败" + errorCode);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        // The tag name is wrapped in quotes so that an empty name still shows up in the log.
        LogUtil.logDebug(errorCode == 0 ? ("\"" + tagName + "\""
                + "设置成功")
                : ("\"" + tagName + "\"" + "设置失败,错误码：" + errorCode));

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        LogUtil.logDebug(errorCode == 0 ? ("\"" + tagName + "\""
                + "删除成功")
                : ("\"" + tagName + "\"" + "删除失败,错误码：" + errorCode));
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        LogUtil.logDebug("==============onNotifactionClickedResult============");
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 is a click and 2 is a clear; any other value leaves text empty, so an
        // empty line is logged.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is expected to be a JSON object string; null or empty content skips the
        // redirect entirely.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case skips the jump.
                if (!obj.isNull("contentUrl")) {
                    UriJumpUtls.openWithMainStack(context,obj.getString("contentUrl"));

                }

            } catch (JSONException e) {
                // Malformed JSON is printed and ignored, and the log line below still runs.
                e.printStackTrace();
            }
        }

        LogUtil.logDebug(text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only code 0 counts as success; the message object's own string form leads both log
        // texts.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtil.logDebug(text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        LogUtil.logDebug("==============onTextMessage============");
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // Only the "key" entry of the custom content is read, and it is just logged.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    LogUtil.logDebug("get custom value:" + value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.logDebug(text);
    }
}
