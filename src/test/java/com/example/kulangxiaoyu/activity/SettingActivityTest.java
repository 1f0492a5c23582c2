package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.kulangxiaoyu.R;
import com.lidroid.xutils.util.PreferencesCookieStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sensor.RacketSensor;
import start.AppUser;

/** Settings, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void onlyTheConfirmedFactoryResetReachesTheSensorNotTheBackArrow() throws Exception {
		RacketSensor sensor = AppUser.sensorInReach("M4");
		MainActivity main = AppUser.signIn("13500000801");
		AppUser.connect(main, sensor);

		SettingActivity settings = openSettings(main);
		// popupwindow_update_bt_exit is the button that confirms the reset, as the count of 1 that
		// follows shows.
		factoryReset(settings).findViewById(R.id.popupwindow_update_bt_exit).performClick();
		AppUser.waitFor(() -> resets(sensor) == 1);
		// Leaves settings so the second round opens a fresh screen.
		settings.findViewById(R.id.command_left_IB).performClick();
		// A reset cancelled in the popup sends nothing, nor does the back arrow after it.
		settings = openSettings(main);
		// This button cancels; the count must stay at 1 from here on.
		factoryReset(settings).findViewById(R.id.popupwindow_update_bt_updat).performClick();
		settings.findViewById(R.id.command_left_IB).performClick();
		// Advancing time and then draining the looper makes any late command show up before the
		// count is checked.
		AppUser.advance();
		AppUser.idle();
		assertEquals(1, resets(sensor));
	}

	@Test
	public void loggingOutFromSettingsDropsTheSessionAndOpensTheBindingScreen() throws Exception {
		MainActivity main = AppUser.signIn("13500000802");
		SettingActivity settings = openSettings(main);
		settings.findViewById(R.id.lv_set_exit_setting_exit).performClick();
		assertTrue(new PreferencesCookieStore(settings).getCookies().isEmpty());
		assertEquals(BindingDeviceActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	private static SettingActivity openSettings(MainActivity main) throws Exception {
		((RadioButton) main.findViewById(R.id.rb_personal)).performClick();
		AppUser.idle();
		main.findViewById(R.id.Personal_Setting).performClick();
		return (SettingActivity) AppUser.next(main);
	}

	/** The factory-reset commands (5F 60 A5 05) the sensor received. */
	private static long resets(RacketSensor sensor) {
		// Commands of three bytes or fewer are skipped before indexes 2 and 3 are read.
		return sensor.received.stream().filter(c -> c.length > 3 && c[2] == (byte) 0xa5 && c[3] == 5).count();
	}

	/** Taps the factory-reset row; returns its confirmation popup. */
	private static View factoryReset(SettingActivity settings) {
		ListView rows = (ListView) settings.findViewById(R.id.lv_set_exit_setting_item);
		// The factory-reset row sits at adapter position 5. The popup is then taken from the
		// application, where the shadow keeps the latest popup window.
		rows.performItemClick(rows.getAdapter().getView(5, null, rows), 5, 5);
		return shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView();
	}
}
