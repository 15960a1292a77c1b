/*
 * Developer screen for choosing the backend environment, opening a deep link or web URL, and
 * showing the push client id. On start the radio group shows the current choice: a non-empty
 * stored custom_host comes first, then the FinanceUtils env "test" or "uat", else production.
 * switchHost turns the checked radio into API, CMS and pay hosts, stores them under the keys
 * ChangeServerActivity also writes, and points ApiHelper at the API host. It then logs the user
 * out and offers to kill every process of the package. A launching URI with a non-empty mockdomain
 * query parameter selects the custom radio and switches right away.
 */
package com.dradera.gaiyou.ui.dev;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.finance.lib.util.LogUtil;
import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityDeveloperBinding;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RootUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.WifiUtil;

import java.util.List;

public class DeveloperActivity extends BaseDataBindingActivity implements View.OnClickListener {
    ActivityDeveloperBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    protected void initView() {
        binding = (ActivityDeveloperBinding) viewDataBinding;
        setClickListeners();
        // initHostView must run before the mockdomain check, because it toggles a radio from
        // stored state and the later radioCustom toggle has to win for switchHost to take the
        // custom branch.
        initHostView();

        statusBar.fitsSystemWindows(true).init();
        if (RootUtil.isRooted())
            showToast("手机已被root,借款环境不安全");
        showToast("wifi 密码:" + WifiUtil.isConnectedWifiSecured(this));
        Uri uri = getIntent().getData();
        // Only the parameter's presence matters; switchHost then uses the stored custom hosts, not
        // the parameter's value.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("mockdomain"))) {
            binding.radioCustom.toggle();
            switchHost();
        }
        showClientId();
    }

    private void setClickListeners() {
        binding.btnSchema.setOnClickListener(DeveloperActivity.this);
        binding.btnSf.setOnClickListener(DeveloperActivity.this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_schema:
                UriJumpUtls.jumpTo(DeveloperActivity.this, binding.evSchema.getText().toString());
                break;
            case R.id.btn_sf:
                openActivity(SetTradePwdActivity.class);
                // The trade password screen opens first, then the notice intent is built and
                // logged.
                logNoticeIntent();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The raw etUrl text goes to WebActivity as the "url" extra with no check, so an empty field
     * passes an empty string.
     */
    public void openWeb(View v) {
        Intent intent = new Intent(DeveloperActivity.this, WebActivity.class);
        intent.putExtra("url", binding.etUrl.getText().toString());
        openIntent(intent);
    }

    private void showClientId() {
        String cid = PushManager.getInstance().getClientid(this);
        LogUtil.logDebug("cid==========" + cid);
        binding.tvParam.setText(cid);
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unhandled, so the view's default behaviour
            // runs; the copy dialog shows only for an EditText while the custom radio is
            // unchecked.
            if (!(v instanceof EditText))
                return false;
            if (binding.radioCustom.isChecked())
                return false;
            final String text = ((EditText) v).getText().toString();

            AlertDialog.Builder ab = new AlertDialog.Builder(DeveloperActivity.this);
            ab.setMessage(text);
            ab.setPositiveButton("复制到剪贴板", new DialogInterface.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The system clipboard service is android.content.ClipboardManager, which
                    // extends the older android.text.ClipboardManager used here, so the cast
                    // holds.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(text);
                    showToast("已经复制到剪贴板");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            ab.setCancelable(true);
            ab.show();
            return true;
        }
    };

    private void initHostView() {
        // Changing the selection only records an analytics event; hosts change only when
        // btnChangeHost runs switchHost.
        binding.radioGroupHost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        binding.btnChangeHost.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                switchHost();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.btn_custom_host).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                DeveloperActivity.this.openActivity(ChangeServerActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // switchHost writes custom_host for every choice, so after any switch this branch checks
        // radioCustom on the next visit even when production was picked.
        customHost = (String) BasePreferenceUtil.getValue("custom_host", "");
        if (!TextUtils.isEmpty(customHost)) {
            binding.radioCustom.toggle();
        } else if ("test".equals(FinanceUtils.getEnv())) {
            binding.radioTest.toggle();
        } else if ("uat".equals(FinanceUtils.getEnv())) {
            binding.radioUat.toggle();
        } else {
            binding.radioPrd.toggle();
        }


    }

    private void switchHost() {
        // The custom button keeps the stored hosts, falling back to these production hosts
        String apiHost = "https://api.example/";
        String cmsHost = "https://cms.example/";
        String payHost = "https://shop.example";
        // default handles radio_custom and also no selection (-1); it keeps the stored hosts, and
        // since it never calls setEnv, the previous env stays.
        switch (binding.radioGroupHost.getCheckedRadioButtonId()) {
            case R.id.radio_prd:
                FinanceUtils.setEnv("prd");
                apiHost = "https://api.example/";
                cmsHost = "https://cms.example/";
                payHost = "https://shop.example";
                break;

            case R.id.radio_uat:
                FinanceUtils.setEnv("uat");
                apiHost = "https://api-uat.example/";
                cmsHost = "https://cms-uat.example/";
                payHost = "https://shop-uat.example";
                break;

            case R.id.radio_test:
                FinanceUtils.setEnv("test");
                // The test environment uses one host for API, CMS and pay alike.
                apiHost = "http://api-test.example/";
                cmsHost = "http://api-test.example/";
                payHost = "http://api-test.example/";
                break;

            default:
                apiHost = (String) BasePreferenceUtil.getValue("custom_host", apiHost);
                cmsHost = (String) BasePreferenceUtil.getValue("custom_cms_host", cmsHost);
                payHost = (String) BasePreferenceUtil.getValue("custom_pay_host", payHost);
                break;
        }
        // The values are written back for every branch, so a custom choice with nothing stored
        // saves the production hosts.
        BasePreferenceUtil.putValue("custom_host", apiHost);
        BasePreferenceUtil.putValue("custom_cms_host", cmsHost);
        BasePreferenceUtil.putValue("custom_pay_host", payHost);
        // The mall host gets the CMS host here, while ChangeServerActivity gives it the same URL
        // as the others.
        BasePreferenceUtil.putValue("custom_mall_host", cmsHost);

        // Only apiHost is applied to the running client; the CMS and pay hosts are only stored
        // here.
        ApiHelper.setBaseUrl(apiHost);
        UserManager.getInstance().logout();

        showEnsureDialog("注意", "环境已切换，APP将会重置", "确定", "", false, new EnsureListener() {
            @Override
            public void onEnsure() {
                killAppProcesses();
            }
        });
    }

    @Override
    public void killAppProcesses() {
        // Matching by package prefix also catches secondary processes, e.g. "pkg:push" for package
        // "pkg", and the main process named "pkg" itself.
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
        String mPkgName = this.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
            if (appProcess.processName.startsWith(mPkgName)) {
                android.os.Process.killProcess(appProcess.pid);
            }
        }
    }

    // Builds a push notice intent and only logs its URI
    private void logNoticeIntent() {
        Intent intent = new Intent();
        intent.setPackage("com.dradera.diandian");
        intent.setComponent(new ComponentName("com.dradera.diandian", "com.dradera.diandian.ui.SplashActivity"));
        intent.putExtra("url", "zldd://notice");
        intent.setAction("android.intent.action.oppopush");
        // URI_INTENT_SCHEME puts package, component, action and the url extra into one "intent:"
        // string for the log.
        LogUtil.logDebugWithTag("createIntent", intent.toUri(Intent.URI_INTENT_SCHEME));
    }

    /**
     * Set in initHostView from the custom_host preference.
     */
    private String customHost;
}
