/*
 * Screen with one button that opens QrCodeActivity for scanning and shows the returned "result"
 * string as a toast.
 */
package com.dradera.gaiyou.ui.union;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.qrcode.QrCodeActivity;

public class ZxingDemoActivity extends BaseToolBarActivity
{

	@Override
	protected String getTitleText()
	{
		return "demo";
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.activity_zxingdemo;
	}


	@Override
	protected void initContentViews()
	{
		findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				// Request code 200 is sent, but onActivityResult checks neither it nor the result
				// code, so any returned Intent has its "result" extra toasted.
				startActivityForResult(new Intent(ZxingDemoActivity.this, QrCodeActivity.class), 200);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			String content = data.getStringExtra("result");
			showToast(content);
		}
	}

}
