/*
 * Settings screen inflated from pref_main with the list divider removed. It fills in fixed
 * summaries for the version and revision entries.
 */
package se.sj.android.preferences;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.view.View;

import java.util.Locale;

import se.sj.android.R;
import se.sj.android.SJApplication;

/**
 * Preferences fragment.
 */
public class PreferencesFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SJApplication.getSjComponent(getContext()).getPreferences();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setDivider(null);
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceSate, String rootKey) {
		addPreferencesFromResource(R.xml.pref_main);
		// The summary reads as name then build number, e.g. "5.4.3 (133)". Locale.ENGLISH keeps
		// the digits Western in every device locale.
		findPreference("version").setSummary(String.format(Locale.ENGLISH, "%s (%d)", "5.4.3", 133));
		// Shows only the first eight characters of the revision hash.
		findPreference("revision").setSummary("967319953b4ffdb72c91d84e69ebcb88994a849a".substring(0, 8));
	}
}
