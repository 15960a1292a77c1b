/*
 * Hosts a web page in a fragment and serves as the native end of a JavaScript bridge through
 * IWebActivity. initViews binds the views, installs clients from the overridable factories and
 * loads url, adding a token when needsToken is set. The clients report progress, errors and URL
 * changes back through the interface methods, while JS commands call loadUrl, evaluateJs,
 * onJsResult and the toolbar setters. Loads from loadUrl and the close button go through
 * appendUserParams, and url keeps the unfilled string so each reload substitutes current user
 * data.
 */
package com.dradera.gaiyou.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.listener.OnReLoadClickListener;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.widget.HorizontalProgressBarWithNumber;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WebFragment extends BaseFragment implements IWebActivity
{
	private ImageButton backButton;
	protected TextView titleView;
	protected   TextView         rightTextButton;
	protected   ImageView        rightImageView;
	protected   BaseWebView      webView;
	protected   String           url;
	private     LoadingLayout    loadingLayout;
	BaseWebViewClient     webViewClient;
	private     HorizontalProgressBarWithNumber progressBar;
	private     View                            closeButton;

	/**
	 * When true, the first load appends the access key as a token parameter for logged-in users,
	 * and initViews registers for the login events handled in onEvent; set it before the view is
	 * created.
	 */
	public boolean needsToken;
	protected String initialTitle;
	private TextView urlView;
	protected String baseUrl;

	/**
	 * Types 0 and 1 reload baseUrl with the token parameter when logged in, type 4 reloads it
	 * bare, and any other type is ignored.
	 */
	@Subscribe
	public void onEvent(CommonEvent event)
	{
		switch (event.getType())
		{
			case 0:
			case 1:
				// With baseUrl p?a=1 and a logged-in user this loads p?a=1&dianDianToken= plus the
				// URL-encoded access key; the leading ampersand expects baseUrl to carry a query
				// already.
				String loginToken = LoginUtil.isLogin() ? "&dianDianToken=" + URLEncoder.encode(UserManager.getInstance().getAccessKey()) : "";
				loadUrl(baseUrl + loginToken);
				break;
			case 4:
				loadUrl(baseUrl);
				break;
		}
	}

	/**
	 * Pending result callbacks keyed by request code; registering the same code twice keeps only
	 * the later callback.
	 */
	private HashMap<Integer, IActivityResultCallback> activityResultCallbacks = new HashMap<>();

	@Override
	public void startActivityForResult2(int requestCode, Intent intent, IActivityResultCallback resultCallback)
	{
		if (resultCallback != null)
		{
			activityResultCallbacks.put(requestCode, resultCallback);
		}
		// A null intent launches nothing but the callback is still recorded.
		if (intent != null)
		{
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Removal makes each callback fire at most once; results with no registered callback are
		// dropped, not passed to the superclass.
		IActivityResultCallback resultCallback = activityResultCallbacks.remove(requestCode);
		if (resultCallback != null)
		{
			resultCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void initViews()
	{

		backButton = rootView.findViewById(R.id.left_title_button);
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View view)
			{
				goBackIfPossible();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		webView = (BaseWebView) rootView.findViewById(R.id.webview);
		rightTextButton = rootView.findViewById(R.id.right_text_title_button);
		rightImageView = rootView.findViewById(R.id.right_image_view);
		loadingLayout = rootView.findViewById(com.za.gaiyou.R.id.loadingLayout);
		titleView = rootView.findViewById(android.R.id.title);
		closeButton = rootView.findViewById(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				// Returns to the stored url with placeholder substitution but without the loading
				// layout reset that loadUrl performs.
				if (TextUtils.isEmpty(url))
				{
					Log.v("TAG", "URL is empty");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				webView.loadUrl(appendUserParams(url));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		loadingLayout.setOnReLoadClickListener(reloadListener);
		progressBar = rootView.findViewById(R.id.progress_bar);
		urlView = rootView.findViewById(R.id.tv_url);
		// Only debug builds show the current URL, and tapping it opens a copy dialog.
		if (FinanceUtils.isDebugMode())
		{
			urlView.setVisibility(View.VISIBLE);
			urlView.setOnClickListener(urlClickListener);
		}
		else
		{
			urlView.setVisibility(View.GONE);
		}
		SensorsDataAPI.sharedInstance().showUpWebView(webView, true);

		// Clients and settings must be in place before the first load below.
		initWebView();
		// loadUrl stores this token-bearing string in url, so later reloads of url reuse the same
		// key.
		String token = needsToken && LoginUtil.isLogin() ? "&dianDianToken=" + URLEncoder.encode(UserManager.getInstance().getAccessKey()) : "";
		loadUrl(url + token);
		setTitle2(initialTitle);
		if (needsToken)
		{
			// Registration depends on needsToken, while onDestroyView unregisters in every case.
			EventBus.getDefault().register(this);
		}
	}

	private void initWebView()
	{
		WebChromeClient chromeClient = createChromeClient();
		webView.setWebChromeClient(chromeClient);
		webViewClient = createWebViewClient();
		webViewClient.setAllowHttpLoad(true);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBlockNetworkImage(true);
		// Runs after the image block, so a subclass can lift it, but before app cache is disabled,
		// so a subclass cannot turn that back on.
		configureWebSettings();
		webView.getSettings().setAppCacheEnabled(false);
	}

	protected void configureWebSettings()
	{

	}

	protected WebChromeClient createChromeClient()
	{
		return new BaseWebChromeClient(this);
	}

	/**
	 * The client is also kept in webViewClient because the reload listener writes its loadSuccess
	 * flag.
	 */
	protected BaseWebViewClient createWebViewClient()
	{
		return new BaseWebViewClient(this);
	}

	@Override
	public void showLoading()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void setLoadProgress(int value)
	{
		progressBar.setProgress(value);
	}

	@Override
	public void onPageStart(String change)
	{
		if (null != change)
		{
			urlView.setText(change);
		}
	}

	@Override
	public void onPageError()
	{
		loadingLayout.showError();
	}

	@Override
	public void onPageFinishedSuccess()
	{
		loadingLayout.showContent();
	}



	@Override
	public void setTitle2(String title)
	{
		titleView.setText(title);
	}

	/**
	 * Empty input is ignored, leaving url and the page unchanged. Otherwise the raw string is
	 * saved, the loading layout shows its empty state until onPageFinishedSuccess or onPageError
	 * replaces it, and the WebView gets the filled-in form.
	 */
	@Override
	public void loadUrl(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			Log.v("TAG", "URL is empty");
			return;
		}
		this.url = url;
		loadingLayout.showEmpty();
		if (null != webView)
		{
			webView.loadUrl(appendUserParams(url));
		}
	}

	/**
	 * Posting queues the javascript: URL on the WebView's UI thread, so any thread may call this.
	 */
	public void evaluateJs(String function)
	{
		if (webView == null)
			return;

		webView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (webView != null)
				{
					webView.loadUrl("javascript:" + function);
				}
			}
		});
	}

	@Override
	public void onJsResult(JSONObject json)
	{
		// Escaping keeps quotes in the JSON from ending the single-quoted string handed to
		// bridge.invokeJs.
		final String result = FinanceUtils.escapeString(json.toString());
		if (webView == null)
			return;
		webView.post(new Runnable()
		{
			@Override
			public void run()
			{
				LogUtil.logVerbose("TAG", "send response" + result);

				if (webView != null)
				{
					webView.loadUrl("javascript:bridge.invokeJs('" + result + "')");
				}
			}
		});
	}

	/**
	 * Loads directly instead of posting, so callers must already be on the UI thread.
	 */
	@Override
	public void onJsCallbackComplete()
	{
		if (webView == null)
			return;
		webView.loadUrl("javascript:bridge.nativeCallComplete()");
	}

	@Override
	public void openUrl(String url)
	{
		try
		{
			// Any exception from routing is swallowed, so a URL that cannot be routed does
			// nothing.
			UriJumpUtls.jumpTo(getContext(), (url));
		}
		catch (Exception ignored)
		{
		}
	}


	public boolean goBackIfPossible()
	{
		if (null != webView && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return false;
	}

	OnReLoadClickListener reloadListener = new OnReLoadClickListener()
	{
		@Override
		public void onReload()
		{
			// Reloads through loadUrl, which also puts the loading layout back to its empty state.
			webViewClient.loadSuccess = true;
			loadUrl(url);
		}
	};

	@Override
	public void initToolBar()
	{
		// Reloads the stored url; the Close command calls this.
		loadUrl(url);
	}

	@Override
	public void showMessage(String text, final String callbackJs)
	{
		// Empty text hides the button; otherwise each tap runs callbackJs in the page, replacing
		// any earlier listener.
		if (TextUtils.isEmpty(text))
		{
			rightTextButton.setVisibility(View.GONE);
		}
		else
		{
			rightTextButton.setVisibility(View.VISIBLE);
			rightTextButton.setText(text);
			rightTextButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				@SensorsDataInstrumented
				public void onClick(View view)
				{
					evaluateJs(callbackJs);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
	}

	@Override
	public void callJsFunction(String buttonIconUrl, final String callbackJs)
	{
		if (TextUtils.isEmpty(buttonIconUrl))
		{
			rightImageView.setVisibility(View.GONE);
		}
		else
		{
			rightImageView.setVisibility(View.VISIBLE);
			// The string is a drawable name in the app package; getIdentifier returns 0 when none
			// matches.
			int drawableId = getResources().getIdentifier(buttonIconUrl, "drawable", getActivity().getPackageName());
			rightImageView.setImageResource(drawableId);
			rightImageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				@SensorsDataInstrumented
				public void onClick(View view)
				{
					evaluateJs(callbackJs);
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
				}
			});
		}
	}

	@Override
	public Activity getActivity2()
	{
		return getActivity();
	}

	private View.OnClickListener urlClickListener = new View.OnClickListener()
	{
		@Override
		@SensorsDataInstrumented
		public void onClick(View v)
		{
			if (!(v instanceof TextView))
			{
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			final String text = ((TextView) v).getText().toString();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(text);
			builder.setPositiveButton("复制到剪贴板", new DialogInterface.OnClickListener()
			{
				@Override
				@SensorsDataInstrumented
				public void onClick(DialogInterface dialogInterface, int i)
				{
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(text);
					showToast("已经复制到剪贴板");
					SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
				}
			});
			builder.setCancelable(true);
			builder.show();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	@Override
	public void updateUrl(String url)
	{

		// Back and close show only while the page differs from the stored url: following a link
		// away shows them, and returning to the exact stored string hides them. The right image is
		// hidden on every change.
		if (TextUtils.isEmpty(url) || url.equals(this.url))
		{
			closeButton.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		}
		else
		{
			closeButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
		}
		rightImageView.setVisibility(View.GONE);

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_web;
	}

	@Override
	public void setUrl(String newUrl)
	{
		if (!TextUtils.isEmpty(newUrl))
		{
			// The argument is a color string such as #FF0000; Color.parseColor throws
			// IllegalArgumentException on text it cannot parse.
			rightTextButton.setTextColor(Color.parseColor(newUrl));
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if (null != webView)
		{
			// The WebView is detached from its parent, its history cleared and about:blank loaded
			// before destroy is called.
			ViewParent parent = webView.getParent();
			if (null != parent)
			{
				((ViewGroup) parent).removeView(webView);
			}
		}
		if (null != webView)
		{
			webView.clearHistory();
			webView.loadUrl("about:blank");
			webView.destroy();
		}
	}

	/**
	 * All three placeholders are filled only when user id, access key and third user number are
	 * all non-empty; otherwise each is replaced with an empty string. For example,
	 * p?u={userId}&t={token} becomes p?u=42&t=abc for user 42 with key abc, and p?u=&t= when
	 * logged out.
	 */
	private String appendUserParams(String url)
	{
		if (TextUtils.isEmpty(url)) return url;
		String userId = UserManager.getInstance().getUserId();
		String token = UserManager.getInstance().getAccessKey();
		String companyId = UserManager.getInstance().getThirdUserNo();
		if (!TextUtils.isEmpty(userId)
				&& !TextUtils.isEmpty(token)
				&& !TextUtils.isEmpty(companyId))
		{
			return url.replace("{userId}", userId).replace("{token}", token).replace("{thirdUserNo}", companyId);
		}
		return url.replace("{userId}", "").replace("{token}", "").replace("{thirdUserNo}", "");

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
