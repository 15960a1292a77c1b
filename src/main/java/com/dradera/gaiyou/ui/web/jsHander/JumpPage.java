/*
 * Navigates to the page's "url" param through UriJumpUtls; null params do nothing, and a missing
 * url key passes an empty string.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.UriJumpUtls;

/**
 * 按 url 跳转页面
 */

public class JumpPage extends BaseJsCommand {

	@Override
	protected void onExecute() {
		if(params != null){
			String url = params.optString("url");
			UriJumpUtls.jumpTo(webActivity.getActivity(),url);
		}
	}
}
