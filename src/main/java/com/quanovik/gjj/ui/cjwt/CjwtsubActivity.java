/*
 * Shows one level of a tree of YwznBean entries passed in by Intent. From the full list in extra
 * "ywznsub", it keeps the entries whose pid equals the "pid" extra and lists them with
 * BsznAdapter. A tapped row with non-empty content opens BsznDetailActivity with that HTML.
 * Otherwise the activity starts another copy of itself with the row's id as the new pid and the
 * same full list, so each level refilters the same data.
 */
package com.quanovik.gjj.ui.cjwt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.bean.bszn.YwznBean;
import com.quanovik.gjj.ui.bszn.BsznAdapter;
import com.quanovik.gjj.ui.bszn.BsznDetailActivity;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 咨询项目
 */
public class CjwtsubActivity extends BaseActivity {
    public final static String TAG = "BsznsubActivity";

    private ListView mListView;
    private List<YwznBean> mList; // 服务之首页列表
    private BsznAdapter mAdapter;
    private List<YwznBean> dMList = null;
    private String title;
    private String pid = "";
    private String consultitemid;
    private String consultitem;
    private String condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywzxsub);
        getSupportActionBar().hide();
        setTitle(R.string.cjwt);
        setLeftBtnVisible();
        setRightBtnVisible();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        pid = intent.getStringExtra("pid");
        // Unchecked cast: the extra is expected to be a list of YwznBean, and nothing checks its
        // elements.
        mList = (List<YwznBean>)intent.getSerializableExtra("ywznsub");

        setTitle(title);

        dMList = new ArrayList<>();
        // Keeps the original order. Example: with pid "7", only entries whose pid is "7" appear,
        // and an id with no children gives an empty list.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPid().equals(pid)) {
                dMList.add(mList.get(i));
            }
        }
        mListView = (ListView) findViewById(R.id.lv_ywzxsub_list);
        mAdapter = new BsznAdapter(this, dMList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //设置单击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes dMList, the list the adapter shows.
                if  (dMList.get(position).getContent() != null && !dMList.get(position).getContent().equals("")) {
                    Intent intent = new Intent(CjwtsubActivity.this, BsznDetailActivity.class);
                    intent.putExtra("head", "便民服务");
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("contentHtml", dMList.get(position).getContent());
                    startActivity(intent);
                    CjwtsubActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(CjwtsubActivity.this, CjwtsubActivity.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // The whole list is forwarded, not dMList, so the next level can find its own
                    // children among all entries.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    CjwtsubActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            }
        });
    }
}
