/*
 * Holds one building's cells as title/info pairs; LpcxActivity fills it from each JSON array
 * element with Gson.
 */
package com.quanovik.gjj.bean.dk;

import java.util.List;

/**
 * 一个合作楼盘：lpcxsub 为[开发商, 楼盘名称, 地址]
 */
public class LpcxBean {
	private List<HkjhsubBean> lpcxsub;

	public List<HkjhsubBean> getLpcxsub() {
		return lpcxsub;
	}
	public void setLpcxsub(List<HkjhsubBean> lpcxsub) {
		this.lpcxsub = lpcxsub;
	}
}
