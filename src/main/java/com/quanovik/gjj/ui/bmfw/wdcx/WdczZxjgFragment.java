/*
 * Lists service points of one fixed type in a tab of AreaTabActivity, with no radio choice and no
 * user position in the request. Loading is lazy: once the tab is visible and the view exists,
 * loadLvData builds a GET URL with selectType 4 and selectValue 2, and httpRequest sends it
 * through the fragment's Volley queue. A successful answer is parsed into ResultBean rows, and
 * handler message 1 shows them through a new ArealistAdapter and closes the progress HUD. Each
 * failure closes the HUD, hands the request's cache key to DataCleanManager and shows a toast.
 * Tapping a row opens ContentActivity with that row's details.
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
import com.quanovik.gjj.adapter.bmfw.ArealistAdapter;
import com.quanovik.gjj.bean.wdcx.ResultBean;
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

public class WdczZxjgFragment extends Fragment implements Constant {
	/**
	 * Shares its tag value with WdczFragment, so log lines from both fragments read the same.
	 */
	public static final String TAG = "WdczFragment";
	
	/**
	 * Set in onCreateView and never cleared; it keeps setUserVisibleHint from loading before
	 * mListView exists.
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
		if( isVisibleToUser ) {  
			isShowed = isVisibleToUser;
			// Loads only when the tab turns visible, the view exists and the list is empty; e.g. a
			// return visit with 3 rows shown does nothing, while one after a failed answer loads
			// again.
			if( (mList == null || mList.size()==0) && isViewCreated ){  
				loadLvData();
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
		// Queues the request only; mListView, needed by the success handler, is assigned below in
		// this same call.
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
				// The position indexes mList, the list the current adapter was built from; the
				// Serializable casts throw if the bean's lists are not serializable at runtime.
				intent.putExtra("mList", (Serializable) mList.get(position).getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				intent.putExtra("list", (Serializable) mList.get(position).getList());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return view; 
	}  
	/**
	 * Shows the progress HUD and stores it, replacing any earlier one; only handler on success, a
	 * failure callback or onDestroy closes it.
	 */
	private void loadLvData() {
		Log.i(TAG, "============loadLvData---");
		mProgressHUD = ProgressHUD.show(getActivity(), "正在处理中...", true, false,
				null);
		try {
			String url = "https://api.example/YDAPP/appapi10101.json"+ GjjApplication.getInstance().getPublicField("5101");
			 // Unlike WdczFragment, the type is fixed at 2 and no X/Y position is sent.
			 url = url+"&selectType=4"+"&selectValue=2"+URLEncoder.encode("", "UTF-8");
			httpRequest(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 
	}   

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to AreaTabActivity as host; any other host throws
		// ClassCastException.
		mActivity = (AreaTabActivity) activity;
		mActivity.setHandler(mHandler);
	}


	/**
	 * Rebuilt by handler after each successful load; unlike WdczFragment, rows get no phone or map
	 * callbacks.
	 */
	private ArealistAdapter mAdapter;
	private List<ResultBean> mList;
	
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
	/**
	 * Each call creates its own result list.
	 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		
		// Because the list starts empty, an answer without "result" or any failure leaves it
		// empty, and the next visible hint loads again.
		mList = new ArrayList<ResultBean>();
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
            			// Only recode "000000" counts as success; without "result" an empty list
            			// is still posted and shown.
            			if(recode.equals("000000")){
            				 if(response.has("result")){    
            				        JsonParser parser=new JsonParser();
            				        // "result" is a JSON string holding an array, each element one
            				        // ResultBean in array order; a non-array value throws from
            				        // getAsJsonArray into the catch below.
            				        JsonElement el = parser.parse(response.getString("result"));
            				        JsonArray ja = el.getAsJsonArray();
            				        Gson gson = new GsonBuilder().create();
            				        Iterator<JsonElement> it = ja.iterator();
            				        while(it.hasNext()){
            				        	JsonElement je = it.next();
            				        	
            				        	ResultBean bean = gson.fromJson(je, ResultBean.class);
            				        	mList.add(bean);
            				        }

              			   }
	            			// Showing the rows is left to handler, created on the main thread with
	            			// the fragment.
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
			switch (msg.what) {
			case 1:
				// A new adapter over the list the response just filled; mListView exists because
				// loads start no earlier than onCreateView.
				mAdapter = new ArealistAdapter(getActivity(), mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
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
		// Created before any view, so every load, which starts no earlier than onCreateView, finds
		// the queue ready.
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
}
