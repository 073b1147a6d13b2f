package se.sj.android.onboarding;

import se.sj.android.R;

/**
 * Base class for changelog screens.
 */
abstract class ChangeLogScreen extends Screen {

	/**
	 * Default layout for changelog screens; subclasses may override it.
	 */
	@Override
	public int getLayoutResource() {
		return R.layout.item_changelog_1;
	}

}
