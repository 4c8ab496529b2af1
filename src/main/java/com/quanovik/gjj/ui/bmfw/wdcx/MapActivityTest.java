/*
 * Holds fields for a map screen: coordinates, image, info and title strings, a WebView with its
 * URL, a refresh attacher and a Baidu LocationClient, with isFirstLocate starting true. The class
 * declares no methods.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.webkit.WebView;

import com.baidu.location.LocationClient;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class MapActivityTest extends BaseActivity implements Constant {
	public static final String TAG = "MapActivityTest";
	public PullToRefreshAttacher mPullToRefreshAttacher; // 刷新
	private String flag;
	private String x;
	private String y;
	private String img;
	private String info;
	private String title;
	private WebView webView;
	private String url;
	public LocationClient mLocationClient;// 定位SDK的核心类
	private boolean isFirstLocate = true;// 是否首次定位

}
