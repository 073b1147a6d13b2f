/*
 * Draws one stop of a vertical journey line: a thin bar through the view's horizontal center with
 * a circle at its middle. The segment type picks which halves of the bar appear: only the lower
 * half for the top stop, only the upper half for the bottom stop, and both for a middle stop. It
 * also picks whether the circle is a small dot or a larger ring. Status flags set by the caller
 * (cancelled, replaced, passed) choose the paint for each half and the circle. For the active
 * item, a fractional offset splits a half into a passed part and a not-yet-passed part. Geometry
 * is recomputed on layout and whenever the segment type or offset changes.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;
import se.sj.android.util.SJContexts;

public class TrainTrackView extends View {

	/**
	 * The type can also come from the segmentType XML attribute, read in the three-argument
	 * constructor.
	 */
	public static final int SEGMENT_TOP = 0;
	public static final int SEGMENT_MIDDLE = 1;
	public static final int SEGMENT_BOTTOM = 2;

	/**
	 * One of [{@link #SEGMENT_TOP}, {@link #SEGMENT_MIDDLE}, {@link #SEGMENT_BOTTOM}].
	 */
	@IntDef({SEGMENT_TOP, SEGMENT_MIDDLE, SEGMENT_BOTTOM})
	public @interface SegmentType {}

	private final float mSmallCircleRadius;
	private final float mLargeCircleRadius;

	private final float mLineWidth;

	/**
	 * Cached by updateOffsets and read in onDraw; all are zero until the first layout or setter
	 * call.
	 */
	private int mCircleX;
	private float mCircleY;
	private float mLineStartX;
	private float mLineStartY;
	private float mLineEndY;

	private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mCancelledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mReplacementPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPassedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Vertical distance in pixels from the view's middle to the current position: view height
	 * times currentPositionOffsetFromStation.
	 */
	private float offsetFromCenter;
	private boolean isCurrentSegmentBeforeDeparture;

	/**
	 * Each replacement setter clears the matching cancelled flag and each cancel setter clears the
	 * matching replacement flag, so at most one of each pair is set.
	 */
	private boolean isCancelled = false;
	private boolean previousIsCancelled = false;
	private boolean nextIsCancelled = false;
	private boolean hasReplacement = false;
	private boolean previousHasReplacement = false;
	private boolean nextHasReplacement = false;
	private boolean isPassed = false;
	private boolean previousIsPassed = false;

	private int mSegmentType = SEGMENT_TOP;
	/**
	 * Fraction of the view height; values at or below zero place the position above the circle,
	 * positive values below it.
	 */
	private float currentPositionOffsetFromStation;
	private boolean isActiveItem;

	/**
	 * Same paint colors and sizes as the three-argument constructor, but no XML attributes are
	 * read, so the type stays SEGMENT_TOP.
	 */
	public TrainTrackView(Context context) {
		super(context);

		mBackgroundPaint.setStyle(Paint.Style.FILL);
		mBackgroundPaint.setColor(SJContexts.getColorPrimary(getContext()));
		mForegroundPaint.setStyle(Paint.Style.FILL);
		mForegroundPaint.setColor(SJContexts.getColorSurface(getContext()));
		mCancelledPaint.setStyle(Paint.Style.FILL);
		mCancelledPaint.setColor(SJContexts.getColorError(getContext()));
		mReplacementPaint.setStyle(Paint.Style.FILL);
		mReplacementPaint.setColor(SJContexts.getColorWarning(getContext()));
		mPassedPaint.setStyle(Paint.Style.FILL);
		mPassedPaint.setColor(SJContexts.getColorPrimary(getContext()));

		// Dot radius 5dp, ring radius 8dp and bar width 3dp, converted to pixels for the screen
		// density.
		mSmallCircleRadius = Contexts.dp2px(getContext(), 5);
		mLargeCircleRadius = Contexts.dp2px(getContext(), 8);
		mLineWidth = Contexts.dp2px(getContext(), 3);
	}

	public TrainTrackView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TrainTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mBackgroundPaint.setStyle(Paint.Style.FILL);
		mBackgroundPaint.setColor(SJContexts.getColorPrimary(getContext()));
		mForegroundPaint.setStyle(Paint.Style.FILL);
		mForegroundPaint.setColor(SJContexts.getColorSurface(getContext()));
		mCancelledPaint.setStyle(Paint.Style.FILL);
		mCancelledPaint.setColor(SJContexts.getColorError(getContext()));
		mReplacementPaint.setStyle(Paint.Style.FILL);
		mReplacementPaint.setColor(SJContexts.getColorWarning(getContext()));
		mPassedPaint.setStyle(Paint.Style.FILL);
		mPassedPaint.setColor(SJContexts.getColorPrimary(getContext()));

		mSmallCircleRadius = Contexts.dp2px(getContext(), 5);
		mLargeCircleRadius = Contexts.dp2px(getContext(), 8);
		mLineWidth = Contexts.dp2px(getContext(), 3);

		//noinspection ResourceType
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrainTrackView, defStyleAttr, 0);
		// Falls back to SEGMENT_TOP when the attribute is absent; recycle must come after the last
		// read from the TypedArray.
		mSegmentType = a.getInt(R.styleable.TrainTrackView_segmentType, mSegmentType);
		a.recycle();
	}

	public void setSegmentType(int segmentType) {
		mSegmentType = segmentType;
		updateOffsets();
	}

	/**
	 * E.g. 0.25 on a 100px-high view puts the position 25px below the middle.
	 */
	public void setOffsetFromStation(float offsetFromStation) {
		currentPositionOffsetFromStation = offsetFromStation;
		updateOffsets();
	}

	/**
	 * This and the status setters below don't invalidate, so their effect shows on the next
	 * redraw.
	 */
	public void setIsActiveItem(boolean isActiveItem) {
		this.isActiveItem = isActiveItem;
	}

	/**
	 * Returns the view to a neutral state: all status flags and the active flag are cleared, and
	 * the base bar color becomes the secondary text color, while the passed paint keeps its color.
	 */
	public void setDefaultColor() {
		mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary_solid));
		hasReplacement = false;
		nextHasReplacement = false;
		previousHasReplacement = false;
		previousIsCancelled = false;
		isCancelled = false;
		nextIsCancelled = false;
		isPassed = false;
		previousIsPassed = false;
		isActiveItem = false;
	}

	public void setCustomColor(int color) {
		// Both paints get the color, so passed and not-yet-passed parts then look alike.
		mBackgroundPaint.setColor(color);
		mPassedPaint.setColor(color);
	}

	public void setForegroundColor(int color) {
		mForegroundPaint.setColor(color);
	}

	public void setPreviousHasReplacement() {
		previousHasReplacement = true;
		previousIsCancelled = false;
	}

	public void setHasReplacement() {
		hasReplacement = true;
		isCancelled = false;
	}

	public void setNextHasReplacement() {
		nextHasReplacement = true;
		nextIsCancelled = false;
	}

	public void setPreviousIsCanceled() {
		previousIsCancelled = true;
		previousHasReplacement = false;
	}

	public void setIsCancelled() {
		isCancelled = true;
		hasReplacement = false;
	}

	public void setNextIsCanceled() {
		nextIsCancelled = true;
		nextHasReplacement = false;
	}

	public void setIsPassed() {
		// Passed flags are cleared only by setDefaultColor.
		isPassed = true;
	}

	public void setPreviousIsPassed() {
		previousIsPassed = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the large circle's diameter, capped by any parent limit, and height follows
		// standard default sizing. E.g. an 8dp radius at density 2 gives 32px unless the parent
		// allows less.
		int size = Math.round(2 * mLargeCircleRadius);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			size = Math.min(size, widthSize);
		}

		setMeasuredDimension(size, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		// Kept equal to the width onMeasure asks for.
		return Math.round(2 * mLargeCircleRadius);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Geometry depends on the final size, which setters called earlier did not have.
		updateOffsets();
	}

	public boolean isCurrentSegmentBeforeDeparture() {
		return isCurrentSegmentBeforeDeparture;
	}

	public void setCurrentSegmentBeforeDeparture(boolean currentSegmentBeforeDeparture) {
		isCurrentSegmentBeforeDeparture = currentSegmentBeforeDeparture;
	}

	private void updateOffsets() {
		// Integer division centers the bar and circle on a whole pixel, e.g. width 33 gives x 16.
		mCircleX = getWidth() / 2;

		mCircleY = getHeight() / 2f;

		// Left edge chosen so a bar mLineWidth wide is centered on the circle.
		mLineStartX = mCircleX - (mLineWidth / 2);

		// E.g. height 100 and offset -0.3 give -30, i.e. 30px above the middle.
		offsetFromCenter = getHeight() * currentPositionOffsetFromStation;

		mLineStartY = 0f;
		mLineEndY = getHeight();

		// Forces a redraw with the new geometry.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mSegmentType == SEGMENT_TOP) {
			drawNext(canvas);
		} else if (mSegmentType == SEGMENT_BOTTOM) {
			drawPrev(canvas);
		} else {
			drawPrev(canvas);
			drawNext(canvas);
		}

		// Drawn last so the circle covers the point where the two halves meet.
		drawCircle(canvas);
	}


	/**
	 * Draws the top part of the line, from above the circle until the middle of the TrainTrackView.
	 */
	private void drawPrev(Canvas canvas) {
		// Checked in priority order: cancelled, replaced, active with the position above the
		// middle, passed (this stop or the previous one), then not passed.
		if (previousIsCancelled) {
			drawSegment(canvas, mLineStartY, mLineEndY / 2, mCancelledPaint);
		} else if (previousHasReplacement) {
			drawSegment(canvas, mLineStartY, mLineEndY / 2, mReplacementPaint);
		} else if (isActiveItem && currentPositionOffsetFromStation <= 0) {
			// E.g. height 100 and offset -0.2: the passed paint covers 0 to 30 and the base paint
			// 30 to 50.
			drawSegment(canvas, mLineStartY, (mLineEndY / 2) + offsetFromCenter, mPassedPaint);
			drawSegment(canvas, (mLineEndY / 2) + offsetFromCenter, mLineEndY / 2, mBackgroundPaint);
		} else if (isPassed || previousIsPassed) {
			drawSegment(canvas, mLineStartY, mLineEndY / 2, mPassedPaint);
		} else {
			drawSegment(canvas, mLineStartY, mLineEndY / 2, mBackgroundPaint);
		}
	}

	/**
	 * Draws the lower part of the line, from the middle of the TrainTrackView to below the circle.
	 */
	private void drawNext(Canvas canvas) {
		// Same priority as the upper half, but only this stop's isPassed colors the lower half as
		// passed. An active item whose position is above the middle gets a wholly unpassed lower
		// half.
		if (nextIsCancelled) {
			drawSegment(canvas, mLineEndY / 2, mLineEndY, mCancelledPaint);
		} else if (nextHasReplacement) {
			drawSegment(canvas, mLineEndY / 2, mLineEndY, mReplacementPaint);
		} else if (isActiveItem && currentPositionOffsetFromStation > 0) {
			// E.g. height 100 and offset 0.2: the passed paint covers 50 to 70 and the base paint
			// 70 to 100.
			drawSegment(canvas, mLineEndY / 2, (mLineEndY / 2) + offsetFromCenter, mPassedPaint);
			drawSegment(canvas, (mLineEndY / 2) + offsetFromCenter, mLineEndY, mBackgroundPaint);
		} else if (isActiveItem && currentPositionOffsetFromStation <= 0) {
			drawSegment(canvas, mLineEndY / 2, mLineEndY, mBackgroundPaint);
		} else if (isPassed) {
			drawSegment(canvas, mLineEndY / 2, mLineEndY, mPassedPaint);
		} else {
			drawSegment(canvas, mLineEndY / 2, mLineEndY, mBackgroundPaint);
		}
	}

	private void drawSegment(Canvas canvas, float top, float bottom, Paint paint) {
		canvas.drawRect(mLineStartX, top, mLineStartX + mLineWidth, bottom, paint);
	}

	private void drawCircle(Canvas canvas) {
		// Middle stops get a solid small dot. End stops get a ring: a large circle in the status
		// paint with a small foreground-colored circle on top.
		if (mSegmentType == SEGMENT_MIDDLE) {
			canvas.drawCircle(mCircleX, mCircleY, mSmallCircleRadius, getCirclePaint());
		} else {
			canvas.drawCircle(mCircleX, mCircleY, mLargeCircleRadius, getCirclePaint());
			canvas.drawCircle(mCircleX, mCircleY, mSmallCircleRadius, mForegroundPaint);
		}
	}

	private Paint getCirclePaint() {
		// Uses only this stop's own flags, in the order cancelled, replaced, passed.
		if (isCancelled) {
			return mCancelledPaint;
		} else if (hasReplacement) {
			return mReplacementPaint;
		} else if (isPassed) {
			return mPassedPaint;
		} else {
			return mBackgroundPaint;
		}
	}
}
