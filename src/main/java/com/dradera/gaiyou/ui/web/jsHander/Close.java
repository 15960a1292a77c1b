/*
 * Calls the host's initToolBar; WebFragment reloads its stored URL there.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

public class Close extends BaseJsCommand
{
	@Override
	protected void onExecute()
	{
		webActivity.initToolBar();
	}
}
