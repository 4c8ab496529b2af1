/*
 * Checks the call dialog that CallDialogFragment shows for a phone number. show opens it on a bare
 * FragmentActivity and returns the latest dialog, and press clicks buttons by their caption. The
 * test reads the dialog's texts and the Intent that the host starts, and it confirms one dialog
 * and cancels a second on the same host.
 */
package com.quanovik.gjj.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quanovik.gjj.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Calling an outlet: the dialog shows the number; 拨打 calls it, 取消 closes. */
public class CallDialogFragmentTest extends AppTest {

	private static Dialog show(FragmentActivity host, String number) {
		CallDialogFragment.show(host, number);
		// The fragment is shown through work posted to the main looper, and idling the looper runs
		// it. Only then does getLatestDialog return this dialog instead of an earlier one.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Walks the view tree depth first and clicks every Button whose caption equals text, not only
	 * the first match. Views that are neither a Button nor a ViewGroup are skipped.
	 */
	private static void press(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				press(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void showsTheNumberAndCallsItOrCloses() {
		FragmentActivity host = start(FragmentActivity.class, new Intent());
		Dialog dialog = show(host, "88010001");
		assertEquals("拨打电话|88010001|取消|拨打|", texts(dialog.getWindow().getDecorView()));
		press(dialog.getWindow().getDecorView(), "拨打");
		assertFalse(dialog.isShowing());
		Intent call = started(host);
		assertEquals(Intent.ACTION_CALL + " tel:88010001", call.getAction() + " " + call.getData());

		dialog = show(host, "88020002");
		press(dialog.getWindow().getDecorView(), "取消");
		assertFalse(dialog.isShowing());
		// started gives null here, so cancelling dismisses the dialog and starts no call.
		assertNull(started(host));
	}
}
