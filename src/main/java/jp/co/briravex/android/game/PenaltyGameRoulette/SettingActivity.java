/*
 * Preference screen that loads R.xml.pref and keeps the summaries of four list preferences in step
 * with their stored values. updateSummaries maps each stored string to its display entry and
 * appends it to the base summary. It runs on every resume, and on every shared-preference change
 * while the screen is resumed. The listener registered in onCreate is dropped in onPause and added
 * again in onResume.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity implements 
SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * List preferences whose summaries show the current value; each is looked up by its key in
	 * onCreate.
	 */
	private ListPreference roulettePref;
	private ListPreference luckyPref;
	private ListPreference levelPref;
	private ListPreference groupPref;
	
	private Resources resources;
	private SharedPreferences preferences;
	
	/**
	 * Each setting is read with the fallback 'Default', which is shown unchanged. A number with a
	 * matching case becomes that entry's string, and any other number is shown raw: roulette '24'
	 * shows setting_roulette_entry2, while '48' shows 48. Any other non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private void updateSummaries() {
		String key, summary;
		key = resources.getString(R.string.setting_roulette);
		summary = resources.getString(R.string.setting_roulette_summary);
		String roulette = preferences.getString(key, "Default");
		
		if (!"Default".equals(roulette)) {
			switch (Integer.parseInt(roulette)) {
			case 12: roulette = resources.getString(R.string.setting_roulette_entry1); break;
			case 24: roulette = resources.getString(R.string.setting_roulette_entry2); break;
			case 36: roulette = resources.getString(R.string.setting_roulette_entry3); break;
			}
		}
		// The summary is the base text, a space, then the bracketed current-value label and value.
		roulettePref.setSummary(summary + " [現在値: " + roulette + "]");
		
		key = resources.getString(R.string.setting_lucky);
		summary = resources.getString(R.string.setting_lucky_summary);
		String lucky = preferences.getString(key, "Default");
		
		if (!"Default".equals(lucky)) {
			switch (Integer.parseInt(lucky)) {
			case 0: lucky = resources.getString(R.string.setting_lucky_entry1); break;
			case 1: lucky = resources.getString(R.string.setting_lucky_entry2); break;
			case 2: lucky = resources.getString(R.string.setting_lucky_entry3); break;
			case 3: lucky = resources.getString(R.string.setting_lucky_entry4); break;
			case 4: lucky = resources.getString(R.string.setting_lucky_entry5); break;
			}
		}
		luckyPref.setSummary(summary + " [現在値: " + lucky + "]");
		
		key = resources.getString(R.string.setting_level);
		summary = resources.getString(R.string.setting_level_summary);
		String level = preferences.getString(key, "Default");
		
		if (!"Default".equals(level)) {
			// Level entries start at 1, while lucky and group entries start at 0.
			switch (Integer.parseInt(level)) {
			case 1: level = resources.getString(R.string.setting_level_entry1); break;
			case 2: level = resources.getString(R.string.setting_level_entry2); break;
			case 3: level = resources.getString(R.string.setting_level_entry3); break;
			case 4: level = resources.getString(R.string.setting_level_entry4); break;
			case 5: level = resources.getString(R.string.setting_level_entry5); break;
			}
		}
		levelPref.setSummary(summary + " [現在値: " + level + "]");
		
		key = resources.getString(R.string.setting_group);
		summary = resources.getString(R.string.setting_group_summary);
		String group = preferences.getString(key, "Default");
		
		if (!"Default".equals(group)) {
			switch (Integer.parseInt(group)) {
			case 0: group = resources.getString(R.string.setting_group_entry1); break;
			case 1: group = resources.getString(R.string.setting_group_entry2); break;
			case 2: group = resources.getString(R.string.setting_group_entry3); break;
			case 3: group = resources.getString(R.string.setting_group_entry4); break;
			case 4: group = resources.getString(R.string.setting_group_entry5); break;
			}
		}
		groupPref.setSummary(summary + " [現在値: " + group + "]");
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref);
		
		resources = getResources();
		// The casts require these keys to name list preferences in R.xml.pref; otherwise
		// ClassCastException is thrown.
		roulettePref = (ListPreference)findPreference(resources.getString(R.string.setting_roulette));
		luckyPref = (ListPreference)findPreference(resources.getString(R.string.setting_lucky));
		levelPref = (ListPreference)findPreference(resources.getString(R.string.setting_level));
		groupPref = (ListPreference)findPreference(resources.getString(R.string.setting_group));
		preferences = getPreferenceScreen().getSharedPreferences();
		// Registered here already; onResume registers again after every onPause.
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	
	/**
	 * Clears cached references after the superclass teardown; onPause has already removed the
	 * listener by this point in the lifecycle.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		roulettePref = null;
		luckyPref = null;
		levelPref = null;
		resources = null;
		preferences = null;
	}
	
	
	/**
	 * Unregisters so that changes made while paused do not call updateSummaries; onResume
	 * refreshes the summaries instead.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (null != preferences)
			preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// listener is removed in onPause, so listen again when coming back
		if (null != preferences)
			preferences.registerOnSharedPreferenceChangeListener(this);
		// This refresh picks up any change made while the screen was paused.
		updateSummaries();
	}
	
	
	/**
	 * A change to any key rebuilds all four summaries, not just the one that changed.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
			String key) {
		updateSummaries();
	}

}
