/*
 * Coordinator behavior for the fragment container that gives its children window insets enlarged
 * by the views overlapping it. layoutDependsOn registers the bottom navigation view, the remarks
 * flipper and the travel mode view as dependencies. onApplyWindowInsets measures the visible ones
 * into extra top and bottom insets, builds adjusted insets through getInsettedWIndowInsets and
 * dispatches them to each direct child, while consuming the system window insets for the container
 * itself. The last adjusted insets are cached in mLastInsettedInsets and reused while the values
 * stay the same.
 */
package se.sj.android.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import se.sj.android.R;
import se.sj.android.travelmode.TravelModeFragment;

/**
 * Updates the window insets of its children when CoordinatorLayout dependencies change.
 */
public class FragmentContainerLayoutBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

	private WindowInsetsCompat mLastInsettedInsets;

	public FragmentContainerLayoutBehavior(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
		return (super.layoutDependsOn(parent, child, dependency)
				|| dependency instanceof BottomNavigationView
				|| dependency.getId() == R.id.bridged_remarks_flipper
				|| dependency.getTag() instanceof TravelModeFragment);
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, ViewGroup child,
			WindowInsetsCompat insets) {
		// Dependencies marked GONE add nothing; INVISIBLE ones still count, because only GONE is
		// skipped.
		List<View> dependencies = coordinatorLayout.getDependencies(child);
		int topInset = 0;
		int bottomInset = 0;
		for (int i = 0; i < dependencies.size(); i++) {
			View dependency = dependencies.get(i);
			if (dependency.getVisibility() == View.GONE) {
				continue;
			}
			if (dependency instanceof BottomNavigationView) {
				bottomInset += dependency.getHeight();
			}
			if (dependency.getId() == R.id.bridged_remarks_flipper) {
				// Assigned, not added, so if several views match, the last in the list wins; the
				// translation is included so an animated slide is reflected.
				topInset = (int) (dependency.getBottom() + dependency.getTranslationY());
			}
			if (dependency.getTag() instanceof TravelModeFragment) {
				TravelModeFragment travelModeFragment = (TravelModeFragment) dependency.getTag();
				int peekHeight = travelModeFragment.getPeekInset().getValue();
				// The compound assignment truncates the float product to int: peek height 200 at
				// progress 0.5 adds 100, so with a 56 px bottom navigation the total is 156.
				bottomInset += peekHeight * travelModeFragment.getPeekViewProgress();
			}
		}

		WindowInsetsCompat insettedWIndowInsets = getInsettedWIndowInsets(insets, topInset, bottomInset);

		for (int i = 0; i < child.getChildCount(); i++) {
			View childAt = child.getChildAt(i);

			ViewCompat.dispatchApplyWindowInsets(childAt, insettedWIndowInsets);
		}

		// Children receive the adjusted insets above, while the container's own consumer gets the
		// insets with system window values consumed.
		return insets.consumeSystemWindowInsets();
	}

	public WindowInsetsCompat getInsettedWIndowInsets(WindowInsetsCompat insets, int topInset, int bottomInset) {
		int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
		// The top is not summed: with a status bar of 63 and a flipper ending at 120, the top
		// becomes 120; with the flipper absent, 0 loses to 63.
		int systemWindowInsetTop = Math.max(topInset, insets.getSystemWindowInsetTop());
		int systemWindowInsetRight = insets.getSystemWindowInsetRight();
		int systemWindowInsetBottom = insets.getSystemWindowInsetBottom();
		int systemInsetBottom = bottomInset + systemWindowInsetBottom;

		// Return the cached insets when the computed values are unchanged.
		if (mLastInsettedInsets != null
				&& systemWindowInsetLeft == mLastInsettedInsets.getSystemWindowInsetLeft()
				&& systemWindowInsetTop == mLastInsettedInsets.getSystemWindowInsetTop()
				&& systemWindowInsetRight == mLastInsettedInsets.getSystemWindowInsetRight()
				&& systemInsetBottom == mLastInsettedInsets.getSystemWindowInsetBottom()) {
			return mLastInsettedInsets;
		}
		mLastInsettedInsets = insets.replaceSystemWindowInsets(systemWindowInsetLeft,
				systemWindowInsetTop, systemWindowInsetRight, systemInsetBottom);
		return mLastInsettedInsets;
	}
}
