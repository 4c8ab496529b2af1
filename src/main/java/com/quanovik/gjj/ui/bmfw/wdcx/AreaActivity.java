/*
 * Shows the service points for one area in a pull-to-refresh list and opens a detail screen for a
 * tapped row. onCreate reads the area name and the selectType/selectValue pair from the launching
 * intent, then sends the same GET once on creation and again on each pull. httpRequest parses the
 * JSON reply into ResultBean rows. When the reply code is "000000" it stores them in mList and
 * posts message 1 to the handler, which builds a fresh adapter and ends the refresh spinner. Every
 * other outcome shows a toast, ends the spinner and leaves the earlier rows in place.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.annotation.SuppressLint;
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
import com.quanovik.gjj.adapter.bmfw.ArealistAdapter;
import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.bean.wdcx.ResultBean;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

@SuppressLint("HandlerLeak")
public class AreaActivity extends BaseActivity implements Constant{
	public static final String TAG = "AreaActivity";
	private ListView mListView;
	private ArealistAdapter mAdapter;
	/**
	 * Rows shown in the list and read by the tap handler; each successful load replaces the whole
	 * list and never edits it in place.
	 */
	private List<ResultBean> mList;
	private String areaName;
	
	/**
	 * selectType and selectValue come unchanged from the intent and go into every request's query
	 * string; only selectValue is URL-encoded, as UTF-8.
	 */
	private String selectType;
	private String selectValue;
	
	/**
	 * Runs on the main thread. Message 1, sent after a successful parse, builds a new adapter over
	 * the current mList instead of updating the old one, then stops the pull-to-refresh indicator.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what){
            case 1:
            	mAdapter = new ArealistAdapter(AreaActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshAttacher.setRefreshComplete();
            	break;
            }
        }
    };
   
    private PullToRefreshAttacher mPullToRefreshAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_area);
		ViewUtils.inject(this);
		
		Intent intent = getIntent();
		areaName = intent.getStringExtra("areaName");
		selectType = intent.getStringExtra("selectType");
		selectValue = intent.getStringExtra("selectValue");
		getSupportActionBar().hide();
		setTitle(areaName);
		setLeftBtnVisible();
		setRightBtnVisible();

		mListView = (ListView) findViewById(R.id.lv_wdcx_area);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AreaActivity.this, ContentActivity.class);
				// Needs each row's list to hold at least one entry, whose info becomes the detail
				// screen's title.
				intent.putExtra("title", mList.get(position).getList().get(0).getInfo());
				// The content list is cast to Serializable so it can travel as an extra;
				// ContentActivity reads it back under the key mList.
				intent.putExtra("mList", (Serializable)mList.get(position).getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				intent.putExtra("list", (Serializable) mList.get(position).getList());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		
		//创建PullToRefreshAttacher实例
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// Shows the spinner before the first load starts, so the request at the end of onCreate
		// looks the same as one started by a pull.
		mPullToRefreshAttacher.setRefreshing(true);

		//设置PullToRefresh监听器
		mPullToRefreshAttacher.addRefreshableView(mListView, new uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				 try {
					// The application's public field string goes directly after the path, ahead of
					// the &selectType parameter. UTF-8 support is required of every Java runtime,
					// so the catch should not run.
					httpRequest("https://wx.gjj.example/YDAPP/appapi10101.json"+GjjApplication.getInstance().getPublicField("5101")+"&selectType="+selectType+"&selectValue="+URLEncoder.encode(selectValue, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		//刷新数据
		 try {
			// Initial load, using the same URL the pull listener builds.
			httpRequest("https://wx.gjj.example/YDAPP/appapi10101.json"+GjjApplication.getInstance().getPublicField("5101")+"&selectType="+selectType+"&selectValue="+URLEncoder.encode(selectValue, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one GET through queue. Both outcomes end the spinner, directly on failure or through
	 * the handler on success.
	 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === "+url);
		// Each request starts a new list, so rows from an earlier load are never carried over. It
		// replaces mList only on success, so a tap before that still finds the row it shows.
		final List<ResultBean> list = new ArrayList<ResultBean>();
		JsonObjectTwentyHoursRequest objectRequest = new JsonObjectTwentyHoursRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(TAG, "response ==== " + response);
						try {
							String recode = null;;
							String msg=null;
							// A reply without recode counts as a failed request and gets the
							// generic toast.
							if(response.has("recode")){
				    			recode = response.getString("recode");
								if(response.has("msg")){
									msg = response.getString("msg");
								}
								// Only "000000" leads to parsing. Any other code shows the reply's
								// msg, which stays null if the reply had none.
								if(recode.equals("000000")){
									if(response.has("result")){
										JsonParser parser = new JsonParser();
										// result holds a JSON array as text, so it is parsed again
										// with Gson's parser, and each element maps to one
										// ResultBean.
										JsonElement el = parser.parse(response.getString("result"));
										JsonArray ja = el.getAsJsonArray();
										Gson gson = new GsonBuilder().create();
										Iterator<JsonElement> it = ja.iterator();
										while (it.hasNext()) {
											JsonElement je = it.next();
											ResultBean bean = gson.fromJson(je, ResultBean.class);
											list.add(bean);
										}
									}
									// Also reached when result is absent, so mList becomes an
									// empty list and the screen shows no rows.
									mList = list;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								}else{
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(AreaActivity.this, msg,Toast.LENGTH_SHORT).show();
								}
				    		}else{
								Toast.makeText(AreaActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
								mPullToRefreshAttacher.setRefreshComplete();
							}
						} catch (Exception e) {
							// Any parse or cast error, such as result not being an array, ends
							// here with the same toast as a network failure.
							Toast.makeText(AreaActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
							mPullToRefreshAttacher.setRefreshComplete();
						}
					}
				}, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley reports transport and HTTP errors here; mList keeps the rows it
                        // already had.
                        Toast.makeText(AreaActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
                        mPullToRefreshAttacher.setRefreshComplete();
                    }
                });
				queue.add(objectRequest);
	}
	
	
}
