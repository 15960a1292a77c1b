/*
 * Handles a JavaScript command from the web page that shares an invite. onExecute parses the
 * command's params JSON into an InviteShareBean, copies its title, content, url and image into a
 * ShareUtil.ShareData, and picks a share call by the platform string. This object is passed to
 * ShareUtil as the listener, so each share result comes back through onShareResult. sendResult
 * then wraps that result in JSON and sends it to the page.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.dradera.gaiyou.model.InviteShareBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.share.ShareUtil;

import org.json.JSONObject;

/**
 * 邀请有礼模块
 * 调用分享到app
 */

public class ShareToPlatform extends BaseJsCommand implements ShareUtil.ShareListener {
    @Override
    protected void onExecute() {
        InviteShareBean inviteShareBean = JsonUtil.fromJson(params, InviteShareBean.class);
        // If params cannot be parsed, a toast is shown and nothing is sent back to the page.
        if (inviteShareBean==null){
            Toast.makeText((Activity) webActivity, "获取分享数据出错", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareUtil.ShareData shareData = new ShareUtil.ShareData();
        shareData.title=inviteShareBean.title;
        shareData.text=inviteShareBean.content;
        shareData.url=inviteShareBean.url;
        shareData.imageUrl=inviteShareBean.imageUrl;
        // Platform keys are matched exactly and case-sensitively: "qq", "qzone", "wechat",
        // "moment" and "weibo" each go to their own ShareUtil call.
        if ("qq".equals(inviteShareBean.platform)){
            ShareUtil.shareToQQ((Activity) webActivity,shareData,this);
        }else if ("qzone".equals(inviteShareBean.platform)){
            ShareUtil.shareToQZone((Activity) webActivity,shareData,this);
        }else if ("wechat".equals(inviteShareBean.platform)){
            ShareUtil.shareToWechat((Activity) webActivity,shareData,this);
        }else if ("moment".equals(inviteShareBean.platform)){
            ShareUtil.shareToWechatMoments((Activity) webActivity,shareData,this);
        }else if ("weibo".equals(inviteShareBean.platform)){
            ShareUtil.shareToSinaWeibo((Activity) webActivity,shareData,this);
        }else{
            // Any other platform value, including null, copies the invite URL to the clipboard;
            // this branch shows a toast but sends no result to the page.
            ClipboardManager cmb = (ClipboardManager) ((Activity) webActivity).getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(inviteShareBean.url);
            Toast.makeText((Activity) webActivity, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendResult(int code,String message){
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code",code);
            response.put("message",message);
            result.putOpt("response", response);
            // The page receives {"response":{"code":...,"message":...},"callbackId":...}. The
            // success callback id is used for every code, so the page tells outcomes apart by
            // code.
            result.putOpt("callbackId", getSuccessId());
        } catch (Exception ex) {
            //无法处理的错误
        }
        // If building the JSON throws, the exception is swallowed and whatever was put so far is
        // still sent.
        webActivity.sendToJs(result);
    }

    @Override
    public void onShareResult(int code, String message) {
        sendResult(code,message);
    }
}
