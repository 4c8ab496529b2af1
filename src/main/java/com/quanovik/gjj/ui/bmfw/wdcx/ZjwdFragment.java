/*
 * Page of AreaTabActivity that loads a list of entries for the position stored in the application
 * object, with websiteType=2, and lets each row open a detail screen, a call dialog or a map.
 * Loading is lazy: it starts once the page is both visible and has its view, tracked by isShowed
 * and isViewCreated, and only while mList is empty. httpRequest fills mList from the reply and
 * posts message 1 to handler, which binds a new ZjwdAdapter and closes the progress dialog. The
 * adapter calls back into telClick and mapClick with a row position. onDestroy cancels this
 * fragment's pending requests.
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
import android.widget.RelativeLayout;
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
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ZjwdFragment extends Fragment implements Constant, AreaTabActivity.telOnClick, AreaTabActivity.mapOnClick {
    public static final String TAG = "ZjwdFragment";
    /**
     * Handed to the activity in onAttach; it acts on no message code.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
    /**
     * isViewCreated is set in onCreateView and isShowed the first time the page becomes visible.
     * Neither flag is ever cleared, so once both are true a load repeats only while mList is
     * empty.
     */
    private boolean isViewCreated;
    private boolean isShowed;
    private List<YyyresultBean> mList;
    private ListView mListView;
    private AreaTabActivity.ZjwdAdapter mAdapter;
    /**
     * Set in onAttach by a cast, so a host other than AreaTabActivity throws ClassCastException.
     */
    private AreaTabActivity mActivity;
    //业务网点
    private List<YyyresultBean> beanList;
    private YyyresultBean yyybean;
    private ProgressHUD mProgressHUD;
    //组件
    private RelativeLayout layout_type;
    // One queue serves every load; onDestroy cancels what is pending and stops it.
    private RequestQueue queue;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(TAG, "============setUserVisibleHint");
        if (isVisibleToUser) {
            isShowed = isVisibleToUser;
            // setUserVisibleHint can arrive before or after onCreateView. If the view exists the
            // load starts here, otherwise isShowed makes onCreateView start it. The empty check
            // keeps a repeated visible hint from reloading rows that are already shown.
            if ((mList == null || mList.size() == 0) && isViewCreated) {
                loadLvData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "============onCreateView");
        isViewCreated = true;
        // The load starts before mListView is assigned. This works because the reply is delivered
        // on the main thread only after this method has returned.
        if (isShowed) {
            loadLvData();
        }
        View view = View.inflate(getActivity(), R.layout.activity_yyy_wdcx, null);
        mListView = (ListView) view.findViewById(R.id.lv_yyy_wdcx);
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(getActivity(), ContentActivity.class);
                // Unlike YYYActivity, the title here is fixed text rather than taken from the row.
                intent.putExtra("title", "业务网点查询");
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

    //    加载ListView数据
    private void loadLvData() {
        Log.i(TAG, "============loadLvData---");
        mProgressHUD = ProgressHUD.show(getActivity(), "正在处理中...",
                true, false, null);
        // The coordinates come from the application object, not from intent extras.
        httpRequest("https://wx.gjj.example/YDAPP/appapi10110.json" + GjjApplication.getInstance().getPublicField("5516")+"&websiteType=2&positionX=" +
                GjjApplication.getInstance().getPositionX()  + "&positionY=" +
                GjjApplication.getInstance().getPositionY());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AreaTabActivity) activity;
        mActivity.setHandler(mHandler);
    }

    public void setmAdapter() {
        // Builds a fresh adapter over the current mList and registers this fragment for its tel
        // and map callbacks. Those callbacks pass positions that index mList.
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
        // The queue was created in onCreate for this instance alone, so stopping it affects no
        // other screen.
        queue.stop();
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setmAdapter();
                    mAdapter.notifyDataSetChanged();
                    mProgressHUD.dismiss();
                    break;
            }
        }
    };

    private void httpRequest(final String url) {
        Log.i(TAG, "url === " + url);
        // mList becomes a new empty list before the request is sent, and the reply fills it in
        // place, so in between it holds zero rows.
        mList = new ArrayList<YyyresultBean>();
        JsonObjectTwentyHoursRequest request = new JsonObjectTwentyHoursRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "response ==== " + response);
                        try {
                            String msg = null;
                            if (response.has("recode")) {
                                String recode = response.getString("recode");
                                if (response.has("msg")) {
                                    msg = response.getString("msg");
                                }
                                // Only 000000 counts as success. msg stays null when the reply has
                                // none, and that null is what the toast is given.
                                if (recode.equals("000000")) {
                                    if (response.has("result")) {
                                        JsonParser parser = new JsonParser();
                                        // result is a JSON string parsed again with Gson. Each
                                        // array element becomes one bean in order, so two elements
                                        // give two rows.
                                        JsonElement el = parser.parse(response.getString("result"));
                                        JsonArray ja = el.getAsJsonArray();
                                        Gson gson = new GsonBuilder().create();
                                        Iterator<JsonElement> it = ja.iterator();
                                        while (it.hasNext()) {
                                            JsonElement je = it.next();
                                            YyyresultBean bean = gson.fromJson(je, YyyresultBean.class);
                                            mList.add(bean);
                                        }
                                    }
                                    // Posted even when result is missing, which binds an empty
                                    // list.
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    // Each failure path dismisses the dialog itself, because
                                    // handler is reached only on success.
                                    mProgressHUD.dismiss();
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                mProgressHUD.dismiss();
                                Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Reached, for example, when result is not a JSON array and
                            // getAsJsonArray throws.
                            mProgressHUD.dismiss();
                            Toast.makeText(getActivity(), "网络请求失败！！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressHUD.dismiss();
                Toast.makeText(getActivity(), "网络请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel exactly the requests sent from this fragment.
        request.setTag(this);
        queue.add(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "=========onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "=========onCreate");
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView can start a load, so httpRequest always finds a queue.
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

    @Override
    public void telClick(int position) {
        String separator = "://";
        android.util.Log.d(TAG, "telClick: "+mList.get(position).getContent());
        String[] sub = mList.get(position).getContent().get(1).getInfo().split(separator);
        CallDialogFragment.show(getActivity(), sub[1]);
    }

    @Override
    public void mapClick(int position) {
        MapBean mapList = mList.get(position).getMap();
        String separator = "://";
        // Splits the fourth content entry's info the same way and sends the part after "://" as
        // the map's info. The row's map bean supplies x, y and img.
        String[] sub = mList.get(position).getContent().get(3).getInfo().split(separator);
        Intent intent_map = new Intent(getActivity(), MapActivity_1.class);
        intent_map.putExtra("x", mapList.getX());
        intent_map.putExtra("y", mapList.getY());
        intent_map.putExtra("img", mapList.getImg());
        intent_map.putExtra("info", sub[1]);
        intent_map.putExtra("title", "业务网点查询");
        startActivity(intent_map);
    }

    //初始化组件
    private void initView(View view) {
        layout_type = (RelativeLayout) view.findViewById(R.id.layout_type);
        // This page hides layout_type in the layout it shares with YYYActivity.
        layout_type.setVisibility(View.GONE);
    }
}
