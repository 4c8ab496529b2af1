/*
 * Renders a step-by-step progress list from item_dkjd_hy, one row per ZhmxcxBean. Each row reads
 * its bean's sub-list by fixed index: 1 for the content text, 2 for a done flag and 3 for the
 * date. The connector line between steps is hidden on the last position only. The looked-up views
 * are cached in a Holder stored in the row's tag, so recycled rows reuse them.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;
import com.quanovik.gjj.bean.zhcx.ZhmxcxsubBean;
import com.melriza.hygjj.R;

import java.util.List;

/**
 * 贷款进度
 */
@SuppressLint("ResourceAsColor")
public class DkjdAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    /**
     * getCount reads this list's size directly, so it must be set to a non-null list.
     */
    private List<ZhmxcxBean> mList;

    public DkjdAdapter(Context context, List<ZhmxcxBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dkjd_hy, parent, false);
            holder = new Holder();
            holder.state = (ImageView) convertView.findViewById(R.id.jd_state);
            holder.date = (TextView) convertView.findViewById(R.id.jd_date);
            holder.content = (TextView) convertView.findViewById(R.id.jd_content);
            holder.jd_line = (TextView) convertView.findViewById(R.id.jd_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The body runs once per sub-item and sets the same views on each pass, so an empty
        // sub-list leaves the row untouched. A non-empty sub-list needs at least four entries, or
        // get(3) throws IndexOutOfBoundsException.
        for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
            //判断是否是最后一条数据，如果是则隐藏竖线
            if (position == mList.size() - 1) {
                holder.jd_line.setVisibility(View.GONE);
            } else {
                holder.jd_line.setVisibility(View.VISIBLE);
            }

            //判断是否已经完成，完成显示对勾图标，否则显示叉号图标
            if (mList.get(position).getZhmxcxsub().get(2).getInfo().equals("1")) {
                holder.state.setImageResource(R.drawable.icon_right);
            } else {
                holder.state.setImageResource(R.drawable.icon_wrong);
            }
            holder.date.setText(mList.get(position).getZhmxcxsub().get(3).getInfo());
            holder.content.setText(mList.get(position).getZhmxcxsub().get(1).getInfo());
        }

        return convertView;
    }

    /**
     * Inner class that holds the four views looked up for one row.
     */
    class Holder {
        ImageView state;
        TextView date;
        TextView content;
        TextView jd_line;//进度中间的竖线，最后一个没有
    }
}
