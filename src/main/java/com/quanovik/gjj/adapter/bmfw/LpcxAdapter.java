/*
 * Shows one row per LpcxBean, inflated from item_lpcx_list, with three text fields taken from the
 * bean's sub-entry list. Each new row gets a plain holder with its TextViews looked up once and
 * stored as the row's tag, and recycled rows reuse that holder. The list is kept by reference, so
 * the row count follows the caller's list.
 */
package com.quanovik.gjj.adapter.bmfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.LpcxBean;
import com.melriza.hygjj.R;

import java.util.List;

public class LpcxAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LpcxBean> mList;

    public LpcxAdapter(Context context, List<LpcxBean> mlist) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		//获取页面显示的ViewHolder对象
        ViewHolder viewHolder;

        // Passing the parent with attachToRoot false lets the layout's own parameters apply, while
        // the list view keeps the job of attaching the row.
        if (convertView == null) {
            //步骤1
            convertView = mInflater.inflate(R.layout.item_lpcx_list, parent, false);

            //步骤2
            viewHolder = new ViewHolder();
            // These lookups run only for a newly inflated row, and the holder set as the tag below
            // carries them to later binds.
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.kfs = (TextView) convertView.findViewById(R.id.kfs);
            viewHolder.addr = (TextView) convertView.findViewById(R.id.addr);
            convertView.setTag(viewHolder);
        } else {
            //步骤3
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //步骤4
        viewHolder.title.setText(mList.get(position).getLpcxsub().get(1).getInfo());
        // The indices do not follow the field order: sub-entry 0 goes to kfs, 1 goes to title
        // (above) and 2 goes to addr. Each bean needs at least three sub-entries.
        viewHolder.kfs.setText(mList.get(position).getLpcxsub().get(0).getInfo());
        viewHolder.addr.setText(mList.get(position).getLpcxsub().get(2).getInfo());

        return convertView;
	}


    //1.先定义一个ViewHolder内部类用来实现对列表中每一项的组件的缓存；
    private class ViewHolder {
        TextView title;
        TextView kfs;
        TextView addr;
    }

}
