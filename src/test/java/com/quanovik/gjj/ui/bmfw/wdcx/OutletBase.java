/*
 * Drives the outlet search screens the way a user would and reads back what they show or start.
 * wdcx and outlets chain the steps: a search typed on WdcxActivity gives an intent, opened renders
 * that intent as one comparable string, and starting it gives AreaActivity, whose list loaded
 * waits on. Every wait goes through await and polls until the list's adapter exists with exactly
 * the expected row count, so rows should only be read after loaded returns. url rebuilds request
 * URLs so a test can plant an answer under the exact key a screen asks for.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.GjjApplication;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the outlet and building screens' tests. */
public abstract class OutletBase extends AppTest {

	/**
	 * An answer that has a msg but no recode field; the tests expect the screens to treat it as a
	 * failed request and show 网络请求失败！.
	 */
	protected static final String NO_RECODE = "{\"msg\":\"成功\",\"result\":[]}";
	/**
	 * An answer whose recode differs from the one the screens accept; the tests expect its msg,
	 * 系统维护中, as a toast.
	 */
	protected static final String DOWN = "{\"recode\":\"100001\",\"msg\":\"系统维护中\"}";

	/** The search screen with the given titleId, once its five areas are listed. */
	protected static WdcxActivity wdcx(int titleId) {
		WdcxActivity screen = start(WdcxActivity.class, new Intent().putExtra("titleId", titleId));
		loaded((ListView) screen.findViewById(R.id.lv_wdcx), 5);
		return screen;
	}

	/** Types the text into the search box, presses 搜索 and gives the started intent. */
	protected static Intent search(WdcxActivity screen, String text) {
		EditText box = (EditText) screen.findViewById(R.id.etSearch);
		shadowOf(screen).setCurrentFocus(box); // the user typed into it
		box.setText(text);
		screen.findViewById(R.id.btnSearch).performClick();
		// started gives the intent the screen launched, so callers can read its component and
		// extras or start it themselves.
		return started(screen);
	}

	/** The screen a search intent opens, its areaName, selectType and selectValue. */
	protected static String opened(Intent i) {
		String name = i.getComponent().getClassName();
		// Example: an intent for AreaActivity with areaName 网点查询, selectType 1 and selectValue 城东
		// gives "AreaActivity 网点查询 1 城东"; an empty extra leaves a trailing space, and a missing
		// one shows as null.
		return name.substring(name.lastIndexOf('.') + 1) + " " + i.getStringExtra("areaName") + " "
				+ i.getStringExtra("selectType") + " " + i.getStringExtra("selectValue");
	}

	/** The outlet list of a search typed on the 业务网点查询 screen, loaded with n rows. */
	protected static AreaActivity outlets(String text, int n) {
		AreaActivity area = start(AreaActivity.class, search(wdcx(R.string.ywwdcx), text));
		loaded((ListView) area.findViewById(R.id.lv_wdcx_area), n);
		return area;
	}

	/** Waits until the list shows an answer of n rows. */
	protected static ListView loaded(ListView list, int n) {
		// Both checks are needed: before an answer arrives the adapter can be null, so calling
		// getCount alone would throw, and requiring the exact count rejects a list that is still
		// partly filled.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list;
	}

	protected static View row(ListView list, int position) {
		// Builds a fresh row view with no view to recycle, so it works even for rows the ListView
		// has not laid out.
		return list.getAdapter().getView(position, null, list);
	}

	/** A finger pulls the list down from its top. */
	protected static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// A press at y 10, a move to y 400 after 100 ms and a release there make a 390-pixel
		// downward drag starting at the top of the list.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	/** Taps a row and gives the started intent. */
	protected static Intent tap(ListView list, int position) {
		// The row view, position and id are all passed, so a listener that reads any of them gets
		// consistent values.
		list.performItemClick(row(list, position), position, position);
		// The list's context is the activity that hosts it, and that is where started looks for
		// the launched intent.
		return started((Activity) list.getContext());
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for a toast with this text, then forgets the toasts. */
	protected static void toast(String text) {
		// Only the latest toast is compared, so resetting afterwards keeps a later call from
		// passing on this toast's text.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** The number that the call dialog shows. */
	protected static String callDialogNumber() {
		// Runs pending main-thread work first, so a dialog posted by a click is actually shown
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString();
	}

	/** A request URL as the screens build it. */
	protected static String url(String host, String api, String buzType, String query) {
		return "https://" + host + "/YDAPP/" + api + ".json" + GjjApplication.getInstance().getPublicField(buzType) + query;
	}
}
