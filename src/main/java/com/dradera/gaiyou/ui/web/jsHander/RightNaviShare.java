/*
 * Turns the native right navigation button into a share button, using the page's image and the JS
 * function name to call.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 设置右侧按钮为 分享按钮
 */

public class RightNaviShare extends BaseJsCommand {

	@Override
	protected void onExecute() {
		webActivity.setRightNaviShare(params.optString("image"), params.optString("funcName"));
	}
}
