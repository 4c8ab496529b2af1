/*
 * Adds nothing to ResultBean; it only gives nearby-point results their own type.
 */
package com.quanovik.gjj.bean.wdcx;

/**
 * 附近网点：与 ResultBean 相同的 list、content、map
 */
public class YyyresultBean extends ResultBean {
	private static final long serialVersionUID = 1L;
}
