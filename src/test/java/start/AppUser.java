/*
 * Drives the app under Robolectric the way a test user would. The Server rule starts an in-process
 * AppServer for each test and sends the JVM's HTTP proxy to it. The helpers then sign in with the
 * SMS code, connect a RacketSensor, type, tap and pull on screens, and wait for results. Every
 * wait goes through waitFor, which polls a condition while idling the main looper, so work posted
 * to the main thread keeps running. Other members skip the UI and post straight through xUtils
 * HttpUtils with their own cookie stores; they share one form-building send with ask.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.service.RFStarBLEService;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.smssdk.SMSSDK;
import sensor.RacketSensor;
import unnamed.CommonUtils;
import unnamed.StoragePaths;

/**
 * What a person does in the app, for the job tests: the server replacement, sign-in on the
 * sign-in screen, the main screen it opens, a sensor in reach and connecting it there, the screen a
 * tap starts, pulling a list, waiting for the server's answer, what the server keeps for the
 * member, and a picture of a screen; and what other members do meanwhile on their phones, through
 * the app's HTTP client.
 */
public final class AppUser {
	private AppUser() {
	}

	/** Starts the server replacement, points the app's hosts at it and mounts external storage. */
	private static AppServer startServer() {
		// Set before the server and any screen start, so app code that checks the external storage
		// state finds it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppServer server = AppServer.start();
		// useAsProxy sets the http (and, with a keystore, https) proxy system properties;
		// stopServer clears them again.
		server.useAsProxy();
		return server;
	}

	private static void stopServer(AppServer server) {
		server.stop();
		// Cleared so that a later test without this rule does not send its traffic to the port of
		// a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** The server replacement around each test of a class ({@code @Rule}), as startServer/stopServer give it. */
	public static final class Server extends ExternalResource {
		private AppServer server;

		@Override
		protected void before() {
			server = startServer();
		}

		@Override
		protected void after() {
			stopServer(server);
		}

		/** The running server, for what the operator publishes and what reached it. */
		public AppServer get() {
			return server;
		}

		/** Stops the server and starts an empty one. */
		public void restart() {
			// after then before: the new server binds a new free port, the proxy properties are
			// rewritten to it, and everything the old one kept is gone.
			after();
			before();
		}
	}

	/** Signs in on the sign-in screen with the phone and the SMS code sent to it; the main screen opens. */
	public static MainActivity signIn(String phone) throws Exception {
		// setup() takes the screen through create, start and resume and makes it visible, so its
		// buttons can be clicked.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, phone);
		login.findViewById(R.id.bt_huoqu).performClick();
		// The code may be recorded only after looper work has run, so this polls until the SMS
		// service has a code for exactly this phone.
		waitFor(() -> SMSSDK.lastCodeFor(phone) != null);
		type(login, R.id.et_password, SMSSDK.lastCodeFor(phone));
		login.findViewById(R.id.bt_login).performClick();
		// next waits for the intent the login answer starts and builds that screen; the cast fails
		// if sign-in opens anything other than MainActivity.
		return (MainActivity) next(login);
	}

	/**
	 * A racket sensor in reach: Bluetooth on and allowed, and the app's BLE service ready for the
	 * screens to bind.
	 */
	public static RacketSensor sensorInReach(String productId) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Granted together so that the app's Bluetooth and location permission checks pass
		// whatever API level the test runs at.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
				Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		RFStarBLEService service = Robolectric.setupService(RFStarBLEService.class);
		// Any bindService call for RFStarBLEService is answered with the binder of this one
		// service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RFStarBLEService.class),
				service.onBind(new Intent()));
		// The address is fixed, so two sensors made here differ only in name and product id.
		return new RacketSensor("Racket " + productId, "00:11:22:33:44:55", productId);
	}

	/**
	 * Connects the sensor from the main screen as a person does: the device button, the sensor in
	 * the scan list, connect. The main screen then syncs the sensor's days.
	 */
	public static void connect(MainActivity main, RacketSensor sensor) throws Exception {
		main.findViewById(R.id.btn_device).performClick();
		// Advertised only after the device button has been clicked; idle then lets the scan result
		// reach the popup's list.
		sensor.advertise(-50);
		idle();
		View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		ListView found = (ListView) popup.findViewById(R.id.lv_devices);
		// Clicks row 0, so the sensor must be the first device the list shows.
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		popup.findViewById(R.id.btn_stop_scan).performClick();
		// advance always returns false, so the condition is main.connected alone; each round lets
		// half a second of looper time pass so that delayed connection steps can run.
		waitFor(() -> main.connected || advance());
	}

	/** Whether the main screen has saved a day it synced (the day's file in its day list folder). */
	public static boolean saved(LocalDate day) {
		// LocalDate prints as yyyy-MM-dd, so the match is that text followed by "main."; list
		// returns null when the folder does not exist, which counts as not saved.
		String[] files = new File(StoragePaths.mainDataListDir).list((folder, name) -> name.startsWith(day + "main."));
		return files != null && files.length > 0;
	}

	/** Pulls a list down from its top and lets go, as a finger does to refresh it. */
	public static void pull(RefreshListView list) {
		// Down at y 0, move to y 300, up at y 300, all at x 10 with event times 0: a 300-pixel
		// downward drag starting at the list's top edge.
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 10, move[1], 0));
		}
		// The list clears its drag mark 100 ms after the release, so that later taps on rows count.
		advance();
	}

	/** What the server answers the signed-in member (the app's session cookies) on a path, given a form. */
	public static String ask(String path, String... form) throws Exception {
		// The form alternates names and values, so it must have an even number of entries.
		return send(CommonUtils.cookieStore, path, (Object[]) form);
	}

	/** Types into a field's text, as a keyboard does. */
	public static void type(Activity screen, int id, String text) {
		EditText field = (EditText) screen.findViewById(id);
		// Editing the Editable in place notifies any TextWatcher the screen attached, as
		// keystrokes would.
		field.getText().clear();
		field.getText().append(text);
	}

	/** Taps the middle of a word the screen shows, as a finger does, once the screen is drawn. */
	public static void tap(Activity screen, String word) {
		// Lets pending layout and delayed posts run first, so the word's view has a size and a
		// position before it is looked up.
		advance();
		View root = screen.getWindow().getDecorView();
		View label = shown(root, word);
		// Fails with the word as the message when no shown TextView has exactly that text.
		assertNotNull(word, label);
		int[] at = new int[2];
		label.getLocationInWindow(at);
		// The centre is taken in window coordinates, and the decor view that receives the events
		// sits at the window's origin.
		float x = at[0] + label.getWidth() / 2f;
		float y = at[1] + label.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// UP comes 100 ms after DOWN at the same point, so the view under the finger handles the
		// pair as a click.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static View shown(View view, String word) {
		// Only visible views whose whole text equals the word match; the search goes depth first
		// in child order, so the first match wins.
		if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for the screen that the activity starts next, and opens it. */
	public static Activity next(Activity from) throws Exception {
		return open(started(from));
	}

	/** Waits for the intent of the screen that the activity starts next. */
	public static Intent started(Activity from) throws Exception {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from Robolectric's queue, so each call yields
		// the next started screen, and an intent taken here is gone for any later check.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Opens the screen an intent names, as the host does. */
	public static Activity open(Intent intent) throws Exception {
		assertNotNull(intent.getComponent());
		// Works only for explicit intents; the named class must be an Activity, or asSubclass
		// throws ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits up to 15 s for the condition, running the main looper meanwhile. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, not looper time, so conditions that depend on real
		// background threads such as HTTP calls get 15 s. A condition that already holds returns
		// at once without idling.
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			// The sleep gives background threads time to finish before the next check.
			Thread.sleep(20);
			idle();
		}
	}

	/** Waits for the screen's list (a tab's list is there once its page is made) to get its rows, and returns it. */
	public static ListView rows(Activity screen, int id) throws Exception {
		ListView[] list = new ListView[1];
		// The list can be null until its tab's page is made, and its adapter null until rows
		// arrive; both must hold before the wait ends.
		waitFor(() -> (list[0] = (ListView) screen.findViewById(id)) != null && list[0].getAdapter() != null);
		return list[0];
	}

	public static void idle() {
		// Runs only the tasks that are due now, without moving the clock; delayed posts need
		// advance.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets half a second of the main looper's time pass; false, so it can sit in a waitFor. */
	public static boolean advance() {
		// Moves the main looper's clock 500 ms ahead and runs whatever becomes due, which idle
		// alone never reaches.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		return false;
	}

	/** Draws a view at 720×1280 into a PNG file (the test class needs native graphics). */
	public static File draw(View root, File png) throws Exception {
		// EXACTLY specs force the root to the picture's size whatever its layout parameters ask
		// for, so the layout and the bitmap agree.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// png must name a parent folder; it is created when missing.
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	/** Another member on another phone: an account sign-in (the first makes it); returns the session. */
	public static CookieStore member(String name) throws Exception {
		HttpUtils http = new HttpUtils();
		// Every member uses the password pw, so calling this again with the same name signs the
		// same account in again.
		String answer = send(http, "/LoginController/login", "userName", name, "password", "pw");
		assertTrue(answer, answer.contains("\"ret\":\"0\""));
		// The client's cookie store now holds the uid cookie that the sign-in answer set.
		return ((DefaultHttpClient) http.getHttpClient()).getCookieStore();
	}

	/** The member's uid, from the session. */
	public static String uid(CookieStore session) {
		// Takes the first cookie, which is the uid because the sign-in answer sets only that one
		// cookie.
		return session.getCookies().get(0).getValue();
	}

	/** What a member's app sends: a form of names and values (a File value goes as a file); returns the answer. */
	public static String send(CookieStore session, String path, Object... form) throws Exception {
		HttpUtils http = new HttpUtils();
		// A fresh HttpUtils is made for each call, but any cookie this answer sets lands in the
		// member's store.
		http.configCookieStore(session);
		return send(http, path, form);
	}

	private static String send(HttpUtils http, String path, Object... form) throws Exception {
		RequestParams params = new RequestParams();
		// Names sit at even places and values at odd places. A File value goes as a file part; any
		// other value is cast to String, and a missing last value throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < form.length; i += 2) {
			if (form[i + 1] instanceof File) params.addBodyParameter((String) form[i], (File) form[i + 1]);
			else params.addBodyParameter((String) form[i], (String) form[i + 1]);
		}
		String[] answer = new String[1];
		// The host is fixed; with the proxy properties set, the request reaches the server
		// replacement, which routes by path alone.
		http.send(HttpMethod.POST, "http://appserv.example" + path, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				answer[0] = info.result;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the message becomes the answer, so callers get an error text back
				// instead of a result.
				answer[0] = msg;
			}
		});
		// waitFor's idling of the main looper lets a callback that is posted to the main thread
		// run.
		waitFor(() -> answer[0] != null);
		return answer[0];
	}
}
