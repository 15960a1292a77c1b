/*
 * Sets the native right button's colour, title and the JS function to call on tap; missing keys
 * become empty strings through optString.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 设置原生右侧按钮 标题 和 回调函数
 */

public class SetRightNaviItem extends BaseJsCommand {

	@Override
	protected void onExecute() {
		String title = params.optString("title");
		String funcName = params.optString("funcName");
		String color = params.optString("color");
		webActivity.setRightNaviColor(color);
		webActivity.setRightNaviItem(title, funcName);
	}
}
