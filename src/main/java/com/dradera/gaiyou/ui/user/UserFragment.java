/*
 * Drives the user tab header. It shows the avatar and either the nickname or a masked phone when
 * logged in, and a login prompt otherwise. User info is fetched on resume when logged in and on
 * CommonEvent types 0 and 1; a success updates UserManager, redraws the header, then requests
 * personal info for the unread counts. Type 4 only redraws the header from cached data. The
 * fragment registers with EventBus in initViews and unregisters in onDestroyView, so those two
 * calls must stay paired.
 */
package com.dradera.gaiyou.ui.user;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.UserFragmentLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.model.PersonalInfoBean;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.setting.AboutUsActivity;
import com.dradera.gaiyou.ui.setting.SettingActivity;
import com.dradera.gaiyou.ui.user.adapter.UserIndexAdapter;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements View.OnClickListener {
	UserFragmentLayoutBinding binding;
	UserIndexAdapter adapter;
    /**
     * Written by PersonalInfoHandler from the personal-info response.
     */
    int unReadMsgNum = 0;
    int unReadCampaignNum = 0;
    /**
     * Last alpha applied by HeaderCollapseListener. -1 lies outside the 0–1 range alpha takes
     * within the scroll range, so the first offset callback always applies.
     */
    double scrollAlpha = -1;

    private List<UserConfigBean.ConfigList> configList = new ArrayList<>();

	@Override protected boolean useImmersionBar() {
		return true;
	}

	@Override protected void initImmersionBar() {
		super.initImmersionBar();
		immersionBar.statusBarDarkFont(true, 0.2f).init();
	}

	@Override protected int getLayoutId() {
		return R.layout.user_fragment_layout;
	}

	@Override protected void initViews() {
		binding = DataBindingUtil.bind(rootView);

		initTitleBar();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.toolBar.getLayoutParams();
		// On API 19 and above the toolbar gets a top margin equal to the status bar height, so it
		// sits below the immersive status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			params.setMargins(0, DeviceUtil.getStatusBarHeight(), 0, 0);
		}

		initToolBar();

		// Must be unregistered in onDestroyView, or a rebuilt view would register this instance a
		// second time.
		EventBus.getDefault().register(this);

		// The header fades and shrinks as the app bar collapses.
		HeaderCollapseListener collapse = new HeaderCollapseListener();
		// The listener reads owner.binding, so it is attached only after binding is set. The
		// contEarn layout params are captured once and changed in place on each offset.
		collapse.owner = this;
		collapse.marginParams = (ViewGroup.MarginLayoutParams) binding.contEarn.getLayoutParams();
		collapse.contentOffset = DeviceUtil.dpToPx(30);
		((AppBarLayout) rootView.findViewById(R.id.user_app_bar)).addOnOffsetChangedListener(collapse);

		binding.userShopCart.setOnClickListener(new View.OnClickListener() {
			@Override @SensorsDataInstrumented public void onClick(View v) {
				UserFragment.this.openWebPage(URLManager.getMallShopCarUrl());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		binding.userAbout.setOnClickListener(new View.OnClickListener() {
			@Override @SensorsDataInstrumented public void onClick(View v) {
				UserFragment.this.launchActivity(AboutUsActivity.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void initTitleBar() {
		binding.toolBar.getTitleBarView().setOnTitleClickListener(new ZATitleBarView.OnTitleClickListener() {
			@Override public boolean onLeftClick() {
				return false;
			}

			@Override public void onRightClick(ZATitleBarView.ViewPosition position) {
				if (position == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
					if (UserManager.getInstance().isLogin()) {
						// The key includes the version code, so each app version keeps its own
						// flag for settings having been opened.
						BasePreferenceUtil.putValue("version_setting_key" + DeviceUtil.getVersionCode(), true);
						UserFragment.this.launchActivity(SettingActivity.class);
					} else {
						Context context = UserFragment.this.getActivity();
						Intent intent = new Intent(context, LoginActivity.class);
						// NEW_TASK lets the login screen start from the activity context without
						// depending on the current task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			}
		});


		binding.imgHeader.setOnClickListener(headerClickListener);
		binding.llLogin.setOnClickListener(headerClickListener);
	}

	/**
	 * Shared by the avatar and the login row. UserSettingActivity opens only from the
	 * login-success callback, and the view check matches both views it is attached to.
	 */
	private View.OnClickListener headerClickListener = new View.OnClickListener() {
		@Override @SensorsDataInstrumented public void onClick(final View v) {
			LoginUtil.login(UserFragment.this.getActivity(), new LoginCallBack() {
				@Override public void onLoginSuccess() {
					if (v == binding.imgHeader || v == binding.llLogin) {
						UserFragment.this.launchActivity(UserSettingActivity.class);
					}
				}
			});
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	private void initToolBar() {
		UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();

		GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
		GenericDraweeHierarchy hierarchy = builder.setRoundingParams(RoundingParams.asCircle()).setPlaceholderImage(R.drawable.new_user_fragment_header_default).build();
		binding.imgHeader.setHierarchy(hierarchy);
		// Logged-in display needs both LoginUtil.isLogin() and cached user info. If there is
		// neither a nickname nor a valid phone, the text and arrow stay as they were, which may
		// still be the login prompt.
		if (LoginUtil.isLogin() && userInfo != null) {
			String headUrl = userInfo.getProfileUrl();
			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
					setUri(headUrl).setTapToRetryEnabled(false).build();
			binding.imgHeader.setController(controller);
			if (userInfo.appPersonalizedInfoDTO != null && !TextUtils.isEmpty(userInfo.appPersonalizedInfoDTO.nickName)){
				binding.tvPhone.setText(userInfo.appPersonalizedInfoDTO.nickName);
				binding.imgLoginEnter.setVisibility(View.GONE);
			}else {
				String phoneNo = userInfo.getPhoneNo();
				if (!TextUtils.isEmpty(phoneNo) && FinanceUtils.isMobileNumber(phoneNo)) {
					String pre3 = phoneNo.substring(0, 3);
					// The last four characters are kept, for example "13800001234" becomes
					// "138****1234", with no spaces, unlike the OTP screen.
					String post4 = phoneNo.substring(phoneNo.length() - 4);
					binding.tvPhone.setText(pre3 + "****" + post4);
					binding.imgLoginEnter.setVisibility(View.GONE);
				}
			}
		} else {
			binding.tvPhone.setText("点击登录");
			binding.imgLoginEnter.setVisibility(View.VISIBLE);
			// Clearing the controller drops any earlier avatar, so the round placeholder shows
			// after logout.
			binding.imgHeader.setController(null);
		}
	}

	/**
	 * MAIN mode makes the handlers touch views on the UI thread whatever thread posted the event;
	 * types other than 0, 1 and 4 are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CommonEvent event) {
		switch (event.getType()) {
			case 0:
				loadUserInfo();
				break;
			case 1:
				loadUserInfo();
				break;
			case 4:
				initToolBar();
				break;
		}
	}

	private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
		ApiHelper.request(new BusinessHandler<UserInfoBean>(this) {
			@Override public void onSuccess(String id, UserInfoBean info) {
				// The cache is updated before initToolBar because the header reads from
				// UserManager, not from info directly.
				UserManager.getInstance().updateUserInfo(info);
				initToolBar();
				// Then the unread counts.
				PersonalInfoHandler personalInfo = new PersonalInfoHandler();
				personalInfo.fragment = UserFragment.this;
				ApiHelper.request(personalInfo, ApiHelper.getUserApi().getPersonalInfo(""));
			}

			@Override public void onFail(HttpResult response) {
				UserFragment.this.showToast(response.getMessage());
			}
		}, ApiHelper.getUserApi().getUserInfo(params));
	}

	@Override public void onResume() {
		super.onResume();
		if (UserManager.getInstance().isLogin()) {
			loadUserInfo();
		}
	}

	void updatePersonalInfo(PersonalInfoBean resp) {

	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	static class HeaderCollapseListener implements AppBarLayout.OnOffsetChangedListener{

	    UserFragment owner;

	    int contentOffset;
	    ViewGroup.MarginLayoutParams marginParams;

		@Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
	        // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed). With a range
	        // of 300 and an offset of -150, alpha = 1 - 150/300 = 0.5.
	        double alpha = 1- ((float) -verticalOffset / appBarLayout.getTotalScrollRange());

	        // Skipping equal alphas avoids re-laying out contEarn on callbacks where the offset is
	        // unchanged.
	        if (owner.scrollAlpha == alpha) {
	            return;
	        }

	        owner.scrollAlpha = alpha;

	        RelativeLayout llUserContent = owner.binding.llUserContent;
	        llUserContent.setAlpha((float) alpha);
	        owner.binding.imgHeader.setScaleX((float) alpha);
	        owner.binding.imgHeader.setScaleY((float) alpha);
	        owner.binding.llLogin.setScaleX((float) alpha);
	        owner.binding.llLogin.setScaleY((float) alpha);

		    // At alpha 0.5 the margin is half of 30dp in pixels; fully collapsed, the right margin
		    // becomes -contentOffset, so contEarn shifts right by that amount.
		    float margin = contentOffset * (float) (1-alpha);
		    marginParams.rightMargin = (int) -margin;

	        // Setting the layout params again is what makes the changed margin take effect.
	        owner.binding.contEarn.setLayoutParams(marginParams);

	    }
	}

	static class UserConfigHandler extends BusinessHandler<UserConfigBean> {
	    UserFragment fragment;

	    @Override
	    public void onSuccess(String id, UserConfigBean data) {
	        onConfigLoaded(id, data);
	    }

	    public void onConfigLoaded(String target, UserConfigBean data) {
	        // A null body leaves the adapter's current items untouched.
	        if (data != null) {
	            fragment.adapter.setItems(data.configList);
	            fragment.adapter.notifyDataSetChanged();
	        }
	    }

	    @Override public void onFail(HttpResult result) {
	        fragment.showToast(result.getMessage());
	    }
	}

	static class PersonalInfoHandler extends BusinessHandler<PersonalInfoBean> {
		UserFragment fragment;

		@Override public void onSuccess(String id, PersonalInfoBean data) {
			onPersonalInfoLoaded(id, data);
		}

		public void onPersonalInfoLoaded(String target, PersonalInfoBean resp) {
			if (resp != null) {
				fragment.updatePersonalInfo(resp);
				// The counts are copied only for a non-null response, so a null body keeps the
				// previous values.
				fragment.unReadMsgNum = resp.userUnReadMsgNum;
				fragment.unReadCampaignNum = resp.userUnReadCampaignNum;
				resp.getUnReadMsgCount();
			}
		}

		@Override public void onFail(HttpResult result) {
			fragment.showToast(result.getMessage());
		}
	}
}
