/*
 * Starts UnionPay payment with the page's "tn" parameter in mode "00" and registers a result
 * callback under request code 10. Only a RESULT_OK result for that code answers the page, with
 * status "done" and the success id; any other result sends nothing back.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.UPPayAssistEx;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.ui.web.IActivityResultCallback;
import com.dradera.gaiyou.utils.FinanceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唤起银联支付
 */

public class JsCallUpPayment extends BaseJsCommand {
	private String payMode;
	JSONObject resultJson = new JSONObject();

	private void exeExp() {
		// 环境判断结果未被使用，始终使用 "00" 模式
		"prd".equals(FinanceUtils.getEnv());
		payMode = "00";
		try {
			// A failure to start payment is only logged; the result callback below is still
			// registered.
			UPPayAssistEx.startPay(webActivity.getActivity(), null, null, params.optString("tn"), payMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Request code 10 must match the check in onActivityResult below.
		webActivity.startActivityForResult(10, null, new IActivityResultCallback() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
					JSONObject result = new JSONObject();
					JSONObject response = new JSONObject();

					try {
						response.put("status", "done");
						result.putOpt("response", response);
						result.putOpt("callbackId", getSuccessId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					webActivity.callbackToJs(result);
				}
			}
		});
	}

	@Override
	protected void onExecute() {
		exeExp();
	}
}
