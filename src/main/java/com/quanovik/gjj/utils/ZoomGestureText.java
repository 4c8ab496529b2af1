/*
 * Turns a two-finger pinch into WebView text zoom. The second finger's down records the finger
 * distance and the current text zoom, each move scales that zoom by the new distance over the
 * recorded one, and any finger lifting resets the distance so later moves do nothing. The caller
 * must forward every MotionEvent of the gesture to onMyTouch.
 */
package com.quanovik.gjj.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 双指缩放网页文字：两指张开放大、捏合缩小 WebView 的文字缩放比例
 */
public class ZoomGestureText {

	private static final int MIN_ZOOM = 50;
	private static final int MAX_ZOOM = 300;

	private final WebView webView;
	private final float minDistance; // fingers closer than this give no reliable ratio
	private float startDistance;
	private int startZoom;

	public ZoomGestureText(Activity activity, WebView webView) {
		this.webView = webView;
		this.minDistance = 10 * activity.getResources().getDisplayMetrics().density;
	}

	public void onMyTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
				startZoom = webView.getSettings().getTextZoom();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// startDistance above minDistance proves a pinch was recorded, since it is 0 after a
			// reset, and keeps the divisor away from zero.
			if (event.getPointerCount() >= 2 && startDistance > minDistance) {
				// E.g. starting at 100 with fingers 200px apart, spreading to 300px gives
				// round(100*300/200) = 150, then clamped to 50–300.
				int zoom = Math.round(startZoom * distance(event) / startDistance);
				zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
				WebSettings settings = webView.getSettings();
				if (zoom != settings.getTextZoom()) {
					settings.setTextZoom(zoom);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startDistance = 0;
			break;
		}
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
