/*
 * First onboarding page, with title and message read through getText, which keeps any styling in
 * the resources, shown over a leaf background.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import se.sj.android.R;

/**
 * First onboarding screen.
 */
class OnboardingScreen1 extends OnboardingScreen {

	/**
	 * This page has no icon, so the caller receives null.
	 */
	@Override
	public Drawable getIcon(Context context) {
		return null;
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getText(R.string.title_onboarding_1);
	}

	@Override
	public CharSequence getMessage(Context context) {
		return context.getText(R.string.message_onboarding_1);
	}

	@Override
	protected int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.leaf);
	}
}
