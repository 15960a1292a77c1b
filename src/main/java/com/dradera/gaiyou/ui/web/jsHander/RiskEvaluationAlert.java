/*
 * Finishes the hosting activity with RESULT_OK and puts the page's riskOver value in the "result"
 * extra, which hands the value back to the activity that started it.
 */
package com.dradera.gaiyou.ui.web.jsHander;

import android.app.Activity;
import android.content.Intent;

import com.dradera.gaiyou.ui.web.BaseJsCommand;

/**
 * 风险测评弹窗
 */

public class RiskEvaluationAlert extends BaseJsCommand {

	@Override
	protected void onExecute() {
		Intent intent = new Intent();
		intent.putExtra("result", params.optString("riskOver"));
		webActivity.getActivity().setResult(Activity.RESULT_OK, intent);
		webActivity.getActivity().finish();
	}
}
