/*
 * Whenever it is started, turns the device-wide master auto-sync switch back on if it is off, then
 * stops itself by start ID and asks not to be recreated if killed.
 */
package net.obririx.revivesyncauto;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.IBinder;

/**
 * アラームから起動され、自動同期が無効なら有効に戻すサービス
 */
public class ReviveSyncAutoService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 自動同期が無効な場合
		if( !ContentResolver.getMasterSyncAutomatically() ){
			ContentResolver.setMasterSyncAutomatically(true);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
