/*
 * Fills a list view with one row per HkjhBean, inflated from item_hkjh, and shows the bean's first
 * five sub-entries in five text fields. The adapter keeps the caller's list by reference, so the
 * row count and the row contents follow any changes the caller makes to it. A ViewHolder is built
 * once per inflated row and stored as the view's tag, so a recycled row skips the view lookups.
 */
package com.quanovik.gjj.adapter.bmfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.HkjhBean;
import com.melriza.hygjj.R;

import java.util.List;

public class HkjhAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is assigned here, not copied, and getCount reads its size on every call.
     */
    private List<HkjhBean> mList;

    public HkjhAdapter(Context context, List<HkjhBean> mlist) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取页面显示的ViewHolder对象
        ViewHolder viewHolder;

        // A null convertView means the list has no recycled row to offer, so a new one is
        // inflated; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            //步骤1
            convertView = mInflater.inflate(R.layout.item_hkjh, parent, false);

            //步骤2
            viewHolder = new ViewHolder(convertView);

            //步骤3
            convertView.setTag(viewHolder);
        } else {
            //步骤4
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //步骤5
        viewHolder.tv_qishu.setText(mList.get(position).getHkjhsub().get(0).getInfo()+"期");
        // Sub-entries are read by fixed index: 0 fills tv_qishu with 期 appended, then 1 fills
        // tv_yhbj, 2 fills tv_yhlx, 3 fills tv_je and 4 fills tv_dkye. Each bean therefore needs
        // at least five sub-entries, or get throws IndexOutOfBoundsException.
        viewHolder.tv_yhbj.setText(mList.get(position).getHkjhsub().get(1).getInfo());
        viewHolder.tv_yhlx.setText(mList.get(position).getHkjhsub().get(2).getInfo());
        viewHolder.tv_je.setText(mList.get(position).getHkjhsub().get(3).getInfo());
        viewHolder.tv_dkye.setText(mList.get(position).getHkjhsub().get(4).getInfo());
        return convertView;
    }

    //1.先定义一个ViewHolder内部类用来实现对列表中每一项的组件的缓存；
    public static  class ViewHolder {
        public View rootView;

        public TextView tv_qishu;
        public TextView tv_je;
        public TextView tv_yhbj;
        public TextView tv_dkye;
        public TextView tv_yhlx;

        /**
         * Each of the five TextViews is looked up once, when the row is inflated.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_qishu = (TextView) rootView.findViewById(R.id.tv_qishu);
            this.tv_je = (TextView) rootView.findViewById(R.id.tv_je);
            this.tv_yhbj = (TextView) rootView.findViewById(R.id.tv_yhbj);
            this.tv_dkye = (TextView) rootView.findViewById(R.id.tv_dkye);
            this.tv_yhlx = (TextView) rootView.findViewById(R.id.tv_yhlx);
        }

    }
}
