/*
 * Lists one row per YyyresultBean from item_zjwd, showing a title, a distance and an address. The
 * address is the text after "://" in the bean's fifth sub-entry. Clicking a row passes its
 * position to the telOnClick listener installed through setInterface, and that listener must be
 * set before any row can be clicked. setList only swaps the list reference, and nothing in this
 * class refreshes the view after the swap.
 */
package com.quanovik.gjj.adapter.bmfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.bean.wdcx.ContentBean;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;
import com.quanovik.gjj.utils.ListItemClickHelp;
import com.melriza.hygjj.R;

import java.util.List;

public class ZjwdAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<YyyresultBean> mList;
    private List<ContentBean> contentList;
    private ListItemClickHelp callBack;
    /**
     * This stays null until setInterface is called. A click before that throws
     * NullPointerException, because the click handler reads this field when the click happens.
     */
    private telOnClick listener;

    public ZjwdAdapter(Context context, List<YyyresultBean> mlist,
                       ListItemClickHelp callBack) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mlist;
        this.callBack = callBack;
    }

    /**
     * Callers receive the position of the clicked row and look up its data themselves.
     */
    public interface telOnClick {
        public void telClick(int position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        //获取页面显示的ViewHolder对象
        ViewHolder viewHolder;

        if (convertView == null) {
            //步骤1
            convertView = mInflater.inflate(R.layout.item_zjwd, parent, false);

            //步骤2
            viewHolder = new ViewHolder(convertView);

            //步骤3
            convertView.setTag(viewHolder);
        } else {
            //步骤5
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //步骤4：设置点击事件，复用的条目也要绑定当前位置
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter of the getView call that set this listener.
                // Every rebind of a recycled row replaces the listener, so the callback gets the
                // row's current position.
                listener.telClick(position);
            }
        });

        String bgDh = mList.get(position).getList().get(2).getInfo();
        String bgAddr = mList.get(position).getList().get(4).getInfo();
        String[] subTel = bgDh.split("://");
        String[] subAddr = bgAddr.split("://");
        final String tel = subTel[1];
        final String addr = subAddr[1];
        //步骤5
        viewHolder.title.setText(mList.get(position).getList().get(0).getInfo());
        // The distance comes from the bean's map object, not from the sub-entry list.
        viewHolder.distance.setText(mList.get(position).getMap().getDistance());
        viewHolder.addr.setText(addr);
        return convertView;
    }

    //1.先定义一个ViewHolder内部类用来实现对列表中每一项的组件的缓存；
    public static class ViewHolder {
        public View rootView;
        public TextView title;
        public ImageView icon_tel;
        public TextView addr;
        public ImageView icon_location;
        public TextView distance;

        /**
         * Both ImageViews are looked up here as well, although getView only writes to the three
         * TextViews.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;

            this.title = (TextView) rootView.findViewById(R.id.title);
            this.icon_tel = (ImageView) rootView.findViewById(R.id.icon_tel);
            this.addr = (TextView) rootView.findViewById(R.id.addr);
            this.icon_location = (ImageView) rootView.findViewById(R.id.icon_location);
            this.distance = (TextView) rootView.findViewById(R.id.distance);

        }

    }

    public void setInterface(telOnClick listener) {
        this.listener = listener;
    }

    /**
     * The adapter starts using the new list on its next getCount or getView call.
     */
    public void setList(List<YyyresultBean> mList) {
        this.mList = mList;
    }

}
