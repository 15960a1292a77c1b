/*
 * Opens CheckoutActivity with the page's full params, passed as a JSON string in extra_pay_param.
 * On RESULT_OK for request code 888, it parses the activity's "result" extra as JSON and passes it
 * to the page under the success id.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.content.Intent;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.ui.checkout.CheckoutActivity;
import com.dradera.gaiyou.ui.web.BaseJsCommand;
import com.dradera.gaiyou.ui.web.IActivityResultCallback;

import org.json.JSONObject;

/**
 * 收银台
 */

public class JsCashier extends BaseJsCommand {

	JSONObject resultJson = new JSONObject();

	private void exeExp() {
		Intent intent = new Intent(webActivity.getActivity(), CheckoutActivity.class);
		intent.putExtra("extra_pay_param", params.toString());
		webActivity.startActivityForResult(888, intent, new IActivityResultCallback() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
					// A RESULT_OK reply is expected to carry an intent with a JSON string under
					// "result".
					String body = data.getStringExtra("result");
					LogUtil.logError("JsCashier=======", body);

					try {
						// If body is not valid JSON, the exception is swallowed and resultJson is
						// sent without the fields set below.
						JSONObject response = new JSONObject(body);
						resultJson.putOpt("callbackId", getSuccessId());
						resultJson.putOpt("response", response);
					} catch (Exception e) {
					}
					webActivity.callbackToJs(resultJson);
				}
			}
		});
	}

	@Override
	protected void onExecute() {
		exeExp();
	}
}
