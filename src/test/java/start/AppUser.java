package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import appserver.AppServer;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.smssdk.SMSSDK;

/**
 * What a person does in the app, for the job tests: the server replacement, sign-in on the
 * sign-in screen, the main screen it opens, the screen a tap starts, waiting for the server's
 * answer, and a picture of a screen.
 */
public final class AppUser {
	private AppUser() {
	}

	/** Starts the server replacement, points the app's hosts at it and mounts external storage. */
	public static AppServer startServer() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppServer server = AppServer.start();
		server.useAsProxy();
		return server;
	}

	public static void stopServer(AppServer server) {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** Signs in on the sign-in screen with the phone and the SMS code sent to it; the main screen opens. */
	public static MainActivity signIn(String phone) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, phone);
		login.findViewById(R.id.bt_huoqu).performClick();
		waitFor(() -> SMSSDK.lastCodeFor(phone) != null);
		type(login, R.id.et_password, SMSSDK.lastCodeFor(phone));
		login.findViewById(R.id.bt_login).performClick();
		return (MainActivity) next(login);
	}

	/** Types into a field's text, as a keyboard does. */
	public static void type(Activity screen, int id, String text) {
		EditText field = (EditText) screen.findViewById(id);
		field.getText().clear();
		field.getText().append(text);
	}

	/** Waits for the screen that the activity starts next, and opens it. */
	public static Activity next(Activity from) throws Exception {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return open(started[0]);
	}

	/** Opens the screen an intent names, as the host does. */
	public static Activity open(Intent intent) throws Exception {
		assertNotNull(intent.getComponent());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits up to 15 s for the condition, running the main looper meanwhile. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets half a second of the main looper's time pass; false, so it can sit in a waitFor. */
	public static boolean advance() {
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		return false;
	}

	/** Draws a view at 720×1280 into a PNG file (the test class needs native graphics). */
	public static File draw(View root, File png) throws Exception {
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}
}
