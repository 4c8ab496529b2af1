/*
 * Serializable area record: a display name, which AreaAdapter shows, and an id, both kept as
 * strings.
 */
package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;

/**
 * 区域：名称与编号
 */
public class AreaBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String areaName;
	private String areaId;

	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
