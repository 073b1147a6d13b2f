/*
 * First changelog page, shown with the item_changelog_1 layout over a leaf-colored background that
 * createBackgroundColor resolves from resources.
 */
package se.sj.android.onboarding;

import android.content.Context;
import androidx.core.content.ContextCompat;

import se.sj.android.R;

/**
 * First changelog screen.
 */
class ChangeLogScreen1 extends ChangeLogScreen {

	@Override
	public int getLayoutResource() {
		return R.layout.item_changelog_1;
	}

	@Override
	protected int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.leaf);
	}
}
