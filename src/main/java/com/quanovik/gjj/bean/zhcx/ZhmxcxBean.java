/*
 * Wraps one list row as a list of ZhmxcxsubBean entries, which ZhmxcxAdapter reads by index.
 */
package com.quanovik.gjj.bean.zhcx;

import java.util.List;

public class ZhmxcxBean {
	private List<ZhmxcxsubBean> zhmxcxsub;

	public List<ZhmxcxsubBean> getZhmxcxsub() {
		return zhmxcxsub;
	}

	public void setZhmxcxsub(List<ZhmxcxsubBean> zhmxcxsub) {
		this.zhmxcxsub = zhmxcxsub;
	}
}
