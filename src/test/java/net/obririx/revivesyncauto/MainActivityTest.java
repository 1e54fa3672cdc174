/*
 * Robolectric tests of the settings screen that drive MainActivity's preference list by clicking
 * rows, then inspect the AlarmManager shadow, the latest toast, the saved preferences and the
 * interval row's title. Switching the service row on schedules a repeating RTC alarm whose
 * PendingIntent targets ReviveSyncAutoService, and switching it off cancels that alarm. Changing
 * the interval replaces the alarm only while the service is on. The interval title follows the
 * choice either way.
 */
package net.obririx.revivesyncauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 設定画面のテスト
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Positions in the activity's ListView: the interval list comes first and the service checkbox
	 * second, so reordering the preferences breaks these tests.
	 */
	private static final int INTERVAL_ROW = 0;
	private static final int SERVICE_ROW = 1;

	@Test
	public void startsWithIntervalTitleAndCheckbox() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// With no saved choice, the title ends in the 30-second entry text.
		assertEquals(title(activity, R.string.interval_entries_30sec), intervalPref(activity).getTitle().toString());
		assertNotNull(activity.findPreference(activity.getText(R.string.enable_service_key)));
		controller.destroy();
	}

	@Test
	public void checkboxStartsAndStopsAlarm() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlarmManager alarms = alarms(activity);
		shadowOf(activity.getListView()).performItemClick(SERVICE_ROW);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The 30-second default gives a repeat interval of 30000 ms.
		assertEquals(30000, alarm.getIntervalMs());
		assertEquals(ReviveSyncAutoService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals(activity.getString(R.string.start_service), ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.enable_service_key), false));

		shadowOf(activity.getListView()).performItemClick(SERVICE_ROW);
		// A second click turns the checkbox off, which must cancel the alarm rather than leave it
		// scheduled.
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals(activity.getString(R.string.stop_service), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void intervalChangeReplacesAlarmOnlyWhileServiceIsOn() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlarmManager alarms = alarms(activity);
		shadowOf(activity.getListView()).performItemClick(SERVICE_ROW);
		// Entry index 3 is the one-minute choice, as the 60000 ms and title checks below show.
		chooseInterval(activity, 3);
		// Still exactly one alarm, so the interval change replaced the old alarm instead of adding
		// another.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertEquals(title(activity, R.string.interval_entries_1min), intervalPref(activity).getTitle().toString());

		shadowOf(activity.getListView()).performItemClick(SERVICE_ROW);
		// Index 0 is the 5-second entry; the service was just switched off, so no alarm may
		// appear.
		chooseInterval(activity, 0);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(title(activity, R.string.interval_entries_5sec), intervalPref(activity).getTitle().toString());
	}

	/** 同期間隔の行を押し、ダイアログの項目を選ぶ */
	private static void chooseInterval(MainActivity activity, int index) {
		shadowOf(activity.getListView()).performItemClick(INTERVAL_ROW);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(index);
		// Calling onDismiss directly runs the step in which ListPreference saves the clicked entry
		// and fires its change listener.
		intervalPref(activity).onDismiss(dialog);
	}

	private static ListPreference intervalPref(MainActivity activity) {
		return (ListPreference) activity.findPreference(activity.getText(R.string.set_interval_key));
	}

	private static String title(MainActivity activity, int entry) {
		// The expected title is the fixed prefix joined directly to the entry text, e.g. prefix
		// plus the one-minute label.
		return activity.getString(R.string.set_interval_title) + activity.getString(entry);
	}

	private static ShadowAlarmManager alarms(MainActivity activity) {
		// Alarms are read from the application context's AlarmManager, which is where the
		// activity's scheduling is observed.
		return shadowOf(activity.getApplicationContext().getSystemService(AlarmManager.class));
	}
}
