/*
 * Holds one list of ZhmxcxBean rows; setMlist stores the given list itself rather than a copy.
 */
package com.quanovik.gjj.bean.dk;

import com.quanovik.gjj.bean.zhcx.ZhmxcxBean;

import java.util.List;

public class DkjbxxBean {
	private List<ZhmxcxBean> mlist;

	public List<ZhmxcxBean> getMlist() {
		return mlist;
	}

	public void setMlist(List<ZhmxcxBean> rList) {
		mlist = rList;
	}

}
