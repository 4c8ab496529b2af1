/*
 * Tests WdcxActivity: the five listed areas, a typed search, a keyboard search with an empty box,
 * the clear icon, and a tap on an area after a pull. It also tests failed area answers. Answers
 * come from entries planted under the URL the screen requests, and each failure checks that its
 * entry is gone afterwards, while an offline start must show neither a list nor a toast.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.melriza.hygjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Outlet search: areas, searches, area taps, the clear icon; the areas' failed answers. */
public class WdcxActivityTest extends OutletBase {

	private static WdcxActivity open() {
		// Starts the screen without waiting for its list, because in the failure cases no list
		// ever appears.
		return start(WdcxActivity.class, new Intent().putExtra("titleId", R.string.ywwdcx));
	}

	@Test
	public void searchesAndAreaTapsOpenTheOutletList() {
		WdcxActivity screen = wdcx(R.string.ywwdcx);
		ListView areas = (ListView) screen.findViewById(R.id.lv_wdcx);
		assertEquals("业务网点查询", text(screen, R.id.title_bar_title));
		assertEquals("城东区|", texts(row(areas, 0)));
		assertEquals("高新区|", texts(row(areas, 4)));

		// The spaces around 城东 are gone from selectValue, so the typed text reaches the intent
		// trimmed.
		assertEquals("AreaActivity 网点查询 1 城东", opened(search(screen, " 城东 ")));
		View clear = screen.findViewById(R.id.ivDeleteText);
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		EditText box = (EditText) screen.findViewById(R.id.etSearch);
		assertEquals("", box.getText().toString());
		// Clearing both empties the box and hides the icon again.
		assertEquals(View.GONE, clear.getVisibility());
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
		// With an empty box, the keyboard's search still opens the list, but with selectType 2 and
		// an empty selectValue instead of 1 and the text.
		assertEquals("AreaActivity 网点查询 2 ", opened(started(screen)));
		pull(areas); // the areas shown stay tappable until the new answer comes
		// A tapped area passes its own name as areaName, with selectType 3 and its value.
		assertEquals("AreaActivity 城西区 3 102", opened(tap(areas, 1)));
	}

	@Test
	public void failedAreaAnswersToastAndDropTheirCacheEntry() {
		String url = url("wx.gjj.example", "appapi20201", "5101", "");
		// The entry is planted before the screen starts, so the screen's first request is answered
		// from it.
		plant(url, NO_RECODE);
		open();
		toast("网络请求失败！");
		assertFalse(cached(url));
		plant(url, DOWN);
		open();
		toast("系统维护中");
		assertFalse(cached(url));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, settle lets pending work finish, and only then are the missing
		// adapter and the absence of any toast checked.
		shadowOf(cm).setActiveNetworkInfo(null);
		WdcxActivity offline = open();
		settle();
		assertNull(((ListView) offline.findViewById(R.id.lv_wdcx)).getAdapter());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
