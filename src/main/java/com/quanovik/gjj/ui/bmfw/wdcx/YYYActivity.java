/*
 * Shows a list of entries fetched for the coordinates passed in by the starting intent, and opens
 * a detail screen for a tapped row. onCreate reads the coordinates, sets up the list and
 * pull-to-refresh, and sends the first request. A pull sends the same request again. httpRequest
 * parses a reply into beans and, on success, stores them in mList and posts message 1 to handler,
 * which builds a fresh adapter and ends the refresh indicator. Each failure path ends the
 * indicator and shows a toast instead.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.quanovik.gjj.adapter.YyylistAdapter;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class YYYActivity extends BaseActivity implements Constant {
	
	public static final String TAG = "YYYActivity";
	private PullToRefreshAttacher mPullToRefreshAttacher;
	private ListView mListView;
	private YyylistAdapter mAdapter;
	/**
	 * Replaced as a whole on each successful reply, never changed in place. The click listener
	 * reads it by position, so positions match the adapter that handler built from the same list.
	 */
	private List<YyyresultBean> mList;
	public String positionX ;
	public  String positionY ;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yyy_wdcx);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		// Read as text and appended to the URL unchanged; a missing extra is concatenated as the
		// text null.
		positionX =  intent.getStringExtra("positionX");
		positionY =  intent.getStringExtra("positionY");
		getSupportActionBar().setTitle("网点查询");
		mListView = (ListView) findViewById(R.id.lv_yyy_wdcx);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent  =new Intent(YYYActivity.this, ContentActivity.class);
				// Passes the tapped row's content, map and list to ContentActivity, titled with
				// the info of the row's first list entry.
				intent.putExtra("title",mList.get(position).getList().get(0).getInfo());
				intent.putExtra("mList",(Serializable) mList.get(position).getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				intent.putExtra("list", (Serializable) mList.get(position).getList());
				startActivity(intent);
				// Must follow startActivity so the slide animation replaces the default transition
				// for this launch.
				YYYActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// Shows the indicator for the first load started at the end of onCreate; only handler or a
		// failure path turns it off.
		mPullToRefreshAttacher.setRefreshing(true);
		mPullToRefreshAttacher.addRefreshableView(mListView,
				new uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener() {
					@Override
					public void onRefreshStarted(View view) {
						// Repeats the request built in onCreate, using whatever positionX and
						// positionY hold at the time of the pull.
						httpRequest(
								"https://wx.gjj.example/YDAPP/appapi10110.json" +GjjApplication.getInstance().getPublicField("5422")+ "&positionX=" + positionX + "&positionY=" + positionY);
					}
				});

		httpRequest("https://wx.gjj.example/YDAPP/appapi10110.json"+ GjjApplication.getInstance().getPublicField("5422")+"&positionX=" + positionX + "&positionY="
				+ positionY);

	}


	/**
	 * 网络请求接口
	 */
	private void httpRequest(final String url) {
		Log.i(TAG,"url === " + url );
		// mList is swapped for the new rows only when a success reply arrives. Item clicks index
		// this list, so until then they still see the rows shown.
		final List<YyyresultBean> list = new ArrayList<YyyresultBean>();
		
		JsonObjectTwentyHoursRequest request = new JsonObjectTwentyHoursRequest(
                Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.i(TAG, "response ==== " +response);
						try {
							String msg = null ;
							if ( response.has("recode")){
								String recode = response.getString("recode");
								if ( response.has("msg")){
									msg = response.getString("msg");
								}
						    	if ( recode.equals("000000")){
						    		if (response.has("result")) {
						    			JsonParser parser = new JsonParser();
						    			// result arrives as a JSON string and is parsed again with
						    			// Gson. If it is not an array, getAsJsonArray throws and
						    			// the catch below reports failure.
						    			JsonElement el = parser.parse(response.getString("result"));
						    			JsonArray ja = el.getAsJsonArray();
						    			Gson gson = new GsonBuilder().create();
						    			Iterator<JsonElement> it = ja.iterator();
						    			while(it.hasNext()){
						    				JsonElement je = it.next();
						    				// Each element becomes one bean in reply order, so a
						    				// three-element array yields three rows.
						    				YyyresultBean bean = gson.fromJson(je, YyyresultBean.class);
						    				list.add(bean);
						    			}
						    		}
						    		// A success reply without result still publishes the empty
						    		// list, so the screen then shows zero rows.
						    		mList = list;
						    		Message message = new Message();
									// 1 is the only code handler acts on. The list update runs in
									// a later pass of the main loop, not inside this callback.
									message.what =1;
									handler.sendMessage(message);
								}else {
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(YYYActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							}else {
								Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
								mPullToRefreshAttacher.setRefreshComplete();
							}

						} catch (Exception e) {
							Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
							mPullToRefreshAttacher.setRefreshComplete();
						}					
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
						mPullToRefreshAttacher.setRefreshComplete();
					}
				});
		queue.add(request);
	}
	
	/**
	 * 更新列表
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A new adapter is built on every success, so a refresh replaces the rows rather
				// than appending to them.
				mAdapter = new YyylistAdapter(YYYActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshAttacher.setRefreshComplete();
				break;
			}
		}
	};
}
