/*
 * Shows nearby service points with the same rows and call button as ArealistAdapter, narrowing the
 * item type to YyyresultBean.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;

import com.quanovik.gjj.adapter.bmfw.ArealistAdapter;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;

import java.util.List;

/**
 * 附近网点列表：行的内容与 ArealistAdapter 相同
 */
public class YyylistAdapter extends ArealistAdapter {

	public YyylistAdapter(Context context, List<YyyresultBean> mlist) {
		super(context, mlist);
	}
}
