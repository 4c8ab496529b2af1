/*
 * Base for the Robolectric tests. Answers arrive only while the test pumps the main looper, so
 * await and settle drive it in short steps. The cache helpers read and write the same
 * cacheDir/volley store that the app's Volley queue uses, keyed as "0:" plus the URL for a GET,
 * and texts flattens a screen into one string that tests compare or print.
 */
package com.quanovik.gjj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the app's tests: starts screens as the app does and waits for the backend stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Starts an activity with the given intent through its whole start-up. */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup runs create, start, postCreate, resume and visible, so the returned activity has
		// its views attached and shown.
		return controller.setup().get();
	}

	/** Lets the main looper run until the condition holds (Volley answers on the main looper). */
	protected static void await(Callable<Boolean> condition) {
		// Twenty-second limit; fail throws an AssertionError, an Error that the Exception catch
		// below lets pass unchanged.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					fail("condition not met in time");
				}
				shadowOf(Looper.getMainLooper()).idle();
				// The short sleep lets Volley's network and cache threads make progress between
				// looper passes.
				Thread.sleep(10);
			}
		} catch (Exception e) {
			// Exceptions thrown by the condition itself become test failures.
			throw new AssertionError(e);
		}
	}

	/** Lets the main looper run for a while, for answers that a test doesn't wait on. */
	protected static void settle() {
		// Runs await with a condition that only time satisfies, so the looper is pumped for about
		// 1.5 seconds.
		final long end = System.currentTimeMillis() + 1500;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
	}

	/** Puts an answer the backend never gives into Volley's disk cache for a GET of that URL. */
	protected static void plant(String url, String json) {
		Cache.Entry entry = new Cache.Entry();
		entry.data = json.getBytes(StandardCharsets.UTF_8);
		// Expires an hour after planting; with softTtl equal to ttl, Volley serves it from the
		// cache without asking the network.
		entry.ttl = entry.softTtl = System.currentTimeMillis() + 3600000;
		entry.responseHeaders = new HashMap<String, String>();
		cache().put("0:" + url, entry); // this Volley's cache key of a GET
	}

	protected static boolean cached(String url) {
		return cache().get("0:" + url) != null;
	}

	private static DiskBasedCache cache() {
		// A fresh instance on each call, re-initialized from disk, so it sees entries the app's
		// own queue wrote in the meantime.
		DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
		cache.initialize();
		return cache;
	}

	/** The activity that the given one started last, as its intent. */
	protected static Intent started(Activity activity) {
		// Robolectric removes the intent it returns, so each call yields the next one and repeated
		// clicks can be checked one by one.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** All the texts that a view tree shows, in order, joined by "|". */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// INVISIBLE and GONE subtrees are skipped, so texts reflects only what is visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Every visible TextView, Buttons and empty ones included, adds its text plus '|', so
			// an empty text shows as a bare "|".
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
