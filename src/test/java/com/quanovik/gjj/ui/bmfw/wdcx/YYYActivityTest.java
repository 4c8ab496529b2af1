/*
 * Tests YYYActivity, the nearby-outlets list, started with the device position passed as positionX
 * and positionY strings. It checks that the eight rows are in order of distance, that a tap after
 * a pull opens ContentActivity with that outlet's name and address, and that three kinds of bad
 * answer each end in a toast.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.melriza.hygjj.R;

import org.junit.Test;

/** Nearby outlets for a device at 市公积金中心第一服务厅 (117.03, 36.67). */
public class YYYActivityTest extends OutletBase {

	private static YYYActivity open() {
		// The same coordinates are part of the URL that the failure test plants, so both must
		// change together.
		return start(YYYActivity.class, new Intent().putExtra("positionX", "117.03").putExtra("positionY", "36.67"));
	}

	@Test
	public void listsEveryOutletNearestFirstAndATapOpensItsDetail() {
		YYYActivity screen = open();
		ListView list = loaded((ListView) screen.findViewById(R.id.lv_yyy_wdcx), 8);
		assertEquals("网点查询", screen.getActionBar().getTitle());
		// The first outlet lies at the device position, hence distance 0; later rows grow, up to
		// 8103 for the last.
		assertEquals("市公积金中心第一服务厅|0|城东区人民路100号|", texts(row(list, 0)));
		assertEquals("建设银行城东支行|1051|城东区和平街15号|", texts(row(list, 1)));
		assertEquals("市公积金中心高新区服务站|8103|高新区科技大道8号|", texts(row(list, 7)));
		pull(list); // the rows shown stay tappable until the new answer comes
		ContentActivity detail = start(ContentActivity.class, tap(list, 2));
		assertEquals("中国银行城北支行 城北区北园大街9号", text(detail, R.id.tv_wdmc) + " " + text(detail, R.id.tv_addr));
	}

	@Test
	public void answersWithoutRecodeOrWithAnotherRecodeToast() {
		String url = url("wx.gjj.example", "appapi10110", "5422", "&positionX=117.03&positionY=36.67");
		plant(url, NO_RECODE);
		open();
		toast("网络请求失败！");
		plant(url, DOWN);
		open();
		toast("系统维护中");
		// A recode with a result that is a string rather than a list still ends in the generic
		// failure toast.
		plant(url, "{\"recode\":\"000000\",\"result\":\"x\"}");
		open();
		toast("网络请求失败！");
	}
}
