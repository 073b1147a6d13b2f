/*
 * Second onboarding page. It shows an icon tinted to the title color, title and message text, and
 * a background image taken from the purchase splash screen, laid over darkSky.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import se.sj.android.R;
import se.sj.android.purchase.splash.PurchaseSplashFragment;
import se.sj.android.util.ThemeUtils;

/**
 * Second onboarding screen.
 */
class OnboardingScreen2 extends OnboardingScreen {

	/**
	 * getTitleColor is inherited here, so the icon tint follows whatever title color the base
	 * class gives.
	 */
	@Override
	public Drawable getIcon(Context context) {
		return ThemeUtils.getTintedDrawable(context, R.drawable.ic_onboarding_2, getTitleColor(context));
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getText(R.string.title_onboarding_2);
	}

	@Override
	public CharSequence getMessage(Context context) {
		return context.getText(R.string.message_onboarding_2);
	}

	/**
	 * Uses the purchase splash screen's own background, so both screens show the same image.
	 */
	@Override protected Drawable createBackgroundImage(Context context) {
		return PurchaseSplashFragment.getBackground(context);
	}

	@Override
	public int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.darkSky);
	}
}
