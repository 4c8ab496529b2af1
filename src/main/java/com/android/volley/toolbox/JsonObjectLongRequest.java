/*
 * Keeps a JSON object response in the Volley cache for thirty days by overriding the cache time
 * that the parent request stamps onto each successful response.
 */
package com.android.volley.toolbox;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * A JsonObjectRequest whose response stays in Volley's cache for a long time (30 days), whatever
 * cache headers the server sends.
 */
public class JsonObjectLongRequest extends JsonObjectTwentyHoursRequest {

	/**
	 * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is past int's range; the 30L keeps the
	 * whole product in long arithmetic.
	 */
	private static final long THIRTY_DAYS = 30L * 24 * 60 * 60 * 1000;

	public JsonObjectLongRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
	}

	@Override
	protected long getCacheTime() {
		return THIRTY_DAYS;
	}
}
