/*
 * Shows that the Wi-Fi-only setting holds back a synced day's upload while mobile data is the
 * active network, and lets it go through on Wi-Fi. The test sets a mobile network, turns on the
 * first settings switch, syncs the sensor and checks that the server still has nothing for today.
 * It then switches to Wi-Fi and pulls the Sport tab down to sync again, until today's smash count
 * reaches the server.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.advance;
import static start.AppUser.ask;
import static start.AppUser.connect;
import static start.AppUser.next;
import static start.AppUser.saved;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.kulangxiaoyu.R;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import sensor.RacketSensor;
import start.AppUser;

/** Settings' Wi-Fi-only switch: a synced day waits for Wi-Fi before it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class WifiOnlySettingTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void withWifiOnlyADaysUploadWaitsOnMobileDataAndGoesOnWifi() throws Exception {
		String today = LocalDate.now().toString();
		RacketSensor sensor = AppUser.sensorInReach("M4");
		RacketSensor.Day day = new RacketSensor.Day();
		day.epochDay = (int) LocalDate.now().toEpochDay();
		day.smash = 12;
		sensor.days.add(day);
		MainActivity main = signIn("13900011004");
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile data is made the active network before the switch is turned on and before the
		// sensor connects.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(R.id.Personal_Setting).performClick();
		Activity settings = next(main);
		ListView rows = (ListView) settings.findViewById(R.id.lv_set_exit_setting_item);
		// The switch in the first settings row is the Wi-Fi-only option.
		rows.getChildAt(0).findViewById(R.id.iv_settings_toggle).performClick();
		settings.findViewById(R.id.command_left_IB).performClick();
		main.findViewById(R.id.rb_sport).performClick();

		connect(main, sensor);
		waitFor(() -> saved(LocalDate.now()) || advance());
		// After the day is saved locally, an upload is given 1.5 s to happen before the server is
		// checked.
		long settled = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > settled || advance());
		// The server answers with only ret 1 when it has no daily total for the date.
		assertEquals("{\"ret\":\"1\"}", ask("/SportController/getSportRecordDailyTotal", "date", today));

		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With Wi-Fi now active, the pull starts a new sync, and this one must upload.
		pullDown(main.findViewById(R.id.refresh_view));
		waitFor(() -> ask("/SportController/getSportRecordDailyTotal", "date", today).contains("\"SmashTimes\":\"12\"")
				|| advance());
	}

	/** A finger pulling the Sport tab down past 松开可刷新, which syncs the sensor again. */
	private static void pullDown(View view) {
		// Touches down at y 200, moves to 300 and then 600, and lifts: a 400 px pull, longer than
		// the 100 px pull that SportFragmentTest shows starts no sync.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 600, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 600, 0));
	}
}
