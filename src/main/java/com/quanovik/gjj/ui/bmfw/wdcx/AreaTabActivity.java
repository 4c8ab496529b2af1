/*
 * Hosts two tabs for finding service points, one fragment each, kept in step through a ViewPager
 * and a RadioGroup. onCreate copies the stored position from the application and builds the pager,
 * whose adapter serves the two fragments from fragment_list in order. Swiping checks the matching
 * radio button. Checking a button detaches any tagged fragments, adds or reattaches the chosen one
 * in realtabcontent, then moves the pager. The nested ZjwdAdapter renders YyyresultBean rows,
 * takes phone and address from fixed content entries, and passes taps back through the telOnClick
 * and mapOnClick callbacks.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity_Fragment;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.wdcx.ContentBean;
import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;
import com.quanovik.gjj.utils.Log;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

@SuppressLint("HandlerLeak")
public class AreaTabActivity extends BaseActivity_Fragment implements Constant, RadioGroup.OnCheckedChangeListener {
	public static final String TAG = "AreaTabActivity";
	/**
	 * These pager positions must match the order in which initView adds fragments to
	 * fragment_list.
	 */
	public static final int TAB_ZJWD = 0;
	public static final int TAB_WDCZ = 1;//网点查找
	/**
	 * Copied from the application once in onCreate. A null or empty positionX stops
	 * onCheckedChanged from adding a new ZjwdFragment.
	 */
	public String positionX;
	public String positionY;
	public boolean isStart=false;
	private ViewPager mPager;// 页卡内容
	private List<Fragment> fragment_list;// Tab页面列表
	private MyPagerAdapter mPagerAdapter;
	private RadioGroup radioGroup;
	private RadioButton rb_zjwd;
	private RadioButton rb_wdcz;
	private int titleId;
	PullToRefreshAttacher mPullToRefreshAttacher;
	
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_area_tab);
		ViewUtils.inject(this);
		getSupportActionBar().hide();
		setTitle(R.string.ywwdcx);
		setLeftBtnVisible();
		setRightBtnVisible();
		// Defaults to 0 when the intent carries no titleId.
		titleId = getIntent().getIntExtra("titleId", 0);
		
		Log.i(TAG, "onCreate()=========");
		positionX = GjjApplication.getInstance().getPositionX();
		positionY = GjjApplication.getInstance().getPositionY();
		Log.i(TAG, "positionX===" + positionX);
		Log.i(TAG, "positionY===" + positionY);
		initView();
		
		// Keeps the radio buttons in step with swipes. Checking a button fires onCheckedChanged,
		// which sets the pager to the page it is already on, so the two listeners do not keep
		// calling each other.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case TAB_ZJWD:
					rb_zjwd.setChecked(true);
					break;
				case TAB_WDCZ:
					rb_wdcz.setChecked(true);
					break;
				default:
					break;
				}
				
			}
		});
	}

	/**
	 * Builds the fragments in tab order and attaches the pager adapter before it registers the
	 * checked-change listener.
	 */
	private void initView() {
		//创建PullToRefreshAttacher实例
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		
		ZjwdFragment pdqh = new ZjwdFragment();
		WdczFragment wdcz = new WdczFragment();
		fragment_list = new ArrayList<Fragment>();
		fragment_list.add(pdqh);
		fragment_list.add(wdcz);
		mPager = (ViewPager) findViewById(R.id.main_vp);
		// FragmentPagerAdapter keeps the pages it creates in the support fragment manager, so it
		// asks getItem for a position only when that page is first built.
		mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		rb_zjwd = (RadioButton) findViewById(R.id.radio_zjwd);
		rb_wdcz = (RadioButton) findViewById(R.id.radio_wdcz);
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Shows the fragment for the checked button in realtabcontent, next to the pager. Both tagged
	 * fragments are detached first in one transaction. The chosen one is then added the first time
	 * and reattached after that.
	 */
	@Override
	@SuppressLint("Recycle")
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 FragmentManager fm = getSupportFragmentManager();
		 ZjwdFragment zjwd = (ZjwdFragment) fm.findFragmentByTag("zjwd");
		 WdczFragment wdcz = (WdczFragment) fm.findFragmentByTag("wdcz");
		 WdczZxjgFragment fragment = (WdczZxjgFragment) fm.findFragmentByTag("wdcz2");
		 FragmentTransaction ft = fm.beginTransaction();
		if (zjwd != null){
			 ft.detach(zjwd);
		}
		if (wdcz != null){
			 ft.detach(wdcz);
		}
		
		 switch (checkedId) {
		 case R.id.radio_zjwd:
			 // ZjwdFragment is added only once a position is stored. Without one, and with none
			 // tagged yet, nothing is added, but the pager still moves to TAB_ZJWD.
			 if (zjwd == null && positionX != null && !"".equals(positionX)) {
				 ft.add(R.id.realtabcontent, new ZjwdFragment(), "zjwd");
			 }else if (zjwd != null){
				 ft.attach(zjwd);
			 }
			 mPager.setCurrentItem(TAB_ZJWD);
			 break;
		 case R.id.radio_wdcz:
			 // WdczFragment has no such precondition: it is created on first selection and
			 // reattached after that.
			 if (wdcz == null) {
				 ft.add(R.id.realtabcontent, new WdczFragment(), "wdcz");
			 }else{
				 ft.attach(wdcz);
			 }
			 mPager.setCurrentItem(TAB_WDCZ);
			 break;
		 default:
		 break;
		 }
		
	}

	/**
	 * Pages come straight from fragment_list, so getCount is 2 and each position is the list
	 * index.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragment_list.get(position);
		}

		@Override
		public int getCount() {
			return fragment_list.size();
		}
	}
	/**
	 * The lifecycle overrides only log and then pass through to the superclass.
	 */
	@Override  
    public void onStart() {  
        Log.i(TAG, "onStart()=========");  
        super.onStart();  
    }  
	@Override  
	public void onStop() {
		Log.i(TAG, "onStop()=========");
		super.onStop();
	}  
	@Override  
	protected void onResume() {
		Log.i(TAG, "onResume()=========");
		super.onResume();
	}

	void setHandler(Handler handler){
		this.mHandler = handler;
	}
	/**
	 * Called with the row position when a row's phone icon is tapped.
	 */
	public interface telOnClick{
		void telClick(int position);
	}
	
	/**
	 * Called with the row position when a row's location area is tapped.
	 */
	public interface mapOnClick{
		void mapClick(int position);
	}

	/**
	 * List adapter for YyyresultBean rows. The click handlers call the listeners directly, so both
	 * must be set through setTelListener and setMapListener before any row is tapped.
	 */
	static class ZjwdAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mInflater;
		private List<YyyresultBean> mList;
		private telOnClick listener;
		private mapOnClick mapListener;

		public ZjwdAdapter(Context context, List<YyyresultBean> mlist) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mList = mlist;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			final ViewHolder holder;
			// Reuses the holder stored in a recycled view's tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				view = mInflater.inflate(R.layout.item_zjwd, parent, false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			//data
			String symbol = "://";
			String[] subTel = mList.get(position).getContent().get(2).getInfo().split(symbol);
			String[] subMap = mList.get(position).getContent().get(3).getInfo().split(symbol);
			String tel = subTel[1];
			String map = subMap[1];
			holder.title.setText(mList.get(position).getList().get(0).getInfo());
			String distance = mList.get(position).getMap().getDistance();
			holder.distance.setText(mList.get(position).getMap().getDistance());
			// The address line shows the text after "://" in content entry 3.
			holder.addr.setText(map);
			// Listeners are set again on every bind, so a recycled view reports the position it
			// shows now.
			holder.icon_tel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					listener.telClick(position);
				}
			});
			holder.rl_location.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mapListener.mapClick(position);
				}
			});
			
			return view;
		}

		public void setTelListener(telOnClick listener){
			this.listener = listener;
		}
		public void setMapListener(mapOnClick listener){
			this.mapListener = listener;
		}
		
		/**
		 * Swaps the backing list without notifying; the caller has to call notifyDataSetChanged.
		 */
		public void setList(List<YyyresultBean> mlist){
			this.mList = mlist;
		}
		public List<YyyresultBean> getmList(){
			return this.mList;
		}
		
		/**
		 * Empties the list object itself, so any other holder of that same list sees it emptied
		 * too.
		 */
		public void clear(){
			this.mList.clear();
			notifyDataSetChanged();
		}
		
		/**
		 * Holds a row's views, looked up once when the row is inflated.
		 */
		public class ViewHolder {
			public View rootView;
			public TextView title;
			public ImageView icon_tel;
			public TextView addr;
			public TextView distance;
			public LinearLayout rl_location;

			public ViewHolder(View rootView) {
				this.rootView = rootView;
				this.title = (TextView) rootView.findViewById(R.id.title);
				this.icon_tel = (ImageView) rootView.findViewById(R.id.icon_tel);
				this.addr = (TextView) rootView.findViewById(R.id.addr);
				this.distance = (TextView) rootView.findViewById(R.id.distance);
				this.rl_location = (LinearLayout) rootView.findViewById(R.id.rl_location);
			}

		}

	}
}
