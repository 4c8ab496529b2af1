/*
 * Shows one guide or FAQ entry built entirely from the starting Intent: the "head" extra becomes
 * the header title, "title" the entry heading, and "contentHtml" is parsed by Html.fromHtml into
 * styled text for the body.
 */
package com.quanovik.gjj.ui.bszn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.melriza.hygjj.R;

/**
 * 办事指南/常见问题的详情：标题栏显示 head，下面是条目标题和 HTML 内容
 */
public class BsznDetailActivity extends BaseActivity {
	public static final String TAG = "BsznDetailActivity";
	private TextView tv_title;
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_bszn_detail);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("head"));
		setLeftBtnVisible();
		setRightBtnVisible();

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_title.setText(intent.getStringExtra("title"));
		// The caller must supply all three extras; nothing here falls back when one is missing.
		tv_content.setText(Html.fromHtml(intent.getStringExtra("contentHtml")));
	}
}
