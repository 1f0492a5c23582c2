package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.advance;
import static start.AppUser.next;
import static start.AppUser.waitFor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.github.mikephil.charting.charts.LineChart;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sensor.RacketSensor;
import start.AppUser;

/** Stroke training from the Practice tab, with the sensor stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEntryTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aPractisedLiftMatchesIsSavedAndUploadedAndItsHistoryEntryOpens() throws Exception {
		MainActivity main = AppUser.signIn("13900009001");
		RacketSensor sensor = AppUser.sensorInReach("M4");
		AppUser.connect(main, sensor);
		main.findViewById(R.id.rb_trailing).performClick();
		AppUser.tap(main, "动作");
		ActionTrainingActivity training = (ActionTrainingActivity) next(main);
		AppUser.tap(training, "挑球");
		training.findViewById(R.id.at_start_button).performClick();
		RacketSensor.Curve lift = new RacketSensor.Curve();
		lift.type = 6;
		lift.hitPoint = 2;
		// Both arrays have four points; the chart wait below counts exactly that many entries.
		lift.speeds = new int[] { 10, 80, 150, 90 };
		lift.forces = new int[] { 100, 400, 570, 300 };
		StartEntry entry = (StartEntry) next(training);
		// The entry screen is given window focus directly, before the curve is sent.
		entry.onWindowFocusChanged(true);
		sensor.practise(lift);
		LineChart chart = (LineChart) entry.findViewById(R.id.chart1);
		// Dataset index 1 should hold all 4 points once the curve has been handled; advancing time
		// lets delayed drawing run.
		waitFor(() -> chart.getData().getDataSetByIndex(1).getEntryCount() == 4 || advance());
		// The stroke reached the server as a lift (type 6).
		waitFor(() -> AppUser.ask("/PracticeController/getPracticeLinePoint").contains("\"Type\":\"6\""));

		entry.findViewById(R.id.tv_historyView).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView files = (ListView) popup.findViewById(R.id.lv_listView_selector_popup);
		// Row 0 is expected to be the record just saved, labelled with the stroke's name.
		View row = files.getAdapter().getView(0, null, files);
		assertEquals("挑球", ((TextView) row.findViewById(R.id.item_size_tv)).getText().toString());
		files.performItemClick(row, 0, 0);
		// Clicking the row ticks its checkbox; loading uses the ticked record.
		assertTrue(((CheckBox) row.findViewById(R.id.cb_fileSelect_item_selector_listview)).isChecked());
		popup.findViewById(R.id.bt_load_selector_popup).performClick();
		// 150 is speeds[2] in the practised curve, so the reloaded record has put speeds back in
		// dataset 1 at the same index.
		assertEquals(150f, chart.getData().getDataSetByIndex(1).getYVals().get(2).getVal(), 0);
		AppUser.draw(entry.getWindow().getDecorView(), new File("target/StartEntryTest.png"));
	}
}
