/*
 * Plain message record holding the read flag, time, title and body as strings, filled by field
 * name. Nothing here parses messagetime or interprets isread.
 */
package com.quanovik.gjj.bean.wkf;

/**
 * 一条消息：isread 为 "0" 表示未读，messagetime 格式为 yyyy-MM-dd HH:mm:ss
 */
public class WkfBean {
	private String isread;
	private String messagetime;
	private String messagetitle;
	private String messagebody;

	public String getIsread() {
		return isread;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public String getMessagetime() {
		return messagetime;
	}
	public void setMessagetime(String messagetime) {
		this.messagetime = messagetime;
	}
	public String getMessagetitle() {
		return messagetitle;
	}
	public void setMessagetitle(String messagetitle) {
		this.messagetitle = messagetitle;
	}
	public String getMessagebody() {
		return messagebody;
	}
	public void setMessagebody(String messagebody) {
		this.messagebody = messagebody;
	}
}
