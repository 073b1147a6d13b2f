/*
 * Draws a carriage id as text inside a circular outline, plus a filled circle whose position,
 * radius and color animate between three looks chosen from the drawable state: a full disc behind
 * the text when active, a small badge at the top-right corner when selected, and no fill
 * otherwise. onStateChange picks the target values and drives one shared ValueAnimator. Its
 * updates go through setCurrentFill into updatePath, which rebuilds the fill circle and
 * invalidates. Drawing paints the text twice, the second time in the surface color clipped to the
 * fill, so text under the fill looks knocked out.
 */
package se.sj.android.purchase.journey.seatmap;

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

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Interpolator;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.common.ui.Animators;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.ui.GammaEvaluator;
import com.melsanor.apputils.common.util.MathFunctions;

import se.sj.android.R;
import se.sj.android.seatmap.BookableCarriage;
import se.sj.android.util.SJContexts;

public class CarriageIdDrawable extends Drawable {

    private static final String PROP_POSITION = "position";
    private static final String PROP_SIZE = "size";
    private static final String PROP_COLOR = "color";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInversePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTempRect = new Rect();
    private final Path mFillPath = new Path();

    private final String mCarriageId;
    private final int mSize;
    /**
     * Radius of the outline ring and also the fill radius when active, so the active fill covers
     * the ring exactly.
     */
    private final float mCircleRadius;
    /**
     * Fill radius in the selected state and also the inset of the badge centre from the top-right
     * corner of the bounds.
     */
    private final float mBadgeRadius;
    private final ColorStateList mColorStateList;

    /**
     * Text origin (left edge and baseline) that centres the id in the bounds; recomputed only in
     * onBoundsChange.
     */
    private float mTextPositionX;
    private float mTextPositionY;

    private ValueAnimator mAnimator;
    /**
     * Fraction from 0 to 1 along the curve from the bounds centre (0) to the badge centre (1);
     * mCurrentFillSize is the fill radius, and at 0 nothing is visible.
     */
    private float mCurrentFillPosition;
    private float mCurrentFillSize;

    private boolean mEnabled = false;
    private boolean mActive = false;
    private boolean mSelected = false;

    public CarriageIdDrawable(Context context, BookableCarriage carriage) {
        this(context, carriage, R.color.tint_carriage_id_drawable);
    }

    public CarriageIdDrawable(Context context, BookableCarriage carriage, @ColorRes int colorRes) {
        mCarriageId = carriage.getId();
        mSize = Contexts.dp2pxSize(context, 29.0F);
        mCircleRadius = Contexts.dp2px(context, 12.0F);
        mBadgeRadius = Contexts.dp2px(context, 5.0F);
        mColorStateList = ContextCompat.getColorStateList(context, colorRes);
        mPaint.setColor(mColorStateList.getColorForState(getState(), mColorStateList.getDefaultColor()));
        mPaint.setTypeface(SJContexts.getThemeBoldFont(context));
        mPaint.setStrokeWidth(Contexts.dp2px(context, 1.0F));
        mPaint.setTextSize(Contexts.dp2px(context, 15.0F));
        // Copies typeface, text size and stroke width from mPaint, so it must come after that
        // setup; only the color is then replaced.
        mInversePaint.set(mPaint);
        mInversePaint.setColor(ContextsCompat.getThemeColor(context, R.attr.colorSurface));
    }

    /**
     * Created lazily and reused for every transition; the listener reads the three named holders
     * that onStateChange installs before each start.
     */
    private ValueAnimator getAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0F, 1F);
            mAnimator.setDuration(400);
            mAnimator.addUpdateListener(animation -> setCurrentFill(
                    (Float) animation.getAnimatedValue(PROP_POSITION),
                    (Float) animation.getAnimatedValue(PROP_SIZE),
                    (Integer) animation.getAnimatedValue(PROP_COLOR)));
        }
        return mAnimator;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mPaint.getTextBounds(mCarriageId, 0, mCarriageId.length(), mTempRect);
        // Subtracting the text bounds' left and bottom offsets turns the measured glyph box into a
        // drawText origin, so the visible glyphs are centred rather than the font metrics.
        mTextPositionX = bounds.exactCenterX() - mTempRect.width() / 2F - mTempRect.left;
        mTextPositionY = bounds.exactCenterY() + mTempRect.height() / 2F - mTempRect.bottom;
        updatePath();
    }

    private void updatePath() {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float tx = bounds.right - mBadgeRadius;
        float ty = bounds.top + mBadgeRadius;
        float r = mCurrentFillSize;
        // Eases the fill along a curve: px equals 1 - cos³a and py equals sin⁹a, so both are 0 at
        // position 0 and 1 at position 1. At position 0.5, a is π/4, px is about 0.65 but py only
        // about 0.04, so the fill moves mostly sideways first and rises toward the corner late.
        float a = (float) MathFunctions.lerp(0.0, Math.PI / 2, mCurrentFillPosition);
        float px = (float) (1 - (3 * Math.cos(a) + Math.cos(3 * a)) / 4);
        float py = (float) Math.pow((3 * Math.sin(a) - Math.sin(3 * a)) / 4, 3);
        float x = MathFunctions.lerp(cx, tx, px);
        float y = MathFunctions.lerp(cy, ty, py);
        mFillPath.reset();
        mFillPath.addCircle(x, y, r, Path.Direction.CW);
        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean enabled = false;
        boolean active = false;
        boolean selected = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) enabled = true;
            else if (state == android.R.attr.state_active) active = true;
            else if (state == android.R.attr.state_selected) selected = true;
        }
        // Returning false reports that nothing relevant changed, so no redraw follows.
        if (enabled == mEnabled && active == mActive && selected == mSelected) return false;

        float fromPosition = mCurrentFillPosition;
        float fromSize = mCurrentFillSize;
        int fromColor = mPaint.getColor();
        int toColor = mColorStateList.getColorForState(getState(), mColorStateList.getDefaultColor());

        float toPosition;
        float toSize;
        if (active) {
            toPosition = 0F;
            toSize = mCircleRadius;
        } else if (selected) {
            toPosition = 1F;
            toSize = mBadgeRadius;
            // With no visible fill, the start is treated as already at the badge, so growing in
            // counts as a stationary change and gets the shorter duration.
            if (mCurrentFillSize == 0) fromPosition = 1F;
        } else {
            // Losing all flags shrinks the fill in place if it sits at the badge, otherwise back
            // toward the centre.
            toPosition = mCurrentFillPosition == 1F ? 1F : 0F;
            toSize = 0F;
        }

        Interpolator positionInterpolator;
        // Shrinking to nothing accelerates out, growing from nothing decelerates in, and any other
        // move eases both ends.
        if (toSize == 0F) {
            positionInterpolator = new FastOutLinearInInterpolator();
        } else if (fromSize == 0F) {
            positionInterpolator = new LinearOutSlowInInterpolator();
        } else {
            positionInterpolator = new FastOutSlowInInterpolator();
        }
        // 250 ms when the fill only changes size or color in place, 400 ms when it travels.
        int duration = fromPosition == toPosition ? 250 : 400;

        ValueAnimator animator = getAnimator();
        // Cancelling first lets a new state interrupt a running transition; start values are read
        // from the current fill, so the motion continues from wherever it stopped.
        animator.cancel();
        if (fromPosition != toPosition || fromSize != toSize || fromColor != toColor) { // No need to animate for the exact same values
            animator.setInterpolator(positionInterpolator);
            animator.setValues(
                    PropertyValuesHolder.ofFloat(PROP_POSITION, mCurrentFillPosition, toPosition),
                    PropertyValuesHolder.ofFloat(PROP_SIZE, mCurrentFillSize, toSize),
                    colorPropertyValuesHolder(PROP_COLOR, mPaint.getColor(), toColor));
            animator.setDuration(duration);
            animator.start();
        } else {
            // Nothing to animate, but the color for the new state is still applied and the path
            // refreshed.
            mPaint.setColor(toColor);
            updatePath();
        }

        mEnabled = enabled;
        mActive = active;
        mSelected = selected;
        return true;
    }

    private static PropertyValuesHolder colorPropertyValuesHolder(String propertyName, @ColorInt int... values) {
        // GammaEvaluator replaces the default integer interpolation, which would step through the
        // packed ARGB value instead of blending its channels.
        PropertyValuesHolder result = PropertyValuesHolder.ofInt(propertyName, values);
        result.setEvaluator(GammaEvaluator.INSTANCE);
        return result;
    }

    @Override
    public boolean isStateful() {
        return true;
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
        throw new UnsupportedOperationException();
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
        // Order matters: outline and text first, then the fill covers them, then the text is
        // redrawn in the surface color clipped to the fill so it stays readable on top of it.
        drawOutline(canvas);
        drawCarriageId(canvas, mPaint);
        drawFill(canvas);
        canvas.save();
        canvas.clipPath(mFillPath);
        drawCarriageId(canvas, mInversePaint);
        canvas.restore();
    }

    private void drawOutline(Canvas canvas) {
        // mPaint is shared by outline, text and fill, so each helper sets its own style before
        // drawing.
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

    protected void setCurrentFill(float position, float size, @ColorInt int color) {
        // Skips work when the animator reports values equal to the current ones, avoiding needless
        // path rebuilds and invalidations.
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
        // Ending the animator applies its final values through the update listener, so the fill
        // snaps to the target look without the transition.
        if (mAnimator != null) {
            Animators.endSafely(mAnimator);
        }
    }
}
