/*
 * Builds and at once shows a title-less dialog over a transparent window holding the progress_hud
 * layout's spinner and message; the private constructor leaves show as the only way to get one.
 */
package com.quanovik.gjj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melriza.hygjj.R;

/**
 * 加载框：转圈和一行提示文字
 */
public class ProgressHUD extends Dialog {

	private ProgressHUD(Context context) {
		super(context);
	}

	public static ProgressHUD show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		// requestWindowFeature must come before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progress_hud);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((ProgressBar) dialog.findViewById(R.id.progress_hud_spinner)).setIndeterminate(indeterminate);
		TextView messageView = (TextView) dialog.findViewById(R.id.progress_hud_message);
		// A null or empty message hides the text view, so only the spinner shows.
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
		dialog.setCancelable(cancelable);
		// Touches outside never cancel; only the back key can, and only when cancelable is true,
		// which then calls cancelListener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
