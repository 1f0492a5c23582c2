package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppUser.advance;
import static start.AppUser.ask;
import static start.AppUser.connect;
import static start.AppUser.next;
import static start.AppUser.saved;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sensor.RacketSensor;
import start.AppUser;

/** The sessions of a day (the Sport tab's 场次 button) and a session's report. */
@RunWith(RobolectricTestRunner.class)
public class ChangciHistoryRecordsActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theDaysStrokesAreSplitIntoSessionsAndASessionOpensItsReport() throws Exception {
		LocalDate today = LocalDate.now();
		RacketSensor sensor = AppUser.sensorInReach("M4");
		RacketSensor.Day day = new RacketSensor.Day();
		day.epochDay = (int) today.toEpochDay();
		day.smash = 120;
		sensor.days.add(day);
		// Two sessions of 60 strokes, 10 s apart, at 09:00 and at 12:00 (the sensor's clock is local time);
		// the second has no clears.
		long nine = today.atTime(9, 0).toEpochSecond(ZoneOffset.UTC);
		for (int i = 0; i < 120; i++) {
			RacketSensor.Stroke stroke = new RacketSensor.Stroke();
			stroke.type = i < 60 ? 4 + i % 6 : 4 + i % 3;
			stroke.speed = 100 + i;
			stroke.time = nine + (i < 60 ? 0 : 3 * 3600) + i % 60 * 10;
			day.strokes.add(stroke);
		}
		MainActivity main = signIn("13900011003");
		connect(main, sensor);
		waitFor(() -> saved(today) || advance());
		main.findViewById(R.id.hp_10).performClick();
		Activity sessions = next(main);
		// The host gives the new window focus; the screen loads the day then.
		sessions.onWindowFocusChanged(true);
		ListView list = (ListView) sessions.findViewById(R.id.listview_drill);
		waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2
				|| advance());
		assertEquals("09:00:00", rowText(list, 1, R.id.changci_item_time));
		assertEquals("12:00:00", rowText(list, 2, R.id.changci_item_time));
		assertEquals("00:09:50", rowText(list, 2, R.id.changci_item_duration));
		// The strokes read from the sensor reached the server.
		waitFor(() -> strokesOnServer(today) == 120 || advance());

		list.performItemClick(list.getChildAt(2), 2, 2);
		Activity report = next(sessions);
		assertTrue(text(report, R.id.tv_changci_title).endsWith("12:00:00"));
		assertEquals("60", text(report, R.id.tv_changci_strokes));
		assertEquals("00:09:50", text(report, R.id.tv_changci_consume_time));
		assertEquals("219", text(report, R.id.tv_changci_speed));
		// With no clears to vary, endurance is full.
		waitFor(() -> "100.0".equals(text(report, R.id.cv_zhishu_endurance)) || advance());
		// A row the list hands back for another stroke type shows that type.
		ListView types = (ListView) report.findViewById(R.id.lv_changci_icon1);
		View recycled = types.getAdapter().getView(1, types.getAdapter().getView(0, null, types), types);
		assertEquals(rowText(types, 1, R.id.gridview_item_text),
				((TextView) recycled.findViewById(R.id.gridview_item_text)).getText().toString());
	}

	/** The strokes of the day that the server keeps for the member. */
	private static int strokesOnServer(LocalDate day) throws Exception {
		JsonArray details = JsonParser.parseString(ask("/SportController/getSportDetailTotal", "date", day.toString()))
				.getAsJsonObject().getAsJsonArray("errDesc");
		return details.size() == 0 ? 0 : details.get(0).getAsJsonObject().getAsJsonArray("Data").size();
	}

	private static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
