/*
 * Shows two values passed in by the starting Intent: an amount and a number of years. The amount
 * is converted into units of ten thousand and truncated, and both values are shown with their
 * units.
 */
package com.quanovik.gjj.ui.bmfw.dkedss;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DkedssresultActivity extends BaseActivity implements Constant {

	public final static String TAG = "DkedssresultActivity"; // log tag
	@ViewInject(R.id.tv_maxCreditSum)
	private TextView tv_maxCreditSum;
	@ViewInject(R.id.tv_maxCreditYear)
	private TextView tv_maxCreditYear;
	private String maxCreditSum = "";
	private String maxCreditYear = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_dk_edss_result);
		ViewUtils.inject(this);
		getSupportActionBar().hide();
		setTitle(R.string.dkedss);
		setLeftBtnVisible();
		setRightBtnVisible();
		Intent intent = getIntent();
		maxCreditSum = intent.getStringExtra("maxCreditSum");
		maxCreditYear = intent.getStringExtra("maxCreditYear");
		// The extra must be a numeric string, or Float.valueOf throws. Dividing by 10000 and
		// casting to int truncates toward zero; for example "156000" gives 15.6, then 15, shown as
		// "15万元".
		float num = Float.valueOf(maxCreditSum) / 10000;
		int NewNum = (int) num;
		maxCreditSum = String.valueOf(NewNum);
		tv_maxCreditSum.setText(maxCreditSum + "万元");
		tv_maxCreditYear.setText(maxCreditYear + "年");
	}
}
