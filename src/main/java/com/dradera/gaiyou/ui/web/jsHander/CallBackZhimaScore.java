/*
 * Sends the page's bizContent to the user API's score-save call as encryptionStr. On success it
 * records an analytics event timed from CreditUtil.requestTime, marks flow detail status "3" for
 * SAVE_ZHIMA_SCORE, runs a credit check and closes the page; on failure it shows a toast.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CallBackZhimaScore extends BaseJsCommand
{
	@Override
	protected void onExecute()
	{
		String bizContent = params.optString("bizContent");
		BaseActivity activity = (BaseActivity) webActivity;
		ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(activity, "")));
		// This local map shadows the inherited params field, so from here params means the request
		// body.
		Map<String, Object> params = new HashMap<>();
		params.put("encryptionStr", bizContent);
		apiHelper.execute(new BusinessHandler()
		{
			@Override
			public void onSuccess(String msg, Object obj)
			{
				JSONObject properties = new JSONObject();
				Date consumeTime = new Date();
				// Analytics errors, such as an unset requestTime, are caught so the status update,
				// credit check and closing still run.
				try
				{
					properties.put("ViewTime", DateUtil.format(CreditUtil.getInstance().requestTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS));
					// ConsumeTime is the interval from requestTime to now, as computed by
					// DateUtil.getTimeInterval.
					properties.put("ConsumeTime", DateUtil.getTimeInterval(CreditUtil.getInstance().requestTime, consumeTime));
					SensorsDataAPI.sharedInstance(activity).track("ClickSesameCredit", properties);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				CreditUtil.getInstance().setFlowDetailStatus("3", "SAVE_ZHIMA_SCORE");
				CreditUtil.getInstance().checkCredit(activity, null, CreditUtil.CreditShowType.TYPE_OTHER);
				activity.closePage();
			}

			@Override
			public void onFail(HttpResult result)
			{
				activity.showToast("");
			}
		},ApiHelper.getUserApi().saveZhimaScore(params));
	}
}
