/*
 * Checks that dataDesen keeps the first n characters and dataDesenDESC the last n, turning the
 * rest into asterisks, and that text no longer than n comes back unchanged.
 */
package com.quanovik.gjj.utils;

import static org.junit.Assert.assertEquals;

import com.quanovik.gjj.AppTest;

import org.junit.Test;

public class DatadesensitizationUtilTest extends AppTest {

	@Test
	public void masksAllButTheKeptCharacters() {
		// 13812345678 keeps 138 and masks the other 8 characters.
		assertEquals("138********", DatadesensitizationUtil.dataDesen("13812345678", 3));
		assertEquals("******1234", DatadesensitizationUtil.dataDesenDESC("6222021234", 4));
		// as long as the kept part: nothing to mask; shorter: unchanged
		assertEquals("张三", DatadesensitizationUtil.dataDesen("张三", 2));
		assertEquals("12", DatadesensitizationUtil.dataDesen("12", 3));
		assertEquals("12", DatadesensitizationUtil.dataDesenDESC("12", 3));
	}
}
