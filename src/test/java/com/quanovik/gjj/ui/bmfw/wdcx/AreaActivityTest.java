/*
 * Checks AreaActivity's outlet list. An empty search lists all eight outlets, and rows open the
 * call dialog and ContentActivity. A pull reloads the list, while unknown query types and broken
 * answers end in toasts.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melriza.hygjj.R;

import org.junit.Test;

/** The outlet list, with every outlet of the data file; empty and failed answers. */
public class AreaActivityTest extends OutletBase {

	@Test
	public void emptySearchListsEveryOutletAndARowOpensItsDetail() {
		AreaActivity area = outlets("", 8);
		ListView list = (ListView) area.findViewById(R.id.lv_wdcx_area);
		assertEquals("网点查询", text(area, R.id.title_bar_title));
		// Rows show the name and the address with an empty field between them, and the last outlet
		// is at index 7.
		assertEquals("市公积金中心第一服务厅||城东区人民路100号|", texts(row(list, 0)));
		assertEquals("交通银行城南支行||城南区解放路50号|", texts(row(list, 7)));
		row(list, 3).findViewById(R.id.icon_tel).performClick();
		assertEquals("88020001", callDialogNumber());
		Intent detail = tap(list, 3);
		assertEquals(ContentActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("建设银行城东支行", detail.getStringExtra("title"));

		ListAdapter before = list.getAdapter();
		pull(list);
		// A pull keeps the old adapter until the new answer replaces it, so taps still work
		// meanwhile, and adapter identity reveals the swap.
		assertEquals("建设银行城东支行", tap(list, 3).getStringExtra("title")); // until the answer comes
		await(() -> list.getAdapter() != before);
		assertEquals(8, list.getCount());
	}

	@Test
	public void searchFindingNothingAndFailedAnswers() {
		outlets("不存在的网点", 0);
		start(AreaActivity.class, new Intent().putExtra("selectType", "5").putExtra("selectValue", ""));
		toast("查询类型有误");
		String all = url("wx.gjj.example", "appapi10101", "5101", "&selectType=2&selectValue=");
		// An answer without recode and one that is not JSON at all both give the same failure
		// toast.
		for (String answer : new String[] { NO_RECODE, "维护中" }) {
			plant(all, answer);
			start(AreaActivity.class, new Intent().putExtra("selectType", "2").putExtra("selectValue", ""));
			toast("网络请求失败！");
		}
	}
}
