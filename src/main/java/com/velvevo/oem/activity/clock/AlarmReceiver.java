/*
 * Runs when the broadcast that ClockUtils scheduled arrives. It reads the stored alarm back by the
 * id in the intent and posts a notification under that id. AlarmManager.set fires only once, so a
 * repeating alarm is handed back to ClockUtils.setAlarm to schedule its next ring.
 */
package com.velvevo.oem.activity.clock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.ClockUtils;

/**
 * The sport-plan reminder: when its alarm rings (ClockUtils.ALARM_ALERT_ACTION) it shows a
 * notification and, for a plan that repeats on days of the week, sets the next alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Alarm alarm = ClockUtils.getAlarm(context.getContentResolver(), intent.getIntExtra(ClockUtils.ALARM_ID, -1));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Notification channels exist from API 26; creating a channel whose id already exists
		// leaves that channel in place, so doing it on every ring is harmless.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("sportplan", "运动计划", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("sportplan");
		}
		// The icon the app's share notifications use.
		builder.setSmallIcon(2130837558).setContentTitle("运动计划").setContentText("运动时间到了").setAutoCancel(true);
		// The alarm id is the notification id, so a later ring of the same alarm replaces the
		// earlier notification.
		manager.notify(alarm.id, builder.build());
		// An alarm with no days is not scheduled again, so it rings once.
		if (alarm.daysOfWeek.isRepeatSet()) {
			ClockUtils.setAlarm(context, alarm);
		}
	}
}
