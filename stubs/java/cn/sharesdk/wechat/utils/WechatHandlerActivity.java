// Stand-in for MobTech ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the activity
// WeChat opens (wxapi.WXEntryActivity) when it sends a request to the app. It reads the request
// from the launching Intent, hands it to onGetMessageFromWXReq or onShowMessageFromWXReq, and
// finishes. Requests are told apart by the "_wxapi_command_type" extra (3 = get message,
// 4 = show message); "_wxappextendobject_extInfo" carries the app-extend info.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
        WXMediaMessage message = new WXMediaMessage();
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        if (extInfo != null) {
            message.mediaObject = new WXAppExtendObject(extInfo);
        }
        if (type == COMMAND_GETMESSAGE_FROM_WX) {
            onGetMessageFromWXReq(message);
        } else if (type == COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowMessageFromWXReq(message);
        }
    }

    /** WeChat asks the app for content to send back. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show content (e.g. opened from an app message). */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
