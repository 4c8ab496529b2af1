/*
 * Stand-in for ActionBar-PullToRefresh (uk.co.senab.actionbarpulltorefresh), whose served version
 * lacks the API the app calls. One attacher per activity: while refreshing it shows an
 * indeterminate ProgressBar at the top of the activity's content; pulling a registered view down
 * while it is at its top starts a refresh and calls that view's listener.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PullToRefreshAttacher {

	public interface OnRefreshListener {
		void onRefreshStarted(View view);
	}

	/** How far (in dp) a finger must pull a view down from its top to start a refresh. */
	private static final int PULL_DISTANCE_DP = 60;

	// Values are weak too: an attacher holds its activity's views, so a strong value would keep
	// the key alive for ever.
	private static final Map<Activity, WeakReference<PullToRefreshAttacher>> ATTACHERS = new WeakHashMap<Activity, WeakReference<PullToRefreshAttacher>>();

	private final ProgressBar mProgressBar;
	private final float mPullDistance;
	private boolean mRefreshing;

	public static PullToRefreshAttacher get(Activity activity) {
		PullToRefreshAttacher attacher = find(activity);
		if (attacher == null) {
			attacher = new PullToRefreshAttacher(activity);
			keep(activity, attacher);
		}
		return attacher;
	}

	protected static PullToRefreshAttacher find(Activity activity) {
		WeakReference<PullToRefreshAttacher> ref = ATTACHERS.get(activity);
		return ref == null ? null : ref.get();
	}

	protected static void keep(Activity activity, PullToRefreshAttacher attacher) {
		ATTACHERS.put(activity, new WeakReference<PullToRefreshAttacher>(attacher));
	}

	protected PullToRefreshAttacher(Activity activity) {
		mPullDistance = PULL_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;
		mProgressBar = new ProgressBar(activity);
		mProgressBar.setIndeterminate(true);
		mProgressBar.setVisibility(View.GONE);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(mProgressBar, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		mProgressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	public void addRefreshableView(View view, final OnRefreshListener listener) {
		view.setOnTouchListener(new View.OnTouchListener() {
			private float mStartY = Float.NaN;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mStartY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					if (v.canScrollVertically(-1)) {
						// Not at the top yet: a pull counts from where the top is reached.
						mStartY = event.getY();
					} else if (!mRefreshing && event.getY() - mStartY > mPullDistance) {
						mStartY = Float.NaN; // one refresh per gesture
						setRefreshing(true);
						listener.onRefreshStarted(v);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mStartY = Float.NaN;
					break;
				}
				// The view keeps handling the touch (scrolling, item clicks).
				return false;
			}
		});
	}
}
