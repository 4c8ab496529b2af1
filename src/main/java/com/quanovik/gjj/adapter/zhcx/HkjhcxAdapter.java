/*
 * Fills a repayment-plan list from item_zhcx_hkjh, one row per ZhmxcxBean. getView reuses a
 * ViewHolder kept in each row's tag. It then copies six sub-list entries, chosen by fixed index,
 * into the six TextViews and adds the 期 suffix to the period.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;
import com.quanovik.gjj.bean.zhcx.ZhmxcxsubBean;
import com.melriza.hygjj.R;

import java.util.List;

/**
 * 还款计划
 */

public class HkjhcxAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private List<ZhmxcxBean> mList;

    public HkjhcxAdapter(Context context, List<ZhmxcxBean> list) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflates and tags a new row only when there is no recycled view; otherwise it reads the
        // holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zhcx_hkjh, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Index map for this bean type: 0 to tv_yhrq, 1 to tv_qishu, 2 to tv_dkye, 3 to tv_yhbj, 4
        // to tv_yhlx, 5 to tv_je. Each bean needs at least six sub-entries or get throws. Example:
        // info "12" at index 1 shows as "12期", and a null info shows as "null期".
        vh.tv_qishu.setText(mList.get(position).getZhmxcxsub().get(1).getInfo()+"期");
        vh.tv_yhbj.setText(mList.get(position).getZhmxcxsub().get(3).getInfo());
        vh.tv_yhlx.setText(mList.get(position).getZhmxcxsub().get(4).getInfo());
        vh.tv_je.setText(mList.get(position).getZhmxcxsub().get(5).getInfo());
        vh.tv_dkye.setText(mList.get(position).getZhmxcxsub().get(2).getInfo());
        vh.tv_yhrq.setText(mList.get(position).getZhmxcxsub().get(0).getInfo());

        return convertView;
    }

    /**
     * Static holder whose constructor does all six lookups once per inflated row; its fields match
     * the holder in ZhcxHkjhAdapter because both bind item_zhcx_hkjh.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_qishu;//期数
        public TextView tv_yhbj;//应还本金
        public TextView tv_yhlx;//应还利息
        public TextView tv_je;//金额
        public TextView tv_dkye;//贷款余额
        public TextView tv_yhrq;//应还日期

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_qishu = (TextView) rootView.findViewById(R.id.tv_qishu);
            this.tv_je = (TextView) rootView.findViewById(R.id.tv_je);
            this.tv_yhbj = (TextView) rootView.findViewById(R.id.tv_yhbj);
            this.tv_dkye = (TextView) rootView.findViewById(R.id.tv_dkye);
            this.tv_yhlx = (TextView) rootView.findViewById(R.id.tv_yhlx);
            this.tv_yhrq = (TextView) rootView.findViewById(R.id.tv_yhrq);
        }

   }

}
