/*
 * Shows one row per WkfBean from item_dxx_list: an unread dot, the title, the body with "<br/>"
 * removed, and a time label. The label is worked out by parsing getMessagetime with
 * Utils.strToCalendar and comparing the result against the current time, read anew on each bind.
 * Messages from recent days get a relative label ending in hh:mm:ss, and older ones show the raw
 * time string. Rows are recycled through a holder stored in the view's tag.
 */
package com.quanovik.gjj.adapter.wkf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.wkf.WkfBean;
import com.quanovik.gjj.utils.Utils;
import com.melriza.hygjj.R;

import java.util.Calendar;
import java.util.List;

public class DxxAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<WkfBean> mList;

    public DxxAdapter(Context context, List<WkfBean> mlist) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		//获取页面显示的ViewHolder对象
        ViewHolder viewHolder;

        if (convertView == null) {
            //步骤1
            convertView = mInflater.inflate(R.layout.item_dxx_list, parent, false);

            //步骤2
            viewHolder = new ViewHolder();

            viewHolder.messagetitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.messagetime = (TextView) convertView.findViewById(R.id.time);
            viewHolder.messagebody = (TextView) convertView.findViewById(R.id.info);
            viewHolder.dot = (TextView) convertView.findViewById(R.id.dot);
            //步骤3
            convertView.setTag(viewHolder);
        } else {
            //步骤4
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only "0" shows the dot. Any other value hides it with INVISIBLE, which keeps its space
        // so the row text does not shift. A null value would throw on the equals call.
        if (mList.get(position).getIsread().equals("0")) {
            viewHolder.dot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dot.setVisibility(View.INVISIBLE);
        }

        Calendar calendarDate = Utils.strToCalendar(mList.get(position).getMessagetime());
        Calendar calendarNow = Calendar.getInstance();
        // Hour, minute and second are each padded to two digits by prefixing "0" when below 10.
        // For example, 9:05:30 becomes "09:05:30", and 14:20:07 becomes "14:20:07".
        String time = (calendarDate.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendarDate.get(Calendar.HOUR_OF_DAY) : calendarDate.get(Calendar.HOUR_OF_DAY)) + ":" + (calendarDate.get(Calendar.MINUTE) < 10 ? "0" + calendarDate.get(Calendar.MINUTE) : calendarDate.get(Calendar.MINUTE)) + ":" + (calendarDate.get(Calendar.SECOND) < 10 ? "0" + calendarDate.get(Calendar.SECOND) : calendarDate.get(Calendar.SECOND));

        // Year, month and day of month are compared. With today on the 20th, days 14 through 31 of
        // the same month qualify. With today on the 3rd, the lower bound is -4, so every earlier
        // day of the month passes.
        if (calendarDate.get(Calendar.DAY_OF_MONTH) > calendarNow.get(Calendar.DAY_OF_MONTH) - 7 && calendarDate.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH) && calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
            // The day is equal and the outer test already matched month and year, so the message
            // is from today.
            if (calendarDate.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH)) {//今天
                viewHolder.messagetime.setText("今天  " + time);

            } else if (calendarDate.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH) - 1) {
                // Yesterday is tested as day minus 1 within the same month. On the 1st of a month,
                // a message from the last day of the previous month fails the outer month check
                // and shows the raw string instead.
                viewHolder.messagetime.setText("昨天  " + time);

            } else if (calendarDate.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH) - 2) {
                viewHolder.messagetime.setText("前天  " + time);

            } else {
                // Days three to six back get a weekday name. For example, with today Friday the
                // 20th, a message from the 15th reaches this switch as SUNDAY and shows "星期日  "
                // plus its time.
                switch (calendarDate.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        viewHolder.messagetime.setText("星期日  " + time);
                        break;
                    case Calendar.MONDAY:
                        viewHolder.messagetime.setText("星期一  " + time);
                        break;
                    case Calendar.TUESDAY:
                        viewHolder.messagetime.setText("星期二  " + time);
                        break;
                    case Calendar.WEDNESDAY:
                        viewHolder.messagetime.setText("星期三  " + time);
                        break;
                    case Calendar.THURSDAY:
                        viewHolder.messagetime.setText("星期四  " + time);
                        break;
                    case Calendar.FRIDAY:
                        viewHolder.messagetime.setText("星期五  " + time);
                        break;
                    case Calendar.SATURDAY:
                        viewHolder.messagetime.setText("星期六  " + time);
                        break;
                }
            }

        } else {
            // Outside the window the stored string is shown exactly as received, without the
            // hh:mm:ss formatting.
            viewHolder.messagetime.setText(mList.get(position).getMessagetime());
        }
        viewHolder.messagetitle.setText(mList.get(position).getMessagetitle());

        String msgBodyTmp = mList.get(position).getMessagebody();
        // The tag is removed rather than turned into a line break, so the lines around it join. A
        // null body would throw before setText.
        viewHolder.messagebody.setText(msgBodyTmp.replace("<br/>", ""));
        return convertView;
	}

    //1.先定义一个ViewHolder内部类用来实现对列表中每一项的组件的缓存；
    private class ViewHolder {
        /**
         * All four fields are filled once when a row is inflated and then reused on every rebind.
         */
        TextView messagetitle;
        TextView messagetime;
        TextView messagebody;
        TextView dot;
    }

}
