/*
 * Handles messages that WeChat delivers through the ShareSDK handler base. A request to fetch
 * content brings this app's launch activity to the front. A request to show content displays the
 * extra info of an app-extension message as a short toast.
 */
package com.dradera.gaiyou.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if(wxMediaMessage!=null){
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // A null message, a missing media object or any other media type is ignored and gives no
        // feedback.
        if (wxMediaMessage != null && wxMediaMessage.mediaObject !=null && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
