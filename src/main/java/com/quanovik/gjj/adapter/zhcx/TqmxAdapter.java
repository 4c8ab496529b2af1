/*
 * Builds withdrawal-detail rows from item_tqmx, one per ZhmxcxBean. getView walks the bean's
 * sub-list, and a switch on each index decides which label and value views that entry fills. Index
 * 11 chooses the status stamp. After filling, it hides the jbr, blqd and tqrq detail rows and sets
 * the group icon to the down arrow, so every row starts collapsed on each bind. Views are looked
 * up once per inflated row and kept in a ViewHolder stored as the tag.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;
import com.quanovik.gjj.bean.zhcx.ZhmxcxsubBean;
import com.melriza.hygjj.R;

import java.util.List;

public class TqmxAdapter extends BaseAdapter {
    /**
     * Log tag used for the debug line that prints the raw status text.
     */
    private static final String TAG = "TqmxAdapter";
    Context mContext;
    private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
    private List<ZhmxcxBean> mList;

    public TqmxAdapter(Context context, List<ZhmxcxBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is created before inflation, but its fields are filled only after the row
            // exists, and the holder is then saved as the tag for reuse.
            holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_tqmx, parent, false);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_tqje = (TextView) convertView.findViewById(R.id.tv_tqje);
                holder.tv_tqyy = (TextView) convertView.findViewById(R.id.tv_tqyy);
                holder.tv_skzhanghu = (TextView) convertView.findViewById(R.id.tv_skzhanghu);
                holder.tv_skzh = (TextView) convertView.findViewById(R.id.tv_skzh);
                holder.tt_tqyy = (TextView) convertView.findViewById(R.id.tt_tqyy);
                holder.tt_skzhanghu = (TextView) convertView.findViewById(R.id.tt_skzhanghu);
                holder.tt_skzh = (TextView) convertView.findViewById(R.id.tt_skzh);
                holder.tv_tqrq = (TextView) convertView.findViewById(R.id.tv_tqrq);
                holder.tv_jbr = (TextView) convertView.findViewById(R.id.tv_jbr);
                holder.tv_blqd = (TextView) convertView.findViewById(R.id.tv_blqd);

                holder.tt_tqrq = (TextView) convertView.findViewById(R.id.tt_tqrq);
                holder.tt_jbr = (TextView) convertView.findViewById(R.id.tt_jbr);
                holder.tt_blqd = (TextView) convertView.findViewById(R.id.tt_blqd);

                holder.lv_jbr = (LinearLayout) convertView.findViewById(R.id.lv_jbr);
                holder.lv_blqd = (LinearLayout) convertView.findViewById(R.id.lv_blqd);
                holder.lv_tqrq = (LinearLayout) convertView.findViewById(R.id.lv_tqrq);

                holder.icon_zt = (ImageView) convertView.findViewById(R.id.icon_zt);
                holder.icon_group = (ImageView) convertView.findViewById(R.id.icon_group);
                convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Indices with no case (0 to 2, 9 and anything above 11) are skipped, and a short sub-list
        // simply never reaches the higher cases. Example: a sub-list of 6 entries reaches only
        // cases 3, 4 and 5, leaving the other views as they were.
        for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
            switch (i) {
                // This label is a fixed string; most other cases take the label from the entry's
                // getTitle.
                case 3:
                    holder.tt_tqyy.setText("提取原因");
                    holder.tv_tqyy.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                case 4:
                    holder.tv_tqje.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                // Index 5 feeds two places: the summary date and the tqrq detail row, whose label
                // comes from the entry's title.
                case 5:
                    holder.tv_date.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    holder.tt_tqrq.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
                    holder.tv_tqrq.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                case 6:
                    holder.tt_jbr.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
                    holder.tv_jbr.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                case 7:
                    holder.tt_skzhanghu.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
                    holder.tv_skzhanghu.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                case 8:
                    holder.tt_skzh.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
                    holder.tv_skzh.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;
                // Index 10 uses a fixed label as well, while its value still comes from the entry.
                case 10:
                    holder.tt_blqd.setText("办理渠道");
                    holder.tv_blqd.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
                    break;

                // Stamp rule: exactly "已结算" shows icon_zt_ytq, exactly "待提取" shows icon_zt_dtq,
                // and any other text sets INVISIBLE, which keeps the stamp's space in the layout.
                // The log line handles a null info, but the equals call after it throws.
                case 11:
                    Log.d(TAG, "getView: "+mList.get(position).getZhmxcxsub().get(i).getInfo());
                    if (mList.get(position).getZhmxcxsub().get(i).getInfo().equals("已结算")) {
                        holder.icon_zt.setImageResource(R.drawable.icon_zt_ytq);
                        holder.icon_zt.setVisibility(View.VISIBLE);
                    } else if (mList.get(position).getZhmxcxsub().get(i).getInfo().equals("待提取")) {
                        holder.icon_zt.setImageResource(R.drawable.icon_zt_dtq);
                        holder.icon_zt.setVisibility(View.VISIBLE);
                    }else{
                        holder.icon_zt.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

        // The detail rows are hidden after the texts are filled and on every bind, so a recycled
        // row that was expanded before shows up closed.
        holder.lv_jbr.setVisibility(View.GONE);
        holder.lv_blqd.setVisibility(View.GONE);
        holder.lv_tqrq.setVisibility(View.GONE);
        holder.icon_group.setImageResource(R.drawable.icon_down);
        return convertView;
    }


    /**
     * Inner holder; its fields are assigned in getView, not in a constructor, with tt_ views
     * holding labels and tv_ views holding values.
     */
    public final class ViewHolder {
        public TextView tv_date, tt_date;// 日期
        public TextView tv_tqje, tt_tqje;// 提取金额
        public TextView tv_tqyy, tt_tqyy;// 提取原因

        public LinearLayout lv_jbr, lv_blqd, lv_tqrq;
        public TextView tv_skzhanghu, tt_skzhanghu;//收款账户
        public TextView tv_skzh, tt_skzh;//收款账号
        public TextView tv_tqrq, tt_tqrq;//提取日期
        public TextView tv_jbr, tt_jbr;//经办人
        public TextView tv_blqd, tt_blqd;//办理渠道

        public ImageView icon_zt,icon_group;//提取状态、展开图标
    }

}
