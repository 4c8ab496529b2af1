/*
 * Checks the building-query and outlet adapters by rendering rows from beans that RowTest builds
 * and comparing each row's visible texts; the outlet test also checks that a click on a row
 * reports that row's position through the adapter's telOnClick callback.
 */
package com.quanovik.gjj.adapter.bmfw;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quanovik.gjj.adapter.RowTest;
import com.quanovik.gjj.bean.dk.LpcxBean;
import com.quanovik.gjj.bean.wdcx.MapBean;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BmfwAdaptersTest extends RowTest {

	@Test
	public void lpcxShowsBuildingNameDeveloperAndAddress() {
		LpcxAdapter adapter = new LpcxAdapter(context(), Arrays.asList(
				bean(LpcxBean.class, "lpcxsub", "华城置业", "华城花园", "建设路18号"),
				bean(LpcxBean.class, "lpcxsub", "金桥地产", "金桥名苑", "解放路6号")));
		// The row shows the second info first, then a label, the first info, a label and the third
		// info, so the adapter reads infos by index rather than in order.
		assertEquals("华城花园|开发商：|华城置业|地址：|建设路18号|", texts(row(adapter, 0)));
		assertEquals("金桥名苑|开发商：|金桥地产|地址：|解放路6号|", texts(row(adapter, 1)));
	}

	private static YyyresultBean outlet(String name, String tel, String addr, String distance) {
		// The five infos become entries T0 to T4 of "list"; the map with its distance is set
		// separately because the generated JSON has no map.
		YyyresultBean outlet = bean(YyyresultBean.class, "list", name, "归集", "tel://" + tel, "time://9:00-17:00", "map://" + addr);
		outlet.setMap(new MapBean());
		outlet.getMap().setDistance(distance);
		return outlet;
	}

	@Test
	public void zjwdShowsNameDistanceAddressAndReportsRowClicks() {
		ZjwdAdapter adapter = new ZjwdAdapter(context(), Arrays.asList(outlet("市中心管理部", "0531-1234567", "建设路1号", "0.8km"),
				outlet("高新区管理部", "0531-7654321", "科技路9号", "3.2km")), null);
		final List<Integer> clicked = new ArrayList<Integer>();
		adapter.setInterface(new ZjwdAdapter.telOnClick() {
			public void telClick(int position) {
				clicked.add(position);
			}
		});
		View second = row(adapter, 1);
		assertEquals("市中心管理部|0.8km|建设路1号|", texts(row(adapter, 0)));
		assertEquals("高新区管理部|3.2km|科技路9号|", texts(second));
		// The click goes to the row made for position 1, so the reported 1 shows that each row
		// keeps its own position.
		second.performClick();
		assertEquals(Arrays.asList(1), clicked);
	}
}
