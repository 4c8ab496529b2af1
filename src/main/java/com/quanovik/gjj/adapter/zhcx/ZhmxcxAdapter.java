/*
 * Binds a list of ZhmxcxBean rows to list-view rows inflated from item_zhmx, one row per bean.
 * getView reuses row views through a ViewHolder stored as the view tag. It then copies each
 * sub-item's info string into a text view chosen by that sub-item's index in the bean's list.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;
import com.melriza.hygjj.R;

import java.util.List;

public class ZhmxcxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference, so later changes to the caller's list show up once the list view is told
	 * to refresh.
	 */
	private List<ZhmxcxBean> mList;

	public ZhmxcxAdapter(Context context, List<ZhmxcxBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
	                    ViewGroup parent) {
		ViewHolder holder = null;
		// The findViewById lookups run only when a row is first inflated; a reused view gets its
		// holder back through getTag.
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.item_zhmx, parent, false);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_dkye = (TextView) convertView.findViewById(R.id.tv_dkye);
			holder.tv_ye = (TextView) convertView.findViewById(R.id.tv_ye);
			holder.tv_fsjg = (TextView) convertView.findViewById(R.id.tv_fsjg);
			holder.tv_hj = (TextView) convertView.findViewById(R.id.tv_hj);
			holder.tt_ye = (TextView) convertView.findViewById(R.id.tt_ye);
			holder.tt_fsjg = (TextView) convertView.findViewById(R.id.tt_fsjg);
			holder.tt_hj = (TextView) convertView.findViewById(R.id.tt_hj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each sub-item index maps to a fixed column of the row layout
		for (int i=0; i<mList.get(position).getZhmxcxsub().size(); i++){
			// Indexes 4, 5 and 7 onward match no case and are skipped. For example, a bean with
			// seven sub-items fills date, hj, dkye, ye and fsjg from entries 0, 1, 2, 3 and 6.
			// Text views that no case reaches keep whatever text they already hold, because
			// nothing here clears them.
			switch (i){
				case 0:
					holder.tv_date.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
					break;
				case 1:
					holder.tv_hj.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
					break;
				case 2:
					holder.tv_dkye.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
					break;
				case 3:
					holder.tv_ye.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
					break;
				case 6:
					holder.tv_fsjg.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
					break;
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_date;
		TextView tv_dkye;
		TextView tv_ye;
		TextView tv_fsjg;
		TextView tv_hj;
		TextView tt_ye;
		TextView tt_fsjg;
		TextView tt_hj;
	}

	private class ItemHolder{

	}
}
