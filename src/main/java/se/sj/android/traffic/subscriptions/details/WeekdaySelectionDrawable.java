/*
 * Draws a round weekday toggle: a stroked ring holding the day's initial letter, plus a filled
 * disc that grows when the state gains android.R.attr.state_checked and shrinks when it loses it.
 * onStateChange starts a ValueAnimator, and its size values flow through setCurrentFill into
 * mCurrentFillSize. updatePath then turns that radius into mFillPath and invalidates.
 * onBoundsChange must run before drawing so the text position and path match the bounds. draw
 * paints the letter twice, the second time clipped to the disc in the surface colour, so the
 * letter reads inverted on the fill.
 */
package se.sj.android.traffic.subscriptions.details;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Interpolator;

import com.melsanor.apputils.common.ui.Animators;
import com.melsanor.apputils.common.ui.Contexts;
import com.melsanor.apputils.common.util.MathFunctions;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import se.sj.android.R;
import se.sj.android.util.SJContexts;

/**
 * Fancy animated drawable for a weekday.
 */
public class WeekdaySelectionDrawable extends Drawable {
    /**
     * Keys for the animator's PropertyValuesHolders; the update listener reads only the size
     * value.
     */
    private static final String PROP_POSITION = "position";
    private static final String PROP_SIZE = "size";

    private final DayOfWeek mWeekday;
    private final String mCircleText;
    private final int mSize;
    private final float mCircleRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final Paint mInversePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final Rect mTempRect = new Rect();
    private final Path mFillPath = new Path();
    private ValueAnimator mAnimator;
    private float mTextPositionX;
    private float mTextPositionY;
    private float mCurrentFillSize;

    private boolean mChecked = false;

    public WeekdaySelectionDrawable(Context context, DayOfWeek weekday) {
        mWeekday = weekday;
        // Moves today's date to the given weekday in the same week and formats it with the short
        // day-name pattern. The label is the first character of that abbreviation, uppercased in
        // the default locale.
        mCircleText = LocalDate.now()
                .with(weekday)
                .format(DateTimeFormatter.ofPattern("E"))
                .toUpperCase()
                .substring(0, 1);
        mSize = context.getResources().getDimensionPixelSize(R.dimen.weekday_selection_size);

        // Ring radius, which is also the radius the fill grows to when checked; both are 15 dp.
        mCircleRadius = Contexts.dp2px(context, 15);

        mPaint.setColor(SJContexts.getColorOnSurface(context));
        mPaint.setTypeface(SJContexts.getThemeBoldFont(context));
        mPaint.setStrokeWidth(Contexts.dp2px(context, 1));
        mPaint.setTextSize(Contexts.dp2px(context, 15));

        // Copies typeface, stroke width and text size so the inverted letter lines up exactly,
        // then swaps only the colour.
        mInversePaint.set(mPaint);
        mInversePaint.setColor(SJContexts.getColorSurface(context));
    }

    public DayOfWeek getDayOfWeek() {
        return mWeekday;
    }

    /**
     * Created lazily on the first checked change; the listener is attached once, so later runs
     * reuse it.
     */
    private ValueAnimator getAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(400);
            mAnimator.addUpdateListener(animation -> {
                float fillSize = (float)animation.getAnimatedValue(PROP_SIZE);
                setCurrentFill(fillSize);
            });
        }
        return mAnimator;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mPaint.getTextBounds(mCircleText, 0, mCircleText.length(), mTempRect);
        // getTextBounds gives glyph bounds relative to the baseline origin, so subtracting left
        // and bottom centres the ink itself. With centre 50, left 1 and width 10, x is 44 and the
        // ink spans 45 to 55. With top -11 and bottom 0, y is 55.5 and the ink spans 44.5 to 55.5.
        mTextPositionX = bounds.exactCenterX() - (mTempRect.width() / 2f) - mTempRect.left;
        mTextPositionY = bounds.exactCenterY() + (mTempRect.height() / 2f) - mTempRect.bottom;
        updatePath();
    }

    private void updatePath() {
        Rect bounds = getBounds();

        // x = dot.x - dot.r * (1 - ((3cos(t) + cos(3t))/4))
        // y = dot.y + dot.r * ((3sin(t) - sin(3t))/4)^3
        float ringCenterX = bounds.exactCenterX();
        float ringCenterY = bounds.exactCenterY();
        float pathStartX = bounds.right;
        float pathStartY = bounds.top;

        // Start at top, end at side
        double t1 = 0, t2 = Math.PI / 2;

        // With the fraction fixed at 0, t is 0, so normalizedX is 1 - (3 + 1) / 4 = 0 and
        // normalizedY is 0. Both lerps therefore return the ring centre, and the disc stays
        // centred in the bounds.
        float t = (float)MathFunctions.lerp(t1, t2, 0);

        float normalizedX = (float)(1 - ((3 * Math.cos(t)) + Math.cos(3 * t)) / 4);
        float normalizedY = (float)Math.pow(((3 * Math.sin(t)) - Math.sin(3 * t)) / 4, 3);

        float dotCenterX = MathFunctions.lerp(ringCenterX, pathStartX, normalizedX);
        float dotCenterY = MathFunctions.lerp(ringCenterY, pathStartY, normalizedY);
        // Rebuilt on each size change; draw uses this path both to fill and to clip.
        mFillPath.reset();
        mFillPath.addCircle(dotCenterX, dotCenterY, mCurrentFillSize, Path.Direction.CW);

        invalidateSelf();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean isChecked = false;
        for (int stateAttr : state) {
            if (stateAttr == android.R.attr.state_checked) {
                isChecked = true;
                break;
            }
        }

        // Returning false when the checked flag is unchanged reports no visual change, so repeated
        // state updates do not restart the animation.
        if (isChecked == mChecked) {
            return false;
        }

        // Starts from the current radius, which may be mid-animation, so reversing a toggle
        // continues from where the disc is instead of jumping.
        float from = mCurrentFillSize;
        float to = isChecked ? mCircleRadius : 0;
        // Collapsing to 0 uses FastOutLinearIn, growing from 0 uses LinearOutSlowIn, and growing
        // from a partly shrunk disc uses FastOutSlowIn.
        Interpolator interpolator = to == 0
                ? new FastOutLinearInInterpolator()
                : from == 0 ? new LinearOutSlowInInterpolator() : new FastOutSlowInInterpolator();
        ValueAnimator animator = getAnimator();
        // Cancelling leaves mCurrentFillSize at whatever the last update set, which is where the
        // new run begins.
        animator.cancel();
        // When the radius already equals the target, no animation runs, but the path is still
        // rebuilt and redrawn.
        if (from == to) {
            updatePath();
        } else {
            animator.setInterpolator(interpolator);
            animator.setValues(
                    PropertyValuesHolder.ofFloat(PROP_POSITION, 0, 0),
                    PropertyValuesHolder.ofFloat(PROP_SIZE, mCurrentFillSize, to)
            );
            animator.setDuration(250);
            animator.start();
        }
        mChecked = isChecked;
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

    /**
     * Must return true, or the framework never calls onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: the fill covers the first letter, then the clipped second pass repaints
        // the letter in the surface colour only inside the disc.
        drawOutline(canvas);
        drawWeekdaySelector(canvas, mPaint);
        drawFill(canvas);

        // Invert the selector inside the fill
        int save = canvas.save();
        canvas.clipPath(mFillPath);
        drawWeekdaySelector(canvas, mInversePaint);
        canvas.restoreToCount(save);
    }

    private void drawOutline(Canvas canvas) {
        // mPaint is shared by the outline, the letter and the fill, so each helper sets its style
        // before drawing.
        mPaint.setStyle(Paint.Style.STROKE);
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();

        canvas.drawCircle(centerX, centerY, mCircleRadius, mPaint);
    }

    private void drawWeekdaySelector(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(mCircleText, mTextPositionX, mTextPositionY, paint);
    }

    private void drawFill(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mFillPath, mPaint);
    }

    private void setCurrentFill(float dotRadius) {
        // Skips the path rebuild and invalidation when an animation frame repeats the same radius.
        if (mCurrentFillSize != dotRadius) {
            mCurrentFillSize = dotRadius;
            updatePath();
        }
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // The animator exists only after the first checked change, so before that there is nothing
        // to end.
        if (mAnimator != null) {
            Animators.endSafely(mAnimator);
        }
    }
}
