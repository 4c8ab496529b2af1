/*
 * Plain title and text pair, shared by repayment-plan entries and LpcxBean's building cells.
 */
package com.quanovik.gjj.bean.dk;

/**
 * 还款计划（或楼盘信息）中的一格：标题与内容
 */
public class HkjhsubBean {
	private String title;
	private String info;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
