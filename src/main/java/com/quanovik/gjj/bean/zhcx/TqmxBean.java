/*
 * Holds one withdrawal-detail record as nine private String fields. Each field has a getter that
 * returns it and a setter that overwrites it without checks, so values stay as text and read as
 * null until set.
 */
package com.quanovik.gjj.bean.zhcx;

public class TqmxBean {
	/**
	 * 日期
	 */
	private String date;
	/**
	 * 提取金额
	 */
	private String tqje;
	/**
	 * 提取原因
	 */
	private String tqyy;
	/**
	 * 收款账户
	 */
	private String skzhanghu;
	/**
	 * 收款账号
	 */
	private String skzh;
	/**
	 * 经办人
	 */
	private String jbr;
	/**
	 * 办理渠道
	 */
	private String blqd;
	/**
	 * 状态
	 */
	private String zt;
	/**
	 * 提取日期
	 */
	private String tqrq;
	
	/**
	 * tqrq and date are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	public String getTqrq() {
		return tqrq;
	}
	public void setTqrq(String tqrq) {
		this.tqrq = tqrq;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTqje() {
		return tqje;
	}
	public void setTqje(String tqje) {
		this.tqje = tqje;
	}
	public String getTqyy() {
		return tqyy;
	}
	public void setTqyy(String tqyy) {
		this.tqyy = tqyy;
	}
	public String getSkzhanghu() {
		return skzhanghu;
	}
	public void setSkzhanghu(String skzhanghu) {
		this.skzhanghu = skzhanghu;
	}
	public String getSkzh() {
		return skzh;
	}
	public void setSkzh(String skzh) {
		this.skzh = skzh;
	}
	public String getJbr() {
		return jbr;
	}
	public void setJbr(String jbr) {
		this.jbr = jbr;
	}
	public String getBlqd() {
		return blqd;
	}
	public void setBlqd(String blqd) {
		this.blqd = blqd;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	
}
