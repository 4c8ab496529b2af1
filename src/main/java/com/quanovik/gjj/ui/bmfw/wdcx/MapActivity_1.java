/*
 * Shows a web map search for the place text passed in the info extra, inside a WebView on a screen
 * whose action bar is hidden. onCreate reads the intent extras, builds the search URL and starts
 * loading it, then turns on JavaScript, DOM storage and automatic image loading. The WebViewClient
 * keeps http and https links inside the same WebView, and the page and progress callbacks end the
 * pull-to-refresh indicator. onKeyDown lets the back key step back through the WebView history
 * before it closes the screen.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class MapActivity_1 extends BaseActivity implements Constant {
	public final static String TAG = "MapActivity_1";
	private WebView webView;
	private String url;
	private String title;
	private String x;
	private String y;
	private String img;
	private String info;
	private String flag;
	public PullToRefreshAttacher mPullToRefreshAttacher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_map_my);
		ViewUtils.inject(this);
		Intent it = getIntent();
		title = it.getStringExtra("title");
		setTitle(title);
		setLeftBtnVisible();
		setRightBtnVisible();
		setProgressBarVisibility(true);
		mPullToRefreshAttacher=PullToRefreshAttacher.get(this);

		x=it.getStringExtra("x");
		y=it.getStringExtra("y");
		Log.i(TAG,"x==="+x);
		Log.i(TAG,"y==="+y);
		img=it.getStringExtra("img");
		info=it.getStringExtra("info");
		title=it.getStringExtra("title");
		// flag falls back to the fixed label 网点 only when the caller sets no flag extra; an extra
		// that is present but holds null leaves flag null.
		if(it.hasExtra("flag")){
			flag= it.getStringExtra("flag");
		}else{
			 flag="网点";
		}

		webView = (WebView) findViewById(R.id.webView);
		// info is encoded into the query; a missing info extra puts the text null into the
		// search.
		url = "http://map.baidu.com/?l=&s=s&wd="+Uri.encode(info);

		System.out.println("======"+url+"''''"+x+"'''"+y);
		webView.loadUrl(url);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		// 支持javascript
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDomStorageEnabled(true);
		ws.setLoadsImagesAutomatically(true);
		// 支持自动加载图片
		webView.requestFocus();

		webView.setWebViewClient(new WebViewClient() {
			// Links with an http or https scheme are loaded into this same WebView and reported as
			// handled; any other scheme returns false, so the WebView handles that URL itself.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(TAG,"url = " + url);
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG,"url 1111= "+url);
				mPullToRefreshAttacher.setRefreshing(true);
				super.onPageStarted(view, url, favicon);
				mPullToRefreshAttacher.setRefreshComplete();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mPullToRefreshAttacher.setRefreshComplete();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Every progress update also marks the refresh complete, on top of the call in
				// onPageFinished.
				mPullToRefreshAttacher.setRefreshComplete();
			}
		});
	}

	/**
	 * The back key first goes back one page in the WebView history. The base activity handles the
	 * key only when there is no earlier page, or when the key is not back.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
