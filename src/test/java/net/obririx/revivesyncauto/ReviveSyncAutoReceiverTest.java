/*
 * Tests that broadcasts restore the alarm from saved preferences. Boot completion schedules the
 * alarm only when the service flag is on. An install-referrer broadcast schedules it only when the
 * referrer's utm_source names this package, and it uses the saved interval.
 */
package net.obririx.revivesyncauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * 起動時とインストールリファラー受信時のアラーム復元のテスト
 */
@RunWith(RobolectricTestRunner.class)
public class ReviveSyncAutoReceiverTest {
	/**
	 * Sent as a plain action string; the receiver is matched by this action.
	 */
	private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shared by every test, so alarms scheduled by earlier sends in the same test stay visible.
	 */
	private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

	@Test
	public void bootRestoresAlarmOnlyWhenServiceIsEnabled() {
		setServiceEnabled(false);
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		setServiceEnabled(true);
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// No interval is saved here, so the 30-second default gives 30000 ms.
		assertEquals(30000, alarms.peekNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void installReferrerRestoresAlarmOnlyForThisPackage() {
		setServiceEnabled(true);
		// Saves the one-minute interval so the restored alarm can be told apart from the 30-second
		// default.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.set_interval_key), context.getString(R.string.interval_value_1min)).commit();
		// A referrer naming another package must be ignored.
		send(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=com.example.other"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		send(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=" + context.getPackageName()));
		assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
	}

	private void setServiceEnabled(boolean enabled) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.enable_service_key), enabled).commit();
	}

	private void send(Intent intent) {
		context.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so it is drained before asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
