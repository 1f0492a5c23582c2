/*
 * Checks the Sport tab's day report and its pull to refresh. Two tests sync half an hour of clears
 * and wait for the calorie figure. One of them also checks the uploaded daily total; the other
 * runs after a plan with a stroke target of 0 is saved. The third test pulls the tab a short way
 * and asserts that no sync began.
 */
package com.example.kulangxiaoyu.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sensor.RacketSensor;
import start.AppUser;

/** The Sport tab: the day's report synced from the sensor. */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void halfAnHoursPlayShowsAndUploadsHalfAnHoursCalories() throws Exception {
		RacketSensor sensor = halfAnHourOfClears();
		MainActivity main = AppUser.signIn("13500000701");
		AppUser.connect(main, sensor);
		// A man of 30 and 60 kg (the profile's defaults) burns 530 kcal an hour.
		TextView calories = (TextView) main.findViewById(R.id.count_calorie);
		// 530 kcal an hour for 1800 s gives 530 × 0.5 = 265, shown with one decimal.
		AppUser.waitFor(() -> "265.0".contentEquals(calories.getText()) || AppUser.advance());
		String uploaded = AppUser.ask("/SportController/getSportRecordDailyTotal", "date", LocalDate.now().toString());
		// The server's reply holds the total as the whole number 265, and the reply is printed if
		// the check fails.
		assertTrue(uploaded, uploaded.contains("\"CarolineTotal\":\"265\""));
	}

	@Test
	public void aPlanWithNoStrokeTargetStillSyncsAndShowsTheDay() throws Exception {
		RacketSensor sensor = halfAnHourOfClears();
		MainActivity main = AppUser.signIn("13500000702");
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(R.id.sport_plan_layout).performClick();
		Activity plan = AppUser.next(main);
		// The strokes bar dragged down to 0, and saved.
		SeekBar strokes = (SeekBar) plan.findViewById(R.id.sportplan_seekBar_times);
		// Setting 10 first makes the move to 0 a real change, so the bar's listener sees 0 even if
		// 0 was its starting value.
		strokes.setProgress(10);
		strokes.setProgress(0);
		plan.findViewById(R.id.sportplan_btn_save).performClick();
		plan.findViewById(R.id.sportplan_btn_back).performClick();
		main.findViewById(R.id.rb_sport).performClick();
		AppUser.connect(main, sensor);
		TextView calories = (TextView) main.findViewById(R.id.count_calorie);
		AppUser.waitFor(() -> "265.0".contentEquals(calories.getText()) || AppUser.advance());
	}

	@Test
	public void aShortPullThatIsLetGoBeforeTheThresholdStartsNoSync() throws Exception {
		AppUser.sensorInReach("M4");
		MainActivity main = AppUser.signIn("13500000703");
		View sport = main.findViewById(R.id.refresh_view);
		// Touches down at y 200 and lifts at 300: a 100 px pull, let go short of the refresh
		// threshold.
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 200 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } }) {
			sport.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 300, move[1], 0));
		}
		// Runs pending work, so a sync, had one started, would have shown its popup.
		AppUser.advance();
		// Not connected, a sync would have opened the scan list.
		assertNull(MainActivity.getUpdatePopup(main));
	}

	/** A sensor in reach holding today: 40 clears in half an hour. */
	private static RacketSensor halfAnHourOfClears() {
		// Only clears and duration are set; the other counts keep their Day defaults.
		RacketSensor sensor = AppUser.sensorInReach("M4");
		RacketSensor.Day today = new RacketSensor.Day();
		today.epochDay = (int) LocalDate.now().toEpochDay();
		today.clear = 40;
		today.durationSeconds = 1800;
		sensor.days.add(today);
		return sensor;
	}
}
