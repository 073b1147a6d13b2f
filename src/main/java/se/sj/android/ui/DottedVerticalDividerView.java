/*
 * Draws one vertical dashed line whose colour, dash length and gap come from the standard color,
 * dashWidth and dashGap attributes or from the setters. When the dash settings or the view size
 * change, updateOffset moves the line's start down so that whole dashes sit centred in the height,
 * and it sets the stroke width to the view width. onDraw then strokes a single line down the
 * horizontal centre, starting at that offset.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DottedVerticalDividerView extends View {

	/**
	 * Positions 0, 1 and 2 here are the indexes read back from the TypedArray in the
	 * three-argument constructor, so the order must stay in step.
	 */
	private static final int[] ATTRS = {android.R.attr.color, android.R.attr.dashWidth, android.R.attr.dashGap};

	private final Paint mPaint = new Paint();

	private float mDashWidth;
	private float mGapWidth;
	private float mOffsetY;
	private float mOffsetX;

	public DottedVerticalDividerView(Context context) {
		super(context);
		mPaint.setStyle(Paint.Style.STROKE);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public DottedVerticalDividerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setStyle(Paint.Style.STROKE);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		TypedArray attributes = context.obtainStyledAttributes(attrs, ATTRS, defStyle, 0);
		// Attributes that are missing fall back to 0, which gives a transparent colour and zero
		// dash and gap lengths.
		setColor(attributes.getColor(0, 0));
		setDashEffect(attributes.getDimension(1, 0), attributes.getDimension(2, 0));
		attributes.recycle();
	}

	public DottedVerticalDividerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public int getMinimumWidth() {
		// The stroke width only equals the view width after updateOffset has run with a non-zero
		// height. Before that, this returns the paint's initial stroke width.
		return (int) Math.ceil(mPaint.getStrokeWidth());
	}

	public void setColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	/** Configure the dash effect of the divider. The total period is (dashWidth + gapWidth). The dashes are centered in height. */
	public void setDashEffect(float dashWidth, float gapWidth) {
		mDashWidth = dashWidth;
		mGapWidth = gapWidth;
		// Phase 0 starts the pattern with a full dash at the line's start point, so centring is
		// done by moving that start point down rather than by shifting the phase.
		mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mGapWidth}, 0));
		updateOffset();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateOffset();
	}

	private void updateOffset() {
		float height = getHeight();
		// Before the first layout the height is 0 and nothing is computed. onSizeChanged calls
		// this again once a real size is known.
		if (height == 0) return;

		float period = mDashWidth + mGapWidth;

		// update offset Y
		int count = (int) (height / period); // count should be rounded down which is what happens here
		float outerGap = (height - (count * period - mGapWidth)) / 2f; // The gap before and after the first and last dash respectively
		// Example: height 100, dash 6 and gap 4 give period 10 and count 10. The dashes span 100 -
		// 4 = 96, so the offset is (100 - 96) / 2 = 2.
		mOffsetY = outerGap;

		// update offset X
		mOffsetX = getWidth() / 2f;

		// With the stroke as wide as the view, a line drawn down the centre covers the full width.
		mPaint.setStrokeWidth(getWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(mOffsetX, mOffsetY, mOffsetX, getHeight(), mPaint);
	}
}
