/*
 * Draws a carriage id as bold text inside a stroked circle, plus a filled circle that grows,
 * shrinks, recolors and travels between the center and a small badge spot in the top-right corner
 * as the drawable state changes. onStateChange reads the enabled, active and selected flags,
 * chooses a target fill position, size and color, and starts one shared ValueAnimator. Each
 * animation frame goes through setCurrentFill to updatePath, which rebuilds mFillPath and
 * invalidates. draw paints the outline, the text and the fill, then repaints the text in a fixed
 * color clipped to the fill so covered letters stay readable. onBoundsChange sets the text
 * position and must run before the text lands in the right place.
 */
package se.sj.android.purchase.seatmap;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Interpolator;

import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import se.sj.android.util.AnimationUtils;
import se.sj.android.util.MathUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class CarriageIdDrawable extends Drawable {

    /**
     * These keys name the PropertyValuesHolders in onStateChange and are read back in the update
     * listener, so both places must use the same strings.
     */
    private static final String PROP_POSITION = "position";
    private static final String PROP_SIZE = "size";
    private static final String PROP_COLOR = "color";

    /**
     * One paint serves the outline, the text and the fill, and its color is the current animated
     * color, so each draw helper sets its own style before drawing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    /**
     * Copied from mPaint in the constructor, so it shares typeface and text size, then given a
     * fixed color; later color changes on mPaint do not reach it.
     */
    private final Paint mInversePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final Path mFillPath = new Path();
    private final ColorStateList mColorStateList;
    private final String mCarriageId;
    private float mTextPositionX;
    private float mTextPositionY;
    private final float mCircleRadius;
    private final float mBadgeRadius;
    private ValueAnimator mAnimator;
    /**
     * Position 0 is the bounds center and 1 is the badge center near the top-right corner; size is
     * the fill circle's radius, and 0 hides the fill.
     */
    private float mCurrentFillPosition;
    private float mCurrentFillSize;
    /**
     * The flags last seen by onStateChange, compared against each new state to decide whether to
     * animate.
     */
    private boolean mEnabled = false;
    private boolean mActive = false;
    private boolean mSelected = false;
    private final int mSize;

    public CarriageIdDrawable(Context context, BookableCarriage bookableCarriage) {
        mCarriageId = bookableCarriage.carriage.id;

        mSize = UiUtils.dp2pxSize(context, 29);
        mCircleRadius = UiUtils.dp2px(context, 12);
        mBadgeRadius = UiUtils.dp2px(context, 5);
        mColorStateList = ContextCompat.getColorStateList(context, R.color.tint_carriage_id_drawable);
        mPaint.setColor(mColorStateList.getColorForState(getState(), mColorStateList.getDefaultColor()));
        mPaint.setTypeface(ThemeUtils.getBoldFont(context));
        mPaint.setStrokeWidth(UiUtils.dp2px(context, 1));
        mPaint.setTextSize(UiUtils.dp2px(context, 15));
        mInversePaint.set(mPaint);
        mInversePaint.setColor(ContextCompat.getColor(context, R.color.chalk));
    }

    /**
     * Created lazily; the 0 to 1 range is replaced by setValues before every start, so the
     * listener reads the three named properties rather than the animated fraction.
     */
    private ValueAnimator getAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(400);
            mAnimator.addUpdateListener(
                animation -> setCurrentFill(
                    (float) animation.getAnimatedValue(PROP_POSITION),
                    (float) animation.getAnimatedValue(PROP_SIZE),
                    (int) animation.getAnimatedValue(PROP_COLOR)
                )
            );
        }
        return mAnimator;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Center the carriage id text within the bounds.
        Rect textBounds = MathUtils.getSharedRect();
        mPaint.getTextBounds(mCarriageId, 0, mCarriageId.length(), textBounds);
        // Centers the glyph box rather than the baseline: with the center at 14.5, text bounds
        // left 1, width 10, height 11 and bottom 0, x = 14.5 - 5 - 1 = 8.5 and y = 14.5 + 5.5 - 0
        // = 20.
        mTextPositionX = bounds.exactCenterX() - textBounds.width() / 2f - textBounds.left;
        mTextPositionY = bounds.exactCenterY() + textBounds.height() / 2f - textBounds.bottom;
        // New bounds move both the center and the badge corner, so the fill path must be rebuilt.
        updatePath();
    }

    private void updatePath() {
        Rect bounds = getBounds();

        float x0 = bounds.exactCenterX();
        float y0 = bounds.exactCenterY();
        float x1 = bounds.right - mBadgeRadius;
        float y1 = bounds.top + mBadgeRadius;

        // Maps position 0..1 to an angle 0..π/2. The two formulas reduce to xp = 1 - cos³p and yp
        // = sin⁹p, both running from 0 to 1. At position 0.5, xp ≈ 0.65 but yp ≈ 0.04, so the fill
        // moves sideways first and rises late, curving toward the corner.
        float p = (float) MathUtils.lerp(0, Math.PI / 2, mCurrentFillPosition);

        float xp = (float) (1 - (3 * Math.cos(p) + Math.cos(3 * p)) / 4);
        float yp = (float) Math.pow((3 * Math.sin(p) - Math.sin(3 * p)) / 4, 3);

        float x = MathUtils.lerp(x0, x1, xp);
        float y = MathUtils.lerp(y0, y1, yp);

        mFillPath.reset();
        mFillPath.addCircle(x, y, mCurrentFillSize, Path.Direction.CW);
        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean enabled = false;
        boolean active = false;
        boolean selected = false;

        // Only states present in the array are set; a missing attribute counts as false.
        for (int attr : state) {
            if (attr == android.R.attr.state_enabled) {
                enabled = true;
            } else if (attr == android.R.attr.state_active) {
                active = true;
            } else if (attr == android.R.attr.state_selected) {
                selected = true;
            }
        }

        if (enabled != mEnabled || active != mActive || selected != mSelected) {
            ValueAnimator animator = getAnimator();
            // Cancelling leaves the fill at its mid-animation values, which the new animation
            // starts from.
            animator.cancel();

            float fillPosition = mCurrentFillPosition;
            float fillSize = mCurrentFillSize;
            int fillColor = mPaint.getColor();
            float nextFillPosition;
            float nextFillSize;
            int nextFillColor = mColorStateList.getColorForState(getState(), mColorStateList.getDefaultColor());

            // Active wins over selected: a large circle at the center. Selected alone gives a
            // small badge at the corner.
            if (active) {
                nextFillPosition = 0;
                nextFillSize = mCircleRadius;
            } else if (selected) {
                // Only the local start value changes, which affects the duration choice and the
                // no-change check below; the animator still starts from mCurrentFillPosition.
                if (mCurrentFillSize == 0) {
                    // Fill is hidden, so treat the position as already in place and use the short duration.
                    fillPosition = 1;
                }
                nextFillPosition = 1;
                nextFillSize = mBadgeRadius;
            } else { // not active or selected
                // With neither flag, the fill shrinks where it already is: in the corner if it
                // sits exactly at position 1, otherwise it returns to the center.
                nextFillPosition = (mCurrentFillPosition == 1) ? 1 : 0;
                nextFillSize = 0;
            }

            Interpolator interpolator;
            // Shrinking to nothing accelerates out, growing from nothing decelerates in, and a
            // change between two visible sizes eases both ways.
            if (nextFillSize == 0) {
                interpolator = new FastOutLinearInInterpolator();
            } else if (fillSize == 0) {
                interpolator = new LinearOutSlowInInterpolator();
            } else {
                interpolator = new FastOutSlowInInterpolator();
            }

            // A fill that keeps its position only changes size or color, so it gets the shorter
            // 250 ms; moving takes 400 ms.
            long duration = (fillPosition == nextFillPosition) ? 250 : 400;

            // When start and target match, the final color and path are applied at once without
            // starting the animator.
            if (fillPosition == nextFillPosition && fillSize == nextFillSize && fillColor == nextFillColor) {
                // Nothing to animate. Just draw the final state.
                mPaint.setColor(nextFillColor);
                updatePath();
            } else {
                animator.setInterpolator(interpolator);
                animator.setValues(
                    PropertyValuesHolder.ofFloat(PROP_POSITION, mCurrentFillPosition, nextFillPosition),
                    PropertyValuesHolder.ofFloat(PROP_SIZE, mCurrentFillSize, nextFillSize),
                    colorPropertyValuesHolder(PROP_COLOR, mPaint.getColor(), nextFillColor)
                );
                animator.setDuration(duration);
                animator.start();
            }
            // Storing the new flags and returning true tells the framework the drawable changed.
            mEnabled = enabled;
            mActive = active;
            mSelected = selected;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Colors animate through GammaEvaluator, so intermediate values are blended colors rather than
     * arithmetic on the packed ARGB int.
     */
    private static PropertyValuesHolder colorPropertyValuesHolder(String propertyName, int... values) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(propertyName, values);
        holder.setEvaluator(GammaEvaluator.INSTANCE);
        return holder;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filters are not supported; callers must not set them.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        drawOutline(canvas);
        drawCarriageId(canvas, mPaint);
        drawFill(canvas);

        // Draw inverted letters inside the fill area.
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        {
            canvas.clipPath(mFillPath);
            drawCarriageId(canvas, mInversePaint);
        }
        canvas.restore();
    }

    private void drawOutline(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), mCircleRadius, mPaint);
    }

    private void drawCarriageId(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(mCarriageId, mTextPositionX, mTextPositionY, paint);
    }

    private void drawFill(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mFillPath, mPaint);
    }

    protected void setCurrentFill(float position, float size, int color) {
        // Rebuilds the path only when a value changed, since each animation frame calls this.
        if (mCurrentFillPosition != position || mCurrentFillSize != size || mPaint.getColor() != color) {
            mCurrentFillPosition = position;
            mCurrentFillSize = size;
            mPaint.setColor(color);
            updatePath();
        }
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // Ending the animator applies its final values, so the fill jumps straight to the target
        // state.
        AnimationUtils.end(mAnimator);
    }
}
