/*
 * Carries one loan record for display as thirty plain String fields in two groups of fifteen. The
 * tt_ fields have descriptive doc comments, and the tv_ fields share their suffixes with them one
 * for one. Every accessor only stores or returns its field, with no parsing, trimming or null
 * checks, so amounts, dates and flags stay as text and read as null until set. The pairing is by
 * name only: nothing in the class links a tt_ value to its tv_ partner, so callers set each side
 * themselves.
 */
package com.quanovik.gjj.bean.zhcx;

public class DkcxInfoBean {
	/**
	 * 贷款金额
	 */
	private String tt_dkye;
	/**
	 * 总金额
	 */
	private String tt_zje;
	/**
	 * 借款人姓名
	 */
	private String tt_jkrxm;
	/**
	 * 证件号码
	 */
	private String tt_zjhm;
	/**
	 * 还款帐号
	 */
	private String tt_hkkh;
	/**
	 * 经办银行
	 */
	private String tt_jbyh;
	/**
	 * 借款日期
	 */
	private String tt_jkrq;
	/**
	 * 借款年限
	 */
	private String tt_jknx;
	/**
	 * 银行扣款
	 */
	private String tt_yhke;
	/**
	 * 执行利率
	 */
	private String tt_zxll;
	/**
	 * 还款人
	 */
	private String tt_hkr;
	/**
	 * 是否冻结
	 */
	private String tt_sfdc;
	/**
	 * 是否逾期本金
	 */
	private String tt_yqbj;
	/**
	 * 是否逾期利息
	 */
	private String tt_yqlx;
	/**
	 * 是否逾期罚息
	 */
	private String tt_yqfx;
	
	/**
	 * Uses the same fifteen suffixes as the tt_ group above, in the same order from dkye through
	 * yqfx, each with its own getter and setter below.
	 */
	private String tv_dkye;
	private String tv_zje;
	private String tv_jkrxm;
	private String tv_zjhm;
	private String tv_hkkh;
	private String tv_jbyh;
	private String tv_jkrq;
	private String tv_jknx;
	private String tv_yhke;
	private String tv_zxll;
	private String tv_hkr;
	private String tv_sfdc;
	private String tv_yqbj;
	private String tv_yqlx;
	private String tv_yqfx;
	
	/**
	 * Accessors come in getter/setter pairs in field order. A setter overwrites without checking,
	 * so passing null clears the value and an empty string is kept as is.
	 */
	public String getTt_dkye() {
		return tt_dkye;
	}
	public void setTt_dkye(String tt_dkye) {
		this.tt_dkye = tt_dkye;
	}
	public String getTt_zje() {
		return tt_zje;
	}
	public void setTt_zje(String tt_zje) {
		this.tt_zje = tt_zje;
	}
	public String getTt_jkrxm() {
		return tt_jkrxm;
	}
	public void setTt_jkrxm(String tt_jkrxm) {
		this.tt_jkrxm = tt_jkrxm;
	}
	public String getTt_zjhm() {
		return tt_zjhm;
	}
	public void setTt_zjhm(String tt_zjhm) {
		this.tt_zjhm = tt_zjhm;
	}
	public String getTt_hkkh() {
		return tt_hkkh;
	}
	public void setTt_hkkh(String tt_hkkh) {
		this.tt_hkkh = tt_hkkh;
	}
	public String getTt_jbyh() {
		return tt_jbyh;
	}
	public void setTt_jbyh(String tt_jbyh) {
		this.tt_jbyh = tt_jbyh;
	}
	public String getTt_jkrq() {
		return tt_jkrq;
	}
	public void setTt_jkrq(String tt_jkrq) {
		this.tt_jkrq = tt_jkrq;
	}
	public String getTt_jknx() {
		return tt_jknx;
	}
	public void setTt_jknx(String tt_jknx) {
		this.tt_jknx = tt_jknx;
	}
	public String getTt_yhke() {
		return tt_yhke;
	}
	public void setTt_yhke(String tt_yhke) {
		this.tt_yhke = tt_yhke;
	}
	public String getTt_zxll() {
		return tt_zxll;
	}
	public void setTt_zxll(String tt_zxll) {
		this.tt_zxll = tt_zxll;
	}
	public String getTt_hkr() {
		return tt_hkr;
	}
	public void setTt_hkr(String tt_hkr) {
		this.tt_hkr = tt_hkr;
	}
	public String getTt_sfdc() {
		return tt_sfdc;
	}
	public void setTt_sfdc(String tt_sfdc) {
		this.tt_sfdc = tt_sfdc;
	}
	public String getTt_yqbj() {
		return tt_yqbj;
	}
	public void setTt_yqbj(String tt_yqbj) {
		this.tt_yqbj = tt_yqbj;
	}
	public String getTt_yqlx() {
		return tt_yqlx;
	}
	public void setTt_yqlx(String tt_yqlx) {
		this.tt_yqlx = tt_yqlx;
	}
	public String getTt_yqfx() {
		return tt_yqfx;
	}
	public void setTt_yqfx(String tt_yqfx) {
		this.tt_yqfx = tt_yqfx;
	}
	/**
	 * The tv_ accessors follow the same pattern and are independent of the tt_ ones; setting
	 * tv_dkye leaves tt_dkye unchanged.
	 */
	public String getTv_dkye() {
		return tv_dkye;
	}
	public void setTv_dkye(String tv_dkye) {
		this.tv_dkye = tv_dkye;
	}
	public String getTv_zje() {
		return tv_zje;
	}
	public void setTv_zje(String tv_zje) {
		this.tv_zje = tv_zje;
	}
	public String getTv_jkrxm() {
		return tv_jkrxm;
	}
	public void setTv_jkrxm(String tv_jkrxm) {
		this.tv_jkrxm = tv_jkrxm;
	}
	public String getTv_zjhm() {
		return tv_zjhm;
	}
	public void setTv_zjhm(String tv_zjhm) {
		this.tv_zjhm = tv_zjhm;
	}
	public String getTv_hkkh() {
		return tv_hkkh;
	}
	public void setTv_hkkh(String tv_hkkh) {
		this.tv_hkkh = tv_hkkh;
	}
	public String getTv_jbyh() {
		return tv_jbyh;
	}
	public void setTv_jbyh(String tv_jbyh) {
		this.tv_jbyh = tv_jbyh;
	}
	public String getTv_jkrq() {
		return tv_jkrq;
	}
	public void setTv_jkrq(String tv_jkrq) {
		this.tv_jkrq = tv_jkrq;
	}
	public String getTv_jknx() {
		return tv_jknx;
	}
	public void setTv_jknx(String tv_jknx) {
		this.tv_jknx = tv_jknx;
	}
	public String getTv_yhke() {
		return tv_yhke;
	}
	public void setTv_yhke(String tv_yhke) {
		this.tv_yhke = tv_yhke;
	}
	public String getTv_zxll() {
		return tv_zxll;
	}
	public void setTv_zxll(String tv_zxll) {
		this.tv_zxll = tv_zxll;
	}
	public String getTv_hkr() {
		return tv_hkr;
	}
	public void setTv_hkr(String tv_hkr) {
		this.tv_hkr = tv_hkr;
	}
	public String getTv_sfdc() {
		return tv_sfdc;
	}
	public void setTv_sfdc(String tv_sfdc) {
		this.tv_sfdc = tv_sfdc;
	}
	public String getTv_yqbj() {
		return tv_yqbj;
	}
	public void setTv_yqbj(String tv_yqbj) {
		this.tv_yqbj = tv_yqbj;
	}
	public String getTv_yqlx() {
		return tv_yqlx;
	}
	public void setTv_yqlx(String tv_yqlx) {
		this.tv_yqlx = tv_yqlx;
	}
	public String getTv_yqfx() {
		return tv_yqfx;
	}
	public void setTv_yqfx(String tv_yqfx) {
		this.tv_yqfx = tv_yqfx;
	}
	
}
