/*
 * Callbacks a login fragment uses to ask its host to switch login screens.
 */
package com.dradera.gaiyou.ui.login;

import android.support.v4.app.Fragment;

public interface ILoginFragmentListener
{
	void showPwdLogin(Fragment fragment);

	void showOtpLogin(Fragment fragment);
}
