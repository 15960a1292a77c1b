/*
 * Lets a registration fragment notify its host, passing the fragment it came from.
 */
package com.dradera.gaiyou.ui.login;

import com.dradera.gaiyou.common.BaseFragment;

public interface IRegFragmentListener
{

	void onRegFragmentChanged(BaseFragment from);

}
