/*
 * Runs the registration screen, where the phone, SMS code, password and agreement checkbox set a
 * validity flag each, and updateButtons turns those flags into the enabled state of the send-code
 * and submit buttons. Sending a code starts a 60-second countdown, and registering calls
 * loginWithDeviceInfo with the last known location. Either request that fails with code "9003"
 * opens a verification dialog and repeats itself with the returned token and the same trace id. A
 * successful registration saves the login, submits the password, caches its MD5 hex and closes the
 * screen. Input timings, pastes and deletions are gathered in trackData, which is sent and then
 * rebuilt on every submit.
 */
package com.dradera.gaiyou.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityRegisterBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterActivity extends BaseDataBindingActivity {

	private ActivityRegisterBinding binding;
	/**
	 * Set by phoneWatcher and checked first in updateButtons, so while it is false both buttons
	 * stay disabled whatever the other flags say.
	 */
	private boolean isPhoneValid;
	private boolean isCodeValid;
	private boolean isPasswordValid;
	/**
	 * True from the moment a code request starts until the countdown finishes or the request
	 * fails, and it keeps the send-code button disabled in the meantime.
	 */
	private boolean isCodeCounting;

	/**
	 * Last known position as "longitude,latitude", sent with the registration request, and left
	 * empty when no permission or fix is available.
	 */
	private String location = "";
	private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
	private boolean isAgreementChecked;
	/**
	 * Analytics properties for the current attempt, replaced by a fresh object each time
	 * startTracking runs.
	 */
	private JSONObject trackData;
	/**
	 * Set just before the user agreement page opens, so that onResume can tell a return from that
	 * page apart from any other resume.
	 */
	private boolean returnedFromAgreement;
	private Date phoneFocusTime;
	private Date passwordFocusTime;
	private Date authCodeFocusTime;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initViews() {
		// Casts the base class's binding to this layout's type, which every later listener and
		// watcher depends on.
		binding = (ActivityRegisterBinding) dataBinding;

		binding.editPhone.addTextChangedListener(phoneWatcher);
		binding.editOpt.addTextChangedListener(codeWatcher);
		binding.widgetPwd.getPwdEditText().addTextChangedListener(passwordWatcher);
		binding.btnOpt.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				putJsonValue("ClickGetAuthCodeStartTime", DateUtil.formatDate(new Date()), trackData);
				sendAuthCode(null, null);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		binding.btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// Time from registerStartTime, the screen's creation on the first attempt, up to
				// this click is reported with the FillRegisterInfo event.
				int consumeTime = DateUtil.getTimeDiff(registerStartTime, new Date());
				putJsonValue("ConsumeTime", consumeTime, trackData);
				trackEvent("FillRegisterInfo", trackData);

				// The clock and trackData are reset before the request is sent, so a retry after a
				// failed registration is measured from this click.
				registerStartTime = new Date();
				startTracking();

				String code = binding.editOpt.getText().toString().trim();
				// Both verification arguments are null on the first attempt, which makes register
				// create a new trace id.
				register(code, null, null);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		binding.tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				openWebUrl(URLManager.getPrivacyPolicy());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		binding.tvAgreement.setTextSize(12);
		binding.widgetAgreement.titleText.setTextSize(12f);
		binding.widgetAgreement.agreeText.setTextSize(12f);
		binding.widgetAgreement.setListener(new AgreementView.AgreementListener() {
			@Override
			public void gotoAgreement() {
				putJsonValue("VisitPlatformLicenseAgreementTime", DateUtil.formatDate(new Date()), trackData);
				returnedFromAgreement = true;
				openWebUrl(URLManager.getUserAgreeURL());
			}

			@Override
			public void onAgreeChanged(boolean agree) {
				isAgreementChecked = agree;
				updateButtons();
			}
		});
		// Reads the checkbox's starting state, because onAgreeChanged only fires when the state
		// changes later.
		isAgreementChecked = binding.widgetAgreement.isAgree();

		binding.btnChange.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				gotoLogin();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		checkLocationPermission();

		// Before any click on a view other than a text field, focus moves to the root and the
		// keyboard hides. The field that loses focus then runs its focus listener and adds its
		// fill time.
		HookUtils.hookViewClicks(binding.contRoot, new HookUtils.HookClickListener() {
			@Override
			public void onBeforeClick(View v) {
				if (!(v instanceof EditText)) {
					binding.contRoot.setFocusable(true);
					binding.contRoot.setFocusableInTouchMode(true);
					binding.contRoot.requestFocus();
					hideKeyboard();
				}
			}

			@Override
			public void onAfterClick(View v) {
			}
		});

		bindFocusTracking();
		startTracking();
	}

	/**
	 * The phone counts as valid only when the trimmed text passes FinanceUtils.isPhoneNumber, and
	 * each change re-runs updateButtons.
	 */
	private TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String phone = s.toString().trim();
			isPhoneValid = FinanceUtils.isPhoneNumber(phone);
			updateButtons();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher codeWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String code = s.toString().trim();
			// A code is accepted once it has at least four characters after trimming, so "123" is
			// rejected and "1234" is accepted.
			if (TextUtils.isEmpty(code) || code.length() < 4) {
				isCodeValid = false;
			} else {
				isCodeValid = true;
			}
			updateButtons();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The raw text is checked without trimming, so six spaces pass this length check.
			// register still runs FinanceUtils.checkPassword before anything is sent.
			if (s == null || s.toString().length() < 6) {
				isPasswordValid = false;
			} else {
				isPasswordValid = true;
			}
			updateButtons();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Handles only a return from the user agreement page, and clears the flag so later resumes
		// don't record the visit again.
		if (returnedFromAgreement) {
			returnedFromAgreement = false;
			putCurrentDate("VisitPlatformLicenseAgreementTime",
					"VisitPlatformLicenseAgreementDuration", trackData);
		}
	}

	/**
	 * Send-code needs a valid phone and no countdown running. Submit needs a valid phone, code and
	 * password and a checked agreement, so for example a valid phone with an unchecked agreement
	 * enables only send-code.
	 */
	private void updateButtons() {
		if (isPhoneValid) {
			if (isCodeCounting) {
				binding.btnOpt.setEnabled(false);
			} else {
				binding.btnOpt.setEnabled(true);
			}
			if (isCodeValid && isPasswordValid && isAgreementChecked) {
				binding.btnOk.setEnabled(true);
			} else {
				binding.btnOk.setEnabled(false);
			}
		} else {
			binding.btnOpt.setEnabled(false);
			binding.btnOk.setEnabled(false);
		}
	}

	/**
	 * The extra 100 ms makes the first tick read 60100 / 1000 = 60, so the label counts 60, 59 and
	 * so on instead of starting at 59.
	 */
	private CountDownTimer codeTimer = new CountDownTimer(60100, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			String text = "重新获取(" + millisUntilFinished / 1000 + ")";
			binding.btnOpt.setText(text);
		}

		@Override
		public void onFinish() {
			binding.btnOpt.setText("重新获取");
			isCodeCounting = false;
			updateButtons();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that no tick updates the button after the activity is gone.
		codeTimer.cancel();
	}

	private void sendAuthCode(final String verifyToken, final String verifyId) {
		// 发送验证码
		final String phone = binding.editPhone.getPhoneText();
		// The countdown starts before the request is sent, which blocks repeated taps at once.
		// onFail undoes it.
		isCodeCounting = true;
		codeTimer.start();
		updateButtons();

		ApiHelper api = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
		// A retry passes the earlier trace id back in, so the verification dialog and the repeated
		// request share one id with the first attempt.
		final String traceId = TextUtils.isEmpty(verifyId) ? UUID.randomUUID().toString() : verifyId;
		api.execute(new BusinessHandler(this) {
			@Override
			public void onSuccess(String desc, Object data) {
				handleSuccess(desc, (String) data);
			}

			@Override
			public void onFail(HttpResult result) {
				codeTimer.cancel();
				isCodeCounting = false;
				binding.btnOpt.setText("重新获取");
				updateButtons();

				// For "9003" a verification dialog opens, and a successful check calls
				// sendAuthCode again with the token, which restarts the countdown. Any other
				// failure only shows the server message.
				if ("9003".equals(result.getCode())) {
					ShieldUtil.showVerifyDialog(RegisterActivity.this, ShieldUtil.smsVerifyScene, traceId, phone,
							new VerifyListener() {
								@Override
								public void onVerified(String token) {
									sendAuthCode(token, traceId);
								}

								@Override
								public void onCancel() {
								}
							}, "prd");
				} else {
					showToast(result.getMessage());
				}
			}

			public void handleSuccess(String desc, String data) {
			}
		}, ApiHelper.getApiService().sendSmsCode(phone, 1, verifyToken, verifyId));
	}

	private Date registerStartTime = new Date();

	/**
	 * The order of the arguments is authcode, verifyId, verifyToken, which differs from
	 * sendAuthCode's token-first order. An invalid password stops here with a toast and sends
	 * nothing.
	 */
	private void register(final String authcode, String verifyId, final String verifyToken) {
		// 注册
		if (!FinanceUtils.checkPassword(binding.widgetPwd.getPwdString())) {
			showToast(getString(R.string.check_pwd_error));
			return;
		}
		String traceId = verifyId;
		if (TextUtils.isEmpty(traceId)) {
			traceId = UUID.randomUUID().toString();
		}

		final String phone = binding.editPhone.getPhoneText();
		final String finalTraceId = traceId;
		// The phone is passed twice, and the location may be an empty string if no fix was
		// obtained.
		UserApiHelperImpl.loginWithDeviceInfo(phone, phone, authcode, location, verifyToken, traceId,
				this, new BusinessHandler(this) {
					@Override
					public void onSuccess(String desc, Object data) {
						handleLogin(desc, (UserInfoBean.LoginBean) data);
					}

					public void handleLogin(String desc, UserInfoBean.LoginBean data) {
						loginAndSave(data);
					}

					@Override
					public void onFail(HttpResult result) {
						if ("9003".equals(result.getCode())) {
							ShieldUtil.showVerifyDialog(RegisterActivity.this, ShieldUtil.registerScene, finalTraceId, phone,
									new VerifyListener() {
										@Override
										public void onVerified(String token) {
											// Repeats the registration with the same code and
											// trace id, adding the token from the verification
											// dialog.
											register(authcode, finalTraceId, token);
										}

										@Override
										public void onCancel() {
										}
									}, "prd");
						} else {
							showToast(result.getMessage());
						}
					}
				});
	}

	/**
	 * Checks the password again and saves the login before submitting the password. A failed
	 * submit shows the message and logs out, which undoes the saved login.
	 */
	private void loginAndSave(final UserInfoBean.LoginBean loginBean) {
		final String password = binding.widgetPwd.getPwdString();
		if (!FinanceUtils.checkPassword(password)) {
			showToast(getString(R.string.check_pwd_error));
			return;
		}
		final String phone = binding.editPhone.getPhoneText();
		UserManager.getInstance().updateLoginInfo(phone, loginBean);
		UserApiHelperImpl.submitLoginPassword(password, new BusinessHandler() {
			@Override
			public void onSuccess(String desc, Object data) {
				handleSuccess(desc, (String) data);
			}

			public void handleSuccess(String desc, String data) {
				// The MD5 hex of the password is cached, not the plain text. Any exception is only
				// printed, so finishLogin still runs.
				try {
					String pwd = RSAUtil.md5Hex(password);
					UserManager.getInstance().cachePhonePwd(phone, pwd);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				finishLogin(loginBean);
			}

			@Override
			public void onFail(HttpResult result) {
				showToast(result.getMessage());
				UserManager.getInstance().logout();
			}
		});
	}

	/**
	 * Saves the login info again, posts CommonEvent(0) on the default EventBus and closes the
	 * screen.
	 */
	private void finishLogin(UserInfoBean.LoginBean loginBean) {
		final String phone = binding.editPhone.getPhoneText();
		UserManager.getInstance().updateLoginInfo(phone, loginBean);
		EventBus.getDefault().post(new CommonEvent(0));
		finish();
	}

	private void checkLocationPermission() {
		// Checks coarse and fine location together, and asks for both when they are not all held.
		// A denial leaves location empty, and registration still goes ahead.
		if (!PermissionsUtil.hasPermission(this, locationPermissions)) {
			PermissionsUtil.requestPermission(this, new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permissions) {
					loadLastLocation();
				}

				@Override
				public void permissionDenied(@NonNull String[] permissions) {

				}
			}, locationPermissions, false, null);
		} else {
			loadLastLocation();
		}
	}

	private void loadLastLocation() {
		// Returns early only when neither fine nor coarse location is granted, so either one is
		// enough to go on.
		if (ActivityCompat.checkSelfPermission(RegisterActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(RegisterActivity.this,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		try {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Uses the GPS fix first and falls back to the network provider when GPS has none.
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				this.location = location.getLongitude() + "," + location.getLatitude();
			}
		} catch (Exception ex) {
			// Any error while reading the location resets it to empty rather than keeping a
			// partial value.
			this.location = "";
		}
	}

	// region Sensors Data

	private Date pageOpenTime = new Date();

	/**
	 * Builds a new trackData with the page-open time and all four paste and delete flags set to
	 * false. It then binds editTextTracker to the three fields, and this runs on every submit.
	 */
	private void startTracking() {
		trackData = new JSONObject();
		putJsonValue("ViewTime", DateUtil.formatDate(pageOpenTime), trackData);
		putJsonValue("MobileHasDeleted", false, trackData);
		putJsonValue("MobileHasPasted", false, trackData);
		putJsonValue("PasswordHasDeleted", false, trackData);
		putJsonValue("PasswordHasPasted", false, trackData);

		SSTrackerUtil.bindEditTextListener(binding.editPhone, editTextTracker);
		SSTrackerUtil.bindEditTextListener(binding.editOpt, editTextTracker);
		SSTrackerUtil.bindEditTextListener(binding.widgetPwd.getPwdEditText(), editTextTracker);
	}

	private void bindFocusTracking() {
		binding.editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					phoneFocusTime = new Date();
				} else {
					// optInt returns 0 when the key is missing, so the first focus loss starts
					// from zero. Each later loss adds that focus period to the total, until
					// startTracking replaces trackData.
					int consumeTime = trackData.optInt("FillMobileConsumeTime");
					consumeTime += DateUtil.getTimeDiff(phoneFocusTime, new Date());
					putJsonValue("FillMobileConsumeTime", consumeTime, trackData);
				}
			}
		});

		binding.editOpt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					authCodeFocusTime = new Date();
				} else {
					int consumeTime = trackData.optInt("FillAuthCodeConsumeTime");
					consumeTime += DateUtil.getTimeDiff(authCodeFocusTime, new Date());
					putJsonValue("FillAuthCodeConsumeTime", consumeTime, trackData);
				}
			}
		});

		binding.widgetPwd.getPwdEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passwordFocusTime = new Date();
				} else {
					int consumeTime = trackData.optInt("FillPasswordConsumeTime");
					consumeTime += DateUtil.getTimeDiff(passwordFocusTime, new Date());
					putJsonValue("FillPasswordConsumeTime", consumeTime, trackData);
				}
			}
		});
	}

	/**
	 * Decides which flag or timestamp to write by comparing the event's field by reference with
	 * the three bound fields. The code field has no paste or delete flags.
	 */
	private EditTextSSListener editTextTracker = new EditTextSSListener() {
		@Override
		public void onTextInput(EditText editText) {
			if (editText == binding.editPhone) {
				putJsonValue("FillMobileStartTime", DateUtil.formatDate(new Date()), trackData);
			} else if (editText == binding.editOpt) {
				putJsonValue("FillAuthCodeStartTime", DateUtil.formatDate(new Date()), trackData);
			} else if (editText == binding.widgetPwd.getPwdEditText()) {
				putJsonValue("FillPasswordStartTime", DateUtil.formatDate(new Date()), trackData);
			}
		}

		@Override
		public void onPaste(EditText editText) {
			if (editText == binding.editPhone) {
				putJsonValue("MobileHasPasted", true, trackData);
			} else if (editText == binding.widgetPwd.getPwdEditText()) {
				putJsonValue("PasswordHasPasted", true, trackData);
			}
		}

		@Override
		public void onTextCommitted(EditText editText, String before, String after, int changeCount) {
			if (editText == binding.editPhone) {
				putJsonValue("MobileChangeCount", changeCount, trackData);
				// MobileV1 keeps the text from before the first committed change, while MobileV2
				// is overwritten with the newest text each time.
				if (changeCount == 1) {
					putJsonValue("MobileV1", before, trackData);
				}
				putJsonValue("MobileV2", after, trackData);
			} else if (editText == binding.editOpt) {
				putJsonValue("AuthCodeChangeCount", changeCount, trackData);

			} else if (editText == binding.widgetPwd.getPwdEditText()) {
				putJsonValue("PasswordChangeCount", changeCount, trackData);
			}
		}

		@Override
		public void onTextDeleted(EditText editText) {
			if (editText == binding.editPhone) {
				putJsonValue("MobileHasDeleted", true, trackData);
			} else if (editText == binding.widgetPwd.getPwdEditText()) {
				putJsonValue("PasswordHasDeleted", true, trackData);
			}
		}
	};
	// endregion
}
