/*
 * Tells the page that the requested function is undefined, using response code "10000".
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 调用未定义方法时的默认处理
 */

public class NoMethod extends BaseJsCommand {

	@Override
	protected void onExecute() {
		webActivity.callbackToJs(buildResponse("10000","函数未定义"));
	}
}
