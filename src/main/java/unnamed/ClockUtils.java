/*
 * Stores each alarm in the alarms SharedPreferences as four keys named after its id (id_enabled,
 * id_hour, id_minutes, id_days) and schedules it as a one-shot RTC_WAKEUP broadcast. setAlarm
 * stores and then schedules, and getAlarm reads back the same keys, so the key names must stay the
 * same in both. AlarmReceiver, on each ring, calls setAlarm again for repeating alarms.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.example.kulangxiaoyu.app.MyApplication;
import com.velvevo.oem.activity.clock.Alarm;

import java.util.Calendar;

/**
 * Stores the app's alarms (the sport-plan reminder) and hands the next one to the system's
 * AlarmManager, which then broadcasts ALARM_ALERT_ACTION with the alarm's id.
 */
public class ClockUtils {
	public static final String ALARM_ALERT_ACTION = "com.velvevo.oem.ALARM_ALERT";
	public static final String ALARM_ID = "alarm_id";

	private static final String PREFS_NAME = "alarms";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The stored alarm with this id, or null when there is none.
	 */
	public static Alarm getAlarm(ContentResolver contentResolver, int alarmId) {
		// Uses the application instance as its context, which opens the same alarms file that
		// getPrefs(context) opens elsewhere.
		SharedPreferences prefs = getPrefs(MyApplication.getInstance());
		// The hour key is the test for existence: an id that was never saved gives null.
		if (!prefs.contains(alarmId + "_hour")) {
			return null;
		}
		Alarm alarm = new Alarm();
		alarm.id = alarmId;
		alarm.enabled = prefs.getBoolean(alarmId + "_enabled", false);
		alarm.hour = prefs.getInt(alarmId + "_hour", 0);
		alarm.minutes = prefs.getInt(alarmId + "_minutes", 0);
		alarm.daysOfWeek = new Alarm.DaysOfWeek(prefs.getInt(alarmId + "_days", 0));
		return alarm;
	}

	/**
	 * Stores the alarm and schedules it when it is on, or cancels it when it is off. Returns the
	 * time it rings next, in milliseconds.
	 */
	public static long setAlarm(Context context, Alarm alarm) {
		SharedPreferences prefs = getPrefs(context);
		// The app keeps one alarm, the sport-plan reminder: an alarm not stored yet becomes alarm 1.
		if (alarm.id == -1) {
			alarm.id = 1;
		}
		// commit writes synchronously, so the values are stored before the alarm is scheduled.
		prefs.edit()
				.putBoolean(alarm.id + "_enabled", alarm.enabled)
				.putInt(alarm.id + "_hour", alarm.hour)
				.putInt(alarm.id + "_minutes", alarm.minutes)
				.putInt(alarm.id + "_days", alarm.daysOfWeek.getCoded())
				.commit();

		long timeInMillis = calculateAlarm(alarm.hour, alarm.minutes, alarm.daysOfWeek)
				.getTimeInMillis();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_ALERT_ACTION);
		// Naming the package keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra(ALARM_ID, alarm.id);
		// The alarm id is the request code, so each id has one PendingIntent; FLAG_UPDATE_CURRENT
		// refreshes its extras, and cancel matches the same one.
		PendingIntent sender = PendingIntent.getBroadcast(context, alarm.id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// An alarm that is off is still stored, and its next time is still worked out and
		// returned.
		if (alarm.enabled) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
		} else {
			alarmManager.cancel(sender);
		}
		return timeInMillis;
	}

	/**
	 * The next time after now at hour:minute on one of the days (any day when none is set).
	 */
	static Calendar calculateAlarm(int hour, int minute, Alarm.DaysOfWeek daysOfWeek) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());

		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);

		// Today's time has passed: start looking from tomorrow.
		if (hour < nowHour || hour == nowHour && minute <= nowMinute) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// For example, with now Wednesday 08:00 and an alarm at 07:00 on Monday only, c moves to
		// Thursday 07:00; getNextAlarm counts from Thursday (3) round to Monday (0) and gives 4,
		// so the result is the next Monday 07:00.
		int addDays = daysOfWeek.getNextAlarm(c);
		// -1 (no days set) and 0 leave the date as it is, so a one-off alarm rings at the next
		// hour:minute.
		if (addDays > 0) {
			// Adding to DAY_OF_WEEK moves the date forward like adding days, across week and month
			// ends.
			c.add(Calendar.DAY_OF_WEEK, addDays);
		}
		return c;
	}

	public static boolean is24HourFormat(Context context) {
		return DateFormat.is24HourFormat(context);
	}
}
