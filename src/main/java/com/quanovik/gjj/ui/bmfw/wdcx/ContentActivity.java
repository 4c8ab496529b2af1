/*
 * Shows the details of one service point sent by AreaActivity and links to calling it or viewing
 * it on a map. onCreate reads the title, the content list, the map bean and the ListBean list from
 * the intent. getData then merges them into contentList, the first ListBean first when present and
 * every content entry after it. setData fills label/value pairs from fixed positions in
 * contentList, and call and map read the same positions. After tv_addr is laid out, a message to
 * the handler sets its gravity from its line count.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.quanovik.gjj.BaseFragmentActivity;
import com.quanovik.gjj.bean.wdcx.ContentBean;
import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.bean.wdcx.MapBean;
import com.quanovik.gjj.common.CallDialogFragment;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentActivity extends BaseFragmentActivity {
	public static final String TAG = "ContentActivity";
	/**
	 * mList is the content list from the intent and list is the ListBean list; getData rebuilds
	 * contentList from both.
	 */
	private List<ContentBean> mList;
	private List<ListBean> list;
	private List<ContentBean> contentList;
	private MapBean mapList;
	private String title;
	private TextView tv_wdmc;
	private TextView tv_yelx;
	private TextView tv_tel;
	private TextView tv_addr;
	private TextView tv_fwsj;
	
	private TextView tt_wdmc;
	private TextView tt_ywlx;
	private TextView tt_tel;
	private TextView tt_addr;
	private TextView tt_fwsj;
	
	/**
	 * Message id that the handler below acts on; it ignores any other value.
	 */
	public static final int UPDATE_LINE = 47;
	private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what){
            case UPDATE_LINE:
            	// A multi-line address is left-aligned and a single line right-aligned.
            	// getLineCount is only meaningful after layout, so this runs from the layout
            	// listener.
            	int line = tv_addr.getLineCount();
            	if(line>1){
            		tv_addr.setGravity(Gravity.LEFT);
            	}else{
            		tv_addr.setGravity(Gravity.RIGHT);
            	}
            	break;
            }
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_content_new);
		// Runs right after setContentView, so the view lookups resolve against the inflated
		// layout.
		initView();
		ViewUtils.inject(this);
		
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		mList = (List<ContentBean>) intent.getSerializableExtra("mList");
		mapList = (MapBean) intent.getSerializableExtra("mapList");
		list = (List<ListBean>) intent.getSerializableExtra("list");
		getSupportActionBar().hide();
		setTitle(title);
		setLeftBtnVisible();
		setRightBtnVisible();
		
		// 动态获取数据
		getData();
		
		//动态设置数据
		setData();
	}

	public void call(View view){
		if(tv_tel.getText().length()>0){
			String symbol = "://";
			// The number is the part after "://" in contentList entry 2, the one shown. Nothing
			// happens while the shown number is empty.
			String[] sub = contentList.get(2).getInfo().split(symbol);
			String tel = sub[1];
			CallDialogFragment.show(this, tel);
		}
	}
	
	public void map(View view){
		if(tv_addr.getText().length()>0){
			String symbol = "://";
			// The address is the part after "://" in contentList entry 4, the one shown. The
			// coordinates and image come from mapList.
			String[] sub = contentList.get(4).getInfo().split(symbol);
			
			// MapActivity_1 receives the coordinates, the image, the address text and this
			// screen's title as extras.
			Intent intent_map = new Intent(this, MapActivity_1.class);
			intent_map.putExtra("x", mapList.getX());
			intent_map.putExtra("y", mapList.getY());
			intent_map.putExtra("img", mapList.getImg());
			intent_map.putExtra("info", sub[1]);
			intent_map.putExtra("title", title);
			startActivity(intent_map);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	/**
	 * Needs getData to have filled contentList with at least five entries, where entries 2, 3 and
	 * 4 contain "://".
	 */
	private void setData() {
		String symbol = "://";
		// Entries 0 and 1 are shown whole, while 2, 3 and 4 show only the text after "://". When a
		// ListBean is present it is entry 0, so every content entry moves up one position.
		String[] subTel = contentList.get(2).getInfo().split(symbol);
		String[] subMap = contentList.get(4).getInfo().split(symbol);
		String[] subTime = contentList.get(3).getInfo().split(symbol);
		tt_wdmc.setText(contentList.get(0).getTitle());
		tv_wdmc.setText(contentList.get(0).getInfo());
		tt_ywlx.setText(contentList.get(1).getTitle());
		tv_yelx.setText(contentList.get(1).getInfo());
		tt_tel.setText(contentList.get(2).getTitle());
		tv_tel.setText(subTel[1]);
		tt_addr.setText(contentList.get(4).getTitle());
		
		//获取行数
		//如果两行以上，则左对齐；因为这个操作前后的顺序 所以先判断行数
		ViewTreeObserver observer = tv_addr.getViewTreeObserver();
		// Registered before the address text is set, so the line count is read after the layout
		// that follows setText; the listener removes itself, so it fires once.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = tv_addr.getViewTreeObserver();
				obs.removeGlobalOnLayoutListener(this);
				Message message = new Message();
				message.what = UPDATE_LINE;
				// Posting the message instead of acting inline makes the gravity change run after
				// the current layout pass.
				handler.sendMessage(message);
			}
		});
		//得到数据
		tv_addr.setText(subMap[1]);
		tt_fwsj.setText(contentList.get(3).getTitle());
		tv_fwsj.setText(subTime[1]);
	}
	
	private void getData() {
		// A fresh list each time, so calling getData again adds no duplicate entries.
		contentList = new ArrayList<ContentBean>();
		if(list!=null&&list.size()!=0){
			ContentBean bean = new ContentBean();
			bean.setTitle(list.get(0).getTitle());
			bean.setInfo(list.get(0).getInfo());
			contentList.add(bean);
		}
		// mList must not be null; if the intent lacks the extra, this loop fails.
		for(int i=0;i<mList.size();i++){
			ContentBean bean = new ContentBean();
			bean.setTitle(mList.get(i).getTitle());
			bean.setInfo(mList.get(i).getInfo());
			contentList.add(bean);
		}
		
	}

	private void initView() {
		tt_wdmc = (TextView) findViewById(R.id.tt_wdmc);
		tv_wdmc= (TextView) findViewById(R.id.tv_wdmc);
		tt_ywlx = (TextView) findViewById(R.id.tt_ywlx);
		tv_yelx = (TextView) findViewById(R.id.tv_yelx);
		tt_tel = (TextView) findViewById(R.id.tt_tel);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tt_addr = (TextView) findViewById(R.id.tt_addr);
		tv_addr = (TextView) findViewById(R.id.tv_addr);
		tt_fwsj = (TextView) findViewById(R.id.tt_fwsj);
		tv_fwsj = (TextView) findViewById(R.id.tv_fwsj);
	}
	
}
