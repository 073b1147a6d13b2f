/*
 * Third onboarding page. It shows a large checkmark icon, title and message text, and a background
 * image over sand. It also overrides both the title color and the page-indicator tint.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;

/**
 * Third onboarding screen.
 */
class OnboardingScreen3 extends OnboardingScreen {

	/**
	 * The checkmark is tinted through getTitleColor, which this class overrides, so both the icon
	 * and the title come out granite.
	 */
	@Override
	public Drawable getIcon(Context context) {
		return ThemeUtils.getTintedDrawable(context, R.drawable.ic_checkmark_large, getTitleColor(context));
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getText(R.string.title_onboarding_3);
	}

	@Override
	public CharSequence getMessage(Context context) {
		return context.getText(R.string.message_onboarding_3);
	}

	@Override
	protected Drawable createBackgroundImage(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.bg_onboarding_3_image);
	}

	@Override
	protected int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.sand);
	}

	@Override
	public ColorStateList getTitleColor(Context context) {
		return ContextCompat.getColorStateList(context, R.color.granite);
	}

	/**
	 * This is a fixed opaque ARGB literal rather than a resource: alpha 0xFF, red 0x69, green
	 * 0x6B, blue 0x57.
	 */
	@Override
	public int getIndicatorTint() {
		return 0xFF696B57;
	}
}
