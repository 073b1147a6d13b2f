/*
 * Second changelog page on the parallax layout. It fills the title and message from string
 * resources and sets only the bottom image, a seat-map layer that the parent shifts sideways as
 * the page scrolls.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import se.sj.android.R;

/**
 * Second changelog screen.
 */

public class ChangeLogScreen2 extends ParallaxChangeLogScreen {

	@Override
	protected CharSequence getTitle(Context context) {
		return context.getString(R.string.title_changelog_2);
	}

	@Override
	protected CharSequence getMessage(Context context) {
		return context.getString(R.string.message_changelog_2);
	}

	@Override
	protected Drawable getBottomImage(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.changelog_seatmap_layer_low);
	}

	/**
	 * Returning null leaves the top ImageView without any drawable.
	 */
	@Override
	protected Drawable getTopImage(Context context) {
		return null;
	}
}
