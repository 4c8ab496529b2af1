/*
 * Holds one repayment-detail record as seven String fields with plain getters and setters, plus
 * Clear to reset them all at once.
 */
package com.quanovik.gjj.bean.zhcx;

public class HkmxBean {
	/**
	 * Sets all seven fields to an empty string through their setters. After Clear no getter
	 * returns null, and the instance can be filled again for reuse.
	 */
	public void Clear(){
		setLxje("");
		setFxbj("");
		setHklx("");
		setBjje("");
		setDate("");
		setDkje("");
		setBjye("");
	}
	
	/**
	 * 还款利息合计:收取利息总金额;
	 */
	String lxje;
	/**
	 * 罚息罚款合计:收取本期罚息罚款
	 */
	String fxbj;

	/**
	 * 本期还款额;
	 */
	String hklx;

	/**
	 * 本期还款本金
	 */
	String bjje;


	/**
	 * 交易日期
	 **/
	String date;

	/*
	 *贷款金额
	 */
	String dkje;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	/*
	 * 贷款余额
	 */
	String bjye;

	public String getDkje() {
		return dkje;
	}
	public void setDkje(String dkje) {
		this.dkje = dkje;
	}
	public String getBjye() {
		return bjye;
	}
	public void setBjye(String bjye) {
		this.bjye = bjye;
	}

	public String getBjje() {
		return bjje;
	}
	public void setBjje(String bjje) {
		this.bjje = bjje;
	}

	public String getLxje() {
		return lxje;
	}
	public void setLxje(String lxje) {
		this.lxje = lxje;
	}
	public String getFxbj() {
		return fxbj;
	}
	public void setFxbj(String fxbj) {
		this.fxbj = fxbj;
	}
	public String getHklx() {
		return hklx;
	}
	public void setHklx(String hklx) {
		this.hklx = hklx;
	}
}
