/*
 * Sends one request of each of the app's three cached JSON request classes through a real Volley
 * queue, waits for all three answers, then opens the disk cache in cacheDir/volley and checks that
 * each entry's expiry matches its class: twenty hours, thirty days and ten minutes. It ends by
 * evicting one entry through DataCleanManager and checking another stays. The request classes are
 * named unqualified, so they live in this package.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quanovik.gjj.AppTest;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.utils.DataCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's three request classes against the backend stand-in, and the cache entries they leave. */
public class CachedRequestsTest extends AppTest {

	private static final long MINUTE = 60 * 1000L;
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds each request's URL from the fixed address plus whatever GjjApplication.getPublicField
	 * returns for the business type.
	 */
	private static String url(String buzType) {
		return "https://wx.gjj.example/YDAPP/appapi20201.json" + GjjApplication.getInstance().getPublicField(buzType);
	}

	private Cache.Entry cached(Request<?> request) {
		DiskBasedCache cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
		// initialize loads the entry headers already on disk; without it a fresh DiskBasedCache
		// knows no keys and get returns null.
		cache.initialize();
		return cache.get(request.getCacheKey());
	}

	private void assertKeptFor(long time, Request<?> request, long before) {
		Cache.Entry entry = cached(request);
		// ttl must fall between start time plus the lifetime and now plus the lifetime, e.g. for
		// ten minutes at least before + 600000 ms; an equal softTtl means the entry is never
		// served stale while being refreshed.
		assertTrue(entry.ttl >= before + time && entry.ttl <= System.currentTimeMillis() + time);
		assertEquals(entry.ttl, entry.softTtl);
	}

	@Test
	public void responsesAreKeptForTheirTimesUntilCleaned() throws Exception {
		List<JSONObject> answers = new ArrayList<JSONObject>();
		Response.Listener<JSONObject> listener = answers::add;
		Request<?>[] requests = { new JsonObjectTwentyHoursRequest(url("1"), null, listener, null),
				new JsonObjectLongRequest(url("2"), null, listener, null),
				new JsonObjectTenMinRequest(Request.Method.GET, url("3"), null, listener, null) };
		// Taken before the queue starts, so it is a lower bound on when each response was stored.
		long before = System.currentTimeMillis();
		RequestQueue queue = Volley.newRequestQueue(context);
		for (Request<?> request : requests) {
			queue.add(request);
		}
		// Volley delivers on the main looper, so await must pump it; the listener's list fills
		// only there.
		await(() -> answers.size() == 3);
		queue.stop();
		for (JSONObject answer : answers) {
			assertEquals("城东区", answer.getJSONArray("result").getJSONObject(0).getString("areaName"));
		}
		// Volley 1.0.19's cache key is "<method>:<url>"; the app passes getCacheKey() to cleanActivityHttpCache.
		assertEquals("0:" + url("1"), requests[0].getCacheKey());
		assertKeptFor(20 * 60 * MINUTE, requests[0], before);
		assertKeptFor(30 * 24 * 60 * MINUTE, requests[1], before);
		assertKeptFor(10 * MINUTE, requests[2], before);

		// Evicting the ten-minute entry must leave the twenty-hour one in place, showing removal
		// is by key.
		DataCleanManager.cleanActivityHttpCache(context, requests[2].getCacheKey());
		assertNull(cached(requests[2]));
		assertNotNull(cached(requests[0]));
	}
}
