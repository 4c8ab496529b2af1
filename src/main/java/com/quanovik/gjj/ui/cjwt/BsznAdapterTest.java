/*
 * Narrows BsznAdapter to lists of CjwtListBean.DataBean; all row building is inherited, so each
 * row still shows only the title.
 */
package com.quanovik.gjj.ui.cjwt;

import android.content.Context;

import com.quanovik.gjj.bean.CjwtListBean;
import com.quanovik.gjj.ui.bszn.BsznAdapter;

import java.util.List;

/**
 * 与 BsznAdapter 相同：每行显示一个条目的标题
 */
public class BsznAdapterTest extends BsznAdapter {

	public BsznAdapterTest(Context context, List<CjwtListBean.DataBean> mlist) {
		super(context, mlist);
	}
}
