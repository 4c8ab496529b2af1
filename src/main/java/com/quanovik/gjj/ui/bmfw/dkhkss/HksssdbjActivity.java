/*
 * Compares a housing-fund loan result, passed in as Intent extras, with a commercial loan of the
 * same amount, term and repayment type. onCreate shows the passed values at once, then requests
 * appapi00901 with the fund part set to zero and fills the commercial fields from the reply. The
 * pull-to-refresh attacher serves only as a busy indicator: it starts in onCreate, and the error
 * path and every reply branch except the catch end it. JsonObjectLongRequest caches the reply for
 * thirty days, so the same URL within that time is answered from the cache.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 与商业贷款比较：公积金贷款的结果（由还款试算结果页传入）与同金额、同期限、同还款方式的
 * 商业贷款结果（向 appapi00901 请求，公积金部分为 0）并排显示
 */
public class HksssdbjActivity extends BaseActivity implements Constant {

	public final static String TAG = "HksssdbjActivity";
	private String monthRepaymentAmount; // 公积金贷款月还款额
	private String repaymentSum; // 公积金贷款还款总额
	private String commercialLoanAmount; // 贷款金额（元）
	/**
	 * The term in years, shown in tv_dkxx and sent to the server unchanged.
	 */
	private String loanDuration;
	private String commercialLoanInterestRate;
	/**
	 * "20" is shown as 等额本金 and any other value as 等额本息.
	 */
	private String repaymentType;
	/**
	 * Used only as a progress indicator; no refreshable view is attached here.
	 */
	PullToRefreshAttacher mPullToRefreshAttacher;

	private TextView tv_dkxx;
	private TextView tv_gjj_yhke;
	private TextView tv_gjj_hkze;
	private TextView tv_sd_yhke;
	private TextView tv_sd_hkze;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hidden before setContentView, so BaseActivity.onPostCreate keeps the custom title bar.
		getSupportActionBar().hide();
		setContentView(R.layout.activity_hksssdbj);
		setTitle("与商业贷款比较");
		setLeftBtnVisible();
		setRightBtnVisible();
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// Shows progress until the request ends.
		mPullToRefreshAttacher.setRefreshing(true);

		Intent intent = getIntent();
		// Extras are read as strings. A missing one gives null, and the string concatenation below
		// prints it as "null".
		monthRepaymentAmount = intent.getStringExtra("monthRepaymentAmount");
		repaymentSum = intent.getStringExtra("repaymentSum");
		commercialLoanAmount = intent.getStringExtra("commercialLoanAmount");
		loanDuration = intent.getStringExtra("loanDuration");
		commercialLoanInterestRate = intent.getStringExtra("commercialLoanInterestRate");
		repaymentType = intent.getStringExtra("repaymentType");

		tv_dkxx = (TextView) findViewById(R.id.tv_dkxx);
		tv_gjj_yhke = (TextView) findViewById(R.id.tv_gjj_yhke);
		tv_gjj_hkze = (TextView) findViewById(R.id.tv_gjj_hkze);
		tv_sd_yhke = (TextView) findViewById(R.id.tv_sd_yhke);
		tv_sd_hkze = (TextView) findViewById(R.id.tv_sd_hkze);

		// With amount "300000", term "20" and type "20", this shows 贷款金额：300000元，贷款期限：20年，等额本金.
		tv_dkxx.setText("贷款金额：" + commercialLoanAmount + "元，贷款期限：" + loanDuration + "年，"
				+ ("20".equals(repaymentType) ? "等额本金" : "等额本息"));
		tv_gjj_yhke.setText(monthRepaymentAmount);
		// repaymentSum 是结果页传来的还款总额（appapi00901 的 repaymentRateSum）
		tv_gjj_hkze.setText(repaymentSum);

		// The business code 5082 goes in as buzType. getUrlParams comes after the public fields,
		// so each of its fields begins with "&".
		httpRequest("https://service.example/YDAPP/appapi00901.json" + GjjApplication.getInstance().getPublicField("5082") + getUrlParams());
	}

	/**
	 * 同一金额全部按商业贷款计算
	 */
	private String getUrlParams() {
		// Values are appended unencoded, exactly as they arrived in the extras.
		StringBuilder sb = new StringBuilder();
		// surplusLoanAmount=0 puts the whole amount on the commercial side, so the reply's sd
		// fields give all-commercial figures for the same amount, term and type.
		sb.append("&surplusLoanAmount=0")
		.append("&loanDuration=")
		.append(loanDuration)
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
		// With a null body, Volley's JsonObjectRequest sends a GET.
		JsonObjectLongRequest request = new JsonObjectLongRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String msg = null;
							// A reply with no recode is handled like a network failure.
							if (response.has("recode")) {
								String recode = response.getString("recode");
								if (response.has("msg")) {
									msg = response.getString("msg");
								}
								// Only "000000" counts as success; any other recode toasts the
								// server's msg.
								if (recode.equals("000000")) {
									if (response.has("result")) {
										JSONObject result = response.getJSONObject("result");
										// Each field is set only if present, so a missing one
										// leaves the view's earlier text.
										if (result.has("sdmonthRepaymentAmount")) {
											tv_sd_yhke.setText(result.getString("sdmonthRepaymentAmount"));
										}
										// 与 HkssresultActivity 相同："sdrepaymentRateSum" 是还款总额
										if (result.has("sdrepaymentRateSum")) {
											tv_sd_hkze.setText(result.getString("sdrepaymentRateSum"));
										}
									}
									// Each reply branch ends the indicator.
									mPullToRefreshAttacher.setRefreshComplete();
								} else {
									mPullToRefreshAttacher.setRefreshComplete();
									Toast.makeText(HksssdbjActivity.this, msg,
											Toast.LENGTH_SHORT).show();
								}
							} else {
								mPullToRefreshAttacher.setRefreshComplete();
								Toast.makeText(HksssdbjActivity.this, "网络请求失败！",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Volley delivers this on the main thread, so the views and the Toast can
						// be used directly.
						mPullToRefreshAttacher.setRefreshComplete();
						Toast.makeText(HksssdbjActivity.this, "网络请求失败！",
								Toast.LENGTH_SHORT).show();
					}
				});
		// Uses BaseActivity's queue, which is stopped when this screen is destroyed.
		queue.add(request);
	}
}
