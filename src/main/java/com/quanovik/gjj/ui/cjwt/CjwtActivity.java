/*
 * Loads a flat list of question entries from the server, turns the entries whose floor is "2" into
 * category tabs on the radio buttons, and lists the children of the chosen category. httpRequest
 * fills mList and curMList in the Volley response callback and then posts message 1 to the
 * handler. The handler labels the buttons, chooses the first category on first load and binds the
 * adapter to dMList. After that, the radio listener refills dMList in place for each newly chosen
 * category. Tapping a listed entry opens either BsznsubActivity for the next level or
 * BsznDetailActivity for HTML content.
 */
package com.quanovik.gjj.ui.cjwt;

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
import com.quanovik.gjj.ui.bszn.BsznDetailActivity;
import com.quanovik.gjj.ui.bszn.BsznsubActivity;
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

public class CjwtActivity extends BaseActivity {
    public static final String TAG = "CjwtActivity";
    private ListView mListView;
    private String bussinesstype = "5";
    private CjwtAdapter mAdapter;
    /**
     * mList holds every entry from the response; curMList holds the floor "2" entries in response
     * order, with indexes 0, 1 and 2 mapped to rb_jc, rb_tq and rb_dk.
     */
    private List<YwznBean> mList;
    private List<YwznBean> curMList = null;
    /**
     * dMList holds the entries whose pid equals the current pid; it is the list object given to
     * CjwtAdapter.
     */
    private List<YwznBean> dMList = null;
    /**
     * An empty pid means no category has been chosen yet, and the handler checks for that value to
     * pick the first one.
     */
    private String pid = ""; //栏目编号
    /**
     * Sent to the server as the strucid query parameter of the list request.
     */
    private String strucid = "28";

    private RadioButton rb_jc, rb_tq, rb_dk, rb_qt;
    private RadioGroup rg_ywzx;

    /**
     * This Handler is created with the default constructor while the activity is being built, so
     * messages sent to it are handled on that thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Needs at least three floor "2" items; with fewer the screen stays empty.
                    if (curMList.size() < 3) {
                        dismissProgressHUD();
                        break;
                    }
                    rg_ywzx.setVisibility(View.VISIBLE);
                    // rb_qt keeps the text from its layout.
                    rb_jc.setText(curMList.get(0).getTitle());
                    rb_tq.setText(curMList.get(1).getTitle());
                    rb_dk.setText(curMList.get(2).getTitle());

                    // 首次加载时默认显示第一个栏目
                    if ("".equals(pid)) {
                        // The first category's id becomes pid, and its children fill a new dMList;
                        // if pid was already set, the existing dMList is kept as it is.
                        pid = curMList.get(0).getId();
                        dMList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            if ((mList.get(i).getPid()).equals(pid)) {
                                dMList.add(mList.get(i));
                            }
                        }
                    }

                    Log.i("TAG", "pid=" + pid);
                    // A new adapter is bound to dMList; afterwards the radio listener changes that
                    // same list object and notifies this adapter.
                    mAdapter = new CjwtAdapter(CjwtActivity.this, dMList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    dismissProgressHUD();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bszn);
        getSupportActionBar().hide();
        setTitle(R.string.cjwt);
        setLeftBtnVisible();
        setRightBtnVisible();

        rb_jc = (RadioButton) findViewById(R.id.rb_jc);
        rb_tq = (RadioButton) findViewById(R.id.rb_tq);
        rb_dk = (RadioButton) findViewById(R.id.rb_dk);
        rb_qt = (RadioButton) findViewById(R.id.rb_qt);
        rg_ywzx = (RadioGroup) findViewById(R.id.rg_ywzx);
        rg_ywzx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // dMList is cleared and later refilled rather than replaced, so the list object
                // handed to CjwtAdapter stays the same across category switches.
                if (null != mAdapter) {
                    dMList.clear();
                    mAdapter.notifyDataSetChanged();

                }

                // For example, checking rb_tq sets pid to curMList.get(1).getId(), while checking
                // rb_qt leaves pid unchanged, so the list refills with the previous category's
                // children.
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
                        Log.i("TAG", "pid=" + pid);
                        break;
                }

                for (int i = 0; i < mList.size(); i++) {
                    if ((mList.get(i).getPid()).equals(pid)) {
                        dMList.add(mList.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mListView = (ListView) findViewById(R.id.lv_ywzx_list);
        // The list is requested once, here; results arrive asynchronously, so the list view stays
        // empty until the handler runs.
        httpRequest("https://api.fund.example/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField("5423") + "&strucid=" + strucid);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // 无内容的条目是子栏目，进入下一级列表；否则显示详情
                if (dMList.get(position).getContent() == null
                        || dMList.get(position).getContent().equals("")) {
                    // An entry with null or empty content is treated as a sub-category, and its id
                    // becomes the pid of the next screen.
                    Intent intent = new Intent(CjwtActivity.this, BsznsubActivity.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // The full mList is passed so that BsznsubActivity can find the tapped entry's
                    // children by filtering on its id.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);// 左划入
                } else {
                    Intent intent = new Intent(CjwtActivity.this, BsznDetailActivity.class);
                    // The head text shown on the detail screen.
                    intent.putExtra("head", "业务咨询");
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("contentHtml", dMList.get(position).getContent());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);// 左划入
                }
            }
        });
    }

    /**
     * 发送网络请求并解析返回数据
     *
     * @param url
     */
    private void httpRequest(String url) {
        // With no connection, only the progress HUD is dismissed and no request is made; otherwise
        // a progress HUD is shown and a GET request is queued.
        Log.i("TAG", "url=== " + url);
        ConnectionChecker checker = new ConnectionChecker(this);
        boolean canConnected = checker.Check();
        if (!canConnected) {
            dismissProgressHUD();
        } else {
            mProgressHUD = ProgressHUD.show(this, "请稍候...", true, true, null);
            // Both lists are replaced before each request, so entries from an earlier response
            // never accumulate.
            mList = new ArrayList<>();
            curMList = new ArrayList<>();
            final JsonObjectTwentyHoursRequest jsonObjectRequest = new JsonObjectTwentyHoursRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.i("TAG", "response=== " + response.toString().trim());
                            try {
                                String recode, msg = null;
                                if (response.has("returnCode")) {
                                    recode = response.getString("returnCode");
                                    if (response.has("msg")) {
                                        msg = response.getString("msg");
                                    }
                                    // Outcomes: returnCode "0" with data fills the lists; "0"
                                    // without data only dismisses the HUD; any other code shows
                                    // msg in a dialog, and msg stays null if the response has no
                                    // msg key.
                                    if (recode.equals("0")) {
                                        if (response.has("data")) {
                                            JsonParser parser = new JsonParser();
                                            // The data field is read as a string, re-parsed with
                                            // Gson into a JSON array, and each element is mapped
                                            // to a YwznBean.
                                            JsonElement el = parser.parse(response.getString("data"));
                                            JsonArray ja = el.getAsJsonArray();
                                            Gson gson = new GsonBuilder().create();
                                            Iterator<JsonElement> it = ja.iterator();
                                            while (it.hasNext()) {
                                                JsonElement je = it.next();
                                                YwznBean consult = gson.fromJson(je, YwznBean.class);
                                                mList.add(consult);
                                            }
                                            // 第二层条目作为分类标签
                                            for (int i = 0; i < mList.size(); i++) {
                                                // The literal is placed first, so an entry with a
                                                // null floor is skipped instead of throwing.
                                                if ("2".equals(mList.get(i).getFloor())) {
                                                    curMList.add(mList.get(i));
                                                }
                                            }
                                            // The view updates run in handleMessage after this
                                            // callback returns; the handler reads mList and
                                            // curMList, which were filled just above.
                                            Message message = new Message();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                        } else {
                                            dismissProgressHUD();
                                        }
                                    } else {
                                        dismissProgressHUD();
                                        showDialog(CjwtActivity.this, msg);
                                    }
                                } else {
                                    // A response with no returnCode at all is reported as a
                                    // request failure.
                                    dismissProgressHUD();
                                    Toast.makeText(CjwtActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException | JsonParseException | IllegalStateException e) {
                                // A malformed JSON body, or data that is not a JSON array
                                // (getAsJsonArray throws IllegalStateException), is reported the
                                // same way as a network failure.
                                e.printStackTrace();
                                dismissProgressHUD();
                                Toast.makeText(CjwtActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport and HTTP errors dismiss the HUD and show the same failure toast;
                    // the lists stay empty.
                    dismissProgressHUD();
                    Toast.makeText(CjwtActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            });
            // Add the request to the RequestQueue.
            queue.add(jsonObjectRequest);
        }
    }
}
