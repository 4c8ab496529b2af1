/*
 * Builds list rows from the item_yycx layout for a list of DkhthcxBean items passed to the
 * constructor. getView inflates a row only when no recycled view is given, wraps it in a
 * ViewHolder that looks up its TextViews and status ImageView once, and stores that holder in the
 * row's tag. On every bind it resets each text field to an empty string, so recycled and new rows
 * look the same.
 */
package com.quanovik.gjj.adapter.ywbl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.bean.zhcx.DkhthcxBean;
import com.melriza.hygjj.R;

import java.util.List;

public class YycxAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
    /**
     * Kept by reference as passed in; the adapter makes no copy of the list.
     */
    private List<DkhthcxBean> mList;

    /**
     * The inflater comes from the caller rather than from the context, so it must be non-null
     * before getView runs.
     */
    public YycxAdapter(Context context, LayoutInflater inflater, List<DkhthcxBean> list) {
        this.mContext = context;
        this.mInflater = inflater;
        this.mList = list;
    }


    @Override
    public int getCount() {
        return 0;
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
        YycxAdapter.ViewHolder vh;
        // A null convertView means there is no recycled row, so one is inflated with attachToRoot
        // false, leaving the ListView to attach it, and its holder is saved as the tag; otherwise
        // the tag set earlier is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_yycx, parent, false);
            vh = new YycxAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (YycxAdapter.ViewHolder) convertView.getTag();
        }

        // Every text view is reset here, so a recycled row never shows text left over from the
        // item it showed before.
        vh.tt_yybh.setText("");
        vh.tt_yyyy.setText("");
        vh.tt_yysj.setText("");
        vh.tt_yyglb.setText("");
        vh.tv_yybh.setText("");
        vh.tv_yyyy.setText("");
        vh.tv_yysj_date.setText("");
        vh.tv_yysj_time.setText("");
        vh.tv_yyglb.setText("");

        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter; all findViewById lookups for a row happen
     * once, in this constructor.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tt_yybh, tv_yybh;//预约编号
        public ImageView yycx_state;//状态
        public TextView tt_yyyy, tv_yyyy;//预约原因
        public TextView tt_yysj, tv_yysj_date, tv_yysj_time;
        public TextView tt_yyglb, tv_yyglb;//预约管理部

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tt_yybh = (TextView) rootView.findViewById(R.id.tt_yybh);
            this.tv_yybh = (TextView) rootView.findViewById(R.id.tv_yybh);
            this.yycx_state = (ImageView) rootView.findViewById(R.id.yycx_state);
            this.tt_yyyy = (TextView) rootView.findViewById(R.id.tt_yyyy);
            this.tv_yyyy = (TextView) rootView.findViewById(R.id.tv_yyyy);
            this.tt_yysj = (TextView) rootView.findViewById(R.id.tt_yysj);
            this.tv_yysj_date = (TextView) rootView.findViewById(R.id.tv_yysj_date);
            this.tv_yysj_time = (TextView) rootView.findViewById(R.id.tv_yysj_time);
            this.tt_yyglb = (TextView) rootView.findViewById(R.id.tt_yyglb);
            this.tv_yyglb = (TextView) rootView.findViewById(R.id.tv_yyglb);

        }

    }
}
