/*
 * Holds the common request parameters as a process-wide singleton, turns them into a URL query
 * string, and reports the device's last known position. onCreate stores the instance and replaces
 * the default version with the installed package's versionName; getInstance returns null until
 * then. Screens call getPublicField with a business code, append their own parameters after it,
 * and read getPositionX/Y for coordinates.
 */
package com.quanovik.gjj;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * 应用：保存请求公共参数（未登录，用户相关的值为空），并给出设备最近一次的位置
 */
public class GjjApplication extends Application {

	/**
	 * Set in onCreate, and Application.onCreate runs before any activity, so screens can call
	 * getInstance.
	 */
	private static GjjApplication instance;

	// 公共参数。没有登录用户，也没有推送令牌和会话，所以这些值为空。
	private final String centerId = "";
	private final String userId = "";
	private final String usertype = "";
	private final String deviceType = "1"; // 1：安卓
	private final String deviceToken = "";
	/**
	 * Not final, because onCreate may replace it with the package's versionName.
	 */
	private String currenVersion = "1.0";
	private final String channel = "android";
	private final String appid = "";
	private final String appkey = "";
	private final String appToken = "";
	private final String clientIp = "";
	private final String sessionCookie = "";

	public static GjjApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// Flag 0 asks for basic package info only. versionName may be null when the manifest
			// gives none, and then "1.0" stays.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			if (versionName != null) {
				currenVersion = versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// keeps "1.0"
		}
	}

	/**
	 * The public query fields every request URL appends, starting with "?", in the order of the
	 * headpara list, with buzType set to the given business code.
	 */
	public String getPublicField(String buzType) {
		// Every field is encoded and sent, empty ones included; sessionCookie is left out. For
		// buzType "5082" the result starts
		// "?centerId=&userId=&usertype=&deviceType=1&deviceToken=&currenVersion=1.0&buzType=5082&channel=android".
		return "?centerId=" + encode(centerId)
				+ "&userId=" + encode(userId)
				+ "&usertype=" + encode(usertype)
				+ "&deviceType=" + encode(deviceType)
				+ "&deviceToken=" + encode(deviceToken)
				+ "&currenVersion=" + encode(currenVersion)
				+ "&buzType=" + encode(buzType)
				+ "&channel=" + encode(channel)
				+ "&appid=" + encode(appid)
				+ "&appkey=" + encode(appkey)
				+ "&appToken=" + encode(appToken)
				+ "&clientIp=" + encode(clientIp);
	}

	private static String encode(String value) {
		try {
			// URLEncoder turns a space into "+" and non-ASCII characters into UTF-8 percent
			// escapes; "1.0 beta" becomes "1.0+beta".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e); // UTF-8 is always there
		}
	}

	/** 经度，没有位置时为空串 */
	public String getPositionX() {
		Location location = getLastLocation();
		// String.valueOf of the double, so a longitude of 114.05 gives "114.05".
		return location == null ? "" : String.valueOf(location.getLongitude());
	}

	/** 纬度，没有位置时为空串 */
	public String getPositionY() {
		Location location = getLastLocation();
		return location == null ? "" : String.valueOf(location.getLatitude());
	}

	private Location getLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Providers are tried in this order, so a GPS fix wins over network and passive fixes even
		// when it is older.
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		for (String provider : providers) {
			try {
				// Only a cached fix is read and no updates are requested, so this can be null when
				// no provider has a fix yet.
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			} catch (SecurityException e) {
				// no location permission granted: try the next provider
			}
		}
		return null;
	}

	public String getCenterId() {
		return centerId;
	}

	public String getUserId_2() {
		return userId;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getCurrenVersion() {
		return currenVersion;
	}

	public String getChannel() {
		return channel;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getAppToken() {
		return appToken;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getSessionCookie() {
		return sessionCookie;
	}
}
