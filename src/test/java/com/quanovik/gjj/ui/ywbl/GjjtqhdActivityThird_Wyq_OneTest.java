/*
 * Checks that GjjtqhdActivityThird_Wyq_One, started with a loan's extras, shows its labelled
 * fields, keeps its spinner on, and starts nothing when its button is clicked. It also calls the
 * private getUrl by reflection to check that the query string is built from the extras in a fixed
 * order, each as &name=value.
 */
package com.quanovik.gjj.ui.ywbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.ui.ywbl.tqhd.GjjtqhdActivityThird_Wyq_One;

import java.lang.reflect.Method;

import org.junit.Test;

public class GjjtqhdActivityThird_Wyq_OneTest extends AppTest {

	@Test
	public void opensWithItsFieldsAndSendsNothing() throws Exception {
		GjjtqhdActivityThird_Wyq_One screen = start(GjjtqhdActivityThird_Wyq_One.class, new Intent()
				.putExtra("jkhtbh", "HT001").putExtra("ahdrepaylowamt", "10000").putExtra("monthrepayamt", "2100.5")
				.putExtra("remainterm", "12").putExtra("undueprin", "80000").putExtra("repaytype", "1")
				.putExtra("shttermflag", "0"));
		settle();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		// An empty text shows as nothing between two bars, so the four value fields after 新贷款期限,
		// 实还本金, 实还利息 and 实还罚息 are blank.
		assertEquals("返回|公积金提前还贷|首页|新贷款期限||实还本金||实还利息||实还罚息||下一步|", texts(content));
		// The spinner set on at start stays on: no request is sent to end it.
		ProgressBar spinner = (ProgressBar) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		screen.findViewById(R.id.btn).performClick();
		// started gives null, so the click starts no screen.
		assertNull(started(screen));

		// getUrl is private, so reflection is used to read the query without sending a request.
		Method query = GjjtqhdActivityThird_Wyq_One.class.getDeclaredMethod("getUrl");
		query.setAccessible(true);
		assertEquals("&jkhtbh=HT001&ahdrepaylowamt=10000&monthrepayamt=2100.5&remainterm=12&undueprin=80000"
				+ "&repaytype=1&shttermflag=0", query.invoke(screen));
	}
}
