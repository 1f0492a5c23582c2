/*
 * Runs the app's sensor features against RacketSensor and the test server. Before each test, a
 * fresh M4 sensor is put in reach. Tests then bind it from NewBindingActivity, connect it directly
 * through a GattCharacteristicManager for the firmware update, or sign in and connect from the
 * main screen. Checks read app state on MyApplication (currentLocation, mapType, batteryLevel) and
 * what the sensor recorded (received commands, clock, name, firmware).
 */
package sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.advance;
import static start.AppUser.idle;
import static start.AppUser.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.NewBindingActivity;
import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;
import com.example.kulangxiaoyu.app.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppUser;
import unnamed.GattCharacteristicManager;

/** The sensor jobs: binding, device commands and the firmware update, with the sensor stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SensorTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();
	/**
	 * The running MyApplication; its fields hold the connection, device type and battery level
	 * that the tests check.
	 */
	private MyApplication app;
	/**
	 * Replaced in a test that needs another model before connecting.
	 */
	private RacketSensor sensor;

	@Before
	public void setUp() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		sensor = AppUser.sensorInReach("M4");
	}

	@Test
	public void aSensorIsFoundBoundAndConnectedFromTheLauncherAfterASearchIsRepeated() throws Exception {
		NewBindingActivity binding = Robolectric.buildActivity(NewBindingActivity.class).setup().get();
		// Focus starts the screen's search, and idle lets it run before the sensor advertises.
		binding.onWindowFocusChanged(true);
		idle();
		// The sensor advertises once, so the popup's list holds exactly one entry.
		sensor.advertise(-48);
		idle();
		PopupWindow window = shadowOf(app).getLatestPopupWindow();
		View popup = window.getContentView();
		ListView list = (ListView) popup.findViewById(R.id.blelist);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Closed and searched again: the choice went with the old list, so connect waits for a new one.
		popup.findViewById(R.id.rl_devicelist).performClick();
		waitFor(() -> !window.isShowing() || advance());
		binding.findViewById(R.id.devicelist_bt_rebind).performClick();
		idle();
		popup.findViewById(R.id.bt_link).performClick();
		idle();
		// Pressing link on the new search, with nothing picked in it, must not connect.
		assertNull(app.currentLocation);
		sensor.advertise(-48);
		idle();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		popup.findViewById(R.id.bt_link).performClick();
		// Waits for both the connection and the start of the next screen, with advance moving time
		// on between checks.
		waitFor(() -> app.currentLocation != null && shadowOf(binding).peekNextStartedActivity() != null
				|| advance());
		Intent next = shadowOf(binding).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// On this path the model M4 is stored as m4.
		assertEquals("m4", app.mapType);
		assertEquals("Racket M4", app.currentLocation.deviceName);
	}

	@Test
	public void firmwareUpdateRunsToTheEnd() throws Exception {
		app.mapType = "M4";
		// 300 bytes whose values follow i × 7, so a dropped, repeated or reordered chunk changes
		// the received image.
		byte[] firmware = new byte[300];
		for (int i = 0; i < firmware.length; i++) {
			firmware[i] = (byte) (i * 7);
		}
		// The server offers V1.0.1, and the status line must first show the sensor's current
		// V1.0.0.
		server.get().publishFirmware("M4", "V1.0.1", "racket-m4.bin", firmware);
		connect();
		UpdateDeviceActivity update = Robolectric.buildActivity(UpdateDeviceActivity.class).setup().get();
		TextView status = (TextView) update.findViewById(R.id.updatedevice_tv_status);
		waitFor(() -> status.getText().toString().contains("V1.0.0"));
		update.findViewById(R.id.updatedevice_ll_update).performClick();
		// The download must finish before the popup's update button is pressed.
		waitFor(() -> UpdateDeviceActivity.getFirmwareData(update) != null);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.uip_btn_update).performClick();
		waitFor(() -> sensor.firmware != null);
		// The sensor must hold the image byte for byte, under the published file name.
		assertArrayEquals(firmware, sensor.firmware);
		assertEquals("racket-m4.bin", sensor.firmwareName);
		waitFor(() -> ((TextView) popup.findViewById(R.id.uip_tv_versionInformation)).getText().toString().contains("升级成功"));
	}

	@Test
	public void theMainScreenSetsTheClockAndSyncsTheDays() throws Exception {
		RacketSensor.Day today = new RacketSensor.Day();
		today.epochDay = (int) java.time.LocalDate.now().toEpochDay();
		today.smash = 12;
		today.block = 3;
		today.lift = 4;
		today.clear = 20;
		today.drive = 6;
		today.net = 5;
		today.maxSpeed = 180;
		today.durationSeconds = 1800;
		sensor.days.add(today);
		// Lower bound for the time the app writes to the sensor, with five seconds of slack.
		long before = System.currentTimeMillis() / 1000 - 5;
		connectedMainScreen();
		// The day's summary file: <date>main.<the app's data extension>.
		java.io.File dir = new java.io.File(unnamed.StoragePaths.mainDataListDir);
		String prefix = java.time.LocalDate.now() + "main.";
		java.io.File[] day = new java.io.File[1];
		waitFor(() -> {
			java.io.File[] found = dir.listFiles((folder, name) -> name.startsWith(prefix));
			day[0] = found == null || found.length == 0 ? null : found[0];
			// Done when the sensor's clock has been set and a summary file for today exists.
			return sensor.clock > 0 && day[0] != null || advance();
		});
		assertTrue(sensor.clock >= before);
		String saved = new String(java.nio.file.Files.readAllBytes(day[0].toPath()), java.nio.charset.StandardCharsets.UTF_8);
		// Smash 12 and clear 20 from the day above appear in the file as quoted strings.
		assertTrue(saved, saved.contains("\"SmashTimes\":\"12\"") && saved.contains("\"HighFarTimes\":\"20\""));
	}

	@Test
	public void theDrawerRenamesTheSensorAndReadsItsBatteryAndABadPacketIsRefused() throws Exception {
		sensor.battery = 76;
		MainActivity main = connectedMainScreen();
		main.findViewById(R.id.layout_name).performClick();
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		android.widget.EditText name = (android.widget.EditText) popup.findViewById(R.id.et_rename);
		name.setText("Smash");
		popup.findViewById(R.id.action_ok).performClick();
		// The rename is sent to the sensor and also shows on the app's connection.
		waitFor(() -> "Smash".equals(app.currentLocation.deviceName));
		assertEquals("Smash", sensor.name);

		main.findViewById(R.id.v_drawer_device).performClick();
		// Tapping the drawer's device item reads the battery level, 76 on the sensor.
		waitFor(() -> app.batteryLevel == 76);
		// A battery packet whose checksum does not match is ignored.
		byte[] corrupt = { 0x5f, 0x60, 0x28, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		sensor.sendRaw(corrupt);
		// Moves time on and runs queued work, so the packet would have been handled.
		advance();
		idle();
		assertEquals(76, app.batteryLevel);
	}

	@Test
	public void anM3SensorConnectedFromTheMainScreenTakesTheKuType() throws Exception {
		sensor = AppUser.sensorInReach("M3");
		connectedMainScreen();
		// An M3 sensor is stored under the type KU, where M4 is not.
		assertEquals("KU", app.mapType);
	}

	/** The main screen of a signed-in member, connected the way its scan popup connects a sensor. */
	private MainActivity connectedMainScreen() throws Exception {
		MainActivity main = AppUser.signIn("13900002222");
		AppUser.connect(main, sensor);
		return main;
	}

	/**
	 * Connects without any screen by creating a GattCharacteristicManager on the sensor's device.
	 * It then waits until the sensor receives a command or connected() holds.
	 */
	private void connect() throws Exception {
		app.currentLocation = new GattCharacteristicManager(app, sensor.device());
		waitFor(() -> !sensor.received.isEmpty() || connected());
	}

	/**
	 * Runs queued work, then reports whether a connection object exists, the sensor's device has
	 * at least one GATT, and the connection's text is not empty.
	 */
	private boolean connected() {
		idle();
		return app.currentLocation != null && shadowOf(sensor.device()).getBluetoothGatts().size() > 0
				&& !app.currentLocation.toString().isEmpty();
	}
}
