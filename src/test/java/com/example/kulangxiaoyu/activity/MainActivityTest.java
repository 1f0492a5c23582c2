/*
 * Checks the two ways a running MainActivity is forced to log out. One is a disconnect code given
 * to the chat connection listener; the other is a conflict extra delivered through onNewIntent.
 * Both must show a dialog whose positive button leads to LoginActivity.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lidroid.xutils.util.PreferencesCookieStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import start.AppUser;
import unnamed.ConnectionStateListener;

/** The main screen's own jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void anAccountRemovedFromChatLogsOutToTheSignInScreen() throws Exception {
		// Each test signs in with its own number, so the members do not overlap.
		MainActivity main = AppUser.signIn("13500000401");
		// The chat service tells the main screen's connection listener that the account is gone.
		new ConnectionStateListener(main).onDisconnected(-1023);
		// Lets the dialog posted by the listener appear before it is fetched.
		AppUser.idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, AppUser.next(main).getClass());
		// Logging out also empties the stored HTTP cookies.
		assertTrue(new PreferencesCookieStore(main).getCookies().isEmpty());
	}

	@Test
	public void aConflictHandedToTheRunningMainScreenLogsOutToTheSignInScreen() throws Exception {
		MainActivity main = AppUser.signIn("13500000402");
		// The host hands the running screen the new intent that carries the conflict.
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("conflict", true));
		AppUser.idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, AppUser.next(main).getClass());
	}
}
