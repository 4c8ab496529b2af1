/*
 * Tests the FAQ tab screens CjwtActivity and CjwtActivityTest, CjwtsubActivity's sub-lists, and
 * the answer handling of all four tab screens, guide screens included. The normal paths reuse
 * load, rows, tap and open from TreeScreens. The error tests plant answers through answer under
 * each screen's host and strucid and start screens directly, since load would wait for tabs that
 * stay hidden.
 */
package com.quanovik.gjj.ui.cjwt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.android.volley.Cache;
import com.melriza.hygjj.R;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.ui.bszn.BsznActivity;
import com.quanovik.gjj.ui.bszn.BsznActivityTest;
import com.quanovik.gjj.ui.bszn.BsznDetailActivity;
import com.quanovik.gjj.ui.bszn.BsznsubActivity;
import com.quanovik.gjj.ui.bszn.TreeScreens;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FaqScreensTest extends TreeScreens {

	/** Three tabs from strucid 28 (the fourth keeps its own label); a group opens BsznsubActivity, a leaf the detail. */
	@Test
	public void faqShowsThreeTabsAndOpensGroupsAndLeaves() {
		CjwtActivity faq = load(CjwtActivity.class);
		assertEquals("常见问题", text(faq, R.id.title_bar_title));
		assertEquals("缴存问题|提取问题|贷款问题|其他|", tabs(faq));
		assertEquals("哪些单位需要缴存住房公积金？|缴存比例是多少？|账户问题|", rows(faq));
		// Row 2, 账户问题, is a group; on this screen a group opens BsznsubActivity.
		assertEquals("如何查询个人账户？|账户封存|", rows(open(BsznsubActivity.class, tap(faq, 2))));

		Intent leaf = tap(faq, 1);
		assertEquals(BsznDetailActivity.class.getName(), leaf.getComponent().getClassName());
		assertEquals("缴存比例是多少？", leaf.getStringExtra("title"));
		assertEquals("<p>单位和职工的缴存比例均为5%至12%。</p>", leaf.getStringExtra("contentHtml"));
	}

	/** A tab shows only its children; the fourth tab keeps the tab chosen before, without doubling it. */
	@Test
	public void faqTabClickShowsThatTabsChildren() {
		CjwtActivity faq = load(CjwtActivity.class);
		faq.findViewById(R.id.rb_dk).performClick();
		assertEquals("公积金贷款最高额度是多少？|利率问题|", rows(faq));
		faq.findViewById(R.id.rb_qt).performClick();
		// rb_qt after rb_dk keeps the 贷款 rows, shown once rather than twice.
		assertEquals("公积金贷款最高额度是多少？|利率问题|", rows(faq));
		faq.findViewById(R.id.rb_tq).performClick();
		assertEquals("租房提取需要什么材料？|提取多久到账？|", rows(faq));
	}

	/**
	 * CjwtsubActivity lists the children of its pid level after level. No screen of the
	 * app opens it, so it gets the extras CjwtActivity gives a group's sub-list.
	 */
	@Test
	public void faqSubListOpensLevelAfterLevel() {
		CjwtActivity faq = load(CjwtActivity.class);
		// setClass keeps the extras CjwtActivity put on the group's intent and only swaps the
		// target to CjwtsubActivity.
		CjwtsubActivity level3 = start(CjwtsubActivity.class, tap(faq, 2).setClass(faq, CjwtsubActivity.class));
		assertEquals("账户问题", text(level3, R.id.title_bar_title));
		assertEquals("如何查询个人账户？|账户封存|", rows(level3));

		CjwtsubActivity level4 = open(CjwtsubActivity.class, tap(level3, 1));
		assertEquals("什么情况下账户会被封存？|封存后如何启封？|", rows(level4));
		Intent leaf = tap(level4, 1);
		assertEquals(BsznDetailActivity.class.getName(), leaf.getComponent().getClassName());
		assertEquals("封存后如何启封？", leaf.getStringExtra("title"));
	}

	/** One tab per floor-2 entry of strucid 33; groups open CjwtsubActivityTest level after level; a tab click filters. */
	@Test
	public void dataMadeFaqTabsFilterAndGroupsOpenTheirChildren() {
		CjwtActivityTest faq = load(CjwtActivityTest.class);
		assertEquals("账户|提取|贷款|其他|", tabs(faq));
		assertEquals("忘记密码怎么办？|账户异常|", rows(faq));

		CjwtsubActivityTest level3 = open(CjwtsubActivityTest.class, tap(faq, 1));
		assertEquals("账户为什么被冻结？|合并账户|", rows(level3));
		CjwtsubActivityTest level4 = open(CjwtsubActivityTest.class, tap(level3, 1));
		assertEquals("有两个账户怎么办？|", rows(level4));
		// The lazy pattern strips every tag, so only the HTML's text is compared.
		assertEquals("由当前单位申请合并个人账户。", tap(level4, 0).getStringExtra("contentHtml").replaceAll("<.*?>", ""));

		((RadioGroup) faq.findViewById(R.id.rg_ywzx)).getChildAt(3).performClick();
		assertEquals("服务热线是多少？|", rows(faq));
	}

	/**
	 * Each row holds the screen class, the backend host and the strucid; CjwtActivity asks a
	 * different host from the other three, so its answers are planted there.
	 */
	private static final Object[][] SCREENS = { { BsznActivity.class, "gjj.example", "27" },
			{ BsznActivityTest.class, "gjj.example", "32" }, { CjwtActivity.class, "api.fund.example", "28" },
			{ CjwtActivityTest.class, "gjj.example", "33" } };

	/** Error paths of the four tab screens: another returnCode shows its msg in a dialog and no tabs; no returnCode, a toast. */
	@Test
	public void errorAnswersShowTheMessage() {
		for (Object[] s : SCREENS) {
			// The msg includes the strucid, so the check cannot pass on the dialog left over from
			// the previous screen.
			final String msg = "栏目不存在" + s[2];
			answer((String) s[1], (String) s[2], "{\"returnCode\":\"1\",\"msg\":\"" + msg + "\"}");
			Activity screen = start((Class<Activity>) s[0], new Intent());
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& msg.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
			// An error answer leaves the tab group GONE.
			assertEquals(View.GONE, screen.findViewById(R.id.rg_ywzx).getVisibility());
		}
		// A success msg without any returnCode gives the generic failure toast rather than a
		// dialog; only the first guide screen is checked for this.
		answer("gjj.example", "27", "{\"msg\":\"成功\"}");
		start(BsznActivity.class, new Intent());
		await(() -> "网络请求失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The four tab screens: a success without tabs, or with data that is no list, closes the spinner; the last also says it failed. */
	@Test
	public void successAnswersWithoutUsableTabsCloseTheSpinner() {
		// The first answer has data, but its only entry is on floor 3, so it yields no tabs; the
		// second has null data.
		String[] answers = { "{\"returnCode\":\"0\",\"data\":[{\"id\":\"9\",\"pid\":\"1\",\"floor\":\"3\",\"title\":\"条目\"}]}",
				"{\"returnCode\":\"0\",\"data\":null}" };
		for (Object[] s : SCREENS) {
			for (String json : answers) {
				answer((String) s[1], (String) s[2], json);
				// Cleared before each start, so after the inner loop the latest toast can only
				// come from the null-data answer, the one expected to report failure.
				ShadowToast.reset();
				start((Class<Activity>) s[0], new Intent());
				// The latest dialog is the spinner; waiting for it to close shows that the answer
				// was handled.
				await(() -> !ShadowDialog.getLatestDialog().isShowing());
			}
			assertEquals("网络请求失败！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Answers the screen's GET for a strucid from Volley's disk cache. */
	private static void answer(String host, String strucid, String json) {
		plant("https://" + host + "/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField("5423")
				+ "&strucid=" + strucid, json);
	}
}
