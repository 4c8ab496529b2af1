/*
 * Checks the message list adapter: an unread message shows a visible dot and a read one an
 * invisible dot, bodies lose their <br/> tags, and times are labelled by how far back their day
 * lies. Times are built from the real clock, so the expected labels are worked out from today's
 * day of month at run time.
 */
package com.quanovik.gjj.adapter.wkf;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melriza.hygjj.R;
import com.quanovik.gjj.adapter.RowTest;
import com.quanovik.gjj.bean.wkf.WkfBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class DxxAdapterTest extends RowTest {

	private static WkfBean message(String isread, String time, String title, String body) {
		WkfBean bean = new WkfBean();
		bean.setIsread(isread);
		bean.setMessagetime(time);
		bean.setMessagetitle(title);
		bean.setMessagebody(body);
		return bean;
	}

	/** 09:05:07 on the day {@code days} days from today (negative: earlier), as the server writes it. */
	private static String at(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		day.set(Calendar.HOUR_OF_DAY, 9);
		day.set(Calendar.MINUTE, 5);
		day.set(Calendar.SECOND, 7);
		// Same pattern that Utils.strToCalendar parses.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(day.getTime());
	}

	@Test
	public void showsUnreadDotTitleTodayLabelAndBodyWithoutBreaks() {
		DxxAdapter adapter = new DxxAdapter(context(), Arrays.asList(
				message("0", at(0), "缴存到账", "您的公积金<br/>已到账"), message("1", at(0), "贷款审批", "审批<br/>通过")));
		View unread = row(adapter, 0), read = row(adapter, 1);
		assertEquals(View.VISIBLE, unread.findViewById(R.id.dot).getVisibility());
		// The leading "|" is the dot's own empty text; the read row's invisible dot is skipped by
		// texts, so that row starts at the title.
		assertEquals("|缴存到账|今天  09:05:07|您的公积金已到账|", texts(unread));
		assertEquals(View.INVISIBLE, read.findViewById(R.id.dot).getVisibility());
		assertEquals("贷款审批|今天  09:05:07|审批通过|", texts(read));
	}

	@Test
	public void labelsDaysWithinAWeekOfTheSameMonthAndShowsOthersRaw() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Only days before today - 6 are left out of the window, so early in the month 3 days ahead is a weekday too.
		int weekday = today > 3 ? -3 : 3;
		// Six cases: today, one and two days back, a weekday inside the window, a week back and
		// about forty days back; the last two lie outside the window and show the raw timestamp.
		String[] times = { at(0), at(-1), at(-2), at(weekday), at(-7), at(-40) };
		List<WkfBean> list = new ArrayList<WkfBean>();
		for (String time : times) {
			list.add(message("1", time, "通知", "正文"));
		}
		DxxAdapter adapter = new DxxAdapter(context(), list);
		String[] labels = new String[times.length];
		for (int i = 0; i < times.length; i++) {
			labels[i] = text(row(adapter, i), R.id.time);
		}
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, weekday);
		assertEquals("今天  09:05:07", labels[0]);
		// on the 1st and 2nd these days lie in the month before, outside the window
		assertEquals(today > 1 ? "昨天  09:05:07" : times[1], labels[1]);
		assertEquals(today > 2 ? "前天  09:05:07" : times[2], labels[2]);
		// The label is "星期" plus the character for DAY_OF_WEEK, where Sunday is 1, e.g.
		// DAY_OF_WEEK 4 (Wednesday) → index 3 → "三".
		assertEquals("星期" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1) + "  09:05:07", labels[3]);
		// Seven days back is outside the window even within the same month.
		assertEquals(times[4], labels[4]);
		assertEquals(times[5], labels[5]);
	}
}
