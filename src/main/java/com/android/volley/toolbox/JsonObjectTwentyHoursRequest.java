/*
 * Parses a JSON object response as its parent does, then rewrites the cache entry so the response
 * expires a fixed time after it was parsed, whatever the server's cache headers say. Subclasses
 * choose that time by overriding getCacheTime. Hard and soft expiry are set to the same moment, so
 * the cache neither refreshes early nor serves a stale copy past that point.
 */
package com.android.volley.toolbox;

import org.json.JSONObject;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * A JsonObjectRequest whose response stays in Volley's cache for 20 hours, whatever cache headers
 * the server sends. Subclasses change the time through getCacheTime().
 */
public class JsonObjectTwentyHoursRequest extends JsonObjectRequest {

	/**
	 * 20 × 60 × 60 × 1000 = 72,000,000 ms.
	 */
	private static final long TWENTY_HOURS = 20L * 60 * 60 * 1000;

	public JsonObjectTwentyHoursRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	public JsonObjectTwentyHoursRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
	}

	/** How long (ms) a response is kept in the cache. */
	protected long getCacheTime() {
		return TWENTY_HOURS;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> parsed = super.parseNetworkResponse(response);
		// A failed parse carries no entry to rewrite, so it is passed through unchanged.
		if (!parsed.isSuccess()) {
			return parsed;
		}
		Cache.Entry entry = parsed.cacheEntry;
		if (entry == null) { // the server said no-cache / no-store
			// With no entry built from the headers, one is made from the raw body and headers so
			// the response can still be cached.
			entry = new Cache.Entry();
			entry.data = response.data;
			entry.responseHeaders = response.headers;
		}
		// Absolute expiry time: now plus the subclass time. A parse at time t gives t + 72,000,000
		// for this class.
		entry.ttl = System.currentTimeMillis() + getCacheTime();
		// Making softTtl equal to ttl leaves no window in which a cached copy is shown while a
		// refresh runs.
		entry.softTtl = entry.ttl;
		return Response.success(parsed.result, entry);
	}
}
