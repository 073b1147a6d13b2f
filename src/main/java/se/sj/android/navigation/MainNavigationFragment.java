/*
 * Contract for fragments in main navigation: return to their root screen and handle an incoming
 * Intent.
 */
package se.sj.android.navigation;

import android.content.Intent;

public interface MainNavigationFragment {
	void navigateToRoot();

	void handleIntent(Intent intent);
}
