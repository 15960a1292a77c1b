/*
 * Replies to the page with the user's contract fields: when logged in, it fills UserManager's
 * contract bean with user details and today's date and sends it as the response with the success
 * callback id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户合同信息
 */

public class GetContractInfo extends BaseJsCommand
{
	@Override
	protected void onExecute()
	{
		final JSONObject json = new JSONObject();
		UserManager userManager = UserManager.getInstance();
		try
		{
			// Logged-out users still get a reply, an empty JSON object with no callback id.
			if (userManager.isLogin())
			{
				UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
				userManager.putToContractBean("", userInfoBean.getUserName());
				userManager.putToContractBean("", "");
				userManager.putToContractBean("", userInfoBean.getCertNo());
				userManager.putToContractBean("${userPhone}", userInfoBean.getPhoneNo());
				userManager.putToContractBean("${agreeDate}", DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_CN));
				json.putOpt("response", UserManager.getInstance().getToContractBean());
				json.putOpt("callbackId", getSuccessId());
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Sent directly, not posted; WebFragment's onJsResult posts the script itself.
		webActivity.onJsResult(json);
	}
}
