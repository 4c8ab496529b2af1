/*
 * Plain serializable tree node, filled by field name, that keeps its id, parent id, level, title
 * and content as strings.
 */
package com.quanovik.gjj.bean.bszn;

import java.io.Serializable;

/**
 * 办事指南/常见问题树中的一个节点：floor 为层级，pid 为父节点 id；
 * content 非空的是叶子（HTML 内容），为空的下面还有子节点
 */
public class YwznBean implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String pid;
	private String floor;
	private String title;
	private String content;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
