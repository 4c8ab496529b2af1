/*
 * Serializable holder whose nested DataBean reuses YwznBean's tree-node fields unchanged.
 */
package com.quanovik.gjj.bean;

import com.quanovik.gjj.bean.bszn.YwznBean;

import java.io.Serializable;

/**
 * 常见问题/办事指南列表，data 中每一项为 DataBean
 */
public class CjwtListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 树中的一个节点，字段与 YwznBean 相同（id、pid、floor、title、content）
	 */
	public static class DataBean extends YwznBean {
		private static final long serialVersionUID = 1L;
	}
}
