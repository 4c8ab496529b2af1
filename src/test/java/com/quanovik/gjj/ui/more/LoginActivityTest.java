/*
 * Checks that LoginActivity shows only a text saying sign-in is unavailable, and that finishing it
 * reports RESULT_CANCELED to its caller.
 */
package com.quanovik.gjj.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanovik.gjj.AppTest;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

	@Test
	public void saysSignInIsUnavailableAndReturnsCancelled() {
		LoginActivity screen = start(LoginActivity.class, new Intent());
		// texts of the whole content view give exactly one label, so the screen has no other
		// visible text.
		assertEquals("登录在此不可用|", texts(screen.findViewById(android.R.id.content)));
		screen.finish();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
