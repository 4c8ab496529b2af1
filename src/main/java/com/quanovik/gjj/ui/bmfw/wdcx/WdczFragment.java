/*
 * Shows service points in a tab of AreaTabActivity and loads them lazily. The first time the tab
 * is visible and its view exists, loadLvData builds a GET URL from selectType 4, the current
 * selectValue and the stored X/Y position, and httpRequest sends it through the fragment's Volley
 * queue. A successful answer is parsed into mList, and a message to handler then builds the
 * ZjwdAdapter and closes the progress HUD. Each failure closes the HUD, hands the request's cache
 * key to DataCleanManager and shows a toast. The radio group switches selectValue between "2" and
 * "1" and reloads, and the adapter's row buttons call back into telClick and mapClick for one row.
 */
package com.quanovik.gjj.ui.bmfw.wdcx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.wdcx.MapBean;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;
import com.quanovik.gjj.common.CallDialogFragment;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the activity's tel and map click interfaces so the adapter can hand row button taps
 * back here by position.
 */
public class WdczFragment extends Fragment implements Constant, AreaTabActivity.telOnClick, AreaTabActivity.mapOnClick, RadioGroup.OnCheckedChangeListener{
	public static final String TAG = "WdczFragment";
	/**
	 * Set in onCreateView and never cleared; until then setUserVisibleHint will not load, because
	 * radio_yhwd, which it reads, is only assigned in initView.
	 */
	private boolean isViewCreated; 
	/**
	 * Only ever set to true, so once the tab has been visible, each later onCreateView starts a
	 * load at once.
	 */
	private boolean isShowed;   
	private ProgressHUD mProgressHUD;
	private AreaTabActivity mActivity;
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}

	};
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {  
		Log.i(TAG, "============setUserVisibleHint");
		// Loads only when the tab turns visible, the view exists and nothing is loaded yet; e.g. a
		// return visit with 5 rows loaded does nothing, while one after an empty or failed answer
		// loads again.
		if( isVisibleToUser ) {  
			isShowed = isVisibleToUser;
			if( (mList == null || mList.size()==0) && isViewCreated ){  
				// Reads the checked button so the reload keeps the chosen type: radio_yhwd gives
				// "1", anything else gives "2".
				if(radio_yhwd.isChecked()){
					selectValue = "1";
					if(mAdapter!=null){
						mAdapter.clear();
					}
					mList = new ArrayList<YyyresultBean>();
					mList.clear();
					loadLvData();
				}else{
					selectValue = "2";
					if(mAdapter!=null){
						mAdapter.clear();
					}
					mList = new ArrayList<YyyresultBean>();
					mList.clear();
					loadLvData();
				}
			}  
		}  
		super.setUserVisibleHint( isVisibleToUser );  
	}  
	 
	private ListView mListView; 
	@Override   
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "============onCreateView");
		isViewCreated = true;
		// The request is only queued here; mListView, which the success handler needs, is assigned
		// further down in this same call.
		if(isShowed){   
			loadLvData();
		}
		View view = View.inflate(getActivity(), R.layout.activity_yyy_wdcx,null);
		mListView = (ListView) view.findViewById(R.id.lv_yyy_wdcx);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), ContentActivity.class);
				intent.putExtra("title", "业务网点查询");
				// The row position indexes mList directly, so mList must still be the list the
				// current adapter shows; the Serializable casts throw if the bean's lists are not
				// serializable at runtime.
				intent.putExtra("mList", (Serializable) mList.get(position).getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				intent.putExtra("list", (Serializable) mList.get(position).getList());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		initView(view);
		return view; 
	}  
	/**
	 * Shows the progress HUD and stores it in mProgressHUD, replacing any earlier one; it is
	 * closed only by handler on success, by a failure callback, or in onDestroy.
	 */
	private void loadLvData() {
		Log.i(TAG, "============loadLvData---");
		mProgressHUD = ProgressHUD.show(getActivity(), "正在处理中...", true, false,
				null);
		try {
			// The parameters appended next all begin with "&", so they rely on the text from
			// getPublicField coming first.
			String url = "https://api.example/YDAPP/appapi10101.json"+ GjjApplication.getInstance().getPublicField("5101");
			 url = url+"&selectType=4"+"&selectValue="+selectValue+"&positionX="+GjjApplication.getInstance().getPositionX()+"&positionY="+GjjApplication.getInstance().getPositionY()+URLEncoder.encode("", "UTF-8");
			httpRequest(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace(); 
		} 
		 
	}   

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be attached to an AreaTabActivity; any other host
		// throws ClassCastException.
		mActivity = (AreaTabActivity) activity;
		mActivity.setHandler(mHandler);
	}


	private AreaTabActivity.ZjwdAdapter mAdapter;
	private List<YyyresultBean> mList;
	/**
	 * Replaces any adapter with a new one over the current mList and registers this fragment for
	 * the row buttons, so telClick and mapClick get positions into that same list; mListView must
	 * already exist.
	 */
	public void setmAdapter() {
		mAdapter = new AreaTabActivity.ZjwdAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		mAdapter.setTelListener(this);
		mAdapter.setMapListener(this);
		mAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void onResume() {
		Log.i(TAG, "=========onResume");
		super.onResume();
	}
	
	
	@Override
	public void onDestroy() {
		Log.i(TAG, "===============onDestroy");
		// The answers that would close the loading dialog are cancelled, so it closes here.
		queue.cancelAll(this);
		if (mProgressHUD != null) {
			mProgressHUD.dismiss();
		}
		queue.stop();
		super.onDestroy();
	}
	private JsonObjectTwentyHoursRequest request;
	// One queue serves every load; onDestroy cancels what is pending and stops it.
	private RequestQueue queue;
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		
		// A fresh, empty list before each request means an answer without "result", or any
		// failure, leaves mList empty, so the next visible hint loads again.
		mList = new ArrayList<YyyresultBean>();
		// The request field always holds the latest request built here, and the callbacks read its
		// cache key from that field.
		request = new JsonObjectTwentyHoursRequest(Request.Method.GET, url, null, 
       		 new Response.Listener<JSONObject>() { 
            @Override
            public void onResponse(JSONObject response) { 
            	Log.i(TAG, "response ==== " + response);
            	String recode;
				String msg = null;
            	try {
            		if(response.has("recode")){			//	联网正常
            			recode = response.getString("recode");
						if(response.has("msg")){
							msg = response.getString("msg");
						}
            			// Only recode "000000" counts as success; a success without "result" still
            			// posts message 1, so an empty list is shown.
            			if(recode.equals("000000")){
            				 if(response.has("result")){    
            				        JsonParser parser=new JsonParser();
            				        // "result" arrives as a JSON string holding an array, and each
            				        // element becomes one bean in array order; a non-array value
            				        // makes getAsJsonArray throw and lands in the catch below.
            				        JsonElement el = parser.parse(response.getString("result"));
            				        JsonArray ja = el.getAsJsonArray();
            				        Gson gson = new GsonBuilder().create();
            				        Iterator<JsonElement> it = ja.iterator();
            				        while(it.hasNext()){
            				        	JsonElement je = it.next();
            				        	
            				        	YyyresultBean bean = gson.fromJson(je, YyyresultBean.class);
            				        	mList.add(bean);
            				        }

              			   }
	            			// Adapter work is passed to handler, created on the main thread with
	            			// the fragment, rather than done inside this callback.
	            			Message message=new Message(); 
	    					message.what=1; 
	    					handler.sendMessage(message);
            			}else{
            				// A server-side error code: the toast shows msg, which stays null when
            				// the answer carries no "msg".
            				mProgressHUD.dismiss();
    						DataCleanManager.cleanActivityHttpCache(getActivity().getApplicationContext(),request.getCacheKey());
            				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            			}
            		}else{
            			mProgressHUD.dismiss();
						DataCleanManager.cleanActivityHttpCache(getActivity().getApplicationContext(),request.getCacheKey());
            			Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
            		}
            	} catch (Exception e) {
					mProgressHUD.dismiss();
					DataCleanManager.cleanActivityHttpCache(getActivity().getApplicationContext(),request.getCacheKey());
					Toast.makeText(getActivity(), "网络请求失败！！", Toast.LENGTH_SHORT).show();
				} 
            }   
        },   
        new Response.ErrorListener() {
       	 @Override
       	 public void onErrorResponse(VolleyError error) {
       		 mProgressHUD.dismiss();
       		 DataCleanManager.cleanActivityHttpCache(getActivity().getApplicationContext(),request.getCacheKey());
             Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
       	 }
        }
		 );
         
       
        // This tag is what cancelAll(this) matches in onDestroy.
        request.setTag(this);
        queue.add(request);
}
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the only case handled, and it is sent only after a successful response.
			switch (msg.what) {
			case 1:
	   		   		   setmAdapter();
                   	   mProgressHUD.dismiss(); 
				break;  

			default:
				break;
			}
		}
		
	};
	
	  
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "=========onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "=========onCreate");
		super.onCreate(savedInstanceState);
		// The queue exists before any view does; loads start only from onCreateView, from the
		// radio group, or once isViewCreated is true, so httpRequest always finds it.
		queue = Volley.newRequestQueue(getActivity());
		
	}
	@Override
	public void onDestroyView() {
		Log.i(TAG, "=========onDestroyView");
		super.onDestroyView();
	}
	@Override
	public void onPause() {
		Log.i(TAG, "=========onPause");
		super.onPause();
	}
	@Override
	public void onStart() {
		Log.i(TAG, "=========onStart");
		super.onStart();
	}
	@Override
	public void onStop() {
		Log.i(TAG, "=========onStop");
		super.onStop();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.i(TAG, "=========onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}
	
	private RadioButton radio_zxjg;
	private RadioButton radio_yhwd;
	private RadioGroup radiogroup_type;
	/**
	 * Type sent with the request: "2" for radio_zxjg, "1" for radio_yhwd; it starts at "2".
	 */
	private String selectValue = "2";
	private void initView(View view) {
		radio_zxjg = (RadioButton)view.findViewById(R.id.radio_zxjg);
		radio_yhwd = (RadioButton) view.findViewById(R.id.radio_yhwd);
		radiogroup_type = (RadioGroup) view.findViewById(R.id.radiogroup_type);
		// Only the group listener is set; onCheckedChanged reloads on each change of the checked
		// button.
		radiogroup_type.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each switch drops the shown rows and loads the other type; ids other than the two
		// buttons are ignored.
		switch (checkedId) { 
		case R.id.radio_zxjg:
			selectValue = "2";
			if(mAdapter!=null){
				mAdapter.clear();
			}
			mList = new ArrayList<YyyresultBean>();
			mList.clear();
			loadLvData();
			break; 
		case R.id.radio_yhwd:
			selectValue = "1";
			if(mAdapter!=null){
				mAdapter.clear();
			}
			mList = new ArrayList<YyyresultBean>();
			mList.clear();
			loadLvData();
			break;
		}
		
	}
  
	@Override
	public void telClick(int position) {
		String[] sub = mList.get(position).getContent().get(1).getInfo().split("://");
		CallDialogFragment.show(getActivity(), sub[1]);
	}

	@Override
	public void mapClick(int position) {
		//跳转到地图导航
		MapBean mapList = mList.get(position).getMap();
		// Same split as telClick but on the fourth content entry; the map bean supplies
		// coordinates and image, and the text after "://" goes along as info.
		String[] sub = mList.get(position).getContent().get(3).getInfo().split("://");
		Intent intent_map = new Intent(getActivity(), MapActivity_1.class);
		intent_map.putExtra("x", mapList.getX());
		intent_map.putExtra("y", mapList.getY());
		intent_map.putExtra("img", mapList.getImg());
		intent_map.putExtra("info", sub[1]);
		intent_map.putExtra("title", "业务网点查询");
		startActivity(intent_map);
	}
}
