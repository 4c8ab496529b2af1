/*
 * Lists one level of a tree of guide entries that arrives as a single flat list in the intent. It
 * keeps only the entries whose parent id equals the given pid. Tapping an entry with no content
 * reopens this screen one level deeper, passing the same full list with the tapped entry's id as
 * the new pid. Tapping an entry that has content opens BsznDetailActivity with that content as
 * HTML.
 */
package com.quanovik.gjj.ui.bszn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.bean.bszn.YwznBean;
import com.melriza.hygjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BsznsubActivity extends BaseActivity {
    public static final String TAG = "BsznsubActivity";
    private ListView mListView;
    private String title, condition, consultitem, consultitemid;
    private BsznAdapter mAdapter;
    /**
     * mList is the complete flat list received, and dMList holds only the children of pid, which
     * is the list the adapter shows.
     */
    private List<YwznBean> mList;
    private List<YwznBean> dMList = null;
    private String pid = ""; //栏目编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywzxsub);
        getSupportActionBar().hide();
        setTitle(R.string.bszn);
        setLeftBtnVisible();
        setRightBtnVisible();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        pid = intent.getStringExtra("pid");
        // The cast is unchecked, so the extra must be a serializable List of YwznBean, as both
        // launching sites in this document supply.
        mList = (List<YwznBean>) intent.getSerializableExtra("ywznsub");
        setTitle(title);

        // 只保留父栏目为 pid 的条目
        dMList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // getPid() is dereferenced for every entry, so each entry needs a non-null parent id;
            // with pid "12", only entries whose getPid() equals "12" are kept.
            if ((mList.get(i).getPid()).equals(pid)) {
                dMList.add(mList.get(i));
            }
        }

        mListView = (ListView) findViewById(R.id.lv_ywzxsub_list);
        mAdapter = new BsznAdapter(this, dMList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // 无内容的条目是子栏目，进入下一级列表；否则显示详情
                if (dMList.get(position).getContent() == null
                        || dMList.get(position).getContent().equals("")) {
                    Intent intent = new Intent(BsznsubActivity.this, BsznsubActivity.class);
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("pid", dMList.get(position).getId());
                    // The whole mList goes forward rather than dMList, because the next level
                    // filters by the tapped id and would find none of its children in this level's
                    // subset.
                    intent.putExtra("ywznsub", (Serializable) mList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);// 左划入
                } else {
                    Intent intent = new Intent(BsznsubActivity.this, BsznDetailActivity.class);
                    intent.putExtra("head", "便民服务");
                    intent.putExtra("title", dMList.get(position).getTitle());
                    intent.putExtra("contentHtml", dMList.get(position).getContent());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);// 左划入
                }
            }
        });
    }
}
