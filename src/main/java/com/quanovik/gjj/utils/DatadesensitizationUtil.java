/*
 * Masks a string by keeping i characters and turning the rest into asterisks: dataDesen keeps the
 * first i, dataDesenDESC the last i. A string shorter than i comes back unchanged.
 */
package com.quanovik.gjj.utils;

import android.util.Log;

public class DatadesensitizationUtil {

	private static final String TAG="DatadesensitizationUtil";

	public static String dataDesen(String str, int i) {
		if (str.length() >= i) {
			String strsub = str.substring(0, i);
			Log.d(TAG, "tuomin: " + strsub);
			String add = "";
			for (int j = 0; j < str.length() - i; j++) {
				add += "*";
			}
			// For example, "13812345678" with i=3 gives "138" followed by 8 asterisks.
			str = strsub+add;
		}
		return str;

	}
	public static String dataDesenDESC(String str, int i) {
		if (str.length() >= i) {
			String strsub = str.substring(str.length()-i, str.length());
			Log.d(TAG, "tuomin: " + strsub);
			String add = "";
			for (int j = 0; j < str.length() - i; j++) {
				add += "*";
			}
			str = add + strsub;
		}
		return str;

	}

}
