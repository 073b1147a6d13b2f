/*
 * Coordinator behavior for the bottom navigation view that pads it by the system window insets and
 * watches its touches for a double-tap gesture without ever consuming them. Each layout pass
 * requests a new insets pass, and onApplyWindowInsets turns the left, right and bottom insets into
 * margins. Touches over the visible child are forwarded to a ForwardingDoubleTapViewTrigger shared
 * with an EngineeringModeListener, whose callback starts engineering mode through the hosting
 * activity. isTouching records an open gesture so that one sliding off the child can be cancelled.
 */
package se.sj.android.navigation;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import se.sj.android.engineering.EngineeringModeListener;
import se.sj.android.engineering.ForwardingDoubleTapViewTrigger;

/**
 * Layout behavior for the bottom navigation layout.
 */
public class BottomNavigationLayoutBehavior extends CoordinatorLayout.Behavior<View> {

	private final EngineeringModeListener engineeringModeListener;

	/**
	 * True between a DOWN over the child and its UP or CANCEL, so that a gesture leaving the
	 * child's band is cancelled exactly once.
	 */
	private boolean isTouching = false;

	private ForwardingDoubleTapViewTrigger openViewTrigger = new ForwardingDoubleTapViewTrigger();

	public BottomNavigationLayoutBehavior(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// The callback casts the context, so this behavior may only be inflated in an activity
		// that implements IMainNavigationActivity, or starting engineering mode throws
		// ClassCastException.
		engineeringModeListener = new EngineeringModeListener(context, null, openViewTrigger,
				() -> {
			((IMainNavigationActivity) context).startEngineeringMode();
			return null;
		});
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
		coordinatorLayout.requestApplyInsets();
		return super.onLayoutChild(coordinatorLayout, child, layoutDirection);
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
		// Only events whose action index is 0 are forwarded; for the rest the method returns
		// before it tracks or forwards anything.
		if (ev.getActionIndex() != 0) return false; // Don't handle multi touch

		float y = ev.getY();
		// Only the vertical band is tested: with top 1800 and bottom 1920, y 1750 or y 1920 counts
		// as outside and cancels any open gesture.
		if (y < child.getTop() || y >= child.getBottom() || child.getVisibility() != View.VISIBLE) {
			if (isTouching) {
				cancelTouchChain(child);
				isTouching = false;
			}
			return false; // Don't handle if the child is not on top of the event
		}

		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				isTouching = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isTouching = false;
				break;
		}
		openViewTrigger.forwardMotionEvent(ev);
		// Always false, so touches still reach the navigation view and the trigger only observes
		// them.
		return false;
	}

	/**
	 * Sends a cancel event to the open view trigger so that its touch chain ends.
	 */
	private void cancelTouchChain(View view) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		openViewTrigger.forwardMotionEvent(event);
		// The synthetic event is recycled right after forwarding, so it is valid only during that
		// call.
		event.recycle();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

		int leftInset = insets.getSystemWindowInsetLeft();
		int rightInset = insets.getSystemWindowInsetRight();
		int bottomInset = insets.getSystemWindowInsetBottom();

		// Margins are written and layout requested only when an inset changed, so the insets pass
		// requested in onLayoutChild does not start another layout each time.
		if (layoutParams.leftMargin != leftInset
				|| layoutParams.rightMargin != rightInset
				|| layoutParams.bottomMargin != bottomInset) {
			layoutParams.leftMargin = leftInset;
			layoutParams.rightMargin = rightInset;
			layoutParams.bottomMargin = bottomInset;
			child.requestLayout();
		}

		return insets.consumeSystemWindowInsets();
	}
}
