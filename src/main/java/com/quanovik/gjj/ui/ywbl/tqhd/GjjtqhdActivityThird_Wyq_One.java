/*
 * An Android screen that reads seven string extras from its launching Intent, shows a
 * pull-to-refresh indicator at once, and can fetch data with a signed Volley GET request. On
 * success the response listener posts a Message to the Handler, which stops the indicator and
 * copies the fields shbj, shlx and shfx into three TextViews. Other result codes stop the
 * indicator, clear the request's HTTP cache entry and show the server message; two codes also open
 * LoginActivity for a result. Layout inflation must come before initView so that findViewById can
 * resolve the views.
 */
package com.quanovik.gjj.ui.ywbl.tqhd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTenMinRequest;
import com.android.volley.toolbox.Volley;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.ui.more.LoginActivity;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.EncryptionByMD5;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.utils.RSAEncrypt;
import com.melriza.hygjj.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class GjjtqhdActivityThird_Wyq_One extends BaseActivity implements
		View.OnClickListener {

	PullToRefreshAttacher mPullToRefreshAttacher;
	private JsonObjectTenMinRequest request;
	/**
	 * Tag used for every log line in this class, including the URL and each raw response.
	 */
	private static final String TAG = "Third_Wyq_One";
	private Button btn;
	private String repaytype;
	private String shttermflag;
	private String jkhtbh;
	private String ahdrepaylowamt;
	private String monthrepayamt;
	private String remainterm;
	private String undueprin;
	private String shbj;
	private String shlx;
	private String shfx;
	private TextView tv_shbj, tv_shlx, tv_shfx;
	/**
	 * Sent as the buzType value inside the signed header string built in getHeaders.
	 */
	private String buzType = "5361";
	private TextView tv_xdkqx;
	/**
	 * Message code the Handler acts on; httpRequest forwards its index argument as message.what,
	 * so only index equal to this value updates the views.
	 */
	private static final int LOAD_SECOND = 0x30;
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gjjtqhd_third_one);
		initView();

		getSupportActionBar().hide();
		setTitle(R.string.gjjtqhd);

		setLeftBtnVisible();
		setRightBtnVisible();
		
		// The indicator is switched on before any request runs; each later path through
		// httpRequest that stops it calls setRefreshComplete.
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		mPullToRefreshAttacher.setRefreshing(true);

		Intent intent = getIntent();
		// Missing extras stay null, and getUrl then writes them as the literal text "null".
		repaytype = intent.getStringExtra("repaytype");
		shttermflag = intent.getStringExtra("shttermflag");
		jkhtbh = intent.getStringExtra("jkhtbh");
		ahdrepaylowamt = intent.getStringExtra("ahdrepaylowamt");
		monthrepayamt = intent.getStringExtra("monthrepayamt");
		remainterm = intent.getStringExtra("remainterm");
		undueprin = intent.getStringExtra("undueprin");
	}

	private String getUrl() {
		// Builds only a query suffix; it begins with "&", so it forms a valid query only when
		// appended to a URL that already has a "?" part. Example: jkhtbh "A1" and repaytype "1"
		// yield "&jkhtbh=A1&...&repaytype=1&shttermflag=...".
		String url = "&jkhtbh=" + jkhtbh + "&ahdrepaylowamt=" + ahdrepaylowamt
				+ "&monthrepayamt=" + monthrepayamt + "&remainterm="
				+ remainterm + "&undueprin=" + undueprin + "&repaytype="
				+ repaytype + "&shttermflag=" + shttermflag;

		return url;
	}

	private void httpRequest(String url,final int index) {
		Log.i(TAG, "url === " + url);
		ConnectionChecker checker = new ConnectionChecker(this);
		// When the device is offline, only the indicator is stopped; no request or toast follows.
		boolean netState = checker.Check();
		if (!netState) {
			mPullToRefreshAttacher.setRefreshComplete();
		} else {
			// A new RequestQueue is created on every call instead of reusing a shared one.
			RequestQueue mQueue = Volley.newRequestQueue(this);
			request = new JsonObjectTenMinRequest(Request.Method.GET, url, null,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.i(TAG, "response === " + response.toString());
							String msg = null;
							try {
								// 判断JsonObject中是否有该字段，如果有，返回yes，否则，返回no
								if (response.has("recode")) {
									String recode = response
											.getString("recode");
									if (response.has("msg")) {
										msg = response.getString("msg");
									}
									// Only "000000" with a "result" key notifies the Handler; the
									// response body itself is not parsed here.
									if (recode.equals("000000")) {
										if (response.has("result")) {
											Message message = new Message();
											message.what = index;		
											handler.sendMessage(message);
										}

									} else if (recode.equals("299998")
											|| recode.equals("100002")) {
										mPullToRefreshAttacher
												.setRefreshComplete();
										// Removes the cached response for this request so a later
										// attempt does not reuse the rejected reply.
										DataCleanManager
												.cleanActivityHttpCache(
														getApplicationContext(),
														request.getCacheKey());
										Toast.makeText(
												GjjtqhdActivityThird_Wyq_One.this,
												msg, Toast.LENGTH_SHORT).show();
										Intent intent_login = new Intent(
												GjjtqhdActivityThird_Wyq_One.this,
												LoginActivity.class);
										startActivityForResult(intent_login, 1);
										overridePendingTransition(
												R.anim.in_from_left,
												R.anim.out_to_right);
									} else {
										mPullToRefreshAttacher
												.setRefreshComplete();
										DataCleanManager
												.cleanActivityHttpCache(
														getApplicationContext(),
														request.getCacheKey());
										Toast.makeText(
												GjjtqhdActivityThird_Wyq_One.this,
												msg, Toast.LENGTH_SHORT).show();

									}
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(
											getApplicationContext(),
											request.getCacheKey());
									Toast.makeText(
											GjjtqhdActivityThird_Wyq_One.this,
											"网络请求失败！", Toast.LENGTH_SHORT)
											.show();
								}
							} catch (Exception e) {
								// Any JSON exception is only logged, so the indicator and views
								// stay as they were.
								android.util.Log.d(TAG, "onResponse: 数据解析错误");
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Every Volley failure ends here, whatever its cause, and shows the
							// same timeout message.
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(GjjtqhdActivityThird_Wyq_One.this,
									"网络请求超时！", Toast.LENGTH_SHORT).show();
						}

					}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					Map<String, String> headers = new HashMap<String, String>();

					// Lists the parameter names in the same order as the string that is hashed and
					// signed below.
					headers.put(
							"headpara",
							"centerId,userId,usertype,deviceType,deviceToken,currenVersion,buzType,channel,appid,appkey,appToken,clientIp");

					// The header values are joined as "name=value" pairs with "&", hashed by
					// getMD5, and the bytes of that hash string are signed with the RSA private
					// key.
					byte[] headparaMD5Byte = RSAEncrypt
							.encryptPrivateSignature(RSAEncrypt
									.loadPrivateKey("YOUR_RSA_PRIVATE_KEY"),
									EncryptionByMD5
											.getMD5(("centerId="
													+ GjjApplication
															.getInstance()
															.getCenterId()
													+ "&userId="
													+ GjjApplication
															.getInstance()
															.getUserId_2()
													+ "&usertype="
													+ GjjApplication
															.getInstance()
															.getUsertype()
													+ "&deviceType="
													+ GjjApplication
															.getInstance()
															.getDeviceType()
													+ "&deviceToken="
													+ GjjApplication
															.getInstance()
															.getDeviceToken()
													+ "&currenVersion="
													+ GjjApplication
															.getInstance()
															.getCurrenVersion()
													+ "&buzType="
													+ buzType
													+ "&channel="
													+ GjjApplication
															.getInstance()
															.getChannel()
													+ "&appid="
													+ GjjApplication
															.getInstance()
															.getAppid()
													+ "&appkey="
													+ GjjApplication
															.getInstance()
															.getAppkey()
													+ "&appToken="
													+ GjjApplication
															.getInstance()
															.getAppToken()
													+ "&clientIp="
													+ GjjApplication
															.getInstance()
															.getClientIp())
													.getBytes()).getBytes());
					// Base64.DEFAULT inserts a line break every 76 characters; those are removed
					// because a header value must be a single line.
					String headparaMD5 = Base64.encodeToString(headparaMD5Byte,
							Base64.DEFAULT).replaceAll("\n", "");
					headers.put("headparaMD5", headparaMD5);

					// Sends the stored session cookie so the server can tie the call to the
					// logged-in session.
					headers.put("Cookie",
							GjjApplication.getInstance().getSessionCookie());
					return headers;
				}
			};
			// Sets a 60-second timeout and zero retries, so a slow call fails once instead of
			// being sent again.
			request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000,
					0,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			mQueue.add(request);

		}
	}

	private void setSecondData() {
		tv_shbj.setText(shbj);
		tv_shlx.setText(shlx);
		tv_shfx.setText(shfx);
	}

	private void initView() {
		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		tv_xdkqx = (TextView) findViewById(R.id.tv_xdkqx);
		tv_shbj = (TextView) findViewById(R.id.tv_shbj);
		tv_shlx = (TextView) findViewById(R.id.tv_shlx);
		tv_shfx = (TextView) findViewById(R.id.tv_shfx);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
		
			break;
		default:
			break;
		}

	}

	private String value = "2";
	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the UI thread and
	 * may update views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Stops the indicator before filling the views; any other message code is ignored.
			case LOAD_SECOND:
				mPullToRefreshAttacher.setRefreshComplete();
				setSecondData();
				break;
			}
		}
	};
}
