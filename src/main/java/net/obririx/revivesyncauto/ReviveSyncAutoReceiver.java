/*
 * Restores the repeating alarm from stored preferences after the device finishes booting, or when
 * an install-referrer broadcast carries this app's package name. Android clears registered alarms
 * on reboot, so the alarm has to be set again. Nothing is scheduled unless the service checkbox
 * was saved as on.
 */
package net.obririx.revivesyncauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.obririx.util.LogUtil;

public class ReviveSyncAutoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if( intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
			// 同期間隔を復元
			this.automaticallyAlarmReset(context);
		}
		// The referrer counts only if it contains this app's package name anywhere in its text.
		if( intent.getAction().equals("com.android.vending.INSTALL_REFERRER")){
			String referrer = intent.getStringExtra("referrer");
			// アプリ初回起動時のリファラーかチェック
			if( referrer != null && referrer.indexOf(context.getPackageName()) >= 0 ){
				// 同期間隔を復元
				automaticallyAlarmReset(context);
			}
		}
	}

	/**
	 * 同期間隔を復元させる
	 *
	 */
	private boolean automaticallyAlarmReset(Context context) {
		boolean retFlag = false;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to the 30-second value when no interval has been stored. The enabled flag
		// falls back to false, so on a fresh install nothing is scheduled.
		String interval = pref.getString(context.getString(R.string.set_interval_key), context.getString(R.string.interval_value_30sec));
		boolean checkbox = pref.getBoolean(context.getString(R.string.enable_service_key), false );

		// サービスが有効な場合
		if( checkbox ){
			ReviveSyncAutoAlarmManager alarmManager = new ReviveSyncAutoAlarmManager(context);
			// The stored string is parsed as a long and passed as the repeat period in
			// milliseconds.
			alarmManager.startAlarm(Long.valueOf(interval));
			LogUtil.d(context.getString(R.string.app_name), "interval:" + interval + ", checkbox:" + Boolean.toString(checkbox));
			retFlag = true;
		}
		return retFlag;
	}
}
