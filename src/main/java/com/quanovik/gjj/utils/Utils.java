/*
 * Parses timestamps in "yyyy-MM-dd HH:mm:ss" form into a Calendar in the device's default time
 * zone, turning parse failures into IllegalArgumentException.
 */
package com.quanovik.gjj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 工具方法
 */
public class Utils {

	private Utils() {
	}

	/** "yyyy-MM-dd HH:mm:ss" 格式的时间转为 Calendar */
	public static Calendar strToCalendar(String str) {
		// Made per call because SimpleDateFormat keeps mutable state; it parses leniently by
		// default, so out-of-range fields roll over instead of failing.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(str));
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a yyyy-MM-dd HH:mm:ss time: " + str, e);
		}
		return calendar;
	}
}
