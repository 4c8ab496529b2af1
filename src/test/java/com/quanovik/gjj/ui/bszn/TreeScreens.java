/*
 * Shared helpers that let the guide and FAQ tests read and drive tab screens and their sub-lists.
 * load waits until the tab group becomes visible, which marks the tree as loaded; tabs and rows
 * then read the labels, and tap followed by open moves a row on to the next screen while checking
 * the class it starts. list takes the tab screen's list when there is one and otherwise the
 * sub-list's, so the same helpers serve both kinds of screen.
 */
package com.quanovik.gjj.ui.bszn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.AppTest;

/** Shared steps of the guide and FAQ screen tests: tabs, list rows, row taps. */
public abstract class TreeScreens extends AppTest {

	/** Starts a tab screen and waits until the backend's tree has made its tabs visible. */
	protected static <T extends Activity> T load(Class<T> type) {
		final T screen = start(type, new Intent());
		// After error answers the tab group stays GONE, so those cases start screens directly
		// rather than through load.
		await(() -> screen.findViewById(R.id.rg_ywzx).getVisibility() == View.VISIBLE);
		return screen;
	}

	protected static String tabs(Activity screen) {
		return texts(screen.findViewById(R.id.rg_ywzx));
	}

	/** The texts of every row of the screen's list. */
	protected static String rows(Activity screen) {
		ListView list = list(screen);
		ListAdapter adapter = list.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with no view to recycle, so rows that are off screen are
			// read too.
			out.append(texts(adapter.getView(i, null, list)));
		}
		return out.toString();
	}

	/** Taps row i of the screen's list and gives the intent of the screen it started. */
	protected static Intent tap(Activity screen, int i) {
		// Only the position and id are given; the tests rely on the screens not reading the
		// clicked view.
		list(screen).performItemClick(null, i, i);
		return started(screen);
	}

	/** Starts the screen the intent names, which must be of the given type. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		// The target is checked before starting, so a wrong target fails here as an assertion
		// rather than later as a cast error.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity screen) {
		View tabbed = screen.findViewById(R.id.lv_ywzx_list);
		// Tab screens have lv_ywzx_list; sub-list screens lack it and have lv_ywzxsub_list
		// instead.
		return (ListView) (tabbed != null ? tabbed : screen.findViewById(R.id.lv_ywzxsub_list));
	}
}
