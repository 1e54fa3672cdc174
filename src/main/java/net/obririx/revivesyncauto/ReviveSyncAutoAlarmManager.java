/*
 * Schedules and cancels a repeating alarm that starts ReviveSyncAutoService through a
 * PendingIntent that is built the same way every time. Because the PendingIntents are equivalent,
 * any instance can replace or cancel an alarm set by another.
 */
package net.obririx.revivesyncauto;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * AlarmManagerを管理するためのクラス
 *
 */
public class ReviveSyncAutoAlarmManager {
	private AlarmManager am;
	private PendingIntent service;
	private Intent intent;

	ReviveSyncAutoAlarmManager(Context context) {
		am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		intent = new Intent(context,ReviveSyncAutoService.class);
		service = PendingIntent.getService(context, 0, intent, 0);
	}

	public boolean startAlarm(long interval) {
		long first = System.currentTimeMillis();
		// RTC fires on wall-clock time without waking the device, and the first run is immediate.
		am.setRepeating(AlarmManager.RTC, first, interval , service);
		return true;
	}

	public boolean stopAlarm() {
		am.cancel(service);
		return true;
	}
}
