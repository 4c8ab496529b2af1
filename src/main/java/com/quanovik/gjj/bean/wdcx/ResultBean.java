/*
 * Serializable service point made of list cells, content cells and map data, filled by field name.
 * The order inside list matters: ArealistAdapter reads the name from index 0, the phone from index
 * 2 and the address from index 4.
 */
package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;
import java.util.List;

/**
 * 一个网点：list 为[名称, 业务类型, tel://电话, time://时间, map://地址]，
 * content 为[业务类型, tel://电话, time://时间, map://地址]，map 为地图信息
 */
public class ResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ListBean> list;
	private List<ContentBean> content;
	private MapBean map;

	public List<ListBean> getList() {
		return list;
	}
	public void setList(List<ListBean> list) {
		this.list = list;
	}
	public List<ContentBean> getContent() {
		return content;
	}
	public void setContent(List<ContentBean> content) {
		this.content = content;
	}
	public MapBean getMap() {
		return map;
	}
	public void setMap(MapBean map) {
		this.map = map;
	}
}
