/*
 * Drives LoginActivity through its sign-in paths against the test server: phone plus SMS code,
 * account plus password, WeChat, and three refusals. Each successful path asserts that
 * MainActivity is started and that CommonUtils.uid is set. The SMS path also checks the stored
 * token and that a second launch skips sign-in by reusing the saved session. Each refusal waits
 * for a toast and asserts that no screen was started.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.started;
import static start.AppUser.type;
import static start.AppUser.waitFor;

import android.content.Intent;
import android.widget.Button;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import start.AppUser;
import unnamed.CommonUtils;
import unnamed.PrefUtils;

/** Sign-in through LoginActivity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * The number askForCode uses both to request the code and to look it up.
	 */
	private static final String PHONE = "13800001111";
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void phoneAndSmsCodeSignInOpensTheMainScreenAndKeepsTheSession() throws Exception {
		// Cleared so that the later wait passes on a value written by this sign-in, not on one
		// left over from an earlier test.
		MyApplication.sessionUserId = "";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String code = askForCode(login);
		type(login, R.id.et_password, code);
		login.findViewById(R.id.bt_login).performClick();
		Intent next = started(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertFalse(CommonUtils.uid.isEmpty());
		// The token in memory must equal the persisted one; the second launch below depends on
		// that saved session.
		assertEquals(CommonUtils.token, PrefUtils.getString3(login, "token"));
		// The member's info arrives after the main screen opens; it gives the member's id.
		waitFor(() -> CommonUtils.uid.equals(MyApplication.sessionUserId));
		String me = MyApplication.sessionUserId;

		// The next start (a new process) goes on with the saved session, without signing in again.
		MyApplication.sessionUserId = "";
		// The static id was cleared as in a fresh process, so this launch must start MainActivity
		// and restore the same id from storage.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
		assertEquals(me, MyApplication.sessionUserId);
	}

	@Test
	public void anAccountSignInOpensTheMainScreenAsThatMember() throws Exception {
		MyApplication.sessionUserId = "";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, "ann");
		type(login, R.id.et_password, "pw");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		waitFor(() -> CommonUtils.uid.equals(MyApplication.sessionUserId));
		// The account path also persists the member's id under the key myselfid.
		assertEquals(CommonUtils.uid, PrefUtils.getString3(login, "myselfid"));
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String code = askForCode(login);
		// Picks whichever of the two fixed codes differs from the real one, so the entered code is
		// always wrong.
		type(login, R.id.et_password, code.equals("0000") ? "1111" : "0000");
		login.findViewById(R.id.bt_login).performClick();
		// The refusal shows as a toast; once it appears, no activity may have been started.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void weChatSignInOpensTheMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.rb_weixin).performClick();
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		assertFalse(CommonUtils.uid.isEmpty());
	}

	@Test
	public void anEmptyPhoneGetsNoCodeAndSigningInGetsTheEmptyPhoneMessage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button getCode = (Button) login.findViewById(R.id.bt_huoqu);
		getCode.performClick();
		// No code can go to no number: the button soon offers to ask again.
		waitFor(() -> "重新获取".contentEquals(getCode.getText()) && getCode.isClickable());
		// Signing in without a requested code gives the message about a missing code or empty
		// phone, and the loading popup must not stay open.
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("未点击获取验证码或手机号为空", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActivity.getLoadingPopup(login).isShowing());
	}

	@Test
	public void aRefusedAccountSignInClosesTheWaitAndSaysWhy() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, "ann");
		// Only the account is typed; the empty password is what the toast reports.
		login.findViewById(R.id.bt_login).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActivity.getLoadingPopup(login).isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * Types PHONE, taps the get-code button and waits until SMSSDK has recorded a code for that
	 * number, then returns that code.
	 */
	private static String askForCode(LoginActivity login) throws Exception {
		type(login, R.id.et_account, PHONE);
		login.findViewById(R.id.bt_huoqu).performClick();
		waitFor(() -> SMSSDK.lastCodeFor(PHONE) != null);
		return SMSSDK.lastCodeFor(PHONE);
	}
}
