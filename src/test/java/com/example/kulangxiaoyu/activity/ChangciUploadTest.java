/*
 * Checks that a day's sessions are uploaded each time the session list is viewed. The first view
 * happens on the day they are played; the second happens the next day, against a restarted server
 * that has none of them. Android's SystemClock is moved forward a day between the two views.
 * Sessions on the server are counted by posting an empty upload.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sensor.RacketSensor;
import start.AppUser;

/** The sessions of a day (Sport tab, session history) are uploaded when the day is viewed. */
@RunWith(RobolectricTestRunner.class)
public class ChangciUploadTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void aPastDaysSessionsAreUploadedWhenItIsViewedAgain() throws Exception {
		// A ten-minute session is played and viewed today (Android's clock, which the upload rule
		// reads, is set to today)...
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		RacketSensor sensor = AppUser.sensorInReach("M4");
		RacketSensor.Day day = new RacketSensor.Day();
		day.epochDay = (int) LocalDate.now().toEpochDay();
		day.clear = 60;
		day.durationSeconds = 600;
		for (int i = 0; i < day.clear; i++) {
			RacketSensor.Stroke clear = new RacketSensor.Stroke();
			clear.type = 7;
			clear.speed = 120;
			// Strokes start at 10:00 (36000 s into the day) and are 10 s apart, so 60 of them fit
			// within the 600 s session.
			clear.time = day.epochDay * 86400L + 36000 + i * 10;
			day.strokes.add(clear);
		}
		sensor.days.add(day);
		MainActivity main = AppUser.signIn("13500000901");
		AppUser.connect(main, sensor);
		TextView total = (TextView) main.findViewById(R.id.count_total);
		// The main screen's total reads 60.0 once the sensor's 60 clears have been synced.
		AppUser.waitFor(() -> "60.0".contentEquals(total.getText()) || AppUser.advance());
		viewSessions(main);
		// One session on the server proves that the first view uploaded it.
		AppUser.waitFor(() -> sessionsOnServer() == 1 || AppUser.advance());

		// ...and viewed again the next day, with a server that has none of them yet.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 86400000L);
		// After the restart the server holds no sessions, so a count of 1 can come only from the
		// second view's upload.
		server.restart();
		viewSessions(AppUser.signIn("13500000901"));
		AppUser.waitFor(() -> sessionsOnServer() == 1 || AppUser.advance());
	}

	private static void viewSessions(MainActivity main) throws Exception {
		main.findViewById(R.id.hp_10).performClick();
		// The session screen loads only once it has window focus, so the test grants focus
		// directly.
		AppUser.next(main).onWindowFocusChanged(true);
	}

	/** The server answers an upload with the number of sessions it holds; an empty one asks it. */
	private static int sessionsOnServer() throws Exception {
		String answer = AppUser.ask("/SportTimesController/addSportTimes", "Data", "[]");
		assertTrue(answer, answer.contains("\"ret\":\"0\""));
		// The regex pulls the digits of errDesc out of the JSON text; for example, a reply
		// containing "errDesc":"1" gives 1.
		return Integer.parseInt(answer.replaceAll(".*\"errDesc\":\"(\\d+)\".*", "$1"));
	}
}
