/*
 * Carries one account record for display as thirty-six plain String fields in two groups of
 * eighteen. The tt_ fields mostly have descriptive doc comments, and the tv_ fields share their
 * suffixes with them one for one. Every accessor only stores or returns its field, with no parsing
 * or validation, so rates, bases, balances and dates stay as text and read as null until set.
 * Nothing in the class ties a tt_ value to its tv_ partner; callers set each side themselves.
 */
package com.quanovik.gjj.bean.zhcx;

public class ZhcxInfoBean {
	/**
	 * 证件号码
	 */
	private String tt_zjhm;
	/**
	 * 单位名称
	 */
	private String tt_dwmc;
	/**
	 * 月缴存额
	 */
	private String tt_yjce;
	/**
	 * 公积金帐号
	 */
	private String tt_dwzh;
	/**
	 * 个人帐号
	 */
	private String tt_grzh;
	/**
	 * 公积金银行
	 */
	private String tt_yhkh;
	/**
	 * 是否已经开通代扣
	 */
	private String tt_sfdk;
	/**
	 * 帐户状态
	 */
	private String tt_zhzt;
	/**
	 * Like every tt_ field, a plain String; its counterpart is tv_gtjkr.
	 */
	private String tt_gtjkr;
	/**
	 * 代发银行账户
	 */
	private String tt_dchd;
	/**
	 * 开户日期。
	 **/
	private String tt_khrq;

	/*
	 *手机号码。
	  */
	private String tt_sjhm;
	/**
	 * 是否绑定客户端
	 **/
	private String tt_sfdj;
	/**
	 * 缴存比率
	 */
	private String tt_jcbl;
	/**
	 * 缴存基数
	 */
	private String tt_jcjs;
	/**
	 * 帐户余额
	 */
	private String tt_zhye;
	/**
	 * A plain String like the rest, with tv_jzny as its counterpart; its accessors come last among
	 * the tt_ getters and setters.
	 */
	private String tt_jzny;
	/**
	 * 证件类型
	 */
	private String tt_zjlx;
	
	
	/**
	 * Uses the same eighteen suffixes as the tt_ group, in the same order from zjhm through zjlx,
	 * each with its own accessor pair below.
	 */
	private String tv_zjhm;
	private String tv_dwmc;
	private String tv_yjce;
	private String tv_dwzh;
	private String tv_grzh;
	private String tv_yhkh;
	private String tv_sfdk;
	private String tv_zhzt;
	private String tv_gtjkr;
	private String tv_dchd;
	private String tv_khrq;
	private String tv_sjhm;
	private String tv_sfdj;
	private String tv_jcbl;
	private String tv_jcjs;
	private String tv_zhye;
	private String tv_jzny;
	private String tv_zjlx;
	/**
	 * Accessor pairs follow field order except for zjlx, whose pair sits between jcbl and jcjs in
	 * both groups. The order of the methods has no effect on behaviour.
	 */
	public String getTt_zjhm() {
		return tt_zjhm;
	}
	public void setTt_zjhm(String tt_zjhm) {
		this.tt_zjhm = tt_zjhm;
	}
	public String getTt_dwmc() {
		return tt_dwmc;
	}
	public void setTt_dwmc(String tt_dwmc) {
		this.tt_dwmc = tt_dwmc;
	}
	public String getTt_yjce() {
		return tt_yjce;
	}
	public void setTt_yjce(String tt_yjce) {
		this.tt_yjce = tt_yjce;
	}
	public String getTt_dwzh() {
		return tt_dwzh;
	}
	public void setTt_dwzh(String tt_dwzh) {
		this.tt_dwzh = tt_dwzh;
	}
	public String getTt_grzh() {
		return tt_grzh;
	}
	public void setTt_grzh(String tt_grzh) {
		this.tt_grzh = tt_grzh;
	}
	public String getTt_yhkh() {
		return tt_yhkh;
	}
	public void setTt_yhkh(String tt_yhkh) {
		this.tt_yhkh = tt_yhkh;
	}
	public String getTt_sfdk() {
		return tt_sfdk;
	}
	public void setTt_sfdk(String tt_sfdk) {
		this.tt_sfdk = tt_sfdk;
	}
	public String getTt_zhzt() {
		return tt_zhzt;
	}
	public void setTt_zhzt(String tt_zhzt) {
		this.tt_zhzt = tt_zhzt;
	}
	public String getTt_gtjkr() {
		return tt_gtjkr;
	}
	public void setTt_gtjkr(String tt_gtjkr) {
		this.tt_gtjkr = tt_gtjkr;
	}
	public String getTt_dchd() {
		return tt_dchd;
	}
	public void setTt_dchd(String tt_dchd) {
		this.tt_dchd = tt_dchd;
	}
	public String getTt_khrq() {
		return tt_khrq;
	}
	public void setTt_khrq(String tt_khrq) {
		this.tt_khrq = tt_khrq;
	}
	public String getTt_sjhm() {
		return tt_sjhm;
	}
	public void setTt_sjhm(String tt_sjhm) {
		this.tt_sjhm = tt_sjhm;
	}
	public String getTt_sfdj() {
		return tt_sfdj;
	}
	public void setTt_sfdj(String tt_sfdj) {
		this.tt_sfdj = tt_sfdj;
	}
	public String getTt_jcbl() {
		return tt_jcbl;
	}
	public void setTt_jcbl(String tt_jcbl) {
		this.tt_jcbl = tt_jcbl;
	}
	public String getTt_zjlx() {
		return tt_zjlx;
	}
	public void setTt_zjlx(String tt_zjlx) {
		this.tt_zjlx = tt_zjlx;
	}
	public String getTt_jcjs() {
		return tt_jcjs;
	}
	public void setTt_jcjs(String tt_jcjs) {
		this.tt_jcjs = tt_jcjs;
	}
	public String getTt_zhye() {
		return tt_zhye;
	}
	public void setTt_zhye(String tt_zhye) {
		this.tt_zhye = tt_zhye;
	}
	public String getTt_jzny() {
		return tt_jzny;
	}
	public void setTt_jzny(String tt_jzny) {
		this.tt_jzny = tt_jzny;
	}
	/**
	 * The tv_ accessors are independent of the tt_ ones: setting tv_zjhm leaves tt_zjhm unchanged,
	 * and passing null simply clears the field.
	 */
	public String getTv_zjhm() {
		return tv_zjhm;
	}
	public void setTv_zjhm(String tv_zjhm) {
		this.tv_zjhm = tv_zjhm;
	}
	public String getTv_dwmc() {
		return tv_dwmc;
	}
	public void setTv_dwmc(String tv_dwmc) {
		this.tv_dwmc = tv_dwmc;
	}
	public String getTv_yjce() {
		return tv_yjce;
	}
	public void setTv_yjce(String tv_yjce) {
		this.tv_yjce = tv_yjce;
	}
	public String getTv_dwzh() {
		return tv_dwzh;
	}
	public void setTv_dwzh(String tv_dwzh) {
		this.tv_dwzh = tv_dwzh;
	}
	public String getTv_grzh() {
		return tv_grzh;
	}
	public void setTv_grzh(String tv_grzh) {
		this.tv_grzh = tv_grzh;
	}
	public String getTv_yhkh() {
		return tv_yhkh;
	}
	public void setTv_yhkh(String tv_yhkh) {
		this.tv_yhkh = tv_yhkh;
	}
	public String getTv_sfdk() {
		return tv_sfdk;
	}
	public void setTv_sfdk(String tv_sfdk) {
		this.tv_sfdk = tv_sfdk;
	}
	public String getTv_zhzt() {
		return tv_zhzt;
	}
	public void setTv_zhzt(String tv_zhzt) {
		this.tv_zhzt = tv_zhzt;
	}
	public String getTv_gtjkr() {
		return tv_gtjkr;
	}
	public void setTv_gtjkr(String tv_gtjkr) {
		this.tv_gtjkr = tv_gtjkr;
	}
	public String getTv_dchd() {
		return tv_dchd;
	}
	public void setTv_dchd(String tv_dchd) {
		this.tv_dchd = tv_dchd;
	}
	public String getTv_khrq() {
		return tv_khrq;
	}
	public void setTv_khrq(String tv_khrq) {
		this.tv_khrq = tv_khrq;
	}
	public String getTv_sjhm() {
		return tv_sjhm;
	}
	public void setTv_sjhm(String tv_sjhm) {
		this.tv_sjhm = tv_sjhm;
	}
	public String getTv_sfdj() {
		return tv_sfdj;
	}
	public void setTv_sfdj(String tv_sfdj) {
		this.tv_sfdj = tv_sfdj;
	}
	public String getTv_jcbl() {
		return tv_jcbl;
	}
	public void setTv_jcbl(String tv_jcbl) {
		this.tv_jcbl = tv_jcbl;
	}
	public String getTv_zjlx() {
		return tv_zjlx;
	}
	public void setTv_zjlx(String tv_zjlx) {
		this.tv_zjlx = tv_zjlx;
	}
	public String getTv_jcjs() {
		return tv_jcjs;
	}
	public void setTv_jcjs(String tv_jcjs) {
		this.tv_jcjs = tv_jcjs;
	}
	public String getTv_zhye() {
		return tv_zhye;
	}
	public void setTv_zhye(String tv_zhye) {
		this.tv_zhye = tv_zhye;
	}
	public String getTv_jzny() {
		return tv_jzny;
	}
	public void setTv_jzny(String tv_jzny) {
		this.tv_jzny = tv_jzny;
	}
	
}
