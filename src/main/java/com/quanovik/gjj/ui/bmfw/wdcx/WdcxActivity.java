/*
 * Lists areas fetched from a remote JSON service and opens a search screen from either a typed
 * keyword or a tapped area. The titleId extra picks the target screen: the bmfw_hzlpcx title opens
 * LpcxActivity, and any other title opens AreaActivity. Each target gets areaName, selectType and
 * selectValue extras. areaRequest fetches the list through Volley when the screen is created and
 * on each pull-to-refresh. A successful answer stores the beans in mList and posts message 1 to
 * handler, which builds a new adapter and ends the indicator.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.bmfw.AreaAdapter;
import com.quanovik.gjj.bean.wdcx.AreaBean;
import com.quanovik.gjj.ui.bmfw.hzlpcx.LpcxActivity;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 网点查询页面/楼盘查询
 */
@SuppressLint("HandlerLeak")
public class WdcxActivity extends BaseActivity implements Constant {
	public final static String TAG = "WdcxActivity";
	private PullToRefreshAttacher mPullToRefreshAttacher;
	@ViewInject(R.id.btnSearch)
	private Button btnSearch;
	@ViewInject(R.id.etSearch)
	private EditText etSearch;
	@ViewInject(R.id.ivDeleteText)
	private ImageView ivDeleteText;
	
	@ViewInject(R.id.top)
	private RelativeLayout serchLayout;
	
	private ListView mListView;
	private AreaAdapter mAdapter;
	/**
	 * Set only by a successful reply and null until then; the row click handler reads it by
	 * position.
	 */
	private List<AreaBean> mList;
	/**
	 * String resource id from the titleId extra. It sets the title and, when compared with
	 * R.string.bmfw_hzlpcx, decides which screen every search and tap opens. It is 0 when the
	 * extra is absent, which takes the AreaActivity branch.
	 */
	private int titleId;
	/**
	 * Holds the request most recently built by areaRequest; its callbacks call
	 * request.getCacheKey() to clear the cached answer after a rejected or failed reply.
	 */
	private JsonObjectTwentyHoursRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_wdcx);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		titleId = intent.getIntExtra("titleId",0);
		setTitle(titleId);
		setLeftBtnVisible();
		setRightBtnVisible();
		
		ivDeleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			// The clear button is shown only while the box holds text.
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					ivDeleteText.setVisibility(View.GONE);
				} else {
					ivDeleteText.setVisibility(View.VISIBLE);
				}
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires for the keyboard's search action or an Enter key event. The listener
				// returns true for every action, so other editor actions are consumed as well.
				if (EditorInfo.IME_ACTION_SEARCH == actionId || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(WdcxActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					String value = etSearch.getText().toString().trim();
					// An empty trimmed query sends selectType 2, and a non-empty one sends 1 with
					// the trimmed text as selectValue; for example, " abc " is sent as "abc" with
					// type 1.
					if(titleId==R.string.bmfw_hzlpcx){
						Intent i= new Intent(WdcxActivity.this,LpcxActivity.class);
						i.putExtra("areaName", "楼盘查询");
						if(value.equals("")){
							i.putExtra("selectType", "2");
						}else{
							i.putExtra("selectType", "1");
						}
						i.putExtra("selectValue", value);
						startActivity(i);
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					}else{
						Intent i= new Intent(WdcxActivity.this,AreaActivity.class);
						i.putExtra("areaName", "网点查询");
						if(value.equals("")){
							i.putExtra("selectType", "2");
						}else{
							i.putExtra("selectType", "1");
						}
						i.putExtra("selectValue", value);
						startActivity(i);
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					}					
				}
				return true;
			}
		});
		// The search button routes the query exactly as the keyboard search action does.
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(WdcxActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				String value = etSearch.getText().toString().trim();
				if(titleId==R.string.bmfw_hzlpcx){
					Intent i= new Intent(WdcxActivity.this,LpcxActivity.class);
					i.putExtra("areaName", "楼盘查询");
					if(value.equals("")){
						i.putExtra("selectType", "2");
					}else{
						i.putExtra("selectType", "1");
					}
					i.putExtra("selectValue", value);
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}else{
					Intent i= new Intent(WdcxActivity.this,AreaActivity.class);
					i.putExtra("areaName", "网点查询");
					if(value.equals("")){
						i.putExtra("selectType", "2");
					}else{
						i.putExtra("selectType", "1");
					}
					i.putExtra("selectValue", value);
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		mListView = (ListView) findViewById(R.id.lv_wdcx);
		// Pulling the list down reruns the same area request.
		mPullToRefreshAttacher.addRefreshableView(mListView, new uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher.OnRefreshListener() {
			@Override
			public void onRefreshStarted(View view) {
				// The URL is the fixed endpoint followed by whatever getPublicField returns for
				// code 5101.
				areaRequest("https://wx.gjj.example/YDAPP/appapi20201.json"+ GjjApplication.getInstance().getPublicField("5101"));
			}
		});
		// The indicator is switched on before the first request, and every outcome of areaRequest
		// switches it off again: no connection, success, rejection, a parse error or a Volley
		// error.
		mPullToRefreshAttacher.setRefreshing(true);
		areaRequest("https://wx.gjj.example/YDAPP/appapi20201.json"+ GjjApplication.getInstance().getPublicField("5101"));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped row sends selectType 3, with that row's area id as selectValue and its
				// name as areaName, to the same screen the search would open.
				if(titleId==R.string.bmfw_hzlpcx){
					Intent i= new Intent(WdcxActivity.this,LpcxActivity.class);
					i.putExtra("areaName", mList.get(position).getAreaName());
					i.putExtra("selectType", "3");
					i.putExtra("selectValue", mList.get(position).getAreaId());
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}else{
					Intent i= new Intent(WdcxActivity.this,AreaActivity.class);
					i.putExtra("areaName", mList.get(position).getAreaName());
					i.putExtra("selectType", "3");
					i.putExtra("selectValue", mList.get(position).getAreaId());
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
		});
	}

	/**
	 * Created during field initialisation, so it runs on the main thread's looper. Message 1 wraps
	 * the current mList in a new adapter and stops the indicator; any other code is ignored.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter=new AreaAdapter(WdcxActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshAttacher.setRefreshComplete();
				break;

			default:
				break;
			}
		}
		
	};
	/**
	 * With no connection only the indicator stops and the list is left as it is. Otherwise mList
	 * is replaced only when the answer comes, so a tap before it still finds the row it shows.
	 */
	private void areaRequest(String url) {
		Log.i(TAG, "url === "+ url);
		ConnectionChecker checker = new ConnectionChecker(this);
		if(!checker.Check()){
			mPullToRefreshAttacher.setRefreshComplete();
		}else{
			// A new list for each request, so a late or failed reply never alters the list already
			// shown.
			final List<AreaBean> list = new ArrayList<>();
			request = new JsonObjectTwentyHoursRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Only a recode of 000000 counts as success. A missing recode or any
							// other value clears this request's cached reply, stops the indicator
							// and shows a toast; for a non-success code, the toast uses the
							// server's msg.
							if(response.has("recode")){
								String recode=response.getString("recode");
								String msg=null;
								if(response.has("msg")){
									msg=response.getString("msg");
								}
								if(recode.equals("000000")){
									// result is read as text and parsed again with Gson, and each
									// array element is mapped to an AreaBean. When result is
									// absent, mList becomes an empty list and the shown list is
									// emptied.
									if(response.has("result")){
										JsonParser parser=new JsonParser();
										JsonElement el=parser.parse(response.getString("result"));
										JsonArray ja=el.getAsJsonArray();
										Gson gson=new GsonBuilder().create();
										for(JsonElement je:ja){
											AreaBean bean=gson.fromJson(je, AreaBean.class);
											list.add(bean);
										} 
									}
									mList = list;
									Message message=new Message();
									message.what=1;
									handler.sendMessage(message);
								}else{
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(getApplicationContext(),request.getCacheKey());
									Toast.makeText(WdcxActivity.this,msg,Toast.LENGTH_SHORT).show();
								}
							}else{
								mPullToRefreshAttacher.setRefreshComplete();
								DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
								Toast.makeText(WdcxActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
							}
						}catch(Exception e){
							mPullToRefreshAttacher.setRefreshComplete();
							DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
							Toast.makeText(WdcxActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mPullToRefreshAttacher.setRefreshComplete();
						DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
						Toast.makeText(WdcxActivity.this,"网络请求失败！",Toast.LENGTH_SHORT).show();
					}
				});
			queue.add(request);
		}
	}

	/**
	 * Adds nothing beyond the base onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
