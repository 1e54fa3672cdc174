/*
 * Shows a preference screen with a banner ad, where a checkbox turns a repeating alarm on or off
 * and a list picks its interval. Both preferences route their changes through listener fields to
 * methods that start, stop or restart the alarm. They do this through one
 * ReviveSyncAutoAlarmManager built in onCreate. A value-to-name map, filled before the preferences
 * load, keeps the interval title in step with the chosen entry. Each change method returns true,
 * so the preference system always stores the new value.
 */
package net.obririx.revivesyncauto;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends PreferenceActivity {
	private ListPreference setIntervalPref;
	private CheckBoxPreference checkboxPref;
	private ReviveSyncAutoAlarmManager alarmManager;
	/**
	 * Maps each interval value string stored by the list to its display name, and is read only to
	 * rebuild the interval title after a change.
	 */
	private Map<String,String> intervalPreferenceData = new HashMap<String, String>();
	private AdView adView;

	/**
	 * Both listener fields are set when the activity object is constructed, so they exist before
	 * onCreate attaches them; each one only forwards to an outer method.
	 */
	private Preference.OnPreferenceChangeListener servicePreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			return MainActivity.this.servicePreferenceChange(preference, newValue);
		}
	};

	private Preference.OnPreferenceChangeListener intervalPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			return MainActivity.this.intervalPreferenceChange(preference, newValue);
		}
	};


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The map has to be filled before a change can fire, because intervalPreferenceChange
        // reads it to build the title.
        setIntervalPreferenceData(intervalPreferenceData);
        alarmManager = new ReviveSyncAutoAlarmManager(getApplicationContext());

        /* プリファレンス */
        addPreferencesFromResource(R.layout.preference);

        // 同期間隔
        setIntervalPref = (ListPreference) findPreference(getText(R.string.set_interval_key));
        setIntervalPref.setOnPreferenceChangeListener(intervalPreferenceChangeListener);
        // Shows the current entry name in the title; when nothing is stored yet, the list's
        // default value (30 seconds) gives it.
        setIntervalPref.setTitle(getString(R.string.set_interval_title) + setIntervalPref.getEntry());

        // サービス有効/無効
        checkboxPref = (CheckBoxPreference) this.getPreferenceManager().findPreference(getText(R.string.enable_service_key));
        checkboxPref.setOnPreferenceChangeListener(servicePreferenceChangeListener);

        /* 広告の初期化 */
    	adView = findViewById(R.id.admob);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
    }

    // リソースの解放
    @Override
    public void onDestroy() {
      // The ad view is assigned only in onCreate, so this call depends on onCreate having run to
      // the end.
      adView.destroy();
      super.onDestroy();
    }

    /**
     * 同期サービス有効/無効のイベント
     * @param preference
     * @param newValue
     * @return boolean
     */
    public boolean servicePreferenceChange(Preference preference, Object newValue) {
    	// newValue is the checkbox's new state. The period comes from the list's currently stored
    	// value, parsed as a long and passed to AlarmManager.setRepeating as milliseconds.
    	if ( (Boolean)newValue ) {
    		long interval = Long.valueOf(setIntervalPref.getValue());
    		alarmManager.startAlarm(interval);
    		Toast.makeText(getApplicationContext(), R.string.start_service , Toast.LENGTH_SHORT).show();
    	}else {
    		alarmManager.stopAlarm();
    		Toast.makeText(getApplicationContext(), R.string.stop_service , Toast.LENGTH_SHORT).show();
    	}
    	// Returning true lets the checkbox store its new state, which the boot receiver later
    	// reads.
    	return true;
    }

    /** 同期間隔設定イベント
     *
     * @param preference ListPreference
     * @param newValue 同期間隔
     * @return boolean
     */
    private boolean intervalPreferenceChange(Preference preference, Object newValue) {
       if ( newValue != null ){
            if(checkboxPref.isChecked()){
            	// The alarm is restarted only while the service checkbox is on; when it is off,
            	// only the title changes and the new value is read when the service is turned on.
            	int interval = Integer.valueOf(newValue.toString());
             // The old alarm is cancelled before the new period is set, and the first trigger of
             // the new alarm is the current time.
             alarmManager.stopAlarm();
             alarmManager.startAlarm(interval);
            }
            // タイトルに同期間隔名称を設定
            preference.setTitle(getText(R.string.set_interval_title) + intervalPreferenceData.get(newValue));
       }
       return true;
    }

    /** 同期間隔名称とアクセス用キーのマップを設定する
    *
    * @param data :MAPデータ
    */
    private void setIntervalPreferenceData(Map<String, String> data){

       // setting data
       data.put(getString(R.string.interval_value_5sec),getString(R.string.interval_entries_5sec));
       // Eight pairs in all; the keys must match the list's stored values exactly, or the title
       // lookup finds no name.
       data.put(getString(R.string.interval_value_10sec),getString(R.string.interval_entries_10sec));
       data.put(getString(R.string.interval_value_30sec),getString(R.string.interval_entries_30sec));
       data.put(getString(R.string.interval_value_1min),getString(R.string.interval_entries_1min));
       data.put(getString(R.string.interval_value_3min),getString(R.string.interval_entries_3min));
       data.put(getString(R.string.interval_value_10min),getString(R.string.interval_entries_10min));
       data.put(getString(R.string.interval_value_30min),getString(R.string.interval_entries_30min));
       data.put(getString(R.string.interval_value_1hour),getString(R.string.interval_entries_1hour));
    }
}
