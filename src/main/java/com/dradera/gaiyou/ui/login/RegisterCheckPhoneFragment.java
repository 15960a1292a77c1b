/*
 * Runs the first registration step, where the user enters a phone number and the next button is
 * enabled once the number, with spaces removed, passes the phone check. Pressing next reports the
 * input-tracking event, saves the number as the last used phone and asks the server whether it is
 * already registered. A registered number only shows a toast. A new number is put into the host
 * activity's intent as "phone", and the host is told to move on through IRegFragmentListener. The
 * title bar's right button opens LoginActivity.
 */
package com.dradera.gaiyou.ui.login;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentRegisterCheckphoneBinding;
import com.dradera.gaiyou.model.CheckRegData;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.Date;

import org.json.JSONObject;

public class RegisterCheckPhoneFragment extends BaseFragment implements ZATitleBarView.OnTitleClickListener {
	FragmentRegisterCheckphoneBinding binding;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_register_checkphone;
	}

	@Override
	protected void initViews() {
		// Binds the layout to rootView, which the base class is expected to have inflated before
		// initViews runs.
		binding = DataBindingUtil.bind(rootView);
		binding.btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				initToolBar();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		binding.editPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Spaces are removed before validation, so a number typed with spaces between
				// digit groups still enables the button.
				String phone = FinanceUtils.removeSpaces(s.toString());
				binding.btnNext.setEnabled(FinanceUtils.isPhoneNumber(phone));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		setTitleClickListener(this);
		showSoftInput(binding.editPhone);

		initTracking();
	}

	@Override
	public boolean onLeftClick() {
		// Returns false, which leaves handling of the left title button to the caller.
		return false;
	}

	@Override
	public void onRightClick(ZATitleBarView.ViewPosition position) {
		gotoActivity(LoginActivity.class);
	}

	/**
	 * Despite its name, this is the next button's handler. It sends RegisterFillMobile with the
	 * time since the screen opened, then resets tracking before the check request is sent.
	 */
	public void initToolBar() {
		putJsonValue("ConsumeTime", DateUtil.getTimeDiff(pageStartTime, new Date()), trackData);
		trackEvent("RegisterFillMobile", trackData);
		initTracking();

		final String phone = binding.editPhone.getPhoneText();
		UserManager.getInstance().updateLastPhone(phone);
		checkPhoneRegistered(phone);
	}

	private void checkPhoneRegistered(final String phone) {
		FragmentActivity ac = getActivity();
		// The loading dialog needs a BaseActivity host, so with no host or another kind of host
		// nothing is sent and there is no feedback.
		if (ac == null || !(ac instanceof BaseActivity)) {
			return;
		}
		ApiHelper api = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress((BaseActivity) ac)));
		api.execute(new BusinessHandler(this) {
			@Override
			public void onSuccess(String desc, Object data) {
				handleCheckResult(desc, (CheckRegData) data);
			}

			public void handleCheckResult(String desc, CheckRegData data) {
				if (data.isRegister) {
					showToast("此手机号已注册，请直接登录");
				} else {
					final FragmentActivity ac = RegisterCheckPhoneFragment.this.getActivity();
					// The activity is read again in this callback because the fragment may have
					// been detached while the request ran. The phone is stored in the intent
					// before the host is notified, so the next step can read it from there.
					if (ac != null) {
						RegisterCheckPhoneFragment.this.getActivity().getIntent().putExtra("phone", phone);
						((IRegFragmentListener) ac).onRegFragmentChanged(RegisterCheckPhoneFragment.this);
					}
				}
			}

			@Override
			public void onFail(HttpResult result) {
				showToast(result.getMessage());
			}
		}, ApiHelper.getApiService().checkRegister(phone));
	}

	// region Sensors Data
	private Date pageStartTime = new Date();
	private JSONObject trackData;

	/**
	 * Resets the tracking object to the page-open time with both flags false, and binds a phone
	 * listener that records pastes, deletions, change count and the first and latest values.
	 */
	private void initTracking() {
		trackData = new JSONObject();
		putJsonValue("ViewTime", DateUtil.formatDate(pageStartTime), trackData);
		putJsonValue("MobileHasDeleted", false, trackData);
		putJsonValue("MobileHasPasted", false, trackData);

		SSTrackerUtil.bindEditTextListener(binding.editPhone, new EditTextSSListener() {
			@Override
			public void onTextInput(EditText editText) {

			}

			@Override
			public void onPaste(EditText editText) {
				putJsonValue("MobileHasPasted", true, trackData);
			}

			@Override
			public void onTextCommitted(EditText editText, String before, String after, int changeCount) {
				putJsonValue("MobileChangeCount", changeCount, trackData);
				if (changeCount == 1) {
					putJsonValue("MobileV1", before, trackData);
				}
				putJsonValue("MobileV2", after, trackData);
			}

			@Override
			public void onTextDeleted(EditText editText) {
				putJsonValue("MobileHasDeleted", true, trackData);
			}
		});
	}
	// endregion
}
