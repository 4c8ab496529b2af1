/*
 * Sets the cached lifetime of a JSON object response to ten minutes through the parent's
 * cache-time hook; only the constructor that takes a method is offered.
 */
package com.android.volley.toolbox;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * A JsonObjectRequest whose response stays in Volley's cache for 10 minutes, whatever cache
 * headers the server sends.
 */
public class JsonObjectTenMinRequest extends JsonObjectTwentyHoursRequest {

	/**
	 * 10 × 60 × 1000 = 600,000 ms.
	 */
	private static final long TEN_MINUTES = 10L * 60 * 1000;

	public JsonObjectTenMinRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	protected long getCacheTime() {
		return TEN_MINUTES;
	}
}
