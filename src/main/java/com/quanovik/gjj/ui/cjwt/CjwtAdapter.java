/*
 * Fixes BsznAdapter's element type to YwznBean itself and inherits everything else, so rows show
 * each entry's title.
 */
package com.quanovik.gjj.ui.cjwt;

import android.content.Context;

import com.quanovik.gjj.bean.bszn.YwznBean;
import com.quanovik.gjj.ui.bszn.BsznAdapter;

import java.util.List;

/**
 * 与 BsznAdapter 相同：每行显示一个条目的标题
 */
public class CjwtAdapter extends BsznAdapter {

	public CjwtAdapter(Context context, List<YwznBean> mlist) {
		super(context, mlist);
	}
}
