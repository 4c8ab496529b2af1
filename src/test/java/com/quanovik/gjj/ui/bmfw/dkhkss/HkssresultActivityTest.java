/*
 * Follows the trial into its result screens. result runs HkssActivity for a fund loan and starts
 * the HkssresultActivity it asks for. open clicks a result button and starts the screen that the
 * Intent names, and figures joins the five texts of the comparison. Screens fill in after opening,
 * so tests wait for a total before reading. The figures are for 30 万 over 240 months at 3.1% for
 * the fund loan and 3.95% for the commercial loan.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import static com.quanovik.gjj.ui.bmfw.dkhkss.HkssActivityTest.calculate;
import static com.quanovik.gjj.ui.bmfw.dkhkss.HkssActivityTest.text;
import static com.quanovik.gjj.ui.bmfw.dkhkss.HkssActivityTest.trial;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The result of the trial, its schedule and the comparison with a commercial loan. */
public class HkssresultActivityTest extends AppTest {

	/** Runs the trial for a 20-year fund loan of amount 万 at rate % and opens the result it starts. */
	private static HkssresultActivity result(String amount, String rate, boolean equalPrincipal) {
		HkssActivity trial = trial();
		if (equalPrincipal) trial.findViewById(R.id.radio_debj).performClick();
		HkssresultActivity screen = start(HkssresultActivity.class,
				calculate(trial, R.id.et_gjjdkje, amount, R.id.et_gjjdkll, rate));
		// The total stays blank until the figures are shown, so waiting on it keeps the asserts
		// from reading an unfilled screen.
		await(() -> !text(screen, R.id.tv_gdhkze).isEmpty());
		return screen;
	}

	/**
	 * The Intent is checked against the expected class before that same Intent is started.
	 */
	private static <T extends Activity> T open(Activity from, int button, Class<T> type) {
		from.findViewById(button).performClick();
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	@Test
	public void fundLoanShowsTotalsAndHidesCommercialSection() {
		HkssresultActivity screen = result("30", "3.1", false);
		// With equal instalments, the interest 102924.17 is the total 402924.17 minus the 300000
		// borrowed.
		assertEquals("公积金贷款|月还款额（元）|1678.85|利息总额（元）|102924.17|还款总额（元）|402924.17|",
				texts(screen.findViewById(R.id.ll_gjjdk)));
		assertEquals(View.GONE, screen.findViewById(R.id.layout_sdresult).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_btn).getVisibility());

		screen = result("30", "3.1", true);
		// With equal principal, the first month is 300000 / 240 = 1250 of principal plus 300000 ×
		// 3.1% / 12 = 775 of interest, giving 2025.00. Interest then falls by a constant step, so
		// the total interest is 775 × 120.5 = 93387.50.
		assertEquals("公积金贷款|月还款额（元）|2025.00|利息总额（元）|93387.50|还款总额（元）|393387.50|",
				texts(screen.findViewById(R.id.ll_gjjdk)));
	}

	@Test
	public void commercialLoanShowsOnlyCommercialSection() {
		HkssActivity trial = trial();
		trial.findViewById(R.id.radio_sydk).performClick();
		HkssresultActivity screen = start(HkssresultActivity.class,
				calculate(trial, R.id.et_sydkje, "30", R.id.et_sydkll, "3.95"));
		await(() -> !text(screen, R.id.tv_sdhkze).isEmpty());
		assertEquals("商业贷款|月还款额（元）|1810.05|利息总额（元）|134411.22|还款总额（元）|434411.22|",
				texts(screen.findViewById(R.id.layout_sdresult)));
		assertEquals(View.GONE, screen.findViewById(R.id.ll_gjjdk).getVisibility());
		// A commercial loan shows neither the fund section nor the buttons to the schedule and the
		// comparison.
		assertEquals(View.GONE, screen.findViewById(R.id.ll_btn).getVisibility());
	}

	@Test
	public void scheduleListsEveryMonthAndShowsFooter() {
		HksshkjhActivity schedule = open(result("30", "3.1", false), R.id.btn_dkss_hkjh, HksshkjhActivity.class);
		ListView list = (ListView) schedule.findViewById(R.id.lv_hkjh_list);
		await(() -> list.getCount() > 1);
		ListAdapter rows = list.getAdapter();
		// 240 monthly rows plus one footer row.
		assertEquals(241, rows.getCount());
		// Month one pays 775.00 interest on the full 300000, so 903.85 of the 1678.85 goes to
		// principal and 299096.15 remains.
		assertEquals("1期|903.85|775.00|1678.85|299096.15|", texts(rows.getView(0, null, list)));
		assertEquals("240期|1674.52|4.33|1678.85|0.00|", texts(rows.getView(239, null, list)));
		assertEquals("以上数据仅供参考，实际还款以贷款合同为准|", texts(rows.getView(240, null, list)));
	}

	@Test
	public void compareShowsFundFiguresBesideCommercialOnes() {
		HksssdbjActivity compare = open(result("30", "3.1", false), R.id.btn_dkss_ysdbj, HksssdbjActivity.class);
		await(() -> !text(compare, R.id.tv_sd_hkze).isEmpty());
		// The commercial column uses the 3.95% rate that the trial sent along: 1810.05 a month and
		// 434411.22 in all.
		assertEquals("贷款金额：300000.0元，贷款期限：20年，等额本息|1678.85|1810.05|402924.17|434411.22",
				figures(compare));

		HksssdbjActivity principal = open(result("30", "3.1", true), R.id.btn_dkss_ysdbj, HksssdbjActivity.class);
		await(() -> !text(principal, R.id.tv_sd_hkze).isEmpty());
		// With equal principal, the commercial first month is 1250 + 300000 × 3.95% / 12 =
		// 2237.50. Its total is 300000 + 987.5 × 120.5 = 418993.75.
		assertEquals("贷款金额：300000.0元，贷款期限：20年，等额本金|2025.00|2237.50|393387.50|418993.75",
				figures(principal));
	}

	private static String figures(Activity screen) {
		return text(screen, R.id.tv_dkxx) + "|" + text(screen, R.id.tv_gjj_yhke) + "|" + text(screen, R.id.tv_sd_yhke)
				+ "|" + text(screen, R.id.tv_gjj_hkze) + "|" + text(screen, R.id.tv_sd_hkze);
	}

	/** A repayment type the backend refuses: each of the three screens shows the backend's msg. */
	@Test
	public void refusedRequestShowsBackendMsg() {
		// Repayment type 30 is neither of the two types the trial sends, which are 10 and 20.
		Intent bad = new Intent().putExtra("surplusLoanAmount", "300000.0").putExtra("loanDuration", "20")
				.putExtra("surplusLoanInterestRate", "3.1").putExtra("commercialLoanInterestRate", "3.95")
				.putExtra("repaymentType", "30").putExtra("commercialLoanAmount", "300000.0");
		for (Class<? extends Activity> type : new Class[] {HkssresultActivity.class, HksshkjhActivity.class,
				HksssdbjActivity.class}) {
			// All three screens show the same msg, so the toast is cleared first, or the await
			// would pass on the previous screen's toast.
			ShadowToast.reset();
			start(type, bad);
			await(() -> "还款方式有误".equals(ShadowToast.getTextOfLatestToast()));
		}
	}
}
