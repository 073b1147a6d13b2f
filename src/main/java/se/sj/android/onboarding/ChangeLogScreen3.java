/*
 * Third changelog page. It extends Screen directly, bypassing ChangeLogScreen, and supplies its
 * own item_changelog_3 layout on a darkSky background.
 */
package se.sj.android.onboarding;

import android.content.Context;
import androidx.core.content.ContextCompat;

import se.sj.android.R;

/**
 * Third changelog screen.
 */
public class ChangeLogScreen3 extends Screen {

	@Override
	public int getLayoutResource() {
		return R.layout.item_changelog_3;
	}

	@Override
	protected int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.darkSky);
	}
}
