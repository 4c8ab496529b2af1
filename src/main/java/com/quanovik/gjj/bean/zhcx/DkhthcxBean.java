/*
 * Empty serializable type that carries no fields, only a fixed serialVersionUID.
 */
package com.quanovik.gjj.bean.zhcx;

import java.io.Serializable;

/**
 * 贷款合同号查询的一条记录（代码中未读取任何字段）
 */
public class DkhthcxBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
