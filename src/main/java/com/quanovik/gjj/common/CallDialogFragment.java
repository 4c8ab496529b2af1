/*
 * Shows a dialog with a phone number and starts a call to it when the user confirms. show stores
 * the number in a static field and then adds the fragment. build reads that field later to fill
 * the text view and to form the tel: URI, so show has to run before the dialog is built.
 */
package com.quanovik.gjj.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanovik.gjj.Constant;
import com.melriza.hygjj.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 拨打电话对话框
 */
public class CallDialogFragment extends SimpleDialogFragment implements Constant {

	public static final String TAG = "CallDialogFragment";

	TextView tv_number;
	/**
	 * Static, so every instance shares it and each call to show overwrites it; build and the call
	 * button read whatever value was set last.
	 */
	static String num; // 电话号码

	public static void show(FragmentActivity context, String number) {
		num = number;
		CallDialogFragment confirmDialogFragment = new CallDialogFragment();
		confirmDialogFragment.show(context.getSupportFragmentManager(), TAG);
	}

	@Override
	protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle("拨打电话");
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.tv_number, null);
		tv_number = (TextView) layout.findViewById(R.id.tv_number);
		tv_number.setText(num);
		builder.setPositiveButton("拨打", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent_tel = new Intent(android.content.Intent.ACTION_CALL, 
						Uri.parse("tel:" + num));
				startActivity(intent_tel);
			}
		});
		builder.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		builder.setView(layout);
		return builder;
	}
}
