/*
 * Forwards info-level messages unchanged to android.util.Log.i; no other levels are offered.
 */
package com.quanovik.gjj.utils;

/**
 * 日志工具：包装 android.util.Log
 */
public class Log {

	private Log() {
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
