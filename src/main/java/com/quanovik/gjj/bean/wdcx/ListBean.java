/*
 * Serializable title/info pair. ArealistAdapter reads info from positions 0, 2 and 4 of
 * ResultBean's list.
 */
package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;

/**
 * 网点列表中的一项：标题与内容
 */
public class ListBean implements Serializable {
	private static final long serialVersionUID = 1L;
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
