/*
 * Shows the plain share dialog built from the page's title, content, url and image. It never calls
 * back to the page, and params that cannot be parsed only produce a toast.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.widget.Toast;

import com.dradera.gaiyou.model.InviteShareBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.widget.ShareDialog;

/**
 * 分享弹窗
 */

public class Share extends BaseJsCommand {

	@Override
	protected void onExecute() {
		InviteShareBean inviteShare = JsonUtil.fromJson(params, InviteShareBean.class);
		if (inviteShare == null) {
			Toast.makeText((Activity)webActivity, "获取分享数据出错", Toast.LENGTH_SHORT).show();
			return;
		}
		
		ShareDialog.ShareData shareData = new ShareDialog.ShareData();
		shareData.title = inviteShare.title;
		shareData.text = inviteShare.content;
		shareData.url = inviteShare.url;
		shareData.imageUrl = inviteShare.imageUrl;
		
		// Passes false as the third argument, unlike InviteShare; no mini-program path or share
		// type is set here.
		new ShareDialog(webActivity.getActivity(), shareData,false).show();
	}
}
