/*
 * Clears the native right navigation button by passing null and an empty function name to both the
 * item and the share setters.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 隐藏 原生右侧按钮
 */

public class HideRightNaviItem extends BaseJsCommand {

	@Override
	protected void onExecute() {
		webActivity.setRightNaviItem(null, "");
		webActivity.setRightNaviShare(null, "");
	}
}
