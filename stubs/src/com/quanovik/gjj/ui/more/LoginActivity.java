/*
 * Stand-in: sign-in is not rebuilt here. This screen only says that sign-in is not available and
 * returns RESULT_CANCELED to whoever started it (the screens open it when the server says the
 * session has expired).
 */
package com.quanovik.gjj.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(18);
		text.setText("登录在此不可用");
		setContentView(text);
		setResult(RESULT_CANCELED);
	}
}
