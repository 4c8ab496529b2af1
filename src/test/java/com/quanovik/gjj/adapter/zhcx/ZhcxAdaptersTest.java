/*
 * Checks the account-query adapters row by row. Each bean comes from RowTest with generated titles
 * T0, T1, ... and the given infos, so the expected strings show which info index each view reads,
 * in what order, and where a fixed label or a bean title takes its place. Rows are made fresh,
 * except where a test hands an existing row back to check recycling.
 */
package com.quanovik.gjj.adapter.zhcx;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.melriza.hygjj.R;
import com.quanovik.gjj.adapter.RowTest;
import com.quanovik.gjj.bean.dk.HkjhBean;
import com.quanovik.gjj.adapter.ywbl.YycxAdapter;
import com.quanovik.gjj.bean.zhcx.DkhthcxBean;
import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Account query rows: each adapter reads its bean's title/info list by index (titles are T0, T1, ...). */
public class ZhcxAdaptersTest extends RowTest {

	private static ZhmxcxBean zh(String... infos) {
		return bean(ZhmxcxBean.class, "zhmxcxsub", infos);
	}

	@Test
	public void dkjdShowsStepsWithStateIconAndNoLineAfterTheLast() {
		// The third info picks the state icon: "1" gives icon_right and "0" gives icon_wrong.
		DkjdAdapter adapter = new DkjdAdapter(context(), Arrays.asList(zh("01", "贷款受理", "1", "2024-03-01"),
				zh("02", "贷款审批", "0", "2024-03-05")));
		View first = row(adapter, 0), last = row(adapter, 1);
		assertEquals("|贷款受理|2024-03-01|", texts(first)); // the line (an empty text) leads
		assertEquals(R.drawable.icon_right, image(first, R.id.jd_state));
		// The last row starts at its step name because its line is GONE, and texts skips hidden
		// views.
		assertEquals("贷款审批|2024-03-05|", texts(last));
		assertEquals(R.drawable.icon_wrong, image(last, R.id.jd_state));
		assertEquals(View.GONE, last.findViewById(R.id.jd_line).getVisibility());
	}

	@Test
	public void hkjhcxReadsDueDatePeriodBalancePrincipalInterestAmount() {
		HkjhcxAdapter adapter = new HkjhcxAdapter(context(), Arrays.asList(
				zh("2024-02-15", "1", "199300.00", "700.00", "650.00", "1350.00"),
				zh("2024-03-15", "2", "198600.00", "702.00", "648.00", "1350.00")));
		// Due date first, then the period with "期", then infos 3, 4 and 5, with the balance (info
		// 2) last.
		assertEquals("2024-02-15|1期|700.00|650.00|1350.00|199300.00|", texts(row(adapter, 0)));
		assertEquals("2024-03-15|2期|702.00|648.00|1350.00|198600.00|", texts(row(adapter, 1)));
	}

	@Test
	public void zhcxHkjhReadsPeriodPrincipalInterestAmountBalanceDueDate() {
		ZhcxHkjhAdapter adapter = new ZhcxHkjhAdapter(context(), Arrays.asList(
				bean(HkjhBean.class, "hkjhsub", "1", "700.00", "650.00", "1350.00", "199300.00", "2024-02-15"),
				bean(HkjhBean.class, "hkjhsub", "2", "702.00", "648.00", "1350.00", "198600.00", "2024-03-15")));
		// Same visible layout as HkjhcxAdapter from a different bean order: period, principal,
		// interest, amount, balance, due date, so index 5 is shown first.
		assertEquals("2024-02-15|1期|700.00|650.00|1350.00|199300.00|", texts(row(adapter, 0)));
		assertEquals("2024-03-15|2期|702.00|648.00|1350.00|198600.00|", texts(row(adapter, 1)));
	}

	@Test
	public void hkmxcxShowsHeaderAndFillsCollapsedDetails() {
		HkmxcxAdapter adapter = new HkmxcxAdapter(context(), Arrays.asList(
				zh("2024-02-15", "-", "正常还款", "200000.00", "700.00", "650.00", "0.00", "199300.00"),
				zh("2024-03-20", "-", "提前还款", "200000.00", "50000.00", "20.00", "1.50", "149300.00")));
		View second = row(adapter, 1);
		// While collapsed only infos 0, 2 and 3 show; info 1 is not shown.
		assertEquals("2024-02-15|正常还款|200000.00|", texts(row(adapter, 0)));
		assertEquals("2024-03-20|提前还款|200000.00|", texts(second));
		// Infos 4 to 7 land in the detail views even though texts skipped them as hidden.
		assertEquals("50000.00|20.00|1.50|149300.00", text(second, R.id.tv_bjje) + "|" + text(second, R.id.tv_lxje)
				+ "|" + text(second, R.id.tv_fxje) + "|" + text(second, R.id.tv_bjye));
		// icon_down marks the collapsed state.
		assertEquals(R.drawable.icon_down, image(second, R.id.icon_group));
	}

	private static ZhmxcxBean tq(String status) {
		// Twelve infos; index 11 is the status that picks the icon.
		return zh("张三", "110", "个人", "购房", "5000.00", "2024-01-10", "李四", "张三", "6222001", "-", "柜台", status);
	}

	@Test
	public void tqmxShowsWithdrawalWithStatusIconCollapsed() {
		TqmxAdapter adapter = new TqmxAdapter(context(), Arrays.asList(tq("已结算"), tq("待提取"), tq("已撤销")));
		View settled = row(adapter, 0);
		// Visible order: info 5, info 4, a fixed "提取原因" label, info 3, title T7, info 7, title T8,
		// info 8, so T7 and T8 serve as labels read from the bean.
		assertEquals("2024-01-10|5000.00|提取原因|购房|T7|张三|T8|6222001|", texts(settled));
		// The collapsed details take title T5, info 6 and info 10.
		assertEquals("T5 李四 柜台", text(settled, R.id.tt_tqrq) + " " + text(settled, R.id.tv_jbr) + " "
				+ text(settled, R.id.tv_blqd)); // filled, though collapsed
		// "已结算" gives icon_zt_ytq and "待提取" gives icon_zt_dtq; the third status, "已撤销", leaves the
		// icon INVISIBLE.
		assertEquals(R.drawable.icon_zt_ytq, image(settled, R.id.icon_zt));
		assertEquals(R.drawable.icon_down, image(settled, R.id.icon_group));
		assertEquals(R.drawable.icon_zt_dtq, image(row(adapter, 1), R.id.icon_zt));
		View unknown = row(adapter, 2);
		assertEquals(View.INVISIBLE, unknown.findViewById(R.id.icon_zt).getVisibility());
		// a row recycled from the unknown status shows the settled icon again
		assertEquals(View.VISIBLE, adapter.getView(0, unknown, null).findViewById(R.id.icon_zt).getVisibility());
	}

	@Test
	public void yycxInflatesItsFirstRowsAndRecyclesThem() {
		// The list is empty, yet rows 0 and 1 are asked for; the test expects them built without
		// reading any bean.
		YycxAdapter adapter = new YycxAdapter(context(), LayoutInflater.from(context()), new ArrayList<DkhthcxBean>());
		View first = row(adapter, 0);
		// Handing row 0 back as convertView for position 1 must return that same view rather than
		// a new inflation.
		assertEquals(first, adapter.getView(1, first, null));
	}

	@Test
	public void zhmxcxReadsDateKindLoanBalanceBalanceAndOffice() {
		ZhmxcxAdapter adapter = new ZhmxcxAdapter(context(), Arrays.asList(
				zh("2024-01-31", "汇缴", "1200.00", "35600.00", "-", "-", "市中心"),
				zh("2024-02-29", "提取", "-5000.00", "30600.00", "-", "-", "高新区")));
		// Fixed labels 业务类型, 余额 and 发生机构 interleave with infos 1, 2, 0, 3 and 6; infos 4 and 5 are
		// not shown.
		assertEquals("业务类型|汇缴|1200.00|2024-01-31|余额|35600.00|发生机构|市中心|", texts(row(adapter, 0)));
		assertEquals("业务类型|提取|-5000.00|2024-02-29|余额|30600.00|发生机构|高新区|", texts(row(adapter, 1)));
	}
}
