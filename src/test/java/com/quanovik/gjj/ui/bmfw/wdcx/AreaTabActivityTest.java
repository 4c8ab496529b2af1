/*
 * Checks AreaTabActivity, whose pager holds a nearby tab and a search tab, with the device placed
 * at the first service hall so that distances count from there. Helpers reach a page's fragment by
 * the pager's tag, read its list, flatten its rows and try a row's three actions. Other tests host
 * the centre fragments directly in realtabcontent. They cover loading when a fragment becomes
 * visible, removal before the answer arrives, and the toasts and closed progress dialog that
 * follow failed answers.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melriza.hygjj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Outlets by tab, from the device at 市公积金中心第一服务厅 (117.03, 36.67). */
public class AreaTabActivityTest extends OutletBase {

	private AreaTabActivity screen;

	@Before
	public void locateTheDevice() {
		Location here = new Location(LocationManager.GPS_PROVIDER); // GjjApplication reads it
		here.setLongitude(117.03);
		here.setLatitude(36.67);
		// The permission is granted before the location is set, so the application is allowed to
		// read it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	private void open() {
		screen = start(AreaTabActivity.class, new Intent().putExtra("titleId", R.string.ywwdcx));
	}

	/** The view of a page (FragmentPagerAdapter tags its fragments by pager id and page). */
	private View page(int position) {
		// A page the pager has not yet created has no fragment under this tag.
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + position).getView();
	}

	private ListView list(int position) {
		return (ListView) page(position).findViewById(R.id.lv_yyy_wdcx);
	}

	private ViewPager pager() {
		return (ViewPager) screen.findViewById(R.id.main_vp);
	}

	/**
	 * Writes one line per row, each ending in a newline, so whole lists compare as single strings.
	 */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			out.append(texts(row(list, i))).append('\n');
		}
		return out.toString();
	}

	/** A row's phone icon, location and tap: the number called, the address mapped, the detail's name. */
	private String actions(ListView list, int position) {
		// The phone icon opens the call dialog, and the location row starts MapActivity_1 with the
		// address as info. The tap's Intent is actually started so that the name the detail shows
		// can be read.
		View row = row(list, position);
		row.findViewById(R.id.icon_tel).performClick();
		String number = callDialogNumber();
		row.findViewById(R.id.rl_location).performClick();
		Intent map = started(screen);
		assertEquals(MapActivity_1.class.getName(), map.getComponent().getClassName());
		ContentActivity detail = start(ContentActivity.class, tap(list, position));
		return number + " " + map.getStringExtra("info") + " " + text(detail, R.id.tv_wdmc);
	}

	@Test
	public void nearbyAndSearchTabsListOutletsNearestFirst() {
		open();
		ListView nearby = loaded(list(0), 3);
		// Distances count from the device at the first hall, so that hall shows 0 and the others
		// follow in rising order.
		assertEquals("市公积金中心第一服务厅|0|城东区人民路100号|\n市公积金中心第二服务厅|7222|城西区建设路28号|\n"
				+ "市公积金中心高新区服务站|8103|高新区科技大道8号|\n", rows(nearby));
		assertEquals("88010001 城东区人民路100号 市公积金中心第一服务厅", actions(nearby, 0));

		pager().setCurrentItem(1); // a swipe to the search tab checks its radio and loads fund centres
		assertTrue(((RadioButton) screen.findViewById(R.id.radio_wdcz)).isChecked());
		ListView search = loaded(list(1), 3);
		// The search tab starts on fund centres, which are the same three outlets in the same
		// order.
		assertEquals(rows(nearby), rows(search));
		page(1).findViewById(R.id.radio_yhwd).performClick();
		loaded(search, 5);
		// Bank outlets, also sorted by distance from the device.
		assertEquals("建设银行城东支行|1051|城东区和平街15号|\n中国银行城北支行|3783|城北区北园大街9号|\n"
				+ "交通银行城南支行|4536|城南区解放路50号|\n农业银行城南支行|6170|城南区南环路200号|\n"
				+ "工商银行城西支行|6463|城西区文化路66号|\n", rows(search));
		assertEquals("88020003 城南区南环路200号 农业银行城南支行", actions(search, 3));

		screen.findViewById(R.id.radio_zjwd).performClick(); // and a tab radio turns the page
		assertEquals(0, pager().getCurrentItem());
	}

	@Test
	public void centreFragmentListsFundCentresWhenHostedHere() {
		open();
		WdczZxjgFragment centres = new WdczZxjgFragment();
		// The fragment is hosted outside the pager. executePendingTransactions creates its view
		// before the visibility hint triggers the load.
		screen.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, centres, "wdcz2").commit();
		screen.getSupportFragmentManager().executePendingTransactions();
		centres.setUserVisibleHint(true);
		ListView list = loaded((ListView) centres.getView().findViewById(R.id.lv_yyy_wdcx), 3);
		// Rows here have an empty distance field, unlike the rows in the pager's tabs.
		assertEquals("市公积金中心第一服务厅||城东区人民路100号|", texts(row(list, 0)));
		assertEquals("市公积金中心高新区服务站||高新区科技大道8号|", texts(row(list, 2)));
		ContentActivity detail = start(ContentActivity.class, tap(list, 1));
		assertEquals("市公积金中心第二服务厅", text(detail, R.id.tv_wdmc));
	}

	/** A search tab removed before its answer comes lets the answer go, with nothing to show it in. */
	@Test
	public void tabsLeftBeforeTheirAnswerComesIgnoreIt() {
		// Both forms of the request, with and without position, are planted, so each tab gets the
		// broken answer whichever form it sends.
		plant(url("api.example", "appapi10101", "5101", "&selectType=4&selectValue=2&positionX=117.03&positionY=36.67"), DOWN);
		plant(url("api.example", "appapi10101", "5101", "&selectType=4&selectValue=2"), DOWN);
		open();
		FragmentManager fm = screen.getSupportFragmentManager();
		for (Fragment tab : new Fragment[] { new WdczFragment(), new WdczZxjgFragment() }) {
			fm.beginTransaction().add(R.id.realtabcontent, tab).commit();
			fm.executePendingTransactions();
			tab.setUserVisibleHint(true); // loads fund centres
			fm.beginTransaction().remove(tab).commit();
			fm.executePendingTransactions();
			// Removing the tab has already closed its progress dialog.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// settle lets the planted answer arrive after the removal, and no toast may follow it.
			settle();
		}
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedTabAnswersToastAndCloseTheProgress() {
		String position = "&positionX=117.03&positionY=36.67";
		// The nearby tab's request is answered without recode, and the search tab's fund-centre
		// request is answered as down.
		plant(url("wx.gjj.example", "appapi10110", "5516", "&websiteType=2" + position), NO_RECODE);
		String centres = url("api.example", "appapi10101", "5101", "&selectType=4&selectValue=2" + position);
		plant(centres, DOWN);
		open();
		toast("网络请求失败！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		pager().setCurrentItem(1);
		toast("系统维护中");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Each failure shows its toast and closes the progress dialog, and the failed centre
		// answer is not left in the cache.
		assertFalse(cached(centres));
	}
}
