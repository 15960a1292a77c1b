/*
 * Runs a camera QR scanner that turns a scanned payment code into a pay order and opens the pay
 * screen. Scanning starts in onStart once camera permission is granted and the network is up, and
 * the camera stops in onStop. Each scan result gets the cached user (or fetches one), may first
 * ask for the quick-pay password, then accepts only codes with the fixed URL prefix and sends them
 * to requestPayOrder. A shortcut launch also requires login and payment access, which
 * onActivityResult and onResume enforce. EventBus events can close the page or react to network
 * changes.
 */
package com.dradera.gaiyou.qrcode;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.intercept.NetworkWrapper;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.SFPayOrderBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.qrcode.camera.QRCodeView;
import com.dradera.gaiyou.qrcode.zxing.QRCodeDecoder;
import com.dradera.gaiyou.qrcode.zxing.ZXingView;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.shanfu.SFScanPayActivity;
import com.dradera.gaiyou.ui.trading.SFPayRecordActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class QrCodeActivity extends BaseDataBindingActivity implements QRCodeView.Delegate {
	private static final String TAG = "QrCodeActivity";

	private QRCodeView qrCodeView;
	/**
	 * Holds the most recent create-order request; it is replaced on every accepted scan.
	 */
	private Call<SFPayOrderBean> payOrderCall;
	/**
	 * Set from the "short_cut" extra in initView and read again on each later resume.
	 */
	private boolean isFromShortCut = false;
	/**
	 * Lets onResume skip its access check on the first resume, which follows initView directly.
	 */
	private boolean isFirstResume = true;

	@Override
	protected void onStart() {
		super.onStart();
		// Permission is checked on every start because onStop stops the camera, so returning to
		// the page must restart scanning.
		if (PermissionsUtil.hasPermission(this, new String[]{"android.permission.CAMERA"})) {
			if (DeviceUtil.isNetworkAvailable()) {
				qrCodeView.startScan();
			} else {
				qrCodeView.stopScan();
				qrCodeView.showTip("当前网络不可用\n请检查网络设置");
			}
		} else {
			PermissionsUtil.requestPermission(this, new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permissions) {
					if (DeviceUtil.isNetworkAvailable()) {
						qrCodeView.startScan();
					} else {
						qrCodeView.stopScan();
						qrCodeView.showTip("当前网络不可用\n请检查网络设置");
					}
				}

				@Override
				public void permissionDenied(@NonNull String[] permissions) {
					// Without camera permission the page has nothing to do, so it closes instead
					// of waiting.
					closePage();
				}
			}, new String[]{"android.permission.CAMERA"});
		}
	}

	@Override
	protected void onStop() {
		if (null != qrCodeView)
			qrCodeView.stopCamera();
		super.onStop();
	}

	@Override
	protected void initView() {
		isFromShortCut = getIntent().getBooleanExtra("short_cut", false);
		if (isFromShortCut) {
			// A shortcut can open this page with no session, so login comes first; after login,
			// the request-888 branch in onActivityResult repeats the access check.
			if (!LoginUtil.isLogin()) {
				// 888: login request, handled in onActivityResult
				openActivityForResult(LoginActivity.class, 888);
			} else {
				// The success callback is empty; a failed access check is handled later, when
				// onResume finds access still missing and closes the page.
				CreditUtil.getInstance().checkSFAccess(this, new CreditCallBack() {
					@Override
					public void onSuccess() {

					}
				});
			}
		}
		qrCodeView = (ZXingView) findViewById(R.id.zxingview);
		qrCodeView.setDelegate(this);
		findViewById(R.id.tv_my_pay_code).setOnClickListener(v -> {
			openActivity(SFCodePayActivity.class);
			// Finishing here means going back from the pay-code screen skips this scanner.
			finish();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		findViewById(R.id.tv_pay_records).setOnClickListener(v -> {
			openActivity(SFPayRecordActivity.class);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		// Registered after the view is bound, so onEvent can use qrCodeView; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEvent(CommonEvent event) {
		// Types 14 and 15 close the page, and type 16 reports network state as a String payload.
		if (event.getType() == 14 || event.getType() == 15) {
			closePage();
		} else if (event.getType() == 16) {
			// "-1" means the network went away
			if ("-1".equals((String) event.getData())) {
				if (qrCodeView != null) {
					qrCodeView.hideScanRect();
					qrCodeView.showTip("当前网络不可用\n请检查网络设置");
				}
			} else {
				if (qrCodeView != null) {
					qrCodeView.startScan();
					qrCodeView.hideTip();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (qrCodeView != null) {
			qrCodeView.destroy();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * A 200 ms buzz confirms a decoded code before any network work starts.
	 */
	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	@Override
	public void onScanQRCodeSuccess(final String qrCode) {
		vibrate();

		final UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
		// With no cached user, the profile is fetched before going on; if that fails the page
		// closes, so no scan is handled without user info.
		if (null == userInfoBean) {
			UserManager.getInstance().requestUserInfo(this, new UserManager.UserInfoListener() {
				@Override
				public void success(UserInfoBean bean) {
					handleScanResult(bean, qrCode);
				}

				@Override
				public void failed(HttpResult result) {
					closePage();
				}
			});
		} else {
			handleScanResult(userInfoBean, qrCode);
		}
	}

	private void handleScanResult(final UserInfoBean userInfo, final String qrCode) {
		// The first payment needs the quick-pay password; after the server accepts it, the cached
		// bean's flag is set to 1, so later scans take the else branch directly.
		if (!userInfo.isQuickPayPasswordChecked()) {
			TradePwdDialog dialog = new TradePwdDialog("验证成功后即可开通银联二维码", this, new TradePwdDialog.Callback() {
				@Override
				public void onPasswordVerified(String pwd) {
					ApiHelper.enqueueWithBuilder(new BusinessHandler() {
						@Override
						public void onSuccess(String apiName, Object result) {
							userInfo.quickPayPasswordChecked = 1;
							// The same prefix check as the else branch runs after verification, so
							// a code is only checked once the password step is done.
							if (!TextUtils.isEmpty(qrCode) && qrCode.startsWith("https://qr.95516.com/")) {
								// The camera stops before the order request so no second scan
								// fires while the order is pending.
								qrCodeView.stopCamera();
								requestPayOrder(qrCode);
							} else {
								showToast("暂不支持该二维码");
								qrCodeView.startScan();
							}
						}

						@Override
						public void onFail(HttpResult result) {
							// On a failed password check the scanner restarts and the user may
							// scan again.
							qrCodeView.startScan();
						}
					}, ApiHelper.getUserApi().checkQuickPayPassword("NYDDSF"), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(QrCodeActivity.this)));
				}

				@Override
				public void onCancel() {
					openActivity(MainActivity.class);
				}
			});
			dialog.show();
		} else {
			// only UnionPay QR codes are supported
			if (!TextUtils.isEmpty(qrCode) && qrCode.startsWith("https://qr.95516.com/")) {
				qrCodeView.stopCamera();
				requestPayOrder(qrCode);
			} else {
				showToast("暂不支持该二维码");
				qrCodeView.startScan();
			}
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		// The guard allows one error dialog per activity instance, even if the camera reports the
		// error again.
		if (!isCameraErrorShown) {
			isCameraErrorShown = true;
			// The dialog is posted 1000 ms later, not shown at once.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeActivity.this);
					builder.setTitle(getString(R.string.app_name));
					builder.setMessage("无法启动相机,请检查是您否已开启相机权限");
					builder.setPositiveButton("查看权限", new DialogInterface.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(DialogInterface dialog, int which) {
							try {
								final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(intent);
								// The page finishes after opening the app's settings screen, so
								// the scan restarts from scratch when it is opened again.
								finish();
							} catch (Exception ignored) {
							}
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}

					});
					builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(DialogInterface dialog, int which) {
							finish();
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					});
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});
					builder.show();
				}
			}, 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 666: picture picked from the photo album
		if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
			String picturePath;
			try {
				Uri uri = data.getData();
				// The file path comes from the media store's DATA column for the chosen image.
				final String[] columnName = {MediaStore.Images.Media.DATA};
				final ContentResolver contentResolver = getContentResolver();
				Cursor cursor = contentResolver.query(uri, columnName, null, null, null);
				try {
					// A null cursor or a missing column throws here; the outer catch then falls
					// back to the URI's own path.
					cursor.moveToFirst();
					picturePath = cursor.getString(cursor.getColumnIndex(columnName[0]));
				} finally {
					cursor.close();
				}
			} catch (Exception e) {
				// fall back to the uri path when the media store can't resolve it
				picturePath = data.getData().getPath();
			}
			File file = new File(picturePath);
			// If no file exists at the path, the pick is ignored without any message.
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
				QRCodeDecoder.decodeQRCode(bitmap, new QRCodeDecoder.Delegate() {
					@Override
					public void onDecodeSuccess(String result) {
						// A code decoded from an album image is only shown as a toast; it does not
						// go through handleScanResult or create an order.
						Toast.makeText(QrCodeActivity.this, result, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onDecodeFailure() {
						Toast.makeText(QrCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else if (requestCode == 888) {
			// Coming back from login without a session closes the page, so a shortcut launch
			// cannot go on without login.
			if (!LoginUtil.isLogin()) {
				closePage();
			} else {
				CreditUtil.getInstance().checkSFAccess(this, new CreditCallBack() {
					@Override
					public void onSuccess() {

					}
				});
			}
		}
	}

	private void requestPayOrder(final String qrUrl) {
		Map<String, String> params = new HashMap<>();

		// Every field except qrNo is the constant "1"; the map is then encrypted as a whole by
		// NetworkWrapper.toEncryptedParams.
		params.put("mode", "1");
		params.put("qrNo", qrUrl);
		params.put("source", "1");
		params.put("payType", "1");

		ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));

		payOrderCall = ApiHelper.getQuickPayApi().createPayOrder(NetworkWrapper.toEncryptedParams(params));

		apiHelper.execute(new BusinessHandler<SFPayOrderBean>(this) {
			@Override
			public void onSuccess(String apiName, SFPayOrderBean result) {
				// A null order body does nothing, so the camera stays stopped and no pay screen
				// opens.
				if (null != result) {
					Intent intent = new Intent(QrCodeActivity.this, SFScanPayActivity.class);
					intent.putExtra("order_info", result);
					// The raw QR URL goes to the pay screen with the order.
					intent.putExtra("qrcode", qrUrl);
					openIntent(intent);

				}
			}

			@Override
			public void onFail(HttpResult result) {
				// A server error is shown as the network-unavailable tip and scanning stays
				// stopped; other failures show the server message and restart scanning.
				if (result.getStatus() == SenderStatus.SERVER_ERROR) {
					qrCodeView.showTip("当前网络不可用\n请检查网络设置");
					qrCodeView.stopScan();
				} else {
					showToast(result.getMessage());
					if (qrCodeView != null)
						qrCodeView.startScan();
				}
			}
		}, payOrderCall);
	}

	boolean isCameraErrorShown = false;

	@Override
	protected void onResume() {
		super.onResume();
		if (!isFirstResume) {
			// On a later resume (after login or the access check), a shortcut launch that still
			// lacks payment access closes the page.
			if (isFromShortCut && !CreditUtil.getInstance().isSFAccessible(this)) {
				closePage();
			}
		}
		isFirstResume = false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.finance_activity_qr_scan;
	}
}
