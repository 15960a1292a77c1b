/*
 * Handles incoming URI intents by reading their "url" query parameter and forwarding it. When
 * MainActivity.instance is null the URL goes to SplashActivity as an extra; otherwise it goes
 * straight to UriJumpUtls.jumpTo with that instance. The activity finishes itself in each case,
 * and onNewIntent repeats the same handling when an existing instance receives a new intent.
 */
package com.dradera.gaiyou.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.UriJumpUtls;

public class JumpActivity extends BaseActivity {
    @Override
    protected void initData() {
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        try {
            if (intent == null || intent.getData() == null) {
                finish();
                return;
            }
            Uri uri = intent.getData();

            String scheme = uri.getScheme();
            String host = uri.getHost();
            String uriString = uri.getAuthority();

            // E.g. a URI ending in ?url=abc yields "abc"; a missing or empty parameter closes the
            // activity without forwarding anything.
            String url = uri.getQueryParameter("url");
            if (url == null || TextUtils.isEmpty(url)){
                finish();
                return;
            }

            if (MainActivity.instance == null) {
                Intent mainIntent = new Intent(JumpActivity.this, SplashActivity.class);
                mainIntent.putExtra("url", url);
                if (!(JumpActivity.this instanceof Activity)) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(mainIntent);
            }else {
                if (!TextUtils.isEmpty(url)){
                    UriJumpUtls.jumpTo(MainActivity.instance, url);
                }
            }

            finish();
        } catch (Exception e) {
            closeActivity();
            return;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jump;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this call, a URI delivered to an already running instance would be ignored.
        handleIntent(intent);
    }
}
