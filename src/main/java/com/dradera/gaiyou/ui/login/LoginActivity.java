/*
 * Hosts the login screens. It clears any existing session, keeps the OTP login fragment declared
 * in the layout, and stacks the password or OTP-confirmation fragment over it on request. It
 * listens on the default EventBus for login-completed events of type 0 or 1, then routes onward
 * and finishes. On start it reads the device's last known position, which the confirmation
 * fragment later reads through getLocation. When opened with the isExpire extra, back and the
 * title bar's left button log out and return to MainActivity instead of running the default back
 * behaviour.
 */
package com.dradera.gaiyou.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.finance.lib.controller.TokenLoseController;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseDataBindingActivity implements ILoginFragmentListener, ZATitleBarView.OnTitleClickListener
{
	/**
	 * The OTP login fragment from the layout; showPwdLogin and showOtpLogin compare the caller
	 * against it.
	 */
	private Fragment useOptFragment;
	private Fragment pwdFragment;
	/**
	 * Last known position as "longitude,latitude". It is null until a fix is read, and empty if
	 * reading it threw.
	 */
	private String location;
	private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_login;
	}

	@Override
	protected void initView()
	{
		// Drops any current session before the login screens are shown.
		UserManager.getInstance().logout();
		useOptFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_use_opt);
		// Registered here and unregistered in onDestroy so that onEvent receives login results.
		EventBus.getDefault().register(this);

		setOnTitleClickListener(this);
		requestLocation();
	}

	@Override
	public void showPwdLogin(Fragment fragment)
	{
		// A request from the OTP fragment pushes the password fragment. A request from any other
		// fragment, such as the password fragment itself, pops back to the previous screen.
		if (fragment == useOptFragment)
		{
			pwdFragment = new LoginUsePwdFragment();
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out)
					.add(R.id.content, pwdFragment).addToBackStack("pwd").commit();
		} else
		{
			onBackPressed();
		}
	}

	@Override
	public void showOtpLogin(Fragment fragment)
	{
		if (fragment == useOptFragment)
		{
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out)
					.add(R.id.content, new LoginOtpEnsureFragment()).addToBackStack("otpEnsure").commit();
		}
	}


	@Subscribe
	public void onEvent(CommonEvent event)
	{
		if (event == null)
		{
			return;
		}
		// Types 0 and 1 are handled alike, and every other type is ignored.
		switch (event.getType())
		{
			case 0:
			case 1:
				if (getIntent().getBooleanExtra("isExpire", false))
				{
					openActivity(MainActivity.class);
				}
				TokenLoseController.getInstance().reset();
				// When the ticket draw status is "1", the user is sent to SendCouponActivity and
				// the login callback is not invoked here.
				if ("1".equals(UserManager.getInstance().getticketDrawStatus()))
				{
					openActivity(SendCouponActivity.class);
					closeActivity();
					return;
				}
				// Notifies whoever started the login, if a callback was registered.
				LoginCallBack loginCallBack = LoginUtil.takeCallBack();
				if (loginCallBack != null)
				{
					loginCallBack.onLoginSuccess();
				}
				closeActivity();
				break;
		}
	}

	public String getLocation()
	{
		return location;
	}

	private void requestLocation()
	{
		LoginActivity activity = this;
		// Without the location permissions, the request is made first and the position is read
		// only once it is granted; a denial leaves location null.
		if (!PermissionsUtil.hasPermission(activity, locationPermissions))
		{
			PermissionsUtil.requestPermission(this, new PermissionListener()
			{
				@Override
				public void permissionGranted(@NonNull String[] permission)
				{
					loadLastLocation(activity);
				}

				@Override
				public void permissionDenied(@NonNull String[] permission)
				{

				}
			}, locationPermissions, false, null);
		} else
		{
			loadLastLocation(activity);
		}
	}

	private void loadLastLocation(Activity activity)
	{
		// Checked again here because reading the last known location needs one of the two
		// permissions granted.
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			try
			{
				LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
				// GPS is tried first, then the network provider. For example, a fix at longitude
				// 121.47, latitude 31.23 is stored as "121.47,31.23".
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null)
				{
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (location != null)
				{
					this.location = location.getLongitude() + "," + location.getLatitude();
				}
			} catch (Exception e)
			{
				this.location = "";
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		TokenLoseController.getInstance().reset();
		// If the activity closes while the user is still not logged in, a waiting callback is told
		// the login failed.
		LoginCallBack loginCallBack = LoginUtil.takeCallBack();
		if (!LoginUtil.isLogin() && loginCallBack != null)
		{
			loginCallBack.onLoginFailure();
		}
	}

	@Override
	public boolean onLeftClick()
	{

		// Returns true to mark the click as handled; otherwise the title bar's default left action
		// runs.
		if (getIntent().getBooleanExtra("isExpire", false))
		{
			UserManager.getInstance().logout();
			openActivity(MainActivity.class);
			LoginActivity.this.finish();
			return true;
		}
		return false;
	}


	@Override
	protected void handleBack()
	{

		if (getIntent().getBooleanExtra("isExpire", false))
		{
			UserManager.getInstance().logout();
			openActivity(MainActivity.class);
			LoginActivity.this.finish();
		} else
		{
			super.handleBack();
		}

	}

	@Override
	public void onRightClick(ZATitleBarView.ViewPosition viewPosition)
	{
		openActivity(RegisterActivity.class);
	}
}
