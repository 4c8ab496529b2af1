/*
 * Stand-in for ActionBar-PullToRefresh's ActionBarSherlock extra
 * (uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock), whose served version lacks the
 * API the app calls. Same behaviour as the library attacher; get(Activity) returns this type.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.app.Activity;

public class PullToRefreshAttacher extends uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher {

	public static PullToRefreshAttacher get(Activity activity) {
		uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher attacher = find(activity);
		if (!(attacher instanceof PullToRefreshAttacher)) {
			attacher = new PullToRefreshAttacher(activity);
			keep(activity, attacher);
		}
		return (PullToRefreshAttacher) attacher;
	}

	protected PullToRefreshAttacher(Activity activity) {
		super(activity);
	}
}
