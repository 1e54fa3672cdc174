package net.obririx.revivesyncauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 設定画面のテスト
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithIntervalTitleAndCheckbox() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		Preference interval = activity.findPreference(activity.getText(R.string.set_interval_key));
		assertEquals(activity.getString(R.string.set_interval_title) + activity.getString(R.string.interval_entries_30sec), interval.getTitle().toString());
		assertNotNull(activity.findPreference(activity.getText(R.string.enable_service_key)));
		controller.destroy();
	}
}
