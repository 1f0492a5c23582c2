/*
 * Reaches the swing weight screen through Me, Settings and the third settings row, then checks its
 * input rules and one measurement. With a field missing, and then with a comma in a number, the
 * screen shows a toast and sends no measure command. With all three fields filled, it sends
 * command 0x32 to the sensor. It then shows the sensor's swing weight and balance, together with a
 * racket type and advice.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static start.AppUser.advance;
import static start.AppUser.connect;
import static start.AppUser.next;
import static start.AppUser.signIn;
import static start.AppUser.type;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sensor.RacketSensor;
import start.AppUser;

/** Swing weight: Me tab → Settings → 挥重测量, measured with the sensor. */
@RunWith(RobolectricTestRunner.class)
public class SwingWeightActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theSwingWeightScreenRefusesAnEmptyFieldOrANonNumberThenGivesWeightBalanceAndAdvice() throws Exception {
		RacketSensor sensor = AppUser.sensorInReach("M4");
		// These are the values as the sensor reports them; the screen shows them divided by 100,
		// as 86.5 and 86.2.
		sensor.swingWeight = 8650;
		sensor.balance = 8620;
		MainActivity main = signIn("13900011001");
		connect(main, sensor);
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(R.id.Personal_Setting).performClick();
		Activity settings = next(main);
		ListView rows = (ListView) settings.findViewById(R.id.lv_set_exit_setting_item);
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Activity swing = next(settings);

		type(swing, R.id.g1, "85.5");
		type(swing, R.id.g2, "22.25");
		swing.findViewById(R.id.measure).performClick();
		assertEquals("三项数据不能为空", ShadowToast.getTextOfLatestToast());
		// The check runs before anything is sent, so the sensor has received no 0x32 command.
		assertEquals(0, measureCommands(sensor).size());

		// A comma as the decimal separator is not accepted as a number.
		type(swing, R.id.g3, "3,5");
		swing.findViewById(R.id.measure).performClick();
		assertEquals("数据格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(0, measureCommands(sensor).size());

		type(swing, R.id.g3, "3.5");
		swing.findViewById(R.id.measure).performClick();
		TextView weight = (TextView) swing.findViewById(R.id.b1);
		waitFor(() -> weight.length() > 0 || advance());
		// The three weights, times 100, in bytes 3-4, 6-7 and 9-10 of command 32.
		byte[] sent = measureCommands(sensor).get(0);
		// 85.5, 22.25 and 3.5 become 8550 = 0x2166, 2225 = 0x08b1 and 350 = 0x015e, high byte
		// first, with a zero byte between the pairs.
		assertArrayEquals(new byte[] { 0x21, 0x66, 0, 0x08, (byte) 0xb1, 0, 0x01, 0x5e }, Arrays.copyOfRange(sent, 3, 11));
		assertEquals("86.5", weight.getText().toString());
		assertEquals("86.2", ((TextView) swing.findViewById(R.id.b2)).getText().toString());
		assertEquals("攻防兼备拍", ((TextView) swing.findViewById(R.id.swing)).getText().toString());
		assertEquals("您的球拍为攻防兼备型，拍头重量适中，抗扭强度适中，手感舒适",
				((TextView) swing.findViewById(R.id.total_swing)).getText().toString());
	}

	/**
	 * Keeps the commands sent to the sensor whose third byte is 0x32, in the order they were
	 * received.
	 */
	private static List<byte[]> measureCommands(RacketSensor sensor) {
		return sensor.received.stream().filter(command -> command[2] == 0x32).collect(Collectors.toList());
	}
}
