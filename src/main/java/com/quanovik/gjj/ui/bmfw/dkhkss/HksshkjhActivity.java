/*
 * Fetches a repayment schedule as JSON and shows it in a list with a pull-to-refresh indicator.
 * onCreate reads four loan parameters from the Intent, turns the indicator on and calls
 * httpRequest. The response listener parses the result into mList and posts message 1 to the
 * handler. The handler then binds a new HkjhAdapter, shows the footer and stops the indicator. The
 * failure paths stop the indicator and show a toast.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.android.volley.toolbox.Volley;
import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.bmfw.HkjhAdapter;
import com.quanovik.gjj.bean.dk.HkjhBean;
import com.quanovik.gjj.bean.dk.HkjhsubBean;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

@SuppressLint("HandlerLeak")
public class HksshkjhActivity extends BaseFragmentActivity implements Constant {

	public final static String TAG = "HksshkjhActivity"; // log tag
	public PullToRefreshAttacher mPullToRefreshAttacher;
	private JsonObjectLongRequest request;
	private ListView mListView;
	private HkjhAdapter mAdapter;
	private View footerView;
	private List<HkjhBean> mList;
	private String surplusLoanAmount;
	private String loanDuration;
	private String surplusLoanInterestRate;
	private String repaymentType;
	/**
	 * Acts only on what == 1, which is sent after a successful parse. It builds a new adapter over
	 * mList each time and only then shows the footer that onCreate hid.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { // 更新UI
			case 1:
				mAdapter = new HkjhAdapter(HksshkjhActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.VISIBLE);
				mPullToRefreshAttacher.setRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss_hkjh);
		getSupportActionBar().hide();
		setTitle(R.string.str_btn_hkjh);
		setLeftBtnVisible();
		setRightBtnVisible();
		ViewUtils.inject(this);
		Intent intent = getIntent();
		surplusLoanAmount = intent.getStringExtra("surplusLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		surplusLoanInterestRate = intent.getStringExtra("surplusLoanInterestRate");
		repaymentType = intent.getStringExtra("repaymentType");
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator is turned off again by the handler on success, or by the failure branches
		// in httpRequest.
		mPullToRefreshAttacher.setRefreshing(true);
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_hkjh,
				null);
		footerView.setVisibility(View.GONE);
		mListView = (ListView) findViewById(R.id.lv_hkjh_list);
		// The footer stays hidden until data arrives; passing false for isSelectable stops it from
		// being clicked like a list row.
		mListView.addFooterView(footerView, null, false);
		httpRequest("https://service.example/YDAPP/appapi00903.json" + GjjApplication.getInstance().getPublicField("5082") + getUrlParams());
	}
	
	/**
	 * Appends each parameter as "&name=value" in a fixed order, with the values exactly as the
	 * Intent gave them; a missing extra appears as the text "null".
	 */
	private String getUrlParams(){
		StringBuilder sb = new StringBuilder();
		sb.append("&surplusLoanAmount=")
		.append(surplusLoanAmount)
		.append("&loanDuration=")
		.append(loanDuration)
		.append("&surplusLoanInterestRate=")
		.append(surplusLoanInterestRate)
		.append("&repaymentType=")
		.append(repaymentType);
		return sb.toString();
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		ConnectionChecker checker = new ConnectionChecker(this);
		// With no connection, the indicator is stopped and no request is sent.
		if (checker.Check() == false) {
			mPullToRefreshAttacher.setRefreshComplete();
		} else {
			// mList is replaced before each request, so the handler binds the list that the latest
			// response filled.
			mList = new ArrayList<HkjhBean>();
			request = new JsonObjectLongRequest(url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								String msg = null;
								// A response without "recode" counts as a failed request. When it
								// is present, only "000000" means success; any other code shows
								// the server's "msg", which stays null if that key is absent.
								if (response.has("recode")) {
									String recode = response.getString("recode");
									if (response.has("msg")) {
										msg = response.getString("msg");
									}
									if (recode.equals("000000")) {
										if (response.has("result")) {
											JSONArray result = response
													.getJSONArray("result");
											// result is an array of arrays. Each inner array
											// becomes one HkjhBean, and each object in it becomes
											// an HkjhsubBean with optional info and title. For
											// example, [[{title,info},{title}]] gives one bean
											// with two sub-beans.
											for (int i = 0; i < result.length(); i++) {
												JSONArray list = result.getJSONArray(i);
												HkjhBean hbean = new HkjhBean();
												List<HkjhsubBean> hList = new ArrayList<HkjhsubBean>();
												for (int j = 0; j < list.length(); j++) {
													HkjhsubBean sbean = new HkjhsubBean();
													if (list.getJSONObject(j).has("info")) {
														sbean.setInfo(list.getJSONObject(j).getString("info"));
													}
													if(list.getJSONObject(j).has("title")){
														sbean.setTitle(list.getJSONObject(j).getString("title"));
													}
													hList.add(sbean);
												}
												hbean.setHkjhsub(hList);
												mList.add(hbean);
											}
											// Binding goes through the handler, which was created
											// on the activity's main thread, so the adapter is set
											// there.
											Message message = new Message();
											message.what = 1;
											handler.sendMessage(message);
										}
									} else {
										mPullToRefreshAttacher
												.setRefreshComplete();
										DataCleanManager
												.cleanActivityHttpCache(
														getApplicationContext(),
														request.getCacheKey());
										Toast.makeText(HksshkjhActivity.this, msg,
												Toast.LENGTH_SHORT).show();
									}
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(
											getApplicationContext(),
											request.getCacheKey());
									Toast.makeText(HksshkjhActivity.this, "网络请求失败！",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(HksshkjhActivity.this, "网络请求失败！",
									Toast.LENGTH_SHORT).show();
						}
					});
			queue.add(request);
		}
	}
}
