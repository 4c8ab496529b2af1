/*
 * Builds the "more" menu from a list of maps: position 2 is a text-only title row, and every other
 * position shows an icon and a title. Declaring two view types keeps the list from handing one
 * kind of row to the other kind's branch in getView. For position 5, the row also shows the total
 * cache size reported by DataCleanManager. Each view type keeps its own holder in the view's tag.
 */
package com.quanovik.gjj.adapter.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.utils.DataCleanManager;
import com.melriza.hygjj.R;

import java.util.List;
import java.util.Map;

/**
 *
 * @ClassName: MyCenterAdapter 
 * @Description: 更多适配器
 */
public class MyCenterAdapter extends BaseAdapter  {

	private Context context;// 上下文对象
	// 每一项的数据源都不同，并且需要添加多个条目，所以传递一个数据集合过来
	private List<Map<String, Object>> mList;

    public MyCenterAdapter(Context context, List<Map<String, Object>> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * 返回的就是position
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 两种条目：position等于2的标题和其余的图片条目，列表只把同一种的旧条目交回getView
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, position 2 maps to type 0, and positions 0, 1 and 5 map to type 1. Every
		// returned value must stay below the count of 2 given above.
		return position == 2 ? 0 : 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// position等于2的条目是占位标题，其余条目有图片。
		if (position == 2) {
			TitleViewHolder titleholder;
			if (convertView == null) {// 手机当前条目没有缓存
				titleholder = new TitleViewHolder();
				// 填充掉布局
				view = View.inflate(context, R.layout.item_title, null);
				titleholder.title = (TextView) view.findViewById(R.id.title);
				view.setTag(titleholder);// 设置tag
				convertView = view;
			} else {
				titleholder = (TitleViewHolder) convertView.getTag();
			}
			// The padding is applied only when the trimmed title is empty. setPadding works in
			// pixels and also sets the left and right padding to 0.
			if (mList.get(position).get("title").toString().trim().equals("")) {
				titleholder.title.setPadding(0, 2, 0, 2);
			}
			// 给条目中的组件设置内容
			titleholder.title.setText(mList.get(position).get("title")
					.toString().trim());
		} else {
			ItemViewHolder itemholder;
			if (convertView == null) {
				itemholder = new ItemViewHolder();
				// Because of the view types, a non-null convertView on this branch always comes
				// from another non-title row, so the cast to ItemViewHolder below holds.
				View itemview = View.inflate(context, R.layout.item_title, null);
				// 获取条目中的组件
				itemholder.icon = (ImageView) itemview.findViewById(R.id.icon);
				itemholder.title = (TextView) itemview.findViewById(R.id.title);
				itemholder.info = (TextView) itemview.findViewById(R.id.info);
				itemview.setTag(itemholder);
				convertView = itemview;
			} else {
				itemholder = (ItemViewHolder) convertView.getTag();
			}
			// 给条目中的组件设置内容
			itemholder.icon.setImageResource((Integer) mList.get(position).get(
					"icon"));

			itemholder.title.setText(mList.get(position).get("title")
					.toString().trim());
			// position等于5的条目显示缓存大小
			if (position == 5) {
				try {
					String cachesize = DataCleanManager
							.getTotalCacheSize(convertView.getContext());
					itemholder.info.setVisibility(View.VISIBLE);
					itemholder.info.setText(cachesize);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Both branches assign convertView, so the returned view is never null.
		return convertView;
	}

	class TitleViewHolder {
		TextView title;
	}

	class ItemViewHolder {
		ImageView icon;
		TextView title;
		TextView info;
	}

}
