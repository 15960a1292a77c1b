/*
 * Shows a daily quote screen and lets the user share it as an image. On creation the visible
 * layout and a detached copy built from a second layout both get today's date and the cached quote
 * text and image. A share button click first asks for storage permission. Once it is granted, the
 * detached copy is measured, drawn to a bitmap and saved as a PNG, and the path is handed to the
 * share target that matches the clicked button.
 */
package com.dradera.gaiyou.ui.index;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.FellingLayoutBinding;
import com.dradera.gaiyou.databinding.ShareFellingLayoutBinding;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.BitmapUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.share.ShareUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.ShareDialog;

import java.util.Date;

import org.json.JSONObject;

public class FellingActivity extends BaseToolBarActivity implements View.OnClickListener, ShareUtil.ShareListener
{
	FellingLayoutBinding    fellingBinding;
	/**
	 * Binding for the detached share layout, which is filled in step with the visible one so the
	 * captured image matches the screen.
	 */
	ShareFellingLayoutBinding shareFellingBinding;
	/**
	 * Inflated with a null parent, so it is never attached to the window and must be measured and
	 * laid out by hand before it is drawn.
	 */
	View                    shareView;

	@Override
	protected String getTitleText()
	{
		return " ";
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.felling_layout;
	}

	@Override
	protected void initContentViews()
	{
		// The base class inflates the layout from getContentLayoutId, and this cast relies on that
		// layout being felling_layout.
		fellingBinding = (FellingLayoutBinding) binding;
		ShareDialog.ShareData shareData = new ShareDialog.ShareData();
		shareData.title = "每日箴言";
		shareData.pageName = this.getClass().getSimpleName();
		fellingBinding.tvShareMoment.setOnClickListener(this);
		SSTrackerUtil.trackShareClick(fellingBinding.tvShareMoment, "朋友圈", shareData);
		fellingBinding.tvShareWechat.setOnClickListener(this);
		SSTrackerUtil.trackShareClick(fellingBinding.tvShareWechat, "微信好友", shareData);
		fellingBinding.tvShareWeibo.setOnClickListener(this);
		SSTrackerUtil.trackShareClick(fellingBinding.tvShareWeibo, "新浪微博", shareData);
		Date date = new Date();
		fellingBinding.tvDateWeek.setText(DateUtil.getWeek(date).getName());
		fellingBinding.tvDateMonth.setText(DateUtil.getMonth(date).getName());
		fellingBinding.tvDateDay.setText(String.valueOf(DateUtil.getDay(date)));
		shareView = LayoutInflater.from(this).inflate(R.layout.share_felling_layout, null);
		shareFellingBinding = DataBindingUtil.bind(shareView);
		shareFellingBinding.tvDateWeek.setText(DateUtil.getWeek(date).getName());
		shareFellingBinding.tvDateMonth.setText(DateUtil.getMonth(date).getName());
		shareFellingBinding.tvDateDay.setText(String.valueOf(DateUtil.getDay(date)));
		// The cached value is read as a JSON string. An empty or malformed value makes the
		// JSONObject constructor throw, and a missing "data" object makes the next line throw. In
		// both cases the catch below skips every step that follows, so both the sentence and the
		// image keep their layout defaults.
		String zhenyan = (String) BasePreferenceUtil.getValue("sp_key_zhen_yan", "");
		try
		{
			JSONObject object = new JSONObject(zhenyan).optJSONObject("data");
			String sentence = object.optString("maximContent");
			if(!TextUtils.isEmpty(sentence))
			{
				fellingBinding.tvDaySentence.setText(Html.fromHtml(sentence));
				shareFellingBinding.tvDaySentence.setText(Html.fromHtml(sentence));
			}
			else
			{
				fellingBinding.tvDaySentence.setText(Html.fromHtml("点点<br/>让生活好一点"));
				shareFellingBinding.tvDaySentence.setText(Html.fromHtml("点点<br/>让生活好一点"));
			}

			String    image  = object.optString("maximImge");
			if(!TextUtils.isEmpty(image))
			{
				// Gives the image a fixed width-to-height ratio. For example, on a 1080 px wide
				// screen where dpToPx(136) is 408, the width is 672 and the height is (int)(672 ×
				// 0.54583335) = 366.
				int width = DeviceUtil.getScreenWidth() - DeviceUtil.dpToPx(136.0F);
				int height = (int)(width * 0.54583335f);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				fellingBinding.ivFellingImg.setLayoutParams(params);
				// Both image views get the same params, so the shared copy keeps the on-screen
				// size even though it has no parent to size it.
				shareFellingBinding.ivFellingImg.setLayoutParams(params);
				ImageLoader.loadImage(this, image, fellingBinding.ivFellingImg);
				ImageLoader.loadImage(this, image, shareFellingBinding.ivFellingImg);
			}
			else
			{
				fellingBinding.ivFellingImg.setImageResource(R.drawable.iv_felling_img_one);
				shareFellingBinding.ivFellingImg.setImageResource(R.drawable.iv_felling_img_one);
			}
		}
		catch(Exception e)
		{
			// missing or unparsable cached data is ignored
		}

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(final View view)
	{
		// Sharing starts only from permissionGranted. A denial does nothing, so no image is saved
		// or shared.
		PermissionsUtil.requestPermission(DianDianApplication.getInstance(), new PermissionListener()
		{
			@Override
			public void permissionGranted(@NonNull String[] permission)
			{
				shareCapturedFelling(view);
			}

			@Override
			public void permissionDenied(@NonNull String[] permission)
			{

			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The click is recorded for analytics right after the permission request is made, whatever
		// the user answers.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}


	private void shareCapturedFelling(View view)
	{
		try
		{
			// An UNSPECIFIED spec lets the detached view take its natural content size, because it
			// has no parent to limit it.
			int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			shareView.measure(width, height);
			// Without this layout pass the view has no bounds and would draw nothing.
			shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
			Bitmap bitmap = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// A new ARGB_8888 bitmap starts fully transparent, so it is filled with white first to
			// give the saved PNG a solid background.
			canvas.drawColor(Color.WHITE);
			shareView.draw(canvas);
			String imgPath = BitmapUtil.saveAsPng(bitmap, "diandian_fell");

			ShareUtil.ShareData shareData = new ShareUtil.ShareData();
			shareData.imagePath = imgPath;
			// The clicked view's id picks the share target, and ids other than the three buttons
			// share nothing. Any exception from capturing, saving or sharing is only logged.
			switch(view.getId())
			{
				case R.id.tv_share_moment:
					ShareUtil.shareToWechatMoments(this, shareData, this);
					break;
				case R.id.tv_share_wechat:
					ShareUtil.shareToWechat(this, shareData, this);
					break;
				case R.id.tv_share_weibo:
					ShareUtil.shareToSinaWeibo(this, shareData, this);
					break;
				default:
					break;
			}
		}
		catch(Exception e)
		{
			LogUtil.logDebug("==========" + e.toString());
		}
	}

	/**
	 * Share results are received here but not acted on.
	 */
	@Override
	public void onShareResult(int type, String msg)
	{

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
