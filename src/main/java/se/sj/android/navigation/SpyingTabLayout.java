/*
 * A TabLayout that hands each touch event it does not intercept to an EngineeringModeListener. No
 * listener is created in the layout editor, where isInEditMode is true.
 */
package se.sj.android.navigation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import se.sj.android.engineering.EngineeringModeListener;

public class SpyingTabLayout extends TabLayout {

	@Nullable private final EngineeringModeListener mListener;

	public SpyingTabLayout(Context context) {
		super(context);
		mListener = isInEditMode() ? null : new EngineeringModeListener(getContext());
	}

	public SpyingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListener = isInEditMode() ? null : new EngineeringModeListener(getContext());
	}

	public SpyingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mListener = isInEditMode() ? null : new EngineeringModeListener(getContext());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = super.onInterceptTouchEvent(ev);
		// The listener's return value is ignored, so watching touches never changes which view
		// handles them or whether the tabs intercept.
		if (!result && mListener != null) {
			mListener.onTouch(this, ev);
		}
		return result;
	}

}
