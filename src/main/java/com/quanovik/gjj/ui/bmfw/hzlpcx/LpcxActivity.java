/*
 * Lists cooperating buildings for a search passed in as Intent extras: selectType chooses a
 * name/address, all or area search, and selectValue is the term. Each load, the first in onCreate
 * and later ones on pull-to-refresh, builds the URL, starts a fresh mList and parses the result
 * array into LpcxBean items with Gson. On success it posts message 1 to the handler, which binds a
 * new adapter and ends the indicator. The failure branches end the indicator directly and show a
 * toast. Replies are cached for twenty hours.
 */
package com.quanovik.gjj.ui.bmfw.hzlpcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.bmfw.LpcxAdapter;
import com.quanovik.gjj.bean.dk.LpcxBean;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 合作楼盘查询结果：selectType 1 按名称/地址查 selectValue，2 查全部，3 查区域 selectValue 的楼盘
 */
@SuppressLint("HandlerLeak")
public class LpcxActivity extends BaseActivity implements Constant {
	public static final String TAG = "LpcxActivity";
	private ListView mListView;
	private LpcxAdapter mAdapter;
	/**
	 * Replaced with a new list at the start of each request and filled in the response callback.
	 */
	private List<LpcxBean> mList;
	/**
	 * Used only as the screen title.
	 */
	private String areaName;
	private String selectType;
	private String selectValue;
	private PullToRefreshAttacher mPullToRefreshAttacher;

	/**
	 * Main-thread handler; what 1 means mList has been filled and is ready to show.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A new adapter on each load binds the newest mList.
				mAdapter = new LpcxAdapter(LpcxActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshAttacher.setRefreshComplete();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hidden before setContentView so the custom title bar stays visible.
		getSupportActionBar().hide();
		setContentView(R.layout.activity_area);

		Intent intent = getIntent();
		areaName = intent.getStringExtra("areaName");
		selectType = intent.getStringExtra("selectType");
		selectValue = intent.getStringExtra("selectValue");
		setTitle(areaName);
		setLeftBtnVisible();
		setRightBtnVisible();

		mListView = (ListView) findViewById(R.id.lv_wdcx_area);

		//创建PullToRefreshAttacher实例
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// Shows progress for the first load, started below.
		mPullToRefreshAttacher.setRefreshing(true);
		//设置PullToRefresh监听器
		mPullToRefreshAttacher.addRefreshableView(mListView, new uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				// Uses the same URL as the first load, so a refresh within twenty hours can be
				// answered from the cache.
				httpRequest(getUrl());
			}
		});
		//刷新数据
		httpRequest(getUrl());
	}

	private String getUrl() {
		// selectType is appended as is. selectValue is URL-encoded, so Chinese text becomes UTF-8
		// percent escapes and a space becomes "+".
		String url = "https://wx.gjj.example/YDAPP/appapi10102.json" + GjjApplication.getInstance().getPublicField("5101") + "&selectType=" + selectType;
		try {
			url = url + "&selectValue=" + URLEncoder.encode(selectValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		// A fresh list for each request, so a refresh does not append to the old items.
		mList = new ArrayList<LpcxBean>();
		JsonObjectTwentyHoursRequest objectRequest = new JsonObjectTwentyHoursRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(TAG, "response ==== " + response);
						try {
							String recode = null;
							String msg = null;
							if (response.has("recode")) {
								recode = response.getString("recode");
								if (response.has("msg")) {
									msg = response.getString("msg");
								}
								if (recode.equals("000000")) {
									if (response.has("result")) {
										// result is read as a string and parsed again with Gson,
										// so it must hold a JSON array.
										JsonParser parser = new JsonParser();
										JsonElement el = parser.parse(response.getString("result"));
										JsonArray ja = el.getAsJsonArray();
										Gson gson = new GsonBuilder().create();
										Iterator<JsonElement> it = ja.iterator();
										while (it.hasNext()) {
											JsonElement je = it.next();
											// Gson fills lpcxsub by field name; an element without
											// that field gives a bean whose list is null.
											LpcxBean bean = gson.fromJson(je, LpcxBean.class);
											mList.add(bean);
										}
									}
									// Display goes through the handler. Volley already calls back
									// on the main thread, so this only queues the update to run
									// after the callback returns.
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								} else {
									// A recode other than "000000" ends the indicator and toasts
									// the server's msg, leaving the previous adapter on screen.
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(LpcxActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							} else {
								// A reply with no recode is handled like a failed request.
								Toast.makeText(LpcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
								mPullToRefreshAttacher.setRefreshComplete();
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Network and parse errors from Volley arrive here instead of in
						// onResponse.
						Toast.makeText(LpcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
						mPullToRefreshAttacher.setRefreshComplete();
					}
				});
		// Added to BaseActivity's queue, which is stopped when this screen is destroyed.
		queue.add(objectRequest);
	}
}
