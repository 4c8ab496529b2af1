/*
 * Loads a flat list of YwznBean entries with one GET request and keeps the floor "2" entries as
 * the labels of four radio-button tabs. The list under the tabs shows the entries whose pid equals
 * the checked tab's id. The response listener fills mList and curMList, then sends message 1 to
 * the handler. The handler labels the tabs, picks the first tab's id as pid, builds dMList and
 * attaches the adapter. Checking a tab clears dMList in place and refills it from mList. Tapping a
 * row opens an HTML detail screen when the entry has content, or otherwise a sub-list screen that
 * receives the whole mList.
 */
package com.quanovik.gjj.ui.bszn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.bszn.YwznBean;
import com.quanovik.gjj.utils.ConnectionChecker;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务咨询TAB
 */

public class BsznActivity extends BaseActivity {


    public static final String TAG = "BsznActivity";
    private ListView mListView;
    /**
     * Every entry from the last response, at all floors; tab filtering and the sub-list screen
     * both read it.
     */
    private List<YwznBean> mList;
    private BsznAdapter mAdapter;

    private RadioGroup rg_ywzx;
    private RadioButton rb_jc;
    private RadioButton rb_tq;
    private RadioButton rb_dk;
    private RadioButton rb_qt;

    private String bussinesstype = "5";
    /**
     * Floor "2" entries in response order; indexes 0 to 3 back rb_jc, rb_tq, rb_dk and rb_qt in
     * that order.
     */
    private List<YwznBean> curMList = null;
    /**
     * Entries currently listed, meaning the children of pid. It stays null until the handler's
     * first load builds it, and the adapter then holds this same object.
     */
    private List<YwznBean> dMList = null;
    /**
     * 父节点ID
     */
    private String pid = "";
    /**
     * Sent as the strucid query parameter of the request URL.
     */
    private String strucid = "27";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bszn);
        getSupportActionBar().hide();
        setTitle(R.string.bszn);
        setLeftBtnVisible();
        setRightBtnVisible();

        rb_jc = findViewById(R.id.rb_jc);
        rb_tq = findViewById(R.id.rb_tq);
        rb_dk = findViewById(R.id.rb_dk);
        rb_qt = findViewById(R.id.rb_qt);
        rg_ywzx = findViewById(R.id.rg_ywzx);

        // 单选点击监听
        rg_ywzx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 点击按钮切换查询对象
                if (mAdapter != null) {
                    // Clearing in place rather than assigning a new list keeps the object the
                    // adapter was built with, so the refill below shows up on the next notify.
                    dMList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                // Each tab maps to a fixed index into curMList; for example, checking rb_dk sets
                // pid to the id of the third floor-2 entry.
                switch (checkedId) {
                    case R.id.rb_jc:
                        pid = curMList.get(0).getId();
                        Log.i("TAG", "pid=" + pid);
                        break;

                    case R.id.rb_tq:
                        pid = curMList.get(1).getId();
                        Log.i("TAG", "pid=" + pid);
                        break;
                    case R.id.rb_dk:
                        pid = curMList.get(2).getId();
                        Log.i("TAG", "pid=" + pid);
                        break;
                    case R.id.rb_qt:
                        pid = curMList.get(3).getId();
                        Log.i("TAG", "pid=" + pid);
                        break;
                }
                // Scans every entry and keeps those whose pid equals the tab's id, in response
                // order.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getPid().equals(pid)) {
                        dMList.add(mList.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mListView = (ListView) findViewById(R.id.lv_ywzx_list);
        // The application's public fields are appended straight after the path, and strucid is
        // added as the last parameter.
        String url = "https://gjj.example/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField("5423") + "&strucid=" + strucid;
        httpRequest(url);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A non-empty content string marks a leaf that is shown as HTML. Null or "" means
                // the entry has children, so the sub-list screen gets its id as pid.
                if (dMList.get(position).getContent() != null && !dMList.get(position).getContent().equals("")) {
                    Intent intent = new Intent(BsznActivity.this,
                            BsznDetailActivity.class);
                    intent.putExtra("head", "业务咨询");
                    intent.putExtra("title", dMList.get(position).getTitle());

                    intent.putExtra("contentHtml", dMList.get(position).getContent());

                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(BsznActivity.this,
                            BsznsubActivity.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // Passes the full entry list so the next screen can filter children without a
                    // new request; the cast works because mList is an ArrayList.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }

        });
    }

    private void httpRequest(String url) {
        Log.i("TAG", "url=== " + url);


        // Without a connection no request is sent, and mList and curMList are not reset.
        if (!new ConnectionChecker(this).Check()) {
            dismissProgressHUD();
        } else {
            mProgressHUD = ProgressHUD.show(this, "请稍候...", true, true, null);
            // Both lists are recreated before each request, so one load never mixes entries from
            // two responses.
            mList = new ArrayList<YwznBean>();
            curMList = new ArrayList<YwznBean>();
            JsonObjectTwentyHoursRequest request = new JsonObjectTwentyHoursRequest(
                    Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Log.i("TAG", "response=== " + response.toString().trim());


                            try {
                                String recode = null;
                                String msg = null;
                                // A missing returnCode gives a toast. A code other than "0" shows
                                // the server msg in a dialog. Code "0" without data only hides the
                                // HUD.
                                if (response.has("returnCode")) {
                                    recode = response.getString("returnCode");
                                    if (response.has("msg")) {
                                        msg = response.getString("msg");
                                    }

                                    if (recode.equals("0")) {


                                        if (response.has("data")) {
                                            JsonParser parser = new JsonParser();  //创建JSON解析器
                                            // data is read as a string and reparsed with Gson; if
                                            // it is not a JSON array, getAsJsonArray throws
                                            // IllegalStateException, which the catch below
                                            // handles.
                                            JsonElement el = parser.parse(response.getString("data"));    // 创建JsonElement对象
                                            JsonArray ja = el.getAsJsonArray();  //可以通过  JsonArray  遍历 JsonObject
                                            Gson gson = new GsonBuilder().create();
                                            for (Iterator iterator = ja.iterator(); iterator.hasNext(); ) {
                                                JsonElement je = (JsonElement) iterator.next();
                                                YwznBean consult = gson.fromJson(je, YwznBean.class);
                                                mList.add(consult);
                                            }

                                            // Only floor "2" entries become tabs; for example,
                                            // floors 1,2,3,2,2,2 yield four tabs from the second,
                                            // fourth, fifth and sixth entries.
                                            for (int i = 0; i < mList.size(); i++) {
                                                if ("2".equals(mList.get(i).getFloor())) {
                                                    // 提取二级，作为TAB标签
                                                    curMList.add(mList.get(i));
                                                }
                                            }

                                            // Tab and list setup is passed to the handler as
                                            // what=1 instead of being done in the listener.
                                            Message message = new Message();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                        } else {
                                            dismissProgressHUD();
                                        }
                                    } else {
                                        dismissProgressHUD();
                                        showDialog(BsznActivity.this, msg);
                                    }


                                } else {
                                    dismissProgressHUD();
                                    Toast.makeText(BsznActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException | JsonParseException | IllegalStateException e) {
                                e.printStackTrace();
                                dismissProgressHUD();
                                Toast.makeText(BsznActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dismissProgressHUD();
                            Toast.makeText(BsznActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();

                        }
                    });

            // The request is only queued here; the listeners above run when it completes or fails.
            queue.add(request);
        }

    }

    /**
     * Handles message 1 from the response listener by filling the tabs and the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The four tabs need four floor-2 entries; with fewer the screen stays empty.
                    if (curMList.size() < 4) {
                        dismissProgressHUD();
                        break;
                    }
                    rg_ywzx.setVisibility(View.VISIBLE);

                    // Tab labels come from the first four floor-2 titles; any further floor-2
                    // entries get no tab.
                    rb_jc.setText(curMList.get(0).getTitle());
                    rb_tq.setText(curMList.get(1).getTitle());
                    rb_dk.setText(curMList.get(2).getTitle());
                    rb_qt.setText(curMList.get(3).getTitle());

                    // pid is empty only before the first successful load, and then the first tab's
                    // children become dMList.
                    if ("".equals(pid)) {
                        pid = curMList.get(0).getId();
                        dMList = new ArrayList<YwznBean>();
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getPid().equals(pid)) {
                                dMList.add(mList.get(i));
                            }
                        }
                    }

                    Log.i("TAG", "pid=" + pid);

                    // A new adapter is built over dMList; later tab changes change that same list
                    // and only notify.
                    mAdapter = new BsznAdapter(BsznActivity.this, dMList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    dismissProgressHUD();
                    break;
            }
        }
    };
}
