/*
 * Receives an activity result for a request started through IWebActivity.startActivityForResult2.
 */
package com.dradera.gaiyou.ui.web;

import android.content.Intent;

public interface IActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
