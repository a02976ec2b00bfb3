/*
 * Shows the usage tutorial, privacy policy or user agreement page from the server in a WebView,
 * chosen by the "pageIndex" intent extra. With no network it hides the web view and progress bar,
 * shows the offline text and loads nothing. Otherwise the page URL is built from the server base,
 * the page name, the app's package name and the current language type. Page progress then drives
 * the progress bar.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.UiUtil;

/**
 * 使用教程/用户协议
 */

public class H5ProtocolActivity extends LeftTitleActivity {

	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@BindView(R.id.tv_no_work)
	TextView tvNoWork;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_h5_protocol;
	}

	@Override
	protected void initDatas() {
		// The same pageIndex extra picks both the title here and the URL in toTargetHtml.
		setTextTitle(getTextTitle());
		if (NetUtil.isConnected(getApplicationContext())) {
			UiUtil.setVisibility(progressBar, true);
			UiUtil.setVisibility(webView, true);
			UiUtil.setVisibility(tvNoWork, false);
			toTargetHtml();
		} else {
			UiUtil.setVisibility(progressBar, false);
			UiUtil.setVisibility(webView, false);
			UiUtil.setVisibility(tvNoWork, true);
		}
	}

	private void toTargetHtml() {
		int pageIndex = getIntent().getIntExtra("pageIndex", 0);
		// Index 0 is the tutorial, 10 the privacy agreement and 20 the user agreement; any other
		// index loads no page, while the title falls back to the tutorial.
		switch (pageIndex) {
			case 0:
				webView.loadUrl(getUrl("getUseTutorial"));
				break;
			case 10:
				webView.loadUrl(getUrl("getPrivacyAgreement"));
				break;
			case 20:
				webView.loadUrl(getUrl("getUserAgreement"));
				break;
		}

		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled and caching is off, so each visit fetches the page fresh.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(false); // 不支持缩放
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 重定向本webView不打开系统浏览器
				webView.loadUrl(url);
				// Returning true after loading the URL here keeps every link inside this WebView.
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows it again, so a new page load
				// brings it back.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}
		});
	}

	private String getUrl(String fileName) {
		// The language type comes from HBManager, so the page matches the current app language.
		String url = getUrl(fileName, HBManager.getInstance().getLanguageType());
		LogUtil.i("url = " + url);
		return url;
	}

	private String getUrl(String fileName, int languageType) {
		String packageName = AppUtil.getPackageName(getApplicationContext());
		LogUtil.i("获取包名 = " + packageName);
		// For example, page "getUserAgreement" with language 1 yields base +
		// "/protocol/getUserAgreement?packageName=" + package + "&language=1".
		return StringUtil.format(ServerConstant.getBaseUrl() + "/protocol/%s?packageName=" + packageName
				+ "&language=%d", fileName, languageType);
	}

	@Override
	protected CharSequence getTextTitle() {
		int pageIndex = getIntent().getIntExtra("pageIndex", 0);
		String title;
		switch (pageIndex) {
			case 10:
				title = getString(R.string.mine_about_privacyPolicy);
				break;
			case 20:
				title = getString(R.string.mine_about_userAgreement);
				break;
			default:
				title = getString(R.string.mine_usingtutorial);
				break;
		}
		return title;
	}


}
