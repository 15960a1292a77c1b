/*
 * Stores the page's bizContent as the pending flow tag, then submits its taskId, mxcode and
 * message to the credit API with result type "2".
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import org.json.JSONObject;

public class CallBackTaoBao extends BaseJsCommand
{
	@Override
	protected void onExecute()
	{
		//taskId, mxcode, message
		BaseActivity activity = (BaseActivity) webActivity;

		String bizContent = params.optString("bizContent");
		CreditUtil.getInstance().setPendingFlowTag(bizContent);
		LogUtil.logDebug("", bizContent);
		try
		{
			// Parse failures are swallowed before any request is made, leaving the page open.
			JSONObject json = new JSONObject(bizContent);
			new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(activity, ""))).execute(new BusinessHandler(activity)
			{
				@Override
				public void onSuccess(String msg, Object obj)
				{
					activity.closePage();
				}

				@Override
				public void onFail(HttpResult result)
				{
				}
			}, ApiHelper.getCreditApi().submitCreditResult("2", json.optString("taskId"), json.optString("mxcode"), json.optString("message")));
			// Closes the page as soon as the request is queued, without waiting for its result;
			// onSuccess calls closePage again.
			activity.closePage();
		} catch (Exception ignored)
		{
		}


	}
}
