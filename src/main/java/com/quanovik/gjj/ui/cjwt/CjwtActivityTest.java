/*
 * Fetches a flat list of question entries over the network, takes the entries whose floor is "2"
 * as top-level tabs, and lists the children of the selected tab. httpRequest parses the response
 * in the Volley listener, fills mList and curMList, then sends message 1 to the handler. The
 * handler picks the first tab's id as pid, builds dMList, attaches the adapter and adds one radio
 * button per tab. A tab click refilters dMList in place from mList by pid. A row click either
 * opens a detail screen with the row's HTML or opens CjwtsubActivityTest with the whole mList to
 * go one level deeper.
 */
package com.quanovik.gjj.ui.cjwt;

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
import com.quanovik.gjj.ui.bszn.BsznDetailActivity;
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
 * 常见问题
 */
public class CjwtActivityTest extends BaseActivity {
    public final static String TAG = "CjwtActivity";
    /**
     * Every entry from the latest response, across all levels. httpRequest replaces it, and both
     * the row click and the tab filter read it.
     */
    private List<CjwtListBean.DataBean> mList;
    private ListView mListView;
    
    private CjwtAdapterTest mAdapter;
    //业务类型
    private String bussinesstype = "5";
    private RadioGroup rg_ywzx;
    /**
     * Entries with floor "2", in response order. Index i here equals the id of radio button i, and
     * the tab click listener relies on that.
     */
    private List<CjwtListBean.DataBean> curMList = null; //  一级列表
    /**
     * Children of the selected tab. The adapter holds this same list instance, so a tab click
     * clears and refills it rather than replacing it.
     */
    private List<CjwtListBean.DataBean> dMList = new ArrayList<>();

    /**
     * Id of the selected tab. It stays empty until the handler first runs, which lets the handler
     * pick the first tab only on that first pass.
     */
    private String pid = "";
    /**
     * Sent as the strucid query parameter of the list request.
     */
    private String strucid = "33";
    private CjwtListBean mBean;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    rg_ywzx.setVisibility(View.VISIBLE);

                    // First load only: if no tab is chosen yet and a tab exists, choose the first
                    // one and collect the entries whose pid equals its id. Example: with {id 10,
                    // floor 2}, {id 11, pid 10} and {id 12, pid 10}, pid becomes 10 and dMList
                    // holds 11 and 12.
                    if ("".equals(pid) && !curMList.isEmpty()) {
                        pid =  curMList.get(0).getId();

                        dMList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getPid().equals(pid))  dMList.add(mList.get(i));
                        }
                    }
                    Log.i("TAG", "pid=" + pid);

                    // Each message 1 builds a new adapter over the current dMList instance.
                    mAdapter = new CjwtAdapterTest(CjwtActivityTest.this,dMList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Buttons are appended to whatever the group already holds.
                    addview(rg_ywzx);
                    dismissProgressHUD();
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bszn_test);
        getSupportActionBar().hide();
        setTitle(R.string.cjwt);
        setLeftBtnVisible();
        setRightBtnVisible();

        rg_ywzx = (RadioGroup) findViewById(R.id.rg_ywzx);
        mListView = (ListView) findViewById(R.id.lv_ywzx_list);

        // The request is sent once, at creation. The URL carries a public field looked up under
        // key "5423", followed by strucid.
        httpRequest("https://gjj.example/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField("5423")+ "&strucid="+strucid);

        // position indexes dMList, the list the adapter shows. A row with non-empty content is a
        // leaf and opens the detail screen with that content as HTML. Otherwise the next screen
        // gets the row's id as pid and the full mList, from which it filters its own children.
        mListView.setOnItemClickListener((adapterView, view, position, l) -> {
            if  (dMList.get(position).getContent() != null && !dMList.get(position).getContent().equals("")) {
                Intent intent = new Intent(CjwtActivityTest.this, BsznDetailActivity.class);
                intent.putExtra("head", "业务咨询");
                intent.putExtra("title", dMList.get(position).getTitle());
                intent.putExtra("contentHtml", dMList.get(position).getContent());
                startActivity(intent);
                CjwtActivityTest.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else {
                Intent intent = new Intent(CjwtActivityTest.this, CjwtsubActivityTest.class);
                intent.putExtra("title", dMList.get(position).getTitle());
                intent.putExtra("pid", dMList.get(position).getId());
                // The cast holds because httpRequest always creates mList as an ArrayList.
                intent.putExtra("ywznsub", (Serializable) mList);
                startActivity(intent);
                CjwtActivityTest.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }
        });
    }


    /**
     * 网络请求
     *
     * @param url Url
     */
    private void httpRequest(String url) {
        Log.i("TAG", "url=== " + url);
        // With no connection, no request is made and only the spinner is dismissed.
        if (!new ConnectionChecker(this).Check()) {
            dismissProgressHUD();
        } else {
            mProgressHUD = ProgressHUD.show(this, "请稍候...", true, true, null);

            // Both lists are replaced before the request, so each response fills fresh lists.
            mList = new ArrayList<>();
            curMList = new ArrayList<>();

            JsonObjectTwentyHoursRequest request = new JsonObjectTwentyHoursRequest(Request.Method.GET, url,
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i("TAG", "response=== " + response.toString().trim());
                    try {
                        String msg = null;
                        // returnCode "0" means success. The data value is read as a string and
                        // parsed again with Gson's JsonParser into an array.
                        if (response.has("returnCode")) {
                            String recode = response.getString("returnCode");
                            if (response.has("msg")) msg = response.getString("msg");

                            if (recode.equals("0")) {
                                if (response.has("data")) {
                                    JsonParser parser = new JsonParser();
                                    JsonElement el = parser.parse(response.getString("data"));
                                    // Throws IllegalStateException if data is not an array, which
                                    // the catch below handles.
                                    JsonArray ja = el.getAsJsonArray();
                                    Gson gson = new GsonBuilder().create();
                                    Iterator it = ja.iterator();
                                    while (it.hasNext()) {
                                        JsonElement je = (JsonElement) it.next();
                                        // Each element is mapped onto DataBean by its field names.
                                        CjwtListBean.DataBean consult = gson.fromJson(je,CjwtListBean.DataBean.class);
                                        mList.add(consult);
                                    }

                                   // The literal is the receiver, so an entry with a null floor is
                                   // simply skipped.
                                   for (int i=0; i<mList.size(); i++) {
                                        if ("2".equals(mList.get(i).getFloor())) {
                                            curMList.add(mList.get(i));
                                        }
                                    }

                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    // Success without data only dismisses the spinner, and the
                                    // list stays empty.
                                    dismissProgressHUD();
                                }
                            } else {
                                dismissProgressHUD();
                                // msg is null when the response carries no msg field.
                                showDialog(CjwtActivityTest.this, msg);
                            }
                        } else {
                            dismissProgressHUD();
                            Toast.makeText(CjwtActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException | JsonParseException | IllegalStateException e) {
                        e.printStackTrace();
                        dismissProgressHUD();
                        Toast.makeText(CjwtActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressHUD();
                    Toast.makeText(CjwtActivityTest.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(request);
        }
    }

    private void setBean() {
        addview(rg_ywzx);
    }

    /**
     * Button ids run 0, 1, 2… in curMList order, so each id doubles as that tab's index into
     * curMList.
     */
    public void addview(RadioGroup radiogroup) {
        //第一个RadioButtonID
        int ids = 0;

        for (int i = 0; i < curMList.size(); i++) {
            //单选按钮id按传进来的数据顺序排列
            RadioButton codeBtn = (RadioButton) LayoutInflater.from(CjwtActivityTest.this).inflate(R.layout.radio, null);
            setRaidBtnAttribute(codeBtn, curMList.get(i).getTitle(), ids);
            radiogroup.addView(codeBtn);//动态加载RadioButton
            ids++;//为单选按钮id加一
        }
     }


    //给Radio设置参数
    private void setRaidBtnAttribute(RadioButton codeBtn, String btnContent, final int id) {
        if (codeBtn != null) {
            codeBtn.setBackground(getResources().getDrawable(R.drawable.selector_radio_dxx));

            WindowManager wm = this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // 参数一：宽度，参数二：高度
            if (curMList.size() <= 5) {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width / curMList.size(), 180);
                layoutParams.setMargins(0, 0, 0, 0);//距离的上下左右
                codeBtn.setLayoutParams(layoutParams);
            } else {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width / 4, 180);
                layoutParams.setMargins(0, 0, 0, 0);//距离的上下左右
                codeBtn.setLayoutParams(layoutParams);
            }

            codeBtn.setId(id);//给子控件设置ID
            // Checking id 0 matches the handler's first-load choice of curMList.get(0).
            if (id == 0)//使第一个单选按钮被选中 （默认）
                codeBtn.setChecked(true);
            codeBtn.setText(btnContent);

            codeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clears the shared dMList, then adds every mList entry whose pid equals the
                    // tapped tab's id. The adapter holds that same list, so notifying it redraws
                    // the new children.
                    if (mAdapter != null) {
                        dMList.clear();
                    }

                    pid =  curMList.get(id).getId();

                    for (int i=0; i< mList.size(); i++) {
                        if (mList.get(i).getPid().equals(pid)) dMList.add(mList.get(i));
                    }

                    //数据变化，只更新数据
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
