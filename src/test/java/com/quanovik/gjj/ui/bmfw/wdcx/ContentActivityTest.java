/*
 * Checks ContentActivity, the outlet detail, and MapActivity_1, the map it opens. detail reaches
 * the second 城东 result through the outlet list, so it carries the list extra, and another test
 * builds the content list itself to cover the case without that extra. control clicks the row
 * around a TextView, as a user taps the row. The map test drives the WebView through its shadow.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hygjj.R;
import com.quanovik.gjj.bean.wdcx.ContentBean;
import com.quanovik.gjj.bean.wdcx.MapBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Outlet detail and outlet map, reached from a typed search's outlet list. */
public class ContentActivityTest extends OutletBase {

	/** The detail of 建设银行城东支行, the second outlet that a search for 城东 lists. */
	private static ContentActivity detail() {
		AreaActivity area = outlets("城东", 2);
		return start(ContentActivity.class, tap((ListView) area.findViewById(R.id.lv_wdcx_area), 1));
	}

	/** Clicks the control (the row) around the view. */
	private static void control(ContentActivity detail, int id) {
		((View) detail.findViewById(id).getParent()).performClick();
	}

	@Test
	public void showsTheOutletAndItsCallAndMapControlsWork() {
		ContentActivity detail = detail();
		// The texts run from the title bar's 返回, title and 首页 through each label and its value in
		// turn.
		assertEquals("返回|建设银行城东支行|首页|名称|建设银行城东支行|业务类型|公积金贷款|电话|88020001|时间|周一至周日 9:00-17:00|地址|城东区和平街15号|",
				texts(detail.getWindow().getDecorView()));
		control(detail, R.id.tv_tel);
		assertEquals("88020001", callDialogNumber());
		control(detail, R.id.tv_addr);
		Intent map = started(detail);
		assertEquals(MapActivity_1.class.getName(), map.getComponent().getClassName());
		// The map Intent carries the address as info, the coordinates as x and y with four
		// decimals, and the outlet name as title.
		assertEquals("城东区和平街15号 117.0400 36.6650 建设银行城东支行", map.getStringExtra("info") + " "
				+ map.getStringExtra("x") + " " + map.getStringExtra("y") + " " + map.getStringExtra("title"));
	}

	/** Opened without the list extra, its content list starts with the name: call and map use what it shows. */
	@Test
	public void withoutTheListExtraCallsAndMapsWhatItShows() {
		String json = "[{title:名称,info:城东服务点},{title:业务类型,info:公积金贷款},{title:电话,info:'tel://88030001'},"
				+ "{title:时间,info:'time://9:00-17:00'},{title:地址,info:'map://城东区人民路1号'}]";
		ArrayList<ContentBean> content = new Gson().fromJson(json, new TypeToken<ArrayList<ContentBean>>() {}.getType());
		ContentActivity detail = start(ContentActivity.class, new Intent().putExtra("title", "网点")
				.putExtra("mList", content).putExtra("mapList", new MapBean()));
		control(detail, R.id.tv_tel);
		assertEquals("88030001", callDialogNumber());
		control(detail, R.id.tv_addr);
		assertEquals("城东区人民路1号", started(detail).getStringExtra("info"));
	}

	@Test
	public void mapSearchesTheAddressAndBackWalksTheWebHistoryFirst() {
		ContentActivity detail = detail();
		control(detail, R.id.tv_addr);
		MapActivity_1 screen = start(MapActivity_1.class, started(detail));
		WebView web = (WebView) screen.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(web);
		// The map page is a search for the encoded address.
		String search = "http://map.baidu.com/?l=&s=s&wd=" + Uri.encode("城东区和平街15号");
		assertEquals(search, shadow.getLastLoadedUrl());
		// a tapped web link opens in the WebView, another scheme is left to the system
		String link = "https://map.baidu.com/poi";
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "baidumap://map"));
		shadow.pushEntryToHistory(search); // the two pages shown, as the WebView records them
		shadow.pushEntryToHistory(link);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With history to walk, back goes one page back and is consumed.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(web.canGoBack());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back); // now the screen's own back
		// The count stays at 1, because with no web history left, back is not spent on goBack.
		assertEquals(1, shadow.getGoBackInvocations());
	}
}
