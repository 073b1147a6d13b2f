/*
 * A ViewGroup hands its child measuring to this class through the two callbacks in
 * OptionalMeasureViewGroup. Children whose params report shouldMeasure() true are measured the
 * group's normal way. The others get a zero-size measure during the parent's pass, so they add
 * nothing to the parent's size. Once the parent has measured itself, onAfterMeasure measures those
 * children again against its size: exactly for MATCH_PARENT dimensions and at most otherwise.
 * onAfterMeasure must therefore run after the parent's measured size has been set.
 */
package se.sj.android.ui;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

public class OptionalMeasureHelper {

	private final ViewGroup mViewGroup;
	private final OptionalMeasureViewGroup mOptionalMeasureViewGroup;

	public OptionalMeasureHelper(ViewGroup viewGroup) {
		mViewGroup = viewGroup;
		// The cast requires the group passed in to also implement OptionalMeasureViewGroup. Both
		// fields refer to the same object.
		mOptionalMeasureViewGroup = (OptionalMeasureViewGroup) viewGroup;
	}

	public void onAfterMeasure() {
		for (int i = 0; i < mViewGroup.getChildCount(); i++) {
			View view = mViewGroup.getChildAt(i);
			// Every child's layout params must implement OptionalMeasureLayoutParams, or this cast
			// throws.
			OptionalMeasureHelper.OptionalMeasureLayoutParams layoutParams = (OptionalMeasureLayoutParams) view.getLayoutParams();
			if (!layoutParams.shouldMeasure()) {
				LayoutParams unoptionalParams = view.getLayoutParams();
				// Example: for a parent measured at 400 x 300, a child with width MATCH_PARENT and
				// height WRAP_CONTENT gets EXACTLY 400 and AT_MOST 300 as parent specs. The
				// group's own measuring then takes off padding and margins.
				int widthMode = unoptionalParams.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
				int heightMode = unoptionalParams.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
				int widthMeasureSpec = MeasureSpec.makeMeasureSpec(mViewGroup.getMeasuredWidth(), widthMode);
				int heightMeasureSpec = MeasureSpec.makeMeasureSpec(mViewGroup.getMeasuredHeight(), heightMode);
				if (unoptionalParams instanceof MarginLayoutParams) {
					// Nothing is counted as already used. Margins are taken from the params by the
					// group's default margin-aware measuring.
					mOptionalMeasureViewGroup.superMeasureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
				} else {
					mOptionalMeasureViewGroup.superMeasureChild(view, widthMeasureSpec, heightMeasureSpec);
				}
			}
		}
	}

	public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		if (!((OptionalMeasureLayoutParams) child.getLayoutParams()).shouldMeasure()) {
			// A child dimension of 0 yields an EXACTLY 0 spec, so the child is measured at 0 x 0
			// in this pass and does not grow the parent.
			int widthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, mViewGroup.getPaddingLeft() + mViewGroup.getPaddingRight(), 0);
			int heightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, mViewGroup.getPaddingTop() + mViewGroup.getPaddingBottom(), 0);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		} else {
			mOptionalMeasureViewGroup.superMeasureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
		}
	}

	public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		if (!((OptionalMeasureLayoutParams) child.getLayoutParams()).shouldMeasure()) {
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// This local first holds the space taken by padding, used space and margins, and is
			// then turned into a spec. Size 0 again gives an exact 0 x 0 measurement.
			int widthMeasureSpec = mViewGroup.getPaddingLeft() + mViewGroup.getPaddingRight() + widthUsed + lp.leftMargin + lp.rightMargin;
			widthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, widthMeasureSpec, 0);

			int heightMeasureSpec = mViewGroup.getPaddingTop() + mViewGroup.getPaddingBottom() + heightUsed + lp.topMargin + lp.bottomMargin;
			heightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, heightMeasureSpec, 0);

			child.measure(widthMeasureSpec, heightMeasureSpec);
		} else {
			mOptionalMeasureViewGroup.superMeasureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		}
	}

	/**
	 * Implemented by a child's layout params. Returning false marks the child to be sized only
	 * after the parent.
	 */
	public interface OptionalMeasureLayoutParams {
		boolean shouldMeasure();
	}

	/**
	 * Callbacks the group implements so the helper can run the group's default child measuring.
	 */
	public interface OptionalMeasureViewGroup {
		void superMeasureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec);
		void superMeasureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
										  int parentHeightMeasureSpec, int heightUsed);
	}
}
