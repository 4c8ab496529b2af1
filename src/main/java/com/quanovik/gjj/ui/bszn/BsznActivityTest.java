/*
 * Shows a guide screen whose tabs are created at run time. One GET request returns a flat list of
 * CjwtListBean.DataBean entries, each floor "2" entry becomes a radio button in rg_ywzx, and the
 * list shows the entries whose pid equals the selected button's entry id. The response listener
 * fills mList and curMList and sends message 1. The handler then picks the first floor-2 id as
 * pid, builds dMList, attaches a CjwtAdapterTest and calls addview to inflate the buttons. Each
 * button's click refills dMList in place from mList. Row taps open an HTML detail screen for
 * entries with content, or CjwtsubActivityTest otherwise.
 */
package com.quanovik.gjj.ui.bszn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.quanovik.gjj.bean.CjwtListBean;
import com.quanovik.gjj.ui.cjwt.CjwtAdapterTest;
import com.quanovik.gjj.ui.cjwt.CjwtsubActivityTest;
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
 * 业务指南
 */

public class BsznActivityTest extends BaseActivity {


    public static final String TAG = "BsznActivityTest";
    private ListView mListView;
    /**
     * Every entry from the last response; it is used to filter children and is passed whole to the
     * sub-list screen.
     */
    private List<CjwtListBean.DataBean> mList;
    private CjwtAdapterTest mAdapter;
    private String bussinesstype = "5";
    /**
     * Floor "2" entries in response order; a button's index in this list is also its view id.
     */
    private List<CjwtListBean.DataBean> curMList = null;
    /**
     * Created empty up front; the first load with at least one floor-2 entry replaces it with that
     * entry's children.
     */
    private List<CjwtListBean.DataBean> dMList = new ArrayList<CjwtListBean.DataBean>();
    /**
     * 父节点ID
     */
    private String pid = "";
    private CjwtListBean mBean;
    /**
     * Sent as the strucid query parameter of the request URL.
     */
    private String strucid = "32";

    private RadioGroup rg_ywzx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bszn_test);
        getSupportActionBar().hide();
        setTitle("办事指南");
        setLeftBtnVisible();
        setRightBtnVisible();
        rg_ywzx = (RadioGroup) findViewById(R.id.rg_ywzx);
        mListView = (ListView) findViewById(R.id.lv_ywzx_list);

        String url = "https://gjj.example/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField("5423") + "&strucid=" + strucid;
        httpRequest(url);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Non-empty content marks a leaf shown as HTML. Null or "" sends the entry's id as
                // pid to the sub-list screen, which also receives the full mList.
                if (dMList.get(position).getContent() != null && !dMList.get(position).getContent().equals("")) {
                    Intent intent = new Intent(BsznActivityTest.this,
                            BsznDetailActivity.class);
                    intent.putExtra("head", "业务咨询");
                    intent.putExtra("title", dMList.get(position).getTitle());

                    intent.putExtra("contentHtml", dMList.get(position).getContent());

                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(BsznActivityTest.this,
                            CjwtsubActivityTest.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // The cast works because mList is an ArrayList; the sub screen can filter
                    // children from it without a new request.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }

        });
    }

    private void httpRequest(String url) {
        Log.i("TAG", "url=== " + url);


        // Without a connection no request is sent, and the lists keep their previous contents.
        if (!new ConnectionChecker(this).Check()) {
            dismissProgressHUD();
        } else {
            mProgressHUD = ProgressHUD.show(this, "请稍候...", true, true, null);
            // Both lists are rebuilt before each request, so entries from different responses
            // never mix.
            mList = new ArrayList<CjwtListBean.DataBean>();
            curMList = new ArrayList<CjwtListBean.DataBean>();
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
                                // A missing returnCode gives a toast. A non-"0" code shows the
                                // server msg in a dialog. Code "0" without data only hides the
                                // HUD.
                                if (response.has("returnCode")) {
                                    recode = response.getString("returnCode");
                                    if (response.has("msg")) {
                                        msg = response.getString("msg");
                                    }

                                    if (recode.equals("0")) {


                                        if (response.has("data")) {
                                            JsonParser parser = new JsonParser();  //创建JSON解析器
                                            // data is reparsed from its string form; if it is not
                                            // a JSON array, getAsJsonArray throws
                                            // IllegalStateException, which the catch below
                                            // handles.
                                            JsonElement el = parser.parse(response.getString("data"));    // 创建JsonElement对象
                                            JsonArray ja = el.getAsJsonArray();  //可以通过  JsonArray  遍历 JsonObject
                                            Gson gson = new GsonBuilder().create();
                                            for (Iterator iterator = ja.iterator(); iterator.hasNext(); ) {
                                                JsonElement je = (JsonElement) iterator.next();
                                                CjwtListBean.DataBean consult = gson.fromJson(je, CjwtListBean.DataBean.class);
                                                mList.add(consult);
                                            }
                                            // Only floor "2" entries become buttons, and their
                                            // order here is their order in the radio group.
                                            for (int i = 0; i < mList.size(); i++) {
                                                if ("2".equals(mList.get(i).getFloor())) {
                                                    curMList.add(mList.get(i));
                                                }

                                            }

                                            // Button and list setup is left to the handler through
                                            // what=1.
                                            Message message = new Message();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                        } else {
                                            dismissProgressHUD();
                                        }
                                    } else {
                                        dismissProgressHUD();
                                        showDialog(BsznActivityTest.this, msg);
                                    }


                                } else {
                                    dismissProgressHUD();
                                    Toast.makeText(BsznActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException | JsonParseException | IllegalStateException e) {
                                e.printStackTrace();
                                dismissProgressHUD();
                                Toast.makeText(BsznActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dismissProgressHUD();
                            Toast.makeText(BsznActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();

                        }
                    });
            // The request is only queued here; one of the two listeners above runs when it
            // finishes.
            queue.add(request);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The group is shown even when curMList is empty, in which case addview adds
                    // no buttons.
                    rg_ywzx.setVisibility(View.VISIBLE);

                    // pid is empty only on the first load. The first floor-2 entry's children then
                    // fill a new dMList; without one the list stays empty.
                    if ("".equals(pid) && !curMList.isEmpty()) {
                        pid = curMList.get(0).getId();
                        dMList = new ArrayList<CjwtListBean.DataBean>();
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getPid().equals(pid)) {
                                dMList.add(mList.get(i));
                            }
                        }
                    }

                    Log.i("TAG", "pid=" + pid);

                    // The adapter wraps dMList itself, so a button click that clears and refills
                    // dMList only has to notify.
                    mAdapter = new CjwtAdapterTest(BsznActivityTest.this, dMList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Buttons are added after mAdapter exists, because their click handlers call
                    // mAdapter.notifyDataSetChanged.
                    addview(rg_ywzx);
                    dismissProgressHUD();
                    break;
            }
        }
    };

    private void setBean() {
        addview(rg_ywzx);
    }

    /**
     * Inflates one RadioButton from R.layout.radio for each floor-2 entry and appends it to the
     * group in curMList order, passing the loop index as the button id.
     */
    public void addview(RadioGroup radiogroup) {
        for (int i = 0; i < curMList.size(); i++) {
            RadioButton radio = (RadioButton) LayoutInflater.from(BsznActivityTest.this).inflate(R.layout.radio, null);
            setRaidBtnAttribute(radio, curMList.get(i).getTitle(), i);
            radiogroup.addView(radio);
        }
    }

    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, int id) {
        if (codeBtn != null) {
            codeBtn.setBackground(getResources().getDrawable(R.drawable.selector_radio_dxx));
            WindowManager wm = this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            RadioGroup.LayoutParams Params;
            // This is reached only from addview's loop, so size is at least 1 and the division is
            // defined. Up to five buttons share the width equally; with more, each takes a
            // quarter. For example, a width of 1080 gives 360 px each for three buttons and 270 px
            // each for seven; the height is always 180 px.
            if (curMList.size() <= 5) {
                Params = new RadioGroup.LayoutParams(width / curMList.size(), 180);
                Params.setMargins(0, 0, 0, 0);
                codeBtn.setLayoutParams(Params);

            } else {
                Params = new RadioGroup.LayoutParams(width / 4, 180);
                Params.setMargins(0, 0, 0, 0);
                codeBtn.setLayoutParams(Params);

            }
            // The view id equals the index into curMList, and the click handler reads that same
            // index. Button 0 starts checked, which matches the pid the handler picks first.
            codeBtn.setId(id);
            if (id == 0) {
                codeBtn.setChecked(true);
            }
            codeBtn.setText(btnContent);
            codeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        dMList.clear();
                    }
                    // id is the captured index, so each button maps back to its own floor-2 entry;
                    // for example, the third button sets pid to the id at index 2.
                    pid = curMList.get(id).getId();
                    // Refills dMList with the entries whose pid equals the selected id, in
                    // response order.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getPid().equals(pid)) {
                            dMList.add(mList.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

    }

}
