/*
 * Maps the page's share params onto ShareDialog data, including the mini-program path and share
 * type, then shows the dialog. The share outcome is reported to the page through the dialog's
 * callback. If the params cannot be parsed into InviteShareBean, a toast is shown and the page
 * gets no callback.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.widget.Toast;

import com.dradera.gaiyou.model.InviteShareBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.widget.ShareDialog;

import org.json.JSONObject;

/**
 * 原生分享弹窗
 */

public class InviteShare extends BaseJsCommand {

    /**
     * Fields, because the anonymous callback writes them later; responseData stays empty, so the
     * page learns the outcome only from which callback id is used.
     */
    JSONObject resultJson = new JSONObject();
    JSONObject responseData = new JSONObject();

    private void exeExp() {
        InviteShareBean inviteShare = JsonUtil.fromJson(params, InviteShareBean.class);
        if (inviteShare == null) {
            Toast.makeText(webActivity.getActivity(), "获取分享数据出错", Toast.LENGTH_SHORT).show();
            return;
        }

        ShareDialog.ShareData shareData = new ShareDialog.ShareData();
        shareData.title = inviteShare.title;
        shareData.text = inviteShare.content;
        shareData.url = inviteShare.url;
        shareData.imageUrl = inviteShare.imageUrl;
        shareData.wxPath = inviteShare.miniAppUrl;
        shareData.shareType = inviteShare.shareType;

        // Passes true as the third constructor argument, where Share passes false.
        ShareDialog dialog = new ShareDialog(webActivity.getActivity(), shareData, true);
        dialog.setShareCallBack(new ShareDialog.IShareCallBack() {
            @Override
            public void onShareResult(boolean isSuccess) {
                try {
                    if (isSuccess) {
                        resultJson.putOpt("callbackId", getSuccessId());
                        resultJson.putOpt("response", responseData);
                    } else {
                        resultJson.putOpt("callbackId", getFailId());
                        resultJson.putOpt("response", responseData);
                    }
                    // callbackToJs sits inside the try, so if putOpt throws the page receives
                    // nothing.
                    webActivity.callbackToJs(resultJson);
                } catch (Exception e) {
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onExecute() {
        exeExp();
    }
}
