/*
 * Shows one article page in a WebView. onCreate reads the article id from the launching Intent,
 * builds the detail-page URL from it and a value taken from the application object, and loads that
 * URL. The WebViewClient keeps every link inside this WebView and drives the pull-to-refresh
 * indicator while a page loads. After each load it injects script that makes page backgrounds
 * transparent and calls the page's changeFontSize. Touches also go to a ZoomGestureText helper,
 * and the back key steps through the WebView history before leaving the activity.
 */
package com.quanovik.gjj.ui.zxdt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.utils.ZoomGestureText;
import com.melriza.hygjj.R;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@SuppressLint("SetJavaScriptEnabled")
public class ZxdtmxActivity extends BaseActivity implements Constant {
    public final static String TAG = "XwdtmxActivity";
    private PullToRefreshAttacher mPullToRefreshAttacher;// 刷新功能类
    private String text;// === 文章内容文本
    private String title;// === 文章标题
    private String titleId;// === 文章标题id 获取文章内容传递参数
    private String contentlink;// === 新闻详情地址
    private String imgurl;// === 新闻图片网址
    private WebView webView;// ==== 浏览界面
    private Bitmap logo = null;// logo[Bitmap<定义为空>] 定义初试logo
    private boolean wxshare_success;
    private ZoomGestureText zoomGestureHelper;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.zxdt);
        getSupportActionBar().hide();
        setTitle(R.string.zxdt);
        setLeftBtnVisible();
        Intent intent = getIntent();
        // titleId is the only extra the URL uses; if it is missing, the string concatenation
        // yields "titleId=null" in the URL.
        titleId = intent.getStringExtra("titleId");
        title = intent.getStringExtra("title");
        text = intent.getStringExtra("text");
        imgurl = intent.getStringExtra("imgurl");
        // The attacher only shows or hides its indicator from the WebViewClient's start and finish
        // callbacks below.
        mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
        webView = (WebView) findViewById(R.id.newsWebView);
        // 数据
        contentlink = "https://wx.fund-portal.example/YDAPP/newsdetail/detail.jsp"
                + GjjApplication.getInstance().getPublicField("5521")
                + "&titleId=" + titleId;
        Log.e(TAG, "onCreate: "+contentlink );
        // ===============================缩放问题===========================================
        webView.getSettings().setSupportZoom(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.freeMemory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Above HONEYCOMB the WebView draws into a software layer instead of a hardware one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        }
        // The activity background shows through the WebView.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
        // 使用WebView加载显示url
        webView.loadUrl(contentlink);
        // 使用自己的WebViewClient来处理页面导航 ,防止打开默认浏览器
        webView.setWebViewClient(new WebViewClient() {
            // Loading each requested URL in this same view and returning true keeps navigation
            // inside the activity, so the history that onKeyDown walks back through includes
            // followed links.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "url = " + url);
                view.loadUrl(url);
                return true;
            }

            // 设置加载前的函数
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The indicator turns on at every page start, link navigations included, and is
                // cleared again in onPageFinished.
                mPullToRefreshAttacher.setRefreshing(true);
                super.onPageStarted(view, url, favicon);
            }

            // 设置结束加载函数
            public void onPageFinished(WebView view, String url) {
                mPullToRefreshAttacher.setRefreshComplete();
                webView.setBackgroundColor(Color.TRANSPARENT);
                    // 清除网页背景色
                String refreshUrl = "javascript:(function(){if(!document.getElementById('eyeshield_color_css')){var head = document.getElementsByTagName('HEAD').item(0);var style = document.createElement('style');style.id = 'eyeshield_color_css';style.type = 'text/css';style.innerText = \"*{background-color:transparent !important;}\";head.appendChild(style);};})();";
                webView.loadUrl("javascript:" + refreshUrl);
                // The page's own script exists only once the page has loaded.
                webView.loadUrl("javascript:changeFontSize(18)");
                super.onPageFinished(view, url);
            }
        });
        // 辅助WebView处理Javascript对话框，网站图标，网站Title，加载进度等
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        zoomGestureHelper = new ZoomGestureText(this, webView);
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The helper sees every touch, and returning false still passes the event to the
                // WebView, so scrolling and link taps keep working.
                zoomGestureHelper.onMyTouch(view, motionEvent);
                return false;
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {// 监听Bar上键退被按下时触发
        if ((webView.canGoBack()) && keyCode == KeyEvent.KEYCODE_BACK) {// 当有可以返回的页面时，点击返回按钮，优先返回界面
            webView.goBack();// 界面返回
            return true;
        }
        return super.onKeyDown(keyCode, event);// 响应下一个后退事件
    }
}
