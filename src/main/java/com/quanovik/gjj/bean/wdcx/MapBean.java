/*
 * Serializable map data for one service point, with every value kept as a string. ArealistAdapter
 * shows distance exactly as given, with no formatting; nothing here converts x or y to numbers.
 */
package com.quanovik.gjj.bean.wdcx;

import java.io.Serializable;

/**
 * 网点的地图信息：经度 x、纬度 y、图片 img，以及与当前位置的距离 distance（无位置时为空）
 */
public class MapBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String x;
	private String y;
	private String img;
	private String distance;

	public String getX() {
		return x;
	}
	public void setX(String x) {
		this.x = x;
	}
	public String getY() {
		return y;
	}
	public void setY(String y) {
		this.y = y;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
}
