/*
 * Checks the stroke-type breakdown screen that the Sport tab's hexagon bar opens. The test puts
 * two days of counts on the sensor, signs in, connects and waits until yesterday is saved. It then
 * steps the Sport tab back one day and opens the breakdown. It checks the title date, the pie's
 * labels and fractions, the centre text that names the leading type, and that a reused legend row
 * is redrawn for its new position.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static start.AppUser.advance;
import static start.AppUser.connect;
import static start.AppUser.idle;
import static start.AppUser.next;
import static start.AppUser.saved;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sensor.RacketSensor;
import start.AppUser;

/** Stroke types of a day: the Sport tab's hexagon bar → the shares of each type. */
@RunWith(RobolectricTestRunner.class)
public class HuiPaiDetailsActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theHexagonBarShowsTheSharesOfEachStrokeTypeOfTheDayShown() throws Exception {
		LocalDate yesterday = LocalDate.now().minusDays(1);
		RacketSensor sensor = AppUser.sensorInReach("M4");
		// Today gets equal counts in every type, so if the screen showed today instead of
		// yesterday, every share and the centre text would differ.
		sensor.days.add(day(LocalDate.now(), 10, 10, 10, 10, 10, 10));
		// 高远 20, 扣杀 10, 平抽 5, 搓球 0, 挑球 10, 平挡 5
		sensor.days.add(day(yesterday, 20, 10, 5, 0, 10, 5));
		MainActivity main = signIn("13900011002");
		connect(main, sensor);
		waitFor(() -> saved(yesterday) || advance());
		// Moves the Sport tab from today to the day before; the title check below confirms that
		// the breakdown opened for that day.
		main.findViewById(R.id.next).performClick();
		main.findViewById(R.id.hexagon_bar).performClick();
		Activity shares = next(main);
		// The host gives the new window focus; the screen draws its chart then.
		shares.onWindowFocusChanged(true);
		// Runs the drawing queued by the focus change before the chart is read.
		idle();

		assertEquals(yesterday.toString(), ((TextView) shares.findViewById(R.id.huipai_title)).getText().toString());
		PieChart pie = (PieChart) shares.findViewById(R.id.huipaiPChart);
		// Net play had 0 strokes yesterday and gets no slice, so five labels remain.
		assertEquals(Arrays.asList(shares.getString(R.string.frag_sportmain_clear), shares.getString(R.string.frag_sportmain_kill),
				shares.getString(R.string.frag_sportmain_flat_drive), shares.getString(R.string.frag_sportmain_lift),
				shares.getString(R.string.frag_sportmain_block)), pie.getData().getXVals());
		// Each value is a fraction of the 50 counted strokes: clear 20/50 = 0.4, smash 10/50 =
		// 0.2, drive 5/50 = 0.1, lift 10/50 = 0.2, block 5/50 = 0.1.
		assertEquals(Arrays.asList(0.4f, 0.2f, 0.1f, 0.2f, 0.1f),
				pie.getData().getDataSetByIndex(0).getYVals().stream().map(Entry::getVal).collect(Collectors.toList()));
		// The most played type is named in the middle, with its count and share.
		assertEquals(shares.getString(R.string.frag_sportmain_clear) + "\n20 (40%)",
				((TextView) shares.findViewById(R.id.textview1)).getText().toString());
		// A legend row the list hands back for another type shows that type.
		ListView legend = (ListView) shares.findViewById(R.id.lv_huipai_legend);
		// Position 0 is drawn first and its view is passed as convertView for position 1, so the
		// adapter has to rebind a reused row rather than keep position 0's text.
		View recycled = legend.getAdapter().getView(1, legend.getAdapter().getView(0, null, legend), legend);
		assertEquals(((TextView) legend.getAdapter().getView(1, null, legend).findViewById(R.id.textview1)).getText().toString(),
				((TextView) recycled.findViewById(R.id.textview1)).getText().toString());
	}

	/**
	 * Builds one sensor day from the six type counts. Speed and duration are fixed because this
	 * screen's checks depend only on the counts.
	 */
	private static RacketSensor.Day day(LocalDate date, int clear, int smash, int drive, int net, int lift, int block) {
		RacketSensor.Day day = new RacketSensor.Day();
		day.epochDay = (int) date.toEpochDay();
		day.clear = clear;
		day.smash = smash;
		day.drive = drive;
		day.net = net;
		day.lift = lift;
		day.block = block;
		day.maxSpeed = 150;
		day.durationSeconds = 1800;
		return day;
	}
}
