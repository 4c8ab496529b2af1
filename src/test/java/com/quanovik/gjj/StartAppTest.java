/*
 * Starts MainActivity, checks that its list has one entry per expected screen, then clicks each
 * entry in order, checks that the started intent names the expected activity class, starts that
 * activity with the intent and lets it settle before printing what it shows. Only the count and
 * the target classes are asserted; the printed texts are for reading.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.quanovik.gjj.ui.bmfw.dkhkss.HkssActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.AreaTabActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.WdcxActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.YYYActivity;
import com.quanovik.gjj.ui.bszn.BsznActivity;
import com.quanovik.gjj.ui.bszn.BsznActivityTest;
import com.quanovik.gjj.ui.cjwt.CjwtActivity;
import com.quanovik.gjj.ui.cjwt.CjwtActivityTest;

import org.junit.Test;

/** The start: opens the launcher, prints what it lists, and opens each entry's screen. */
public class StartAppTest extends AppTest {

	@Test
	public void launcherListsAndOpensEveryScreen() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		ListView list = main.getListView();
		System.out.println("MainActivity shows: " + texts(list));
		// Index i must match list position i; WdcxActivity appears twice because two entries open
		// it.
		Class<?>[] screens = { HkssActivity.class, WdcxActivity.class, WdcxActivity.class,
				AreaTabActivity.class, YYYActivity.class, BsznActivity.class,
				BsznActivityTest.class, CjwtActivity.class, CjwtActivityTest.class };
		assertEquals(screens.length, list.getCount());
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(list.getChildAt(i), i, i);
			Intent opened = started(main);
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			android.app.Activity screen = start((Class<android.app.Activity>) screens[i], opened);
			// Gives each screen's requests time to answer before its texts are read.
			settle();
			System.out.println("  " + list.getItemAtPosition(i) + " -> " + screens[i].getSimpleName()
					+ " shows: " + texts(screen.getWindow().getDecorView()));
		}
	}
}
