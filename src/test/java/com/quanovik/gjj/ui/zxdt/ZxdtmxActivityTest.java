/*
 * Tests the news WebView of ZxdtmxActivity: the URL it loads for a titleId, what the backend
 * serves for that URL, pinch zoom on text size, and the back key walking web history. A WebView
 * shadow records every loadUrl, and open clears the record, so loaded.get(0) is always the page of
 * the screen just started. served fetches that page over HttpURLConnection and returns its status
 * followed by its body.
 */
package com.quanovik.gjj.ui.zxdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.GjjApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Config(shadows = ZxdtmxActivityTest.RecordingWebView.class)
public class ZxdtmxActivityTest extends AppTest {

	/** Robolectric's WebView keeps only the last URL, and the screen loads a script after the page. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * Static, so it outlives each WebView; open must clear it before every start.
		 */
		static final List<String> loaded = new ArrayList<String>();

		@Implementation
		protected void loadUrl(String url) {
			loaded.add(url);
			// The default shadow still runs, so it keeps tracking the URL as before.
			super.loadUrl(url);
		}
	}

	private static WebView open(String titleId) {
		RecordingWebView.loaded.clear();
		return (WebView) start(ZxdtmxActivity.class, new Intent().putExtra("titleId", titleId))
				.findViewById(R.id.newsWebView);
	}

	/** The status and body that the backend stand-in serves for the page the screen loaded first. */
	private static String served() throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(RecordingWebView.loaded.get(0)).openConnection();
		// For a non-200 status the body is on the error stream, and getInputStream would throw, so
		// the stream is chosen by status.
		boolean ok = page.getResponseCode() == 200;
		// Example: a page that is found gives 200 followed by its HTML; titleId 99 gives 404
		// followed by a body containing 未找到.
		return page.getResponseCode() + new String((ok ? page.getInputStream() : page.getErrorStream()).readAllBytes(), "UTF-8");
	}

	@Test
	public void loadsTheArticleThatTheBackendServes() throws Exception {
		open("2");
		assertEquals("https://wx.fund-portal.example/YDAPP/newsdetail/detail.jsp"
				+ GjjApplication.getInstance().getPublicField("5521") + "&titleId=2", RecordingWebView.loaded.get(0));
		String page = served();
		assertTrue(page, page.startsWith("200") && page.contains("<h3>住房公积金贷款利率下调</h3>"));
		open("99");
		page = served();
		assertTrue(page, page.startsWith("404") && page.contains("未找到"));
	}

	/** A touch with fingers at the given x positions. */
	private static void touch(WebView web, int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal the indexes, so the second finger is id 1 in every event of a
			// pinch.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
		}
		// Down time and event time are 0, meta and button state 0, x and y precision 1, and
		// device, edge flags, source and flags 0; only the x coordinates vary, and y stays 0.
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static int pinch(WebView web, float from, float to) {
		touch(web, MotionEvent.ACTION_DOWN, 0);
		// The pointer index shifted into the action marks the second pointer as the one going
		// down, at x from, beside the first finger at 0.
		touch(web, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, from);
		touch(web, MotionEvent.ACTION_MOVE, 0, to);
		touch(web, MotionEvent.ACTION_UP, 0);
		// The finger spread changes from from to to, and the zoom read back shows how the screen
		// scaled text for it.
		return web.getSettings().getTextZoom();
	}

	@Test
	public void pinchZoomsTextAndBackWalksWebHistory() {
		WebView web = open("1");
		int zoom = web.getSettings().getTextZoom();
		// Spreading from 100 to 200 doubles the text zoom, and pinching back from 200 to 100
		// returns it to the start.
		assertEquals(zoom * 2, pinch(web, 100, 200));
		assertEquals(zoom, pinch(web, 200, 100));

		ZxdtmxActivity screen = (ZxdtmxActivity) web.getContext();
		ShadowWebView shadow = shadowOf(web);
		// The page and a second entry are pushed, so the first back press has an earlier page to
		// go to.
		shadow.pushEntryToHistory(RecordingWebView.loaded.get(0));
		shadow.pushEntryToHistory("https://wx.fund-portal.example/YDAPP/newsdetail/detail.jsp?titleId=3");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns true when the back press is spent on the WebView's history.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(RecordingWebView.loaded.get(0), web.getOriginalUrl());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back); // no history left: the screen's own back
		// Only one goBack call was made, so the second press did not reach the WebView.
		assertEquals(1, shadow.getGoBackInvocations());
	}
}
