/*
 * Checks that one start command, with flags 0 and start ID 1, switches master auto-sync back on
 * after the test has turned it off.
 */
package net.obririx.revivesyncauto;

import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 自動同期を有効に戻すサービスのテスト
 */
@RunWith(RobolectricTestRunner.class)
public class ReviveSyncAutoServiceTest {

	@Test
	public void turnsAutomaticSyncBackOn() {
		ContentResolver.setMasterSyncAutomatically(false);
		Robolectric.buildService(ReviveSyncAutoService.class).create().startCommand(0, 1);
		assertTrue(ContentResolver.getMasterSyncAutomatically());
	}
}
