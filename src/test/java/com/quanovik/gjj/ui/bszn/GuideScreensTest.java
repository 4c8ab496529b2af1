/*
 * Tests the guide screens that are built from the backend's tree: BsznActivity for strucid 27 and
 * BsznActivityTest for strucid 32. Each test starts a tab screen through load, reads its tabs and
 * rows, and follows a row through tap and open to a sub-list or a detail screen, checking the
 * extras passed along. The expected texts are those of the backend's answers for these strucids.
 */
package com.quanovik.gjj.ui.bszn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.RadioGroup;

import com.melriza.hygjj.R;
import com.quanovik.gjj.ui.cjwt.CjwtsubActivityTest;

import org.junit.Test;

/**
 * tap, rows and open come from TreeScreens, so rows reads whichever list the current screen has.
 */
public class GuideScreensTest extends TreeScreens {

	/** Four tabs from strucid 27, the first tab's children, a leaf's detail. */
	@Test
	public void guideShowsFourTabsAndALeafAsFormattedText() {
		BsznActivity guide = load(BsznActivity.class);
		// Each label is followed by a bar, because texts joins view texts that way.
		assertEquals("缴存业务|提取业务|贷款业务|其他业务|", tabs(guide));
		assertEquals("单位缴存登记|个人账户设立|缴存基数调整|", rows(guide));

		BsznDetailActivity detail = open(BsznDetailActivity.class, tap(guide, 0));
		assertEquals("业务咨询", text(detail, R.id.title_bar_title));
		assertEquals("单位缴存登记", text(detail, R.id.tv_title));
		Spanned content = (Spanned) ((android.widget.TextView) detail.findViewById(R.id.tv_content)).getText();
		assertEquals("新设立的单位应当自设立之日起30日内到公积金中心办理缴存登记。\n\n所需材料：营业执照、经办人身份证。",
				content.toString().trim());
		// The first bold span covers exactly 营业执照, so bold markup in the HTML survives into the
		// displayed text.
		StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
		assertEquals("营业执照", content.subSequence(content.getSpanStart(bold), content.getSpanEnd(bold)).toString());
	}

	/** Each tab shows only its own children, the earlier tab's rows gone. */
	@Test
	public void guideTabClickShowsThatTabsChildren() {
		BsznActivity guide = load(BsznActivity.class);
		// Clicking tabs in turn and then returning to the first checks that the list is replaced
		// each time, not added to.
		guide.findViewById(R.id.rb_dk).performClick();
		assertEquals("贷款申请条件|贷款办理流程|提前还款|", rows(guide));
		guide.findViewById(R.id.rb_qt).performClick();
		assertEquals("账户转移|信息变更|", rows(guide));
		guide.findViewById(R.id.rb_jc).performClick();
		assertEquals("单位缴存登记|个人账户设立|缴存基数调整|", rows(guide));
	}

	/** A group opens BsznsubActivity with its children, one level after another; a leaf there opens the detail. */
	@Test
	public void guideGroupsOpenSubListsLevelAfterLevel() {
		// Row 2, 缴存基数调整, is a group, so tapping it opens a sub-list titled with its name.
		BsznsubActivity level3 = open(BsznsubActivity.class, tap(load(BsznActivity.class), 2));
		assertEquals("缴存基数调整", text(level3, R.id.title_bar_title));
		assertEquals("年度基数调整|补缴办理|", rows(level3));

		BsznsubActivity level4 = open(BsznsubActivity.class, tap(level3, 1));
		assertEquals("补缴办理", text(level4, R.id.title_bar_title));
		assertEquals("单位补缴|个人补缴|", rows(level4));

		// The leaf's intent is checked without being started: head 便民服务, its title and its raw
		// HTML content.
		Intent leaf = tap(level4, 1);
		assertEquals(BsznDetailActivity.class.getName(), leaf.getComponent().getClassName());
		assertEquals("便民服务", leaf.getStringExtra("head"));
		assertEquals("个人补缴", leaf.getStringExtra("title"));
		assertEquals("<p>职工个人漏缴的月份，由所在单位统一申请补缴。</p>", leaf.getStringExtra("contentHtml"));
	}

	/** One tab per floor-2 entry of strucid 32; groups open CjwtsubActivityTest level after level; a tab click filters. */
	@Test
	public void dataMadeGuideTabsFilterAndGroupsOpenTheirChildren() {
		BsznActivityTest guide = load(BsznActivityTest.class);
		assertEquals("个人业务|单位业务|网上业务|", tabs(guide));
		assertEquals("个人账户查询|个人提取|", rows(guide));

		// On this screen groups open CjwtsubActivityTest instead of BsznsubActivity.
		CjwtsubActivityTest level3 = open(CjwtsubActivityTest.class, tap(guide, 1));
		assertEquals("个人提取", text(level3, R.id.title_bar_title));
		assertEquals("购房提取|其他提取|", rows(level3));
		assertEquals("大病提取|离职提取|", rows(open(CjwtsubActivityTest.class, tap(level3, 1))));

		((RadioGroup) guide.findViewById(R.id.rg_ywzx)).getChildAt(2).performClick();
		assertEquals("网上查询|网上提取|", rows(guide));
	}
}
