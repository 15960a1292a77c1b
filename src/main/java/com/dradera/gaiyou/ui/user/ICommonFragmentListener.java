/*
 * Callback through which a fragment asks its host to show the card chooser.
 */
package com.dradera.gaiyou.ui.user;

import android.support.v4.app.Fragment;

public interface ICommonFragmentListener {
    void showChooseCardFragment(Fragment fragment);
}
