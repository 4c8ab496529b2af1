package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;

/**
 * 一条网点信息：标题与内容（tel://、time://、map:// 开头的内容由界面拆开）
 */
public class ContentBean implements Serializable {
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
