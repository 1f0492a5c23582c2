package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import appserver.AppServer;

import com.example.kulangxiaoyu.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import unnamed.CommonUtils;
import unnamed.PrefUtils;

/** Sign-in through LoginActivity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final String PHONE = "13800001111";
	private AppServer server;

	@Before
	public void startServer() {
		server = AppServer.start();
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void phoneAndSmsCodeSignInOpensTheMainScreenAndKeepsTheSession() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String code = askForCode(login);
		type(login, R.id.et_password, code);
		login.findViewById(R.id.bt_login).performClick();
		Intent next = waitForStart(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertFalse(CommonUtils.uid.isEmpty());
		assertEquals(CommonUtils.token, PrefUtils.getString3(login, "token"));

		// The next start goes on with the saved session, without signing in again.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String code = askForCode(login);
		type(login, R.id.et_password, code.equals("0000") ? "1111" : "0000");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void weChatSignInOpensTheMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.rb_weixin).performClick();
		assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertFalse(CommonUtils.uid.isEmpty());
	}

	@Test
	public void signingInWithAnEmptyPhoneGetsTheEmptyPhoneMessage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.bt_huoqu).performClick();
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("未点击获取验证码或手机号为空", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActivity.getLoadingPopup(login).isShowing());
	}

	@Test
	public void aRefusedAccountSignInClosesTheWaitAndSaysWhy() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, "ann");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("user name and password are required", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActivity.getLoadingPopup(login).isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	private static String askForCode(LoginActivity login) throws Exception {
		type(login, R.id.et_account, PHONE);
		login.findViewById(R.id.bt_huoqu).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SMSSDK.lastCodeFor(PHONE) != null;
			}
		});
		return SMSSDK.lastCodeFor(PHONE);
	}

	/** Types into the field's text, as a keyboard does (the get-code button reads the live text). */
	private static void type(LoginActivity login, int id, String text) {
		EditText field = (EditText) login.findViewById(id);
		field.getText().clear();
		field.getText().append(text);
	}

	private static Intent waitForStart(final LoginActivity activity) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertNotNull(started[0]);
		return started[0];
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
