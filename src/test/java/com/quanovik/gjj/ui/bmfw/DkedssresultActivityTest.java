/*
 * Starts DkedssresultActivity with the quota and the term as string extras and checks how each is
 * displayed.
 */
package com.quanovik.gjj.ui.bmfw;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.ui.bmfw.dkedss.DkedssresultActivity;

import org.junit.Test;

public class DkedssresultActivityTest extends AppTest {

	private static DkedssresultActivity show(String sum, String year) {
		return start(DkedssresultActivity.class, new Intent().putExtra("maxCreditSum", sum)
				.putExtra("maxCreditYear", year));
	}

	@Test
	public void showsQuotaInWanAndYears() {
		DkedssresultActivity screen = show("356000", "20");
		assertEquals("35万元", ((TextView) screen.findViewById(R.id.tv_maxCreditSum)).getText().toString());
		assertEquals("20年", ((TextView) screen.findViewById(R.id.tv_maxCreditYear)).getText().toString());
		// 356000 yuan shows as 35万元, not 36, so the amount is divided by 10000 and only the whole
		// 万 are kept, and 50000 gives 5.
		assertEquals("5万元", ((TextView) show("50000", "5").findViewById(R.id.tv_maxCreditSum)).getText().toString());
	}
}
