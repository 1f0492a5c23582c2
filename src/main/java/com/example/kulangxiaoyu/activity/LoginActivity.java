/*
 * Sign-in runs several ways. SMSSDK events go to SmsEventHandler. Once a code has been asked for,
 * countdownTask exists and the login button checks the code. Otherwise the account and password
 * are posted to the login endpoint. WeChat or QQ authorization yields a user id and nickname that
 * are posted to the third-party endpoint. On creation, a saved token together with stored cookies
 * triggers a server check of the session. The outside listeners, callbacks and handlers drive the
 * steps and read state through the public fields and static accessors, with chat sign-in through
 * EMChatManager afterwards.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.huanxin.kulangxiaoyu.domain.User;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.PreferencesCookieStore;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import unnamed.ChatLoginCallback;
import unnamed.CommonUtils;
import unnamed.CountdownHandler;
import unnamed.CountdownTask;
import unnamed.LoginAuthCallback;
import unnamed.LoginButtonClickListener;
import unnamed.LoginCallback2;
import unnamed.NoOpTouchListener2;
import unnamed.PhoneCheckCallback;
import unnamed.PrefUtils;
import unnamed.SendCodeClickListener;
import unnamed.SmsEventHandler;
import unnamed.WechatLoginClickListener;

/**
 * Sign-in: with the phone number and the SMS code sent to it, with an account and password, or
 * with WeChat or QQ. A member whose saved session the server still accepts goes straight on.
 */
public class LoginActivity extends Activity {
	/**
	 * This is where the code-button countdown starts, read through getOwnerCountdown.
	 */
	public int countdownSeconds = 60;
	public Handler handler;
	/** The phone number the last code was sent to; "" until a code is asked for. */
	public String cookieString = "";
	private EditText accountEdit;
	private EditText passwordEdit;
	private Button codeButton;
	private Button loginButton;
	private PopupWindow loadingPopup;
	/**
	 * The timer is created by startCountdown and cancelled by destroyActivity. It stays null until
	 * a code is asked for.
	 */
	private Timer timer;
	private TimerTask countdownTask;
	private EventHandler smsEventHandler;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		codeButton = (Button) findViewById(R.id.bt_huoqu);
		loginButton = (Button) findViewById(R.id.bt_login);
		handler = new CountdownHandler(this);
		smsEventHandler = new SmsEventHandler(this);
		// This registration pairs with the unregister in onDestroy.
		SMSSDK.registerEventHandler(smsEventHandler);
		// The field's Editable is passed rather than its text, so the listener reads the number as
		// it stands when the button is clicked.
		codeButton.setOnClickListener(new SendCodeClickListener(this, accountEdit.getText()));
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		((RadioButton) findViewById(R.id.rb_weixin)).setOnClickListener(new WechatLoginClickListener(this));
		((RadioButton) findViewById(R.id.rb_qq)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				authorizeFor(LoginActivity.this, new QQ(LoginActivity.this));
			}
		});
		checkSavedSession();
	}

	/** Asks the server whether the saved session is still good; PhoneCheckCallback goes on from there. */
	private void checkSavedSession() {
		String token = PrefUtils.getString3(this, "token");
		PreferencesCookieStore cookies = new PreferencesCookieStore(this);
		// Both a token and at least one stored cookie are needed. If either is missing, the form
		// simply stays up.
		if (token == null || cookies.getCookies().isEmpty()) {
			return;
		}
		HttpUtils http = new HttpUtils();
		// The stored cookies go with the check request, so the server sees the saved session.
		http.configCookieStore(cookies);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		http.send(HttpRequest.HttpMethod.POST, "http://api.example/LoginController/checkLogin", params,
				new PhoneCheckCallback(this));
	}

	public void startCountdown() {
		timer = new Timer();
		countdownTask = new CountdownTask(this);
		// With no delay and a 1000 ms period, the task runs at once and then every second.
		timer.schedule(countdownTask, 0, 1000);
	}

	/** Creates the chat account, with the member's name as its password. */
	public void register(String user) {
		try {
			// The chat password is userName, so setUserId must have run before this. Any failure
			// is only printed.
			EMChatManager.getInstance().createAccountOnServer(user, getUserId2(this));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	/** Signs in to chat; ChatLoginCallback registers and tries again when it fails. */
	public void login(String user, String password) {
		EMChatManager.getInstance().login(user, password, new ChatLoginCallback(this));
	}

	/** A QQ sign-in's user data: signs in to the server as that QQ user. */
	public void handleQqLogin(JSONObject response) {
		signInWith(QQ.NAME, response.optString("openid"), response.optString("nickname"));
	}

	private void signInWith(String platform, String openID, String nickname) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("platform", platform);
		params.addBodyParameter("openID", openID);
		params.addBodyParameter("userName", nickname);
		// oemType maps the "KU" build to "KU_OEM" and passes every other value unchanged.
		params.addBodyParameter("oemType", oemType());
		http.send(HttpRequest.HttpMethod.POST, "http://api.example/LoginController/thirdLogin", params,
				new LoginCallback2(this, http));
	}

	private static String oemType() {
		String type = MyApplication.getInstance().mapType;
		// contentEquals is case-sensitive, so only the exact "KU" becomes "KU_OEM".
		return type.contentEquals("KU") ? "KU_OEM" : type;
	}

	@Override
	protected void onDestroy() {
		// The SMS handler is unregistered and the countdown timer cancelled before
		// super.onDestroy.
		SMSSDK.unregisterEventHandler(smsEventHandler);
		destroyActivity(this);
		super.onDestroy();
	}

	public static MyApplication getApp() {
		return MyApplication.getInstance();
	}

	public static PopupWindow getLoadingPopup(LoginActivity a) {
		return a.loadingPopup;
	}

	public static void showLoadingPopupFor(LoginActivity a, View anchor) {
		View view = View.inflate(a, R.layout.popupwindow_wait, null);
		// The popup fills the screen and is focusable, so it covers the form while a request runs.
		// Its touch interceptor is NoOpTouchListener2.
		a.loadingPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		a.loadingPopup.setTouchInterceptor(new NoOpTouchListener2(a));
		a.loadingPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/** The "get code" button. */
	public static Button getLoginButton(LoginActivity a) {
		// Despite the name, this returns the button that asks for the SMS code.
		return a.codeButton;
	}

	public static TimerTask getCountdownTask(LoginActivity a) {
		return a.countdownTask;
	}

	public static int getOwnerCountdown(LoginActivity a) {
		return a.countdownSeconds;
	}

	/** The account field: the phone number or the account name. */
	public static String getUsername(LoginActivity a) {
		return a.accountEdit.getText().toString();
	}

	/** The second field: the SMS code, or the account's password. */
	public static String getPassword(LoginActivity a) {
		return a.passwordEdit.getText().toString();
	}

	public static void setPassword(LoginActivity a, String text) {
		a.passwordEdit.setText(text);
	}

	/** The member's name as the server knows it, once the user info is in. */
	public static String getUserId2(LoginActivity a) {
		return a.userName;
	}

	public static void setUserId(LoginActivity a, String name) {
		a.userName = name;
	}

	public static EventHandler getSmsEventHandler(LoginActivity a) {
		return a.smsEventHandler;
	}

	/** With a code asked for, checks it; otherwise signs in with the account and password. */
	public static void startLoginFor(LoginActivity a) {
		// countdownTask is set only by startCountdown, and nothing in this class clears it. Once a
		// code has been asked for, the login button always takes the code path.
		if (a.countdownTask != null) {
			new unnamed.VerifyClickListener(a).onClick(a.loginButton);
			return;
		}
		// The waiting popup is shown before the request, so it stays up while LoginCallback2
		// handles the answer.
		showLoadingPopupFor(a, a.loginButton);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", getUsername(a));
		params.addBodyParameter("password", getPassword(a));
		params.addBodyParameter("oemType", oemType());
		http.send(HttpRequest.HttpMethod.POST, "http://api.example/LoginController/login", params,
				new LoginCallback2(a, http));
	}

	/** Signs in with a social platform: WeChat hands its user on here, QQ through LoginAuthCallback. */
	public static void authorizeFor(final LoginActivity a, Platform platform) {
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				// A QQ user is wrapped as a JSON object with the "openid" and "nickname" keys that
				// handleQqLogin reads, and handed to LoginAuthCallback. Other platforms post
				// straight to signInWith.
				if (QQ.NAME.equals(p.getName())) {
					Map<String, Object> user = new HashMap<String, Object>();
					user.put("openid", p.getDb().getUserId());
					user.put("nickname", p.getDb().getUserName());
					new LoginAuthCallback(a).onSuccess(new JSONObject(user));
				} else {
					a.signInWith(p.getName(), p.getDb().getUserId(), p.getDb().getUserName());
				}
			}

			@Override
			public void onError(Platform p, int action, Throwable t) {
				t.printStackTrace();
			}

			@Override
			public void onCancel(Platform p, int action) {
			}
		});
		// This asks for the authorized user's own info. The result arrives in onComplete above.
		platform.showUser(null);
	}

	/** Goes on with the saved session: its cookies, token and member id, then chat and the main screen. */
	public static void syncCookiesFor(LoginActivity a) {
		PreferencesCookieStore cookies = new PreferencesCookieStore(a.getApplicationContext());
		CommonUtils.cookieStore = cookies;
		for (Cookie cookie : cookies.getCookies()) {
			// If more than one cookie is named "uid", the last one read wins.
			if (cookie.getName().contentEquals("uid")) {
				CommonUtils.uid = cookie.getValue();
			}
		}
		CommonUtils.token = PrefUtils.getString3(a, "token");
		MyApplication.sessionUserId = PrefUtils.getString3(a, "myselfid");
		// The chat user is the saved token, and the password is the account field's text.
		a.login(CommonUtils.token, getUsername(a));
		// The main screen is started and this one finished, so pressing back does not return to
		// sign-in.
		a.startActivity(new Intent(a.getApplicationContext(), MainActivity.class));
		a.finish();
	}

	/** Keeps the chat contacts, one per conversation, as the session's users. */
	public static void initContactsFor(LoginActivity a) {
		Map<String, User> users = new HashMap<String, User>();
		// One User is made per conversation key, replacing whatever contact list the session had
		// before.
		for (String name : EMChatManager.getInstance().getAllConversations().keySet()) {
			users.put(name, new User(name));
		}
		getApp().setSessionUsers(users);
	}

	public static void destroyActivity(LoginActivity a) {
		// The timer exists only if a code was asked for, so it is null on the other sign-in paths.
		if (a.timer != null) {
			a.timer.cancel();
		}
	}
}
