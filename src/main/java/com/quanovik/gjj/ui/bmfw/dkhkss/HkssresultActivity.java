/*
 * Shows the result of a repayment calculation, split into a fund-loan part and a commercial-loan
 * part, using parameters passed in by the Intent. onCreate reads the parameters, hides any part
 * whose amount is "0", sets up two buttons that open detail screens and calls httpRequest. The
 * response listener fills the text views and stores two fund-loan values, which the second button
 * later forwards. The pull-to-refresh indicator runs from onCreate until a listener stops it.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectLongRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 还款测算结果
 * 
 */
public class HkssresultActivity extends BaseActivity implements Constant {

	public final static String TAG = "HkssresultActivity"; // log tag
	/**
	 * Both start empty and are set only from the response, so if the second button is pressed
	 * before the response arrives, empty strings are forwarded.
	 */
	private String monthRepaymentAmount = ""; // 每月还款额
	private String repaymentSum = ""; // 还款总额
	private String surplusLoanAmount;
	private String loanDuration;
	private String surplusLoanInterestRate;
	private String commercialLoanInterestRate;
	private String repaymentType;
	private String commercialLoanAmount;//商贷的金额，TEXT类型

	private LinearLayout ll_btn;
	private Button btn_dkss_hkjh;
	private Button btn_dkss_ysdbj;
	PullToRefreshAttacher mPullToRefreshAttacher;
	private LinearLayout layout_sdresult;
	private LinearLayout layout_dkresult;

	private TextView tv_gdyhke; //月还款额
	private TextView tv_gdyhlxze; //贷款的利息总额
	private TextView tv_gdhkze;//公积金贷款的还款总额
	private TextView tv_sdyhke;//商贷的月还款额
	private TextView tv_sdyhlxze;//商贷的利息总额
	private TextView tv_sdhkze; //商贷的还款总额
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_hkss_result);
		getSupportActionBar().hide();
		setTitle(R.string.hkssjg);
		setLeftBtnVisible();
		setRightBtnVisible();
		ViewUtils.inject(this);
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		mPullToRefreshAttacher.setRefreshing(true);
		Intent intent = getIntent();
		surplusLoanAmount = intent.getStringExtra("surplusLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		surplusLoanInterestRate = intent.getStringExtra("surplusLoanInterestRate");
		commercialLoanInterestRate = intent.getStringExtra("commercialLoanInterestRate");
		repaymentType = intent.getStringExtra("repaymentType");
		commercialLoanAmount=intent.getStringExtra("commercialLoanAmount");
		layout_sdresult = (LinearLayout) findViewById(R.id.layout_sdresult);
		layout_dkresult = (LinearLayout) findViewById(R.id.ll_gjjdk);
		ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
		tv_gdyhke = (TextView) findViewById(R.id.tv_gdyhke);
		tv_gdyhlxze = (TextView) findViewById(R.id.tv_gdyhlxze);
		tv_gdhkze = (TextView) findViewById(R.id.tv_gdhkze);
		tv_sdyhke = (TextView) findViewById(R.id.tv_sdyhke);
		tv_sdyhlxze = (TextView) findViewById(R.id.tv_sdyhlxze);
		tv_sdhkze = (TextView) findViewById(R.id.tv_sdhkze);
		btn_dkss_hkjh = (Button) findViewById(R.id.btn_dkss_hkjh);
		btn_dkss_ysdbj = (Button) findViewById(R.id.btn_dkss_ysdbj);
		
		//若是纯公积金，则隐藏商贷的layout
		if(commercialLoanAmount.equals("0")){
			layout_sdresult.setVisibility(View.GONE);
		}
		//若是纯商贷，则隐藏公积金的layout
		if(surplusLoanAmount.equals("0")){
			layout_dkresult.setVisibility(View.GONE);
			// The button row is hidden together with the fund-loan results, because both buttons
			// send surplusLoanAmount.
			ll_btn.setVisibility(View.GONE);
		}
		

		btn_dkss_hkjh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards only the four parameters that HksshkjhActivity reads to build its
				// schedule request.
				Intent intent = new Intent(HkssresultActivity.this,HksshkjhActivity.class);
				intent.putExtra("surplusLoanAmount", surplusLoanAmount);
				intent.putExtra("loanDuration", loanDuration);
				intent.putExtra("surplusLoanInterestRate", surplusLoanInterestRate);
				intent.putExtra("repaymentType", repaymentType);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
		btn_dkss_ysdbj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HkssresultActivity.this,HksssdbjActivity.class);
				intent.putExtra("monthRepaymentAmount", monthRepaymentAmount);
				intent.putExtra("repaymentSum", repaymentSum);
				// The fund-loan amount surplusLoanAmount is sent under the key
				// commercialLoanAmount, together with the two values stored from the response.
				intent.putExtra("commercialLoanAmount", surplusLoanAmount);
				intent.putExtra("loanDuration", loanDuration);
				intent.putExtra("commercialLoanInterestRate", commercialLoanInterestRate);
				intent.putExtra("repaymentType", repaymentType);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});

		httpRequest("https://service.example/YDAPP/appapi00901.json" + GjjApplication.getInstance().getPublicField("5082") + getUrlParams());
	}
	
	/**
	 * Appends six parameters as "&name=value" pairs in a fixed order; a null extra appears as the
	 * text "null".
	 */
	private String getUrlParams(){
		StringBuilder sb = new StringBuilder();
		sb.append("&surplusLoanAmount=")
		.append(surplusLoanAmount)
		.append("&loanDuration=")
		.append(loanDuration)
		.append("&surplusLoanInterestRate=")
		.append(surplusLoanInterestRate)
		.append("&commercialLoanInterestRate=")
		.append(commercialLoanInterestRate)
		.append("&repaymentType=")
		.append(repaymentType)
		.append("&commercialLoanAmount=")
		.append(commercialLoanAmount);
		return sb.toString();
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		// No connection check is made before sending, so an offline device reaches the error
		// listener, which stops the indicator and shows a toast.
		JsonObjectLongRequest request = new JsonObjectLongRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String msg = null;
							// Follows the same response contract as the schedule screen. "recode"
							// must be present and equal to "000000"; any other code shows the
							// server's "msg", and a missing "recode" shows a generic failure text.
							if (response.has("recode")) {
								String recode = response.getString("recode");
								if (response.has("msg")) {
									msg = response.getString("msg");
								}
								if (recode.equals("000000")) {
									if (response.has("result")) {
										// result is a single object whose keys are all optional.
										// Only the keys present update their views, so a fund-only
										// response leaves the commercial-loan views unchanged.
										JSONObject result = response.getJSONObject("result");
										if (result.has("sdrepaymentSum")){//存在商贷
											tv_sdyhlxze.setText(result.getString("sdrepaymentSum")); 
										}
										if(result.has("sdmonthRepaymentAmount")){
											tv_sdyhke.setText(result.getString("sdmonthRepaymentAmount")); 
										}
										if(result.has("sdrepaymentRateSum")){
											tv_sdhkze.setText(result.getString("sdrepaymentRateSum"));
										}
										if(result.has("monthRepaymentAmount")){//存在公积金贷款
											// Kept in a field as well as shown on screen, because
											// the second button forwards it.
											monthRepaymentAmount = result.getString("monthRepaymentAmount");
											tv_gdyhke.setText(monthRepaymentAmount);
										}
										if(result.has("repaymentRateSum")){
											// The repaymentSum field takes the "repaymentRateSum"
											// value, the same one shown in tv_gdhkze, and the
											// second button forwards it under the name
											// repaymentSum.
											repaymentSum = result.getString("repaymentRateSum");
											tv_gdhkze.setText(result.getString("repaymentRateSum"));
										}	
										if(result.has("repaymentSum")){
											tv_gdyhlxze.setText(result.getString("repaymentSum"));
										}								
										mPullToRefreshAttacher.setRefreshComplete();
									}
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(HkssresultActivity.this, msg,
											Toast.LENGTH_SHORT).show();
								}
							} else {
								mPullToRefreshAttacher.setRefreshComplete();
								Toast.makeText(HkssresultActivity.this, "网络请求失败！",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mPullToRefreshAttacher.setRefreshComplete();
						Toast.makeText(HkssresultActivity.this, "网络请求失败！",
								Toast.LENGTH_SHORT).show();
					}
				});
		queue.add(request);
	}
}
