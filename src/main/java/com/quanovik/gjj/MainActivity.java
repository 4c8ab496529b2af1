/*
 * Lists feature screens and opens one per tap by matching the tapped row's position to a prebuilt
 * Intent. The intents and titles arrays run in parallel: an entry added to one must go at the same
 * index in the other. Some titles come from string resources and some are literal text.
 */
package com.quanovik.gjj;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melriza.hygjj.R;
import com.quanovik.gjj.ui.bmfw.dkhkss.HkssActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.AreaTabActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.WdcxActivity;
import com.quanovik.gjj.ui.bmfw.wdcx.YYYActivity;
import com.quanovik.gjj.ui.bszn.BsznActivity;
import com.quanovik.gjj.ui.bszn.BsznActivityTest;
import com.quanovik.gjj.ui.cjwt.CjwtActivity;
import com.quanovik.gjj.ui.cjwt.CjwtActivityTest;

/**
 * 启动页：列出不需要前一屏数据的各个功能入口
 */
public class MainActivity extends ListActivity {
	/**
	 * Built in onCreate; the Intent at index i is started when row i is clicked.
	 */
	private Intent[] intents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GjjApplication app = GjjApplication.getInstance();
		// The position is read once here, so the nearby-points screen gets the coordinates known
		// at launch, or empty strings when there is no fix.
		intents = new Intent[] {
				new Intent(this, HkssActivity.class).putExtra("titleId", R.string.hkss),
				new Intent(this, WdcxActivity.class).putExtra("titleId", R.string.ywwdcx),
				new Intent(this, WdcxActivity.class).putExtra("titleId", R.string.bmfw_hzlpcx),
				new Intent(this, AreaTabActivity.class).putExtra("titleId", R.string.ywwdcx),
				new Intent(this, YYYActivity.class).putExtra("positionX", app.getPositionX())
						.putExtra("positionY", app.getPositionY()),
				new Intent(this, BsznActivity.class),
				new Intent(this, BsznActivityTest.class),
				new Intent(this, CjwtActivity.class),
				new Intent(this, CjwtActivityTest.class) };
		String[] titles = { getString(R.string.hkss), getString(R.string.ywwdcx),
				getString(R.string.bmfw_hzlpcx), "网点地图查询", "附近网点",
				getString(R.string.bszn), "办事指南（分类）", getString(R.string.cjwt), "常见问题（分类）" };
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position is the adapter index. It matches intents because both arrays have nine entries
		// in the same order.
		startActivity(intents[position]);
	}
}
