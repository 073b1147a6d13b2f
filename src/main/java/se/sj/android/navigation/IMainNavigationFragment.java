package se.sj.android.navigation;

import android.content.Intent;

/**
 * Interface that main navigation fragments should implement.
 */
public interface IMainNavigationFragment {

	void setFragmentId(int fragmentId);

	int getFragmentId();

	void handleIntent(Intent intent);

	void setShadowAlpha(float alpha);

	/**
	 * Nullable so an implementer can leave the status bar color alone; the int ones can't say "no
	 * value".
	 */
	Integer getStatusBarColor();

	Integer getTopBarColor();
}
