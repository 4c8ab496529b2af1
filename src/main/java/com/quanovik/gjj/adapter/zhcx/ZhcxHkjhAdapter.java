/*
 * Fills a repayment-plan list from HkjhBean rows using the same item_zhcx_hkjh layout and holder
 * shape as HkjhcxAdapter. It reads each bean's getHkjhsub list in plain order, from index 0 to 5.
 * Recycled rows keep their ViewHolder in the tag, so lookups happen once per inflated row.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.HkjhBean;
import com.quanovik.gjj.bean.dk.HkjhsubBean;
import com.melriza.hygjj.R;

import java.util.List;

public class ZhcxHkjhAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private List<HkjhBean> mList;

    public ZhcxHkjhAdapter(Context context, List<HkjhBean> list) {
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
        // A new row is inflated and tagged only when no recycled view is passed in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zhcx_hkjh, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Order here is 0 to tv_qishu, 1 to tv_yhbj, 2 to tv_yhlx, 3 to tv_je, 4 to tv_dkye, 5 to
        // tv_yhrq, unlike the index map in HkjhcxAdapter. Each bean needs six sub-entries or get
        // throws. Example: info "3" shows as "3期".
        vh.tv_qishu.setText(mList.get(position).getHkjhsub().get(0).getInfo()+"期");
        vh.tv_yhbj.setText(mList.get(position).getHkjhsub().get(1).getInfo());
        vh.tv_yhlx.setText(mList.get(position).getHkjhsub().get(2).getInfo());
        vh.tv_je.setText(mList.get(position).getHkjhsub().get(3).getInfo());
        vh.tv_dkye.setText(mList.get(position).getHkjhsub().get(4).getInfo());
        vh.tv_yhrq.setText(mList.get(position).getHkjhsub().get(5).getInfo());

        return convertView;
    }

    /**
     * Does the same lookups as HkjhcxAdapter's holder on the same layout, so a change to an id in
     * item_zhcx_hkjh affects both.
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
