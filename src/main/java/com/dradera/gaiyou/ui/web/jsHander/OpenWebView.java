/*
 * Asks the hosting BaseActivity to open a new web view at the page's "url" param; params must not
 * be null.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 新开webview
 */

public class OpenWebView extends BaseJsCommand {

	@Override
	protected void onExecute() {
		((BaseActivity)webActivity.getActivity()).openWebView(params.optString("url"));
	}
}
