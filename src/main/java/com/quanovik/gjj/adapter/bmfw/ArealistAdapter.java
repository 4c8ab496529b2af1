/*
 * Adapts ResultBean service points into rows showing name, address and distance, plus a phone icon
 * that opens a call dialog. Each row takes its values from fixed positions in the bean's list and
 * strips the scheme prefix before "://". A row's views are found once, cached in a ViewHolder and
 * stored as the view's tag.
 */
package com.quanovik.gjj.adapter.bmfw;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.bean.wdcx.ResultBean;
import com.quanovik.gjj.common.CallDialogFragment;
import com.melriza.hygjj.R;

import java.util.List;

/**
 * 网点列表：每行显示网点名称（list 第 0 项）、地址（list 第 4 项 map:// 之后）和距离，
 * 电话图标拨打 list 第 2 项 tel:// 之后的号码。context 须为 FragmentActivity。
 */
public class ArealistAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The wildcard type lets subclasses pass lists of YyyresultBean.
	 */
	private List<? extends ResultBean> mList;

	public ArealistAdapter(Context context, List<? extends ResultBean> mlist) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_zjwd, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.addr = (TextView) convertView.findViewById(R.id.addr);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
			viewHolder.icon_tel = (ImageView) convertView.findViewById(R.id.icon_tel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String symbol = "://";
		ResultBean bean = mList.get(position);
		// final so the click listener below can capture it. It is recomputed on every bind from
		// the current item.
		final String tel = bean.getList().get(2).getInfo().split(symbol)[1];
		String addr = bean.getList().get(4).getInfo().split(symbol)[1];
		viewHolder.title.setText(bean.getList().get(0).getInfo());
		viewHolder.addr.setText(addr);
		viewHolder.distance.setText(bean.getMap().getDistance());
		// A new listener replaces the old one on every bind, so a recycled row never keeps an
		// earlier item's number.
		viewHolder.icon_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This cast is why the context must be a FragmentActivity.
				CallDialogFragment.show((FragmentActivity) mContext, tel);
			}
		});
		return convertView;
	}

	/**
	 * Holds one row's views so getView looks them up only once per inflated row.
	 */
	private class ViewHolder {
		TextView title;
		TextView addr;
		TextView distance;
		ImageView icon_tel;
	}
}
