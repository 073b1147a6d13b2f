/*
 * Paints the circular background of a calendar date cell, whose filled part grows or shrinks when
 * the selected state changes. onStateChange detects selection, retargets the shared animator and
 * refreshes the paint colors from two ColorStateLists. The animator writes progress through
 * PROPERTY into setAnimationProgress, and its invalidateSelf makes draw run again with the fill
 * radius scaled by that progress. onBoundsChange sets the center and radius that draw reads for
 * all three circles.
 */
package se.sj.android.calendar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.appcompat.ui.StandardCurve;
import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;

/**
 * Background Drawable for calendar date items. This drawable creates a background that will animate
 * when the item is changed between being unselected and being selected.
 *
 * The implementation uses two different paints. The mFillPaint is used to draw the solid circle
 * behind the text; its radius is animated with the selection state.
 *
 * The second paint is the mStrokePaint. This object is only used to draw a stroke around
 * the item that represents the current date.
 */
public class CalendarItemBackgroundDrawable extends Drawable {
	private static final float PADDING_DP = 8;
	public static final int ANIMATION_DURATION = 300;
	private static final float STROKE_WIDTH_DP = 1f;

	private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ObjectAnimator mAnimator;
	private final ColorStateList backgroundColors;
	private final ColorStateList strokeColors;
	private final float mPadding;
	protected final float strokeWidth;
	private float mRadius;
	private float mCenterX;
	private float mCenterY;
	private boolean mIsToday = false;
	private boolean mSelected = false;
	/**
	 * Fraction of the radius used for the fill, from 0 to 1. It starts at 0, so a cell that was
	 * never selected draws no fill.
	 */
	private float mProgress;

	public CalendarItemBackgroundDrawable(Context context) {
		backgroundColors = AppCompatResources.getColorStateList(context, R.color.calendar_item_background_drawable);
		strokeColors = AppCompatResources.getColorStateList(context, R.color.calendar_item_today_background_drawable);
		mMaskPaint.setColor(ContextCompat.getColor(context, R.color.transparent));
		mPadding = Contexts.dp2px(context, PADDING_DP);
		strokeWidth = Contexts.dp2px(context, STROKE_WIDTH_DP);

		mFillPaint.setStyle(Paint.Style.FILL);
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setStrokeWidth(strokeWidth);

		// The 1 to 0 values set here are replaced in onStateChange before each start.
		mAnimator = ObjectAnimator.ofFloat(this, PROPERTY, 1, 0);
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.setInterpolator(StandardCurve.INSTANCE);
	}

	public void setIsToday(boolean isToday) {
		mIsToday = isToday;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		// The mask circle uses the transparent color resource. The today ring is inset by
		// strokeWidth so it sits inside that radius.
		canvas.drawCircle(mCenterX, mCenterY, mRadius, mMaskPaint);
		Paint strokePaint = getStrokePaint();
		// A non-null result, which by default means the item is today, turns the ring on.
		if (strokePaint != null) {
			canvas.drawCircle(mCenterX, mCenterY, mRadius - strokeWidth, mStrokePaint);
		}
		if (mProgress > 0) {
			canvas.drawCircle(mCenterX, mCenterY, mRadius * mProgress, mFillPaint);
		}
	}

	protected Paint getStrokePaint() {
		return mIsToday ? mStrokePaint : null;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public void setAnimationProgress(float progress) {
		mProgress = progress;
		invalidateSelf();
	}

	public float getAnimationProgress() {
		return mProgress;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Compute the radius and the center of circle
		mRadius = (bounds.width() / 2) - mPadding;
		mCenterX = bounds.exactCenterX();
		mCenterY = bounds.exactCenterY();
	}

	@Override
	public void jumpToCurrentState() {
		super.jumpToCurrentState();
		// Ending the animator snaps progress to its last target, 1 or 0, so no transition plays.
		mAnimator.end();
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		super.onStateChange(state);
		boolean selected = false;
		// Any entry equal to state_selected marks the item selected; other states do not affect
		// the animation.
		for (int i : state) {
			if (i == android.R.attr.state_selected) {
				selected = true;
			}
		}
		if (mSelected != selected) {
			// Only start animation if state has changed
			mAnimator.cancel();
			// With one value, ObjectAnimator reads the start from PROPERTY's getter. A reversal
			// mid-animation therefore continues from the current progress instead of jumping.
			mAnimator.setFloatValues(selected ? 1 : 0);
			mAnimator.start();
		}
		mSelected = selected;
		// Drawable.setState stores the new state before calling this method, so getState in the
		// color lookups already sees it.
		updateColors();
		// Returning true on every change tells the owner to redraw, even when only the colors
		// changed.
		return true;
	}

	public void updateColors() {
		mFillPaint.setColor(getCurrentBackgroundColor());
		mStrokePaint.setColor(getCurrentStrokeColor());
	}

	protected int getCurrentBackgroundColor() {
		return backgroundColors.getColorForState(getState(), backgroundColors.getDefaultColor());
	}

	private int getCurrentStrokeColor() {
		return strokeColors.getColorForState(getState(), strokeColors.getDefaultColor());
	}

	/**
	 * Lets the ObjectAnimator read and write mProgress through the getter and setter, each write
	 * triggering a redraw.
	 */
	protected static final Property<CalendarItemBackgroundDrawable, Float> PROPERTY =
			new Property<CalendarItemBackgroundDrawable, Float>(Float.class, "AnimationProgress") {
				@Override
				public Float get(CalendarItemBackgroundDrawable drawable) {
					return drawable.getAnimationProgress();
				}

				@Override
				public void set(CalendarItemBackgroundDrawable drawable, Float value) {
					drawable.setAnimationProgress(value);
				}
			};
}
