/*
 * Plain title/info pair, the same shape as HkjhsubBean, for one cell of a detail entry.
 */
package com.quanovik.gjj.bean.zhcx;

/**
 * 明细中的一格：标题与内容
 */
public class ZhmxcxsubBean {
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
