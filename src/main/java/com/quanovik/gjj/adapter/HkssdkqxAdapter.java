/*
 * Feeds a spinner with plain text items: each string fills the platform's simple spinner row, and
 * the open list uses the platform drop-down row.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 还款试算的贷款期限下拉框：每一项为一个期限文字
 */
public class HkssdkqxAdapter extends ArrayAdapter<String> {

	public HkssdkqxAdapter(Context context, List<String> mlist) {
		super(context, android.R.layout.simple_spinner_item, mlist);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
