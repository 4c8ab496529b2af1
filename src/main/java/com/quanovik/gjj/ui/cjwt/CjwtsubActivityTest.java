/*
 * Shows one level below a tab of CjwtActivityTest, using CjwtListBean.DataBean entries passed in
 * by Intent. From the full list in "ywznsub", it keeps the entries whose pid equals the "pid"
 * extra and lists them with BsznAdapterTest. A tapped row with non-empty content opens
 * BsznDetailActivity with that HTML. Otherwise the activity starts another copy of itself with the
 * row's id as pid and the same full list, so each deeper level refilters the same data.
 */
package com.quanovik.gjj.ui.cjwt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.bean.CjwtListBean;
import com.quanovik.gjj.ui.bszn.BsznDetailActivity;
import com.melriza.hygjj.R;
import com.lidroid.xutils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 咨询项目
 */
public class CjwtsubActivityTest extends BaseActivity {
    public final static String TAG = "BsznsubActivity";

    private ListView mListView;
    private List<CjwtListBean.DataBean> mList; // 二级列表
    private BsznAdapterTest mAdapter;
    private List<CjwtListBean.DataBean> dMList = null;
    private String title;
    private String pid = "";
    private String consultitemid;
    private String consultitem;
    private String condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_ywzxsub);
        // Injection runs after setContentView, because the views it binds come from that layout.
        ViewUtils.inject(this);
        // The title extra set below replaces this title.
        setTitle(R.string.bszn);
        setLeftBtnVisible();
        setRightBtnVisible();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        pid = intent.getStringExtra("pid");
        // This is the full list that the caller forwarded, either CjwtActivityTest or a previous
        // level of this screen.
        mList = (List<CjwtListBean.DataBean>)intent.getSerializableExtra("ywznsub");

        setTitle(title);

        dMList = new ArrayList<>();
        // Example: with pid "10", entries whose pid is "10" are kept in their original order.
        // Entries belonging to other tabs or levels are skipped.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPid().equals(pid)) {
                dMList.add(mList.get(i));
            }
        }
        mListView = (ListView) findViewById(R.id.lv_ywzxsub_list);
        mAdapter = new BsznAdapterTest(this, dMList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //设置单击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A row with non-empty content is a leaf. Any other row is a branch, and the
                // activity opens itself again one level down.
                if  (dMList.get(position).getContent() != null && !dMList.get(position).getContent().equals("")) {
                    Intent intent = new Intent(CjwtsubActivityTest.this, BsznDetailActivity.class);
                    intent.putExtra("head", "便民服务");
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("contentHtml", dMList.get(position).getContent());
                    startActivity(intent);
                    CjwtsubActivityTest.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(CjwtsubActivityTest.this, CjwtsubActivityTest.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // Forwarding the whole list lets the next level find grandchildren that are
                    // not in dMList.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    CjwtsubActivityTest.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            }
        });
    }
}
