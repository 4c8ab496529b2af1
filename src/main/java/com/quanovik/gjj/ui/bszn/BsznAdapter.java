/*
 * Feeds a list view one title row per YwznBean. getCount and getItem read the held list directly,
 * and getView inflates item_title only when there is no row to recycle, hides its icon and keeps
 * the title TextView in the row's tag, so later binds only set the text.
 */
package com.quanovik.gjj.ui.bszn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.bszn.YwznBean;
import com.melriza.hygjj.R;

import java.util.List;

/**
 * 办事指南/常见问题列表：每行显示一个条目的标题。
 * 列表按引用保存，调用方原地修改后 notifyDataSetChanged 即可刷新。
 */
public class BsznAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Bounded wildcard so that lists of any YwznBean subtype can be passed, as the subclasses in
	 * the cjwt package do; an empty list gives zero rows.
	 */
	private List<? extends YwznBean> mList;

	public BsznAdapter(Context context, List<? extends YwznBean> mlist) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = mlist;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_title, parent, false);
			// item_title 的图标在这里不用
			convertView.findViewById(R.id.icon).setVisibility(View.GONE);
			title = (TextView) convertView.findViewById(R.id.title);
			// The tag is the only link back to the TextView, so a recycled row must come from this
			// adapter's own inflation for the cast in the else branch to hold.
			convertView.setTag(title);
		} else {
			title = (TextView) convertView.getTag();
		}
		title.setText(mList.get(position).getTitle());
		return convertView;
	}
}
