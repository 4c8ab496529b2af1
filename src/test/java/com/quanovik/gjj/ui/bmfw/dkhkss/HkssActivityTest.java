/*
 * Drives the repayment trial HkssActivity. trial opens it and waits for the default rates,
 * calculate types an amount and a rate and clicks 计算, and extras flattens the started result
 * Intent in a fixed key order. Rates arrive asynchronously, so tests wait for both rate fields
 * before typing and again after every change of term or loan type. HkssresultActivityTest imports
 * text, trial and calculate, so those signatures are shared.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Cache;
import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.GjjApplication;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The repayment trial's rates, term list, loan types, validation and hand-over to the result. */
public class HkssActivityTest extends AppTest {

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Opens the trial and waits for the default 20-year rates of rates.tsv. */
	static HkssActivity trial() {
		HkssActivity screen = start(HkssActivity.class, new Intent());
		awaitRates(screen, "2.85", "3.95");
		return screen;
	}

	static void awaitRates(HkssActivity screen, String fund, String commercial) {
		// await polls the condition, so this returns once a load has written both expected rates.
		await(() -> fund.equals(text(screen, R.id.et_gjjdkll)) && commercial.equals(text(screen, R.id.et_sydkll)));
	}

	/** Types the amount (万) and the rate of the visible loan type, clicks 计算 and returns the started Intent. */
	static Intent calculate(HkssActivity screen, int amountId, String amount, int rateId, String rate) {
		((TextView) screen.findViewById(amountId)).setText(amount);
		((TextView) screen.findViewById(rateId)).setText(rate);
		screen.findViewById(R.id.btn_dkss_js).performClick();
		// started yields null when the click opened nothing, and the validation cases below rely
		// on that to detect a refused input.
		return started(screen);
	}

	@Test
	public void defaultRatesFillFieldsAndValidInputOpensResult() {
		HkssActivity screen = trial();
		Intent fund = calculate(screen, R.id.et_gjjdkje, "30", R.id.et_gjjdkll, "3.1");
		assertEquals(HkssresultActivity.class.getName(), fund.getComponent().getClassName());
		// 30 万 at 3.1% becomes 300000.0, and the term stays at the default 20 years. The
		// commercial rate keeps the loaded 3.95, repaymentType 10 is the default choice, and
		// commercialLoanAmount is 0 for a fund loan.
		assertEquals("300000.0|20|3.1|3.95|10|0", extras(fund));

		screen.findViewById(R.id.radio_sydk).performClick();
		screen.findViewById(R.id.radio_debj).performClick();
		// For a commercial loan with radio_debj the roles swap: surplusLoanAmount is 0, 50 万 goes
		// to commercialLoanAmount as 500000.0 and repaymentType becomes 20. The fund rate 3.1
		// typed earlier is still sent.
		assertEquals("0|20|3.1|4.2|20|500000.0", extras(calculate(screen, R.id.et_sydkje, "50", R.id.et_sydkll, "4.2")));
	}

	private static String extras(Intent intent) {
		String out = "";
		for (String key : new String[] {"surplusLoanAmount", "loanDuration", "surplusLoanInterestRate",
				"commercialLoanInterestRate", "repaymentType", "commercialLoanAmount"})
			out += (out.isEmpty() ? "" : "|") + intent.getStringExtra(key);
		return out;
	}

	@Test
	public void termAndLoanTypeReloadRatesAndSwapRows() {
		HkssActivity screen = trial();
		Spinner terms = (Spinner) screen.findViewById(R.id.spinner_dkqx);
		// The fund loan offers 25 terms. Position 2 is the third entry, and its rates 2.35 and
		// 3.45 replace the 20-year defaults.
		assertEquals(25, terms.getCount());
		terms.setSelection(2);
		awaitRates(screen, "2.35", "3.45");

		screen.findViewById(R.id.radio_sydk).performClick();
		// The commercial loan offers 30 terms, ending at 30 years of 360 payments. Switching
		// resets the selection to 20 years, reloads its rates and swaps the fund amount row for
		// the commercial one.
		assertEquals(30, terms.getCount());
		assertEquals("30年（360期）", terms.getItemAtPosition(29));
		awaitRates(screen, "2.85", "3.95");
		assertEquals("20年（240期）", terms.getSelectedItem());
		assertEquals(View.GONE, screen.findViewById(R.id.rl_dk).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_sydkje).getVisibility());
		terms.setSelection(3);
		awaitRates(screen, "2.35", "3.45");
		// loanDuration is the selected position plus one, so position 3 sends 4.
		assertEquals("4", calculate(screen, R.id.et_sydkje, "10", R.id.et_sydkll, "3.45").getStringExtra("loanDuration"));

		screen.findViewById(R.id.radio_gjjdk).performClick();
		assertEquals(25, terms.getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_dk).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rl_sydkje).getVisibility());
	}

	@Test
	public void eachInvalidInputShowsItsToast() {
		HkssActivity screen = trial();
		// Each row holds an amount, a rate and the expected toast, with bad amounts first and then
		// bad rates on a valid amount. Amounts are in 万, so .5 fails the 1 万 minimum, and a rate
		// must be above 0 and at most 100.
		String[][] fund = {{"", "2.85", "请输入公积金贷款金额！"}, {".", "2.85", "请正确输入公积金贷款金额！"},
				{"0", "2.85", "公积金贷款金额不能为0！"}, {".5", "2.85", "公积金贷款金额不能小于1万！"},
				{"30", "", "请输入公积金贷款利率！"}, {"30", "0", "公积金贷款利率不能为0！"},
				{"30", "100.5", "公积金贷款利率不能大于100！"}};
		for (String[] c : fund) {
			assertNull(calculate(screen, R.id.et_gjjdkje, c[0], R.id.et_gjjdkll, c[1]));
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		((TextView) screen.findViewById(R.id.et_sydkll)).setText("");
		assertNull(calculate(screen, R.id.et_gjjdkje, "30", R.id.et_gjjdkll, "2.85"));
		assertEquals("请输入商业贷款利率！", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.radio_sydk).performClick();
		awaitRates(screen, "2.85", "3.95");
		String[][] commercial = {{"", "3.95", "请输入商业贷款金额！"}, {".", "3.95", "请正确输入商业贷款金额！"},
				{"0", "3.95", "商业贷款金额不能为0！"}, {"0.9", "3.95", "商业贷款不能小于1万！"},
				{"30", "", "请输入商业贷款利率！"}, {"30", "0", "商业贷款利率不能为0！"},
				{"30", "101", "商业贷款利率不能大于100！"}};
		for (String[] c : commercial) {
			assertNull(calculate(screen, R.id.et_sydkje, c[0], R.id.et_sydkll, c[1]));
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}

		ConnectivityManager net = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(net).setActiveNetworkInfo(null);
		// Both fields are empty here, yet the network toast is the one shown, so the network is
		// checked before the fields.
		assertNull(calculate(screen, R.id.et_sydkje, "", R.id.et_sydkll, ""));
		assertEquals("当前无网络,请稍候再试", ShadowToast.getTextOfLatestToast());
	}

	/** A bad cached answer shows its toast and is dropped, so the spinner's own load of the same term then fills the rates. */
	@Test
	public void refusedOrBrokenRateAnswerShowsToastAndIsNotKept() {
		// The rate request for the default 20-year term, which plant answers badly before the
		// screen opens.
		String url = "https://service.example/YDAPP/appapi00906.json"
				+ GjjApplication.getInstance().getPublicField("5082") + "&loanDuration=20";
		// The first answer carries a non-success recode, and its msg becomes the toast. The second
		// has an empty result and gets the generic failure toast.
		String[][] answers = {{"{\"recode\":\"999999\",\"msg\":\"贷款期限有误\"}", "贷款期限有误"},
				{"{\"result\":{}}", "获取利率失败！"}};
		for (String[] answer : answers) {
			plant(url, answer[0]);
			HkssActivity screen = start(HkssActivity.class, new Intent());
			await(() -> answer[1].equals(ShadowToast.getTextOfLatestToast()));
			awaitRates(screen, "2.85", "3.95");
			// Clearing the toast keeps the next await from passing on the previous answer's toast.
			ShadowToast.reset();
		}
	}
}
