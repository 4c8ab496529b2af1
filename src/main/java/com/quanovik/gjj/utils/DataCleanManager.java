/*
 * Measures the app's internal and external cache directories by walking them recursively, formats
 * the byte total with units that step by 1024, and evicts single entries from Volley's disk cache
 * in cacheDir/volley by key. All methods are static and no state is kept between calls.
 */
package com.quanovik.gjj.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

/**
 * 缓存管理：缓存大小，删除某个请求的 Volley 缓存
 */
public class DataCleanManager {

	private static final String[] UNITS = { "Byte", "KB", "MB", "GB", "TB" };

	private DataCleanManager() {
	}

	/** The size of the app's internal and external cache, e.g. "0.0Byte", "12.0KB", "1.5MB". */
	public static String getTotalCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	/**
	 * Removes the entry of this cache key from Volley's disk cache (the one Volley.newRequestQueue
	 * keeps in cacheDir/volley), so the request is fetched again next time.
	 */
	public static void cleanActivityHttpCache(Context context, String cacheKey) {
		new DiskBasedCache(new File(context.getCacheDir(), "volley")).remove(cacheKey);
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		// listFiles gives null for anything that is not a readable directory, so that entry counts
		// as a file of its own length, e.g. a 3072-byte file counts 3072.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFolderSize(child);
		}
		return size;
	}

	private static String getFormatSize(long size) {
		double value = size;
		int unit = 0;
		// Divides by 1024 until the value drops below 1024 or the unit reaches TB, e.g. 1572864
		// bytes → 1536 → 1.5 with unit MB; sizes past TB stay in TB.
		while (value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		// HALF_UP at one decimal place turns e.g. 3072 bytes (3.0 after one division) into
		// "3.0KB", and zero into "0.0Byte".
		return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
	}
}
