/*
 * Checks the sport plan screen, opened from the Me tab. One test turns the plan on, picks
 * Wednesday at 19:30, saves, and checks the scheduled alarm. It then fires the alarm and expects
 * both a reminder notification and a new alarm for the same weekday and time. The other test saves
 * a duration under the German locale, where decimals are written with a comma, and reads the
 * stored float back.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.next;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.SeekBar;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.views.WheelView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import start.AppUser;
import unnamed.PrefUtils;

/** The sport plan, opened from the Me tab, and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class SportplanActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aWednesdayReminderReachesTheUserAndIsSetAgain() throws Exception {
		MainActivity main = AppUser.signIn("13900009004");
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(R.id.sport_plan_layout).performClick();
		SportplanActivity plan = (SportplanActivity) next(main);
		plan.findViewById(R.id.sportplan_check).performClick();
		// sportplan_weekday2 is the day checked as Wednesday by the assertion below.
		plan.findViewById(R.id.sportplan_weekday2).performClick();
		((WheelView) plan.findViewById(R.id.popup_clock_wheel_hour)).setCurrentItem(19);
		((WheelView) plan.findViewById(R.id.popup_clock_wheel_minute)).setCurrentItem(30);
		plan.findViewById(R.id.sportplan_btn_save).performClick();
		// The alarm is read straight from the shadow alarm manager, so its trigger time can be
		// checked as scheduled.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) plan.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertRingsWednesdayAt1930(alarm);

		// Firing the alarm runs its receiver, which should post the reminder and schedule the next
		// one.
		alarms.fireAlarm(alarm);
		AppUser.idle();
		Notification reminder = shadowOf((NotificationManager) plan.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("运动计划", reminder.extras.getString(Notification.EXTRA_TITLE));
		// The next alarm must land on Wednesday 19:30 again, so the reminder repeats weekly rather
		// than ringing once.
		assertRingsWednesdayAt1930(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void aDurationGoalIsSavedAsItsBubbleShowsItWhereDecimalsTakeAComma() throws Exception {
		MainActivity main = AppUser.signIn("13900009005");
		// The default locale is shared by the whole JVM, so it is saved here and restored in
		// `finally`. Otherwise later tests would run under German formatting.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			main.findViewById(R.id.rb_personal).performClick();
			main.findViewById(R.id.sport_plan_layout).performClick();
			SportplanActivity plan = (SportplanActivity) next(main);
			((SeekBar) plan.findViewById(R.id.sportplan_seekBar_duration)).setProgress(5400);
			plan.findViewById(R.id.sportplan_btn_save).performClick();
			// 5400 on the bar should be stored as 1.5 (5400 / 3600). If the comma in "1,5" broke
			// the parse, a different value would be saved.
			assertEquals(1.5f, PrefUtils.getFloat(plan, MyContans.sportduration_goal, 0), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	private static void assertRingsWednesdayAt1930(ShadowAlarmManager.ScheduledAlarm alarm) {
		Calendar rings = Calendar.getInstance();
		// Reads the trigger time in the default time zone, the same way the screen's own calendar
		// would read it.
		rings.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(Calendar.WEDNESDAY, rings.get(Calendar.DAY_OF_WEEK));
		assertEquals(19, rings.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, rings.get(Calendar.MINUTE));
	}
}
