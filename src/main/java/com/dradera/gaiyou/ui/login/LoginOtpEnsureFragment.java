/*
 * Second step of OTP login. The user enters the code sent to the phone number from the activity
 * intent, adds a new password when the intent says none is set, and accepts the terms when the
 * account is not yet registered; updateDoneButton gates the Done button on these inputs. Done
 * calls registerUser. On success it either finishes login directly or first submits the password,
 * then posts a CommonEvent of type 0 or 1 that LoginActivity turns into navigation. The resend and
 * login requests both retry through a verification dialog when the server answers with code
 * "9003". Tracking data lives in the JSONObject shared through LoginUseOtpFragment.trackProps.
 */
package com.dradera.gaiyou.ui.login;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.LoginFragmentInputotpBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginOtpEnsureFragment extends BaseFragment
{
	private LoginFragmentInputotpBinding binding;

	private String phone;
	private boolean isRegistered;
	private boolean hasPassword;
	/**
	 * Starts true, so an unregistered user sees the terms already ticked.
	 */
	private boolean agreed = true;

	/**
	 * Set when the agreement page is opened, so that onResume can record the visit.
	 */
	private boolean agreementVisited;
	/**
	 * Time the OTP field last gained focus; each loss of focus adds the time since then to
	 * FillAuthCodeConsumeTime.
	 */
	private Date otpFocusTime;
	/**
	 * Start of the span reported as ConsumeTime on Done; initToolBar replaces it with the shared
	 * ViewTime when that parses.
	 */
	private Date consumeStartTime = new Date();
	/**
	 * Points at LoginUseOtpFragment.trackProps once initToolBar runs and is null before then.
	 */
	private JSONObject trackData;
	/**
	 * Attached to the OTP field and, when shown, the password field, so that an edit to either one
	 * re-evaluates the Done button.
	 */
	private TextWatcher otpTextWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			updateDoneButton();
		}
	};
	/**
	 * Records into trackData when a field is typed into, pasted into, committed or deleted from;
	 * the OTP and password fields are told apart by identity.
	 */
	private EditTextSSListener trackListener = new EditTextSSListener()
	{
		@Override
		public void onTextInput(EditText editText)
		{
			if (editText == binding.contOtp.editOpt)
			{
				putJsonValue("FillAuthCodeStartTime", DateUtil.formatTime(new Date()), trackData);
			} else if (editText == binding.widgetPwd.getPwdEditText())
			{
				putJsonValue("FillPasswordStartTime", DateUtil.formatTime(new Date()), trackData);
			}
		}

		@Override
		public void onPaste(EditText editText)
		{
			if (editText == binding.widgetPwd.getPwdEditText())
			{
				putJsonValue("PasswordHasPasted", true, trackData);
			}
		}

		@Override
		public void onTextCommitted(EditText editText, String before, String after, int changeCount)
		{
			if (editText == binding.contOtp.editOpt)
			{
				putJsonValue("AuthCodeChangeCount", changeCount, trackData);
			} else if (editText == binding.widgetPwd.getPwdEditText())
			{
				putJsonValue("PasswordChangeCount", changeCount, trackData);
			}
		}

		@Override
		public void onTextDeleted(EditText editText)
		{
			if (editText == binding.widgetPwd.getPwdEditText())
			{
				putJsonValue("PasswordHasDeleted", true, trackData);
			}
		}
	};

	@Override
	protected int getLayoutId()
	{
		return R.layout.login_fragment_inputotp;
	}

	@Override
	protected void initViews()
	{
		binding = DataBindingUtil.bind(rootView);

		((BaseActivity) getActivity()).getTitleBarHolder().getTitleBarView().setRight1Visible(false);
		// These extras shape the screen. A missing is_registered counts as registered, and a
		// missing has_password counts as having none, so the password field is shown.
		phone = getActivity().getIntent().getStringExtra("phone");
		isRegistered = getActivity().getIntent().getBooleanExtra("is_registered", true);
		hasPassword = getActivity().getIntent().getBooleanExtra("has_password", false);

		binding.tvTitle.setText("验证码已发送至" + FinanceUtils.maskPhoneNumberIfValid(phone));
		binding.contOtp.editOpt.addTextChangedListener(otpTextWatcher);
		binding.contOtp.btnOpt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Counts resend taps; optInt gives 0 for a missing key, so the first tap stores 1.
				int count = trackData.optInt("GetAuthCodeCount");
				putJsonValue("GetAuthCodeCount", count + 1, trackData);

				binding.contOtp.btnOpt.resetCountDown();
				binding.contOtp.btnOpt.startCountDown();
				requestOtp(null, null);
			}
		});
		// The code was already sent before this screen opened, so the countdown starts at once.
		binding.contOtp.btnOpt.startCountDown();
		binding.contOtp.editOpt.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					otpFocusTime = new Date();
				} else
				{
					// Durations add up across focus periods; getTimeDiff results of 3 and then 2
					// leave 5 stored.
					int millis = trackData.optInt("FillAuthCodeConsumeTime");
					millis += DateUtil.getTimeDiff(otpFocusTime, new Date());
					putJsonValue("FillAuthCodeConsumeTime", millis, trackData);
				}
			}
		});
		binding.btnDone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reports the time since consumeStartTime, then restarts that clock so a later
				// retry measures from this tap.
				int seconds = DateUtil.getTimeDiff(consumeStartTime, new Date());
				putJsonValue("ConsumeTime", seconds, trackData);
				consumeStartTime = new Date();
				trackEvent("FillLoginInfo_1", trackData);
				// Replaces the shared tracking object with an empty one; initToolBar below points
				// trackData at it and seeds its defaults again.
				LoginUseOtpFragment.trackProps = new JSONObject();
				// LoginActivity's onEvent does not act on type 18.
				EventBus.getDefault().post(new CommonEvent(18));
				initToolBar();
				loginWithOtp(phone, binding.contOtp.editOpt.getText().toString(), null, null);
			}
		});
		// Only unregistered users see the privacy link and the terms checkbox, which sets agreed.
		if (!isRegistered)
		{
			binding.llPrivacyPolicy.setVisibility(View.VISIBLE);
			binding.tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			binding.tvAgreement.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openUrl(URLManager.getPrivacyPolicy());
				}
			});
			binding.tvAgreement.setTextSize(12);
			binding.widgetAgreement.titleText.setTextSize(12);
			binding.widgetAgreement.agreeText.setTextSize(12);
			binding.widgetAgreement.setTexts("我已阅读并同意", "《云帆会员服务条款》");
			binding.widgetAgreement.setAgree(agreed);
			binding.widgetAgreement.setListener(new AgreementView.AgreementListener()
			{
				@Override
				public void gotoAgreement()
				{
					//记录进入协议时间
					putJsonValue("VisitPlatformLicenseAgreementTime",
							DateUtil.formatTime(new Date()),
							trackData);
					agreementVisited = true;
					openUrl(URLManager.getUserAgreeURL());
				}

				@Override
				public void onAgreeChanged(boolean isAgree)
				{
					agreed = isAgree;
					updateDoneButton();
				}
			});
		} else
		{
			binding.llPrivacyPolicy.setVisibility(View.GONE);
		}
		// Without an existing password the user must choose one here, and that field also drives
		// updateDoneButton.
		if (!hasPassword)
		{
			binding.widgetPwd.setVisibility(View.VISIBLE);
			binding.widgetPwd.getPwdEditText().addTextChangedListener(otpTextWatcher);
		} else
		{
			binding.widgetPwd.setVisibility(View.GONE);
		}
		updateDoneButton();

		initToolBar();
	}

	private void requestOtp(String verifyId, final String loginToken)
	{
		ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress((BaseActivity) getActivity())));

		// 用于短信验证码
		final String token = TextUtils.isEmpty(loginToken) ? UUID.randomUUID().toString() : loginToken;
		apiHelper.execute(new BusinessHandler<String>(this)
		{
			@Override
			public void onSuccess(String url, String data)
			{
				binding.contOtp.btnOpt.resetCountDown();
				binding.contOtp.btnOpt.startCountDown();
			}

			@Override
			public void onFail(HttpResult httpResult)
			{
				binding.contOtp.btnOpt.resetCountDown();
				// Code "9003" opens the verification dialog, and once verified the request is sent
				// again with the verifyId and the same token. Any other failure shows the server
				// message.
				if ("9003".equals(httpResult.getCode()))
				{
					ShieldUtil.showVerifyDialog(
							getContext(),
							ShieldUtil.smsVerifyScene,
							token,
							phone,
							new VerifyListener()
							{
								@Override
								public void onVerified(String verifyId)
								{
									requestOtp(verifyId, token);
								}

								@Override
								public void onCancel()
								{
								}
							}, "prd");
				} else
				{
					showToast(httpResult.getMessage());
				}
			}
		}, ApiHelper.getUserApi().sendOtp(phone, 0, verifyId, loginToken));
	}

	public void loginWithOtp(@NonNull final String phone, @Nullable final String otp, String verifyId, String loginToken)
	{
		FragmentActivity activity = getActivity();
		// The hosting LoginActivity supplies the location; without it nothing is sent.
		if (activity == null || !(activity instanceof LoginActivity))
		{
			return;
		}
		String pwd = binding.widgetPwd.getPwdString();
		// A new password is checked before the network call, so an invalid choice never reaches
		// registerUser; users who already have a password skip this check.
		if (!hasPassword && !FinanceUtils.isValidPassword(pwd))
		{
			showToast(getString(R.string.check_pwd_error));
			return;
		}
		final String token = TextUtils.isEmpty(loginToken) ? UUID.randomUUID().toString() : loginToken;
		UserApiHelperImpl.registerUser(phone, otp, ((LoginActivity) activity).getLocation(), verifyId, token, ((BaseActivity) activity),
				new BusinessHandler<UserInfoBean.LoginBean>(this)
				{
					@Override
					public void onSuccess(String url, UserInfoBean.LoginBean loginBean)
					{
						// Users with a password are done; the others must still save the one typed
						// here.
						if (hasPassword)
						{
							onLoginSuccess(loginBean);
						} else
						{
							loginWithPassword(loginBean);
						}
					}

					@Override
					public void onFail(HttpResult httpResult)
					{
						updateDoneButton();
						if ("9003".equals(httpResult.getCode()))
						{
							ShieldUtil.showVerifyDialog(
									getContext(),
									ShieldUtil.loginScene,
									token,
									phone,
									new VerifyListener()
									{
										@Override
										public void onVerified(String verifyId)
										{
											loginWithOtp(phone, otp, verifyId, token);
										}

										@Override
										public void onCancel()
										{
										}
									}, "prd");
						} else
						{
							showToast(httpResult.getMessage());
						}
					}
				});

	}

	private void loginWithPassword(UserInfoBean.LoginBean loginBean)
	{
		String pwd = binding.widgetPwd.getPwdString();
		if (!FinanceUtils.isValidPassword(pwd))
		{
			showToast(getString(R.string.check_pwd_error));
			return;
		}
		// Login info is stored before the password is submitted, and logout clears it again if
		// that submit fails.
		UserManager.getInstance().updateLoginInfo(phone, loginBean);

		UserApiHelperImpl.submitLoginPassword(pwd, new BusinessHandler<String>()
		{
			@Override
			public void onSuccess(String url, String data)
			{
				try
				{
					// Caches the MD5 hex of the password against the phone number; an exception
					// here is printed and login still completes.
					String pwdMd5 = RSAUtil.md5Hex(pwd);
					UserManager.getInstance().cachePhonePwd(LoginOtpEnsureFragment.this.phone, pwdMd5);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				onLoginSuccess(loginBean);
			}

			@Override
			public void onFail(HttpResult httpResult)
			{
				showToast(httpResult.getMessage());
				UserManager.getInstance().logout();
			}
		});
	}

	private void onLoginSuccess(UserInfoBean.LoginBean loginBean)
	{
		UserManager.getInstance().updateLoginInfo(phone, loginBean);
		// Silent registrations post type 0 and other logins type 1; LoginActivity completes the
		// login either way.
		if (loginBean.isSilentRegister)
		{
			EventBus.getDefault().post(new CommonEvent(0));
		} else
		{
			EventBus.getDefault().post(new CommonEvent(1));
		}
	}

	private void updateDoneButton()
	{
		// Example: "123" keeps Done disabled and "1234" passes this check. Then, with no existing
		// password, "abc12" (5 characters) still disables it while "abc123" enables it.
		String otp = binding.contOtp.editOpt.getText().toString().trim();
		// 校验码不为空 且至少4位
		if (TextUtils.isEmpty(otp) || otp.length() < 4)
		{
			binding.btnDone.setEnabled(false);
			return;
		}

		// 是否同意服务条款
		if (!isRegistered && !agreed)
		{
			binding.btnDone.setEnabled(false);
			return;
		}

		// 密码不为空 且至少6位
		String pwd = binding.widgetPwd.getPwdString();
		if (!hasPassword && (TextUtils.isEmpty(pwd) || pwd.length() < 6))
		{
			binding.btnDone.setEnabled(false);
			return;
		}
		binding.btnDone.setEnabled(true);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (agreementVisited)
		{
			// Cleared first so each visit is recorded once; putCurrentDate is given the visit
			// start key and the duration key.
			agreementVisited = false;
			//记录服务协议页面返回统计
			putCurrentDate("VisitPlatformLicenseAgreementTime",
					"VisitPlatformLicenseAgreementDuration",
					trackData);
		}
	}

	/**
	 * 初始化神策统计
	 */
	private void initToolBar()
	{
		// Runs at view setup and again after Done. A parseable ViewTime becomes the start of
		// ConsumeTime, the flags are seeded, and the tracking listener is bound to both fields.
		trackData = LoginUseOtpFragment.trackProps;
		Date viewTime = DateUtil.parseDate(trackData.optString("ViewTime"), DateStyle.YYYY_MM_DD_HH_MM_SS_SSS);
		if (viewTime != null)
		{
			consumeStartTime = viewTime;
		}
		putJsonValue("HasSetLoginPassword", hasPassword, trackData);
		putJsonValue("HasRegister", isRegistered, trackData);
		putJsonValue("PasswordHasPasted", false, trackData);
		putJsonValue("PasswordHasDeleted", false, trackData);
		SSTrackerUtil.bindEditTextListener(binding.contOtp.editOpt, trackListener);
		SSTrackerUtil.bindEditTextListener(binding.widgetPwd.getPwdEditText(), trackListener);
	}

	@Override
	public void onDestroyView()
	{
		// Shows the title bar's right button again, which initViews hid.
		super.onDestroyView();
		((BaseActivity) getActivity()).getTitleBarHolder().getTitleBarView().setRight1Visible(true);
	}
}
