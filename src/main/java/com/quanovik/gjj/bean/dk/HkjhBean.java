/*
 * Wraps one plan entry's cells as a list of title/info pairs, so the cells keep their order.
 */
package com.quanovik.gjj.bean.dk;

import java.util.List;

/**
 * 还款计划的一期：各格按顺序放在 hkjhsub 中
 */
public class HkjhBean {
	private List<HkjhsubBean> hkjhsub;

	public List<HkjhsubBean> getHkjhsub() {
		return hkjhsub;
	}
	public void setHkjhsub(List<HkjhsubBean> hkjhsub) {
		this.hkjhsub = hkjhsub;
	}
}
