/*
 * Coordinator behavior that pushes the general remarks view down by the top system window inset
 * and keeps that offset across layouts. onApplyWindowInsets records the translation, and
 * onLayoutChild performs the default layout then reapplies it.
 */
package se.sj.android.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * Translates the general remarks view by the top system window inset.
 */
public class GeneralRemarksLayoutBehavior extends CoordinatorLayout.Behavior<View> {
	private float translationY;

	public GeneralRemarksLayoutBehavior(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
		int inset = insets.getSystemWindowInsetTop();
		child.setTranslationY(inset);
		translationY = child.getTranslationY();
		return insets.consumeSystemWindowInsets();
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

		// Returning true means this behavior has laid out the child, so the default layout is run
		// here explicitly before the stored translation is restored.
		parent.onLayoutChild(child, layoutDirection);
		child.setTranslationY(translationY);
		return true;
	}
}
