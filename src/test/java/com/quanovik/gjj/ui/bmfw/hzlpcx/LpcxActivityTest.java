/*
 * Checks the 合作楼盘查询 flow. The shared outlet search screen, opened under this title, hands typed
 * text or a tapped area to LpcxActivity. buildings starts that Intent and waits for n rows. opened
 * condenses a started Intent into the target, title, query type and value, as the asserted strings
 * show.
 */
package com.quanovik.gjj.ui.bmfw.hzlpcx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.ui.bmfw.wdcx.OutletBase;
import com.quanovik.gjj.ui.bmfw.wdcx.WdcxActivity;

import org.junit.Test;

/** Building search: the 合作楼盘查询 search screen opens LpcxActivity, which lists the buildings. */
public class LpcxActivityTest extends OutletBase {

	private static ListView buildings(Intent intent, int n) {
		return loaded((ListView) start(LpcxActivity.class, intent).findViewById(R.id.lv_wdcx_area), n);
	}

	@Test
	public void searchesAndAreaTapsOpenTheMatchingBuildings() {
		WdcxActivity screen = wdcx(R.string.bmfw_hzlpcx);
		assertEquals("合作楼盘查询", ((TextView) screen.findViewById(R.id.title_bar_title)).getText());
		Intent typed = search(screen, "城东");
		assertEquals("LpcxActivity 楼盘查询 1 城东", opened(typed));
		ListView list = buildings(typed, 2);
		assertEquals("东湖花园|开发商：|城东置业有限公司|地址：|城东区人民路120号|", texts(row(list, 0)));
		assertEquals("阳光家园|开发商：|城东置业有限公司|地址：|城东区和平街88号|", texts(row(list, 1)));

		// A blank search becomes query type 2 with no value, and the fifth area row becomes type 3
		// with value 105.
		assertEquals("LpcxActivity 楼盘查询 2 ", opened(search(screen, "")));
		assertEquals("LpcxActivity 高新区 3 105", opened(tap((ListView) screen.findViewById(R.id.lv_wdcx), 4)));
	}

	@Test
	public void searchFindingNothingAndFailedAnswers() {
		// A search with no match loads an empty list instead of failing.
		buildings(search(wdcx(R.string.bmfw_hzlpcx), "不存在的楼盘"), 0);

		// Query type 4 is refused with its own toast, and an answer without recode gives the
		// generic failure toast.
		start(LpcxActivity.class, new Intent().putExtra("selectType", "4").putExtra("selectValue", ""));
		toast("查询类型有误");

		plant(url("wx.gjj.example", "appapi10102", "5101", "&selectType=2&selectValue="), NO_RECODE);
		start(LpcxActivity.class, new Intent().putExtra("selectType", "2").putExtra("selectValue", ""));
		toast("网络请求失败！");
	}
}
