/*
 * Loan repayment estimate entry screen: it collects a loan amount, term, rates and repayment
 * method, validates them, and opens HkssresultActivity with the values as Intent extras. The term
 * Spinner's position plus one becomes loanDuration, and each term change, plus one call at the end
 * of onCreate, fetches rates for that term through httpLLRequest. A successful reply stores the
 * two rates in fields and posts LOAD_LL to handler, which copies them into the rate EditTexts and
 * stops the pull-to-refresh indicator. The loan-type radio group swaps the Spinner between a
 * 25-entry and a 30-entry term list and toggles which amount and rate rows are visible. The click
 * listener on btn_dkss_js then validates only the fields of the checked loan type.
 */
package com.quanovik.gjj.ui.bmfw.dkhkss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.HkssdkqxAdapter;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 贷款还款试算主页
 */
@SuppressLint("HandlerLeak")
public class HkssActivity extends BaseActivity implements Constant{
    private RadioGroup radiogroup_dklx;
    private RadioGroup radiogroup_hkfs;
	private RadioButton radio_gjjdk;
	private RadioButton radio_sydk;
	private RadioButton radio_debx;
	private RadioButton radio_debj;
	private RelativeLayout dkje;
	private RelativeLayout dklv;
	private RelativeLayout sydkje;
	private RelativeLayout sydklv;
	private EditText et_gjjdkje;
	private EditText et_sydkje;
	private EditText et_gjjdkll;
	private EditText et_sydkll;
	private TextView tv_sydkje;
	private TextView tv_sydkll;
	private Button btn_dkss_js;
	/**
	 * Trimmed text read from the four EditTexts on each button press; a leading "." may be turned
	 * into "0." before validation, so these hold the value actually sent.
	 */
	private String surplusLoanAmountTmp;
	private String commercialLoanAmountTmp;
	private String surplusLoanInterestRateTmp;
	private String commercialLoanInterestRateTmp;
	private String surplusLoanAmount;
	/**
	 * Term in years as a string, always Spinner position + 1; the default "20" matches the initial
	 * setSelection(19).
	 */
	private String loanDuration="20";
	/**
	 * Repayment method code sent to the result screen: "10" when radio_debx is checked, "20" when
	 * radio_debj is checked.
	 */
	private String repaymentType="10";
	/**
	 * Rates from the last successful rate reply; handler writes them into et_gjjdkll and
	 * et_sydkll.
	 */
	private String surplusLoanInterestRate;
	private String commercialLoanInterestRate;
	private String commercialLoanAmount;
	private int titleId;
	private String gjjdkll = "";
	private String sydkll = "";

	public static final String TAG = "HkssActivity";
	/**
	 * The in-flight rate request, kept so a newer term selection can cancel it and so the failure
	 * paths can read its cache key.
	 */
	JsonObjectTwentyHoursRequest request;
	private HkssdkqxAdapter mAdapter;
	private Spinner mSpinner;
	public static final int LOAD_LL = 1; // 获取存贷款利率成功
	private PullToRefreshAttacher mPullToRefreshAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide(); // 去掉标题栏
		setContentView(R.layout.activity_dk_hkss);
		ViewUtils.inject(this);
		getSupportActionBar().hide(); // 去掉标题栏
		setTitle(R.string.hkss);
		setLeftBtnVisible();
		setRightBtnVisible();
		titleId = getIntent().getIntExtra("titleId", 0);
		mPullToRefreshAttacher = PullToRefreshAttacher.get(HkssActivity.this);
		// The indicator is switched on before the first rate fetch; every outcome of httpLLRequest
		// (no network, success via handler, or failure) switches it off again.
		mPullToRefreshAttacher.setRefreshing(true);
		radiogroup_dklx = (RadioGroup) findViewById(R.id.radiogroup_dklx);
		radiogroup_hkfs = (RadioGroup) findViewById(R.id.radiogroup_hkfs);
		radio_gjjdk = (RadioButton) findViewById(R.id.radio_gjjdk);
		radio_sydk = (RadioButton) findViewById(R.id.radio_sydk);
		radio_debx = (RadioButton) findViewById(R.id.radio_debx);
		radio_debj = (RadioButton) findViewById(R.id.radio_debj);
		dkje = (RelativeLayout) findViewById(R.id.rl_dk);
		dklv = (RelativeLayout) findViewById(R.id.rl_dkll);
		sydkje = (RelativeLayout) findViewById(R.id.rl_sydkje);
		sydklv = (RelativeLayout) findViewById(R.id.rl_sydkll);
		et_gjjdkje = (EditText) findViewById(R.id.et_gjjdkje);
		et_sydkje = (EditText) findViewById(R.id.et_sydkje);
		et_gjjdkll = (EditText) findViewById(R.id.et_gjjdkll);
		et_sydkll = (EditText) findViewById(R.id.et_sydkll);
		tv_sydkje = (TextView) findViewById(R.id.tv_sydkje);
		tv_sydkll = (TextView) findViewById(R.id.tv_sydkll);
		btn_dkss_js = (Button) findViewById(R.id.btn_dkss_js);
		mSpinner = (Spinner) this.findViewById(R.id.spinner_dkqx);
		// The initial list is the 25-year one, matching the loan type checked by the layout's
		// default; both term lists share the same labels, so position 19 is "20年（240期）" in either.
		mAdapter = new HkssdkqxAdapter(this, getDataGD());
		// 设置适配器和数据源
		mSpinner.setAdapter(mAdapter);
		mSpinner.setPrompt("选择贷款期限");// 设置对话框标题
		// Index 19 is the 20th entry, so loanDuration = 19 + 1 = 20, the same as the field's
		// default.
		mSpinner.setSelection(19);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position is zero-based while the term is in years; for example picking
				// "30年（360期）" at index 29 gives loanDuration "30", which is then put into the rate
				// URL.
				loanDuration = String.valueOf(position + 1);
				mPullToRefreshAttacher.setRefreshing(true);
				httpLLRequest("https://service.example/YDAPP/appapi00906.json"
						+ GjjApplication.getInstance().getPublicField("5082")
						+ "&loanDuration=" + loanDuration);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		radiogroup_dklx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 获取变更后的选中项的ID
						switch (checkedId) {
						// Back to the 25-year list and the default 20-year term, with the
						// commercial labels and fields drawn in black and only the amount and rate
						// rows of this loan type shown.
						case R.id.radio_gjjdk:
							mAdapter = new HkssdkqxAdapter(HkssActivity.this, getDataGD());
							mSpinner.setAdapter(mAdapter);
							mSpinner.setPrompt("选择贷款期限");// 设置对话框标题
							mSpinner.setSelection(19);
							tv_sydkje.setTextColor(getBaseContext()
									.getResources().getColor(R.color.black));
							tv_sydkll.setTextColor(getBaseContext()
									.getResources().getColor(R.color.black));
							et_sydkje.setTextColor(getBaseContext()
									.getResources().getColor(R.color.black));
							et_sydkll.setTextColor(getBaseContext()
									.getResources().getColor(R.color.black));
							dkje.setVisibility(View.VISIBLE);
							dklv.setVisibility(View.VISIBLE);
							sydkje.setVisibility(View.GONE);
							sydklv.setVisibility(View.GONE);
							break;
						// Switches to the 30-year list, colours the commercial label and field
						// text with top_bg_color, and shows only the commercial amount and rate
						// rows; resetting the adapter also resets the selection to index 19.
						case R.id.radio_sydk:
							mAdapter = new HkssdkqxAdapter(HkssActivity.this, getDataSD());
							mSpinner.setAdapter(mAdapter);
							mSpinner.setPrompt("选择贷款期限");// 设置对话框标题
							mSpinner.setSelection(19);
							tv_sydkje.setTextColor(getBaseContext()
									.getResources().getColor(R.color.top_bg_color));
							tv_sydkll.setTextColor(getBaseContext()
									.getResources().getColor(R.color.top_bg_color));
							et_sydkje.setTextColor(getBaseContext()
									.getResources().getColor(R.color.top_bg_color));
							et_sydkll.setTextColor(getBaseContext()
									.getResources().getColor(R.color.top_bg_color));
							dkje.setVisibility(View.GONE);
							dklv.setVisibility(View.GONE);
							sydkje.setVisibility(View.VISIBLE);
							sydklv.setVisibility(View.VISIBLE);
							break;
						}
					}

				});
		radiogroup_hkfs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 获取变更后的选中项的ID
						switch (checkedId) {
						// Only records the choice; the button handler sets repaymentType again
						// from the checked button before sending it.
						case R.id.radio_debx:
							repaymentType = "10";
							break;
						case R.id.radio_debj:
							repaymentType="20";
							break;
						}
					}

				});
		btn_dkss_js.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All four fields are read on each press, whichever loan type is checked, because
				// both branches send both rates.
				surplusLoanAmountTmp = et_gjjdkje.getText().toString().trim();
				commercialLoanAmountTmp = et_sydkje.getText().toString().trim();
				surplusLoanInterestRateTmp = et_gjjdkll.getText().toString().trim();
				commercialLoanInterestRateTmp = et_sydkll.getText().toString().trim();
				// With no network nothing is validated or sent; only a long toast is shown.
				if (!new ConnectionChecker(HkssActivity.this).Check()) {
					Toast.makeText(HkssActivity.this, "当前无网络,请稍候再试", Toast.LENGTH_LONG)
							.show();
				} else {
					if (radio_gjjdk.isChecked()) {
						// Prefixes "0" to values like ".5", giving "0.5". A single "." is left as
						// it is (length 1), so the check further down that tests for a leading "."
						// still catches it and asks for correct input.
						if(!surplusLoanAmountTmp.equals("") && surplusLoanAmountTmp.length()!=1){
							if(surplusLoanAmountTmp.substring(0,1).equals(".")){
								surplusLoanAmountTmp= "0"+surplusLoanAmountTmp;
								Log.i(TAG, "et_gjjdkje===0"+et_gjjdkje.getText().toString().trim());
							}
						}
						if(!surplusLoanInterestRateTmp.equals("") && surplusLoanInterestRateTmp.length()!=1){
							if(surplusLoanInterestRateTmp.substring(0,1).equals(".")){
								surplusLoanInterestRateTmp= "0"+surplusLoanInterestRateTmp;
							}
						}
						if(!commercialLoanInterestRateTmp.equals("") && commercialLoanInterestRateTmp.length()!=1){
							if(et_sydkll.getText().toString().trim().substring(0,1).equals(".")){
								commercialLoanInterestRateTmp= "0"+commercialLoanInterestRateTmp;
							}
						}
						// The checks run in order and stop at the first failure with a toast. An
						// amount must be present, must not start with ".", and must be positive
						// and at least 1. The public-fund rate and the commercial rate must each
						// be present, must not start with ".", and must be above 0 and at most
						// 100.
						if (surplusLoanAmountTmp.equals("")) {
							Toast.makeText(HkssActivity.this, "请输入公积金贷款金额！",
									Toast.LENGTH_SHORT).show();
						}else if(surplusLoanAmountTmp.substring(0,1).equals(".")){
							Toast.makeText(HkssActivity.this,"请正确输入公积金贷款金额！", Toast.LENGTH_SHORT).show();
						} else if (!surplusLoanAmountTmp.equals("") && Double.valueOf(surplusLoanAmountTmp) < 0) {
							Toast.makeText(HkssActivity.this, "公积金贷款金额不能小于0！",
									Toast.LENGTH_SHORT).show();
						} else if(!surplusLoanAmountTmp.equals("") && (Double.valueOf(surplusLoanAmountTmp))==0){
							Toast.makeText(HkssActivity.this, "公积金贷款金额不能为0！",
									Toast.LENGTH_SHORT).show();
						}else if (!surplusLoanAmountTmp.equals("") && Double.valueOf(surplusLoanAmountTmp) < 1) {
							Toast.makeText(HkssActivity.this, "公积金贷款金额不能小于1万！",
									Toast.LENGTH_SHORT).show();
						}else if (surplusLoanInterestRateTmp.equals("")) {
							Toast.makeText(HkssActivity.this, "请输入公积金贷款利率！",
									Toast.LENGTH_SHORT).show();
						}else if(surplusLoanInterestRateTmp.substring(0,1).equals(".")){
							Toast.makeText(HkssActivity.this, "请正确输入公积金贷款利率！",
									Toast.LENGTH_SHORT).show();
						}  else if (Double.valueOf(surplusLoanInterestRateTmp) > 100) {
							Toast.makeText(HkssActivity.this, "公积金贷款利率不能大于100！",
									Toast.LENGTH_SHORT).show();
						} else if ((Double.valueOf(surplusLoanInterestRateTmp))==0) {
							Toast.makeText(HkssActivity.this, "公积金贷款利率不能为0！",
									Toast.LENGTH_SHORT).show();
						}else if (Double.valueOf(surplusLoanInterestRateTmp) < 0) {
							Toast.makeText(HkssActivity.this, "公积金贷款利率不能小于0！",
									Toast.LENGTH_SHORT).show();
						}else if (commercialLoanInterestRateTmp.equals("")) {
							Toast.makeText(HkssActivity.this, "请输入商业贷款利率！",
									Toast.LENGTH_SHORT).show();
						}else if(commercialLoanInterestRateTmp.substring(0,1).equals(".")){
							Toast.makeText(HkssActivity.this, "请正确输入商业贷款利率！",
									Toast.LENGTH_SHORT).show();
						} else if (Double.valueOf(commercialLoanInterestRateTmp) > 100) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能大于100！",
									Toast.LENGTH_SHORT).show();
						} else if ((Double.valueOf(commercialLoanInterestRateTmp))==0) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能为0！",
									Toast.LENGTH_SHORT).show();
						}else if (Double.valueOf(commercialLoanInterestRateTmp) < 0) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能小于0！",
									Toast.LENGTH_SHORT).show();
						} else {
							// Converts the amount from units of ten thousand: input "25" becomes
							// 25 × 10000 = 250000.0, sent as the string "250000.0".
							surplusLoanAmount = String.valueOf(Double.valueOf(surplusLoanAmountTmp)*10000);
							Intent intent = new Intent(HkssActivity.this,
									HkssresultActivity.class);
							intent.putExtra("surplusLoanAmount", surplusLoanAmount);
							intent.putExtra("loanDuration", loanDuration);
							intent.putExtra("surplusLoanInterestRate", surplusLoanInterestRateTmp);
							intent.putExtra("commercialLoanInterestRate", commercialLoanInterestRateTmp);
							// repaymentType is written and sent only when one of the two buttons
							// is checked; if neither is, no repaymentType extra is added.
							if(radio_debx.isChecked()){
								repaymentType="10";
								intent.putExtra("repaymentType", repaymentType);
							}else if(radio_debj.isChecked()){
								repaymentType="20";
								intent.putExtra("repaymentType", repaymentType);
							}
							// In this branch the commercial amount is sent as "0", while both
							// rates are still passed on.
							intent.putExtra("commercialLoanAmount", "0");
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
						}
					}else if (radio_sydk.isChecked()) {
						// Same leading-dot normalisation as the other branch, applied here to the
						// commercial amount and both rates.
						if(!commercialLoanAmountTmp.equals("") && commercialLoanAmountTmp.length()!=1){
							if(commercialLoanAmountTmp.substring(0,1).equals(".")){
								commercialLoanAmountTmp= "0"+commercialLoanAmountTmp;
							}
						}
						if(!surplusLoanInterestRateTmp.equals("") && surplusLoanInterestRateTmp.length()!=1){
							if(surplusLoanInterestRateTmp.substring(0,1).equals(".")){
								surplusLoanInterestRateTmp= "0"+surplusLoanInterestRateTmp;
							}
						}
						if(!commercialLoanInterestRateTmp.equals("") && commercialLoanInterestRateTmp.length()!=1){
							if(commercialLoanInterestRateTmp.substring(0,1).equals(".")){
								commercialLoanInterestRateTmp= "0"+commercialLoanInterestRateTmp;
							}
						}
						// Same ordered checks as the other branch, but on the commercial amount
						// and then the commercial rate; the public-fund rate is not validated
						// here, though it is still sent.
						if (commercialLoanAmountTmp.equals("")) {
							Toast.makeText(HkssActivity.this, "请输入商业贷款金额！",
									Toast.LENGTH_SHORT).show();
						}else if (commercialLoanAmountTmp.substring(0,1).equals(".")) {
							Toast.makeText(HkssActivity.this, "请正确输入商业贷款金额！",
									Toast.LENGTH_SHORT).show();
						}else if (!commercialLoanAmountTmp.equals("") && Double.valueOf(commercialLoanAmountTmp) < 0) {
							Toast.makeText(HkssActivity.this, "商业贷款金额不能小于0！",
									Toast.LENGTH_SHORT).show();
						} else if(!commercialLoanAmountTmp.equals("") && (Double.valueOf(commercialLoanAmountTmp))==0){
							Toast.makeText(HkssActivity.this, "商业贷款金额不能为0！",
									Toast.LENGTH_SHORT).show();
						}else if (!commercialLoanAmountTmp.equals("") && Double.valueOf(commercialLoanAmountTmp) < 1) {
							Toast.makeText(HkssActivity.this, "商业贷款不能小于1万！",
									Toast.LENGTH_SHORT).show();
						} else if (commercialLoanInterestRateTmp.equals("")) {
							Toast.makeText(HkssActivity.this, "请输入商业贷款利率！",
									Toast.LENGTH_SHORT).show();
						}else if (commercialLoanInterestRateTmp.substring(0,1).equals(".")) {
							Toast.makeText(HkssActivity.this, "请正确输入商业贷款利率！",
									Toast.LENGTH_SHORT).show();
						} else if (Double.valueOf(commercialLoanInterestRateTmp) > 100) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能大于100！",
									Toast.LENGTH_SHORT).show();
						} else if ((Double.valueOf(commercialLoanInterestRateTmp))==0) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能为0！",
									Toast.LENGTH_SHORT).show();
						}else if (Double.valueOf(commercialLoanInterestRateTmp) < 0) {
							Toast.makeText(HkssActivity.this, "商业贷款利率不能小于0！",
									Toast.LENGTH_SHORT).show();
						} else {
							// Same ×10000 conversion, for example "8.5" becomes "85000.0"; the
							// public-fund amount is sent as "0" below.
							commercialLoanAmount = String.valueOf(Double.valueOf(commercialLoanAmountTmp)*10000);
							Intent intent = new Intent(HkssActivity.this,
									HkssresultActivity.class);
							intent.putExtra("surplusLoanAmount", "0");
							intent.putExtra("loanDuration", loanDuration);
							intent.putExtra("surplusLoanInterestRate", surplusLoanInterestRateTmp);
							intent.putExtra("commercialLoanInterestRate", commercialLoanInterestRateTmp);
							if(radio_debx.isChecked()){
								repaymentType="10";
								intent.putExtra("repaymentType", repaymentType);
							}else if(radio_debj.isChecked()){
								repaymentType="20";
								intent.putExtra("repaymentType", repaymentType);
							}
							intent.putExtra("commercialLoanAmount", commercialLoanAmount);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
						}
					}
				}
			}
		});
		
		// First rate fetch for the default 20-year term, so the rate fields are filled before the
		// user changes anything.
		httpLLRequest("https://service.example/YDAPP/appapi00906.json"
				+ GjjApplication.getInstance().getPublicField("5082")
				+ "&loanDuration=" + loanDuration);
	}
	
	/**
	 * Handler接收消息后填入利率
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_LL:
				// 加载存贷款利率
				et_gjjdkll.setText(surplusLoanInterestRate);
				et_sydkll.setText(commercialLoanInterestRate);
				mPullToRefreshAttacher.setRefreshComplete();
				break;
			}
		}

	};

	/**
	 * Fetches the rates for the term encoded in url. On success it stores them and posts LOAD_LL.
	 * On any failure it stops the refresh indicator, passes the request's cache key to
	 * DataCleanManager.cleanActivityHttpCache and shows a toast.
	 */
	private void httpLLRequest(String url) {
		Log.i(TAG, "qll url = " + url);
		// Without a connection no request is made; the indicator turned on by the caller is simply
		// stopped.
		if (!new ConnectionChecker(HkssActivity.this).Check()) {
			mPullToRefreshAttacher.setRefreshComplete();
		} else {
			// A reply for a term no longer chosen is dropped.
			if (request != null) {
				request.cancel();
			}
			request = new JsonObjectTwentyHoursRequest(url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							String msg = null;
							try {
								JSONObject result = null;
								// Success needs a "recode" of "000000". A "result" object is
								// optional, and each rate inside it is read only if present, so a
								// missing key leaves the previous value in the field.
								if (response.has("recode")) {
									String recode = response.getString("recode");
									if (response.has("msg")) {
										msg = response.getString("msg");
									}
									if (recode.equals("000000")) {
										if (response.has("result")) {
											result = response
													.getJSONObject("result");
											if (result.has("surplusLoanInterestRate")) {
												surplusLoanInterestRate = result
														.getString("surplusLoanInterestRate");
												gjjdkll = surplusLoanInterestRate;
											}
											if (result.has("commercialLoanInterestRate")) {
												commercialLoanInterestRate = result
														.getString("commercialLoanInterestRate");
												sydkll = commercialLoanInterestRate;
											}
										}
										// LOAD_LL is posted even when "result" was absent, in
										// which case handler writes back the rates already stored.
										Message ll = new Message();
										ll.what = LOAD_LL;
										handler.sendMessage(ll);
									} else {
										// A reply with a different recode shows the server's "msg"
										// text.
										mPullToRefreshAttacher
												.setRefreshComplete();
										DataCleanManager
												.cleanActivityHttpCache(
														getApplicationContext(),
														request.getCacheKey());
										Toast.makeText(HkssActivity.this, msg,
												Toast.LENGTH_SHORT).show();
									}
								} else {
									// A reply with no "recode" at all is treated like a network
									// error.
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(
											getApplicationContext(),
											request.getCacheKey());
									Toast.makeText(HkssActivity.this,
											"获取利率失败！", Toast.LENGTH_SHORT)
											.show();
								}
							} catch (Exception e) {
								// Any exception while reading the JSON takes the same failure
								// path.
								mPullToRefreshAttacher.setRefreshComplete();
								DataCleanManager.cleanActivityHttpCache(
										getApplicationContext(),
										request.getCacheKey());
								Toast.makeText(HkssActivity.this, "获取利率失败！",
										Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Volley errors (network or server) end the same way as a bad reply.
							mPullToRefreshAttacher.setRefreshComplete();
							DataCleanManager.cleanActivityHttpCache(
									getApplicationContext(),
									request.getCacheKey());
							Toast.makeText(HkssActivity.this, "获取利率失败！",
									Toast.LENGTH_SHORT).show();
						}
					});
			queue.add(request);
		}
	}

	/**
	 * 30 entries: index i stands for i + 1 years and 12 × (i + 1) instalments, for example index
	 * 29 is 30 years or 360 instalments.
	 */
	public List<String> getDataSD() {
		List<String> list = new ArrayList<String>();
		list.add("1年（12期）");
		list.add("2年（24期）");
		list.add("3年（36期）");
		list.add("4年（48期）");
		list.add("5年（60期）");
		list.add("6年（72期）");
		list.add("7年（84期）");
		list.add("8年（96期）");
		list.add("9年（108期）");
		list.add("10年（120期）");
		list.add("11年（132期）");
		list.add("12年（144期）");
		list.add("13年（156期）");
		list.add("14年（168期）");
		list.add("15年（180期）");
		list.add("16年（192期）");
		list.add("17年（204期）");
		list.add("18年（216期）");
		list.add("19年（228期）");
		list.add("20年（240期）");
		list.add("21年（252期）");
		list.add("22年（264期）");
		list.add("23年（276期）");
		list.add("24年（288期）");
		list.add("25年（300期）");
		list.add("26年（312期）");
		list.add("27年（324期）");
		list.add("28年（336期）");
		list.add("29年（348期）");
		list.add("30年（360期）");
		return list;
	}

	/**
	 * Same labels as getDataSD but stops at 25 years, so the longest term offered for this loan
	 * type is loanDuration "25".
	 */
	public List<String> getDataGD() {
		List<String> list = new ArrayList<String>();
		list.add("1年（12期）");
		list.add("2年（24期）");
		list.add("3年（36期）");
		list.add("4年（48期）");
		list.add("5年（60期）");
		list.add("6年（72期）");
		list.add("7年（84期）");
		list.add("8年（96期）");
		list.add("9年（108期）");
		list.add("10年（120期）");
		list.add("11年（132期）");
		list.add("12年（144期）");
		list.add("13年（156期）");
		list.add("14年（168期）");
		list.add("15年（180期）");
		list.add("16年（192期）");
		list.add("17年（204期）");
		list.add("18年（216期）");
		list.add("19年（228期）");
		list.add("20年（240期）");
		list.add("21年（252期）");
		list.add("22年（264期）");
		list.add("23年（276期）");
		list.add("24年（288期）");
		list.add("25年（300期）");
		return list;
	}
}
