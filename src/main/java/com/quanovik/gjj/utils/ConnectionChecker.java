/*
 * Asks the ConnectivityManager from the held Context for the active network on every call, so the
 * answer reflects that moment rather than a stored state.
 */
package com.quanovik.gjj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检查
 */
public class ConnectionChecker {

	private final Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	/** 有已连接的网络时返回 true */
	public boolean Check() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, which counts as offline.
		return info != null && info.isConnected();
	}
}
