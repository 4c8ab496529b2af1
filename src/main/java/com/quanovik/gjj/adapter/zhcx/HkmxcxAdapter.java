/*
 * Shows repayment-detail rows from item_hkmxcx, one per ZhmxcxBean, each made of a summary line
 * and a group of detail rows. getView fills seven TextViews from the bean's sub-list at indices 0
 * and 2 through 7. It then sets the four detail LinearLayouts to GONE and the group icon to the
 * down arrow, so a row is drawn collapsed each time it is bound. Any expanding has to happen after
 * getView returns, and the next rebind of that row collapses it again.
 */
package com.quanovik.gjj.adapter.zhcx;

import android.content.Context;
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

/**
 * 还款明细
 */
public class HkmxcxAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局

    /**
     * Package-private, unlike the other fields, so code in the same package can reach it; getCount
     * uses its size.
     */
    List<ZhmxcxBean> mList;

    /**
     * The parameter has the same name as the field, so the this. prefix is what stores it.
     */
    public HkmxcxAdapter(Context context, List<ZhmxcxBean> mList) {
        this.mList = mList;
        this.mContext = context;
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
        ViewHolder vh = null;
        // Inflates and tags a new row only when there is no recycled view; otherwise it takes the
        // cached holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hkmxcx, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Each pass writes the same seven views from the same indices, and index 1 is never read.
        // A non-empty sub-list must have at least eight entries, or get(7) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
            vh.tv_date.setText(mList.get(position).getZhmxcxsub().get(0).getInfo());
            vh.tv_dkje.setText(mList.get(position).getZhmxcxsub().get(3).getInfo());
            vh.tv_hklx.setText(mList.get(position).getZhmxcxsub().get(2).getInfo());
            vh.tv_bjje.setText(mList.get(position).getZhmxcxsub().get(4).getInfo());
            vh.tv_fxje.setText(mList.get(position).getZhmxcxsub().get(6).getInfo());
            vh.tv_lxje.setText(mList.get(position).getZhmxcxsub().get(5).getInfo());
            vh.tv_bjye.setText(mList.get(position).getZhmxcxsub().get(7).getInfo());
        }
        // Collapsing comes after the texts and runs on every bind, so a recycled row that was
        // expanded for another bean shows up closed.
        vh.lv_bjje.setVisibility(View.GONE);
        vh.lv_bjye.setVisibility(View.GONE);
        vh.lv_lxje.setVisibility(View.GONE);
        vh.lv_fxbj.setVisibility(View.GONE);
        vh.icon_group.setImageResource(R.drawable.icon_down);
        return convertView;
    }

    /**
     * Static holder for one row's value TextViews, its four collapsible detail containers and its
     * group indicator, all looked up once per inflated row.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_date;//日期
        public TextView tv_dkje;//贷款金额
        public TextView tv_hklx;//还款类型
        public TextView tv_bjje;//本金金额
        public TextView tv_fxje;//罚息金额
        public TextView tv_lxje;//利息
        public TextView tv_bjye;//本金余额
        public LinearLayout lv_bjje;
        public LinearLayout lv_bjye;
        public LinearLayout lv_lxje;
        public LinearLayout lv_fxbj;
        public ImageView icon_group;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_date = (TextView) rootView.findViewById(R.id.tv_date);
            this.tv_dkje = (TextView) rootView.findViewById(R.id.tv_dkje);
            this.tv_hklx = (TextView) rootView.findViewById(R.id.tv_hklx);
            this.tv_bjje = (TextView) rootView.findViewById(R.id.tv_bjje);
            this.tv_bjye = (TextView) rootView.findViewById(R.id.tv_bjye);
            this.tv_lxje = (TextView) rootView.findViewById(R.id.tv_lxje);
            this.tv_fxje = (TextView) rootView.findViewById(R.id.tv_fxje);
            // These four containers are the ones getView hides, and lv_fxbj wraps the penalty row
            // even though its TextView is named tv_fxje.
            lv_bjje = (LinearLayout) rootView.findViewById(R.id.lv_bjje);
            lv_bjye = (LinearLayout) rootView.findViewById(R.id.lv_bjye);
            lv_lxje = (LinearLayout) rootView.findViewById(R.id.lv_lxje);
            lv_fxbj = (LinearLayout) rootView.findViewById(R.id.lv_fxbj);
            icon_group = (ImageView) rootView.findViewById(R.id.icon_group);
        }
    }

}
