/*
 * Draws the animated background of a calendar item: a filled and stroked circle, two circles
 * moving apart for the same-day case, or a horizontal bar linking neighbouring items, chosen by an
 * integer type. A progress value from 0 to 1 scales the circle radius and the bar length; an
 * ObjectAnimator drives it through the animationProgress property, whose setter invalidates. Since
 * the drawable is stateful, each change of the selected state animates progress toward 1 when
 * selected and 0 when not, with duration and easing set by setupAnimatorForTypeAndState. The
 * template flag switches to an inverted colour pair, a thinner bar and circles inset by half a
 * stroke.
 */
package se.sj.android.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.util.SJContexts;

public class RepeatBookingCalendarItemBackgroundDrawable extends Drawable {

    /**
     * Milliseconds for circle animations, also returned by startDelayForType for every type other
     * than 5.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    private static final float PADDING_DP = 8;
    private static final float STROKE_WIDTH_DP = 1;
    private static final float TEMPLATE_CONNECTION_HEIGHT_DP = 1;
    private static final float CONNECTION_HEIGHT_DP = 2;
    /**
     * Sideways shift in dp of the first same-day circle, reached only at full progress.
     */
    private static final float SAME_DAY_OFFSET = 4F;

    /**
     * Milliseconds used by the type 5 animation and returned by startDelayForType for that type.
     */
    public static final long CONNECTION_ANIMATION_DURATION = 75;
    /**
     * Fraction of progress at which the same-day circles reach full size and start to separate.
     */
    private static final float SAME_DAY_ANIMATION_WAYPOINT = 0.8f;

    private float mPadding;
    private float mTemplateConnectionHeight;
    private float mConnectionHeight;
    private float mStrokeWidth;
    private float mSameDayOffset;

    // Drawing type, 1 to 5; see draw().
    private int mType = 1;
    private Paint mDefaultFillPaint;
    private Paint mDefaultStrokePaint;
    private Paint mTemplateFillPaint;
    private Paint mTemplateStrokePaint;
    private ObjectAnimator mAnimator;

    /**
     * Starts at 0, so circles have zero radius until an animation raises it.
     */
    private float mProgress;
    private float mRadius;
    private float mCenterX;
    private float mCenterY;
    private boolean mSelected;
    private boolean mIsTemplate;
    private float mLeft;
    private float mRight;
    /**
     * Applies to the next run only; the end listener puts it back to 0.
     */
    private int mStartDelay = 0;
    private TimeInterpolator mConnectionInterpolator = new LinearInterpolator();
    /**
     * Outbound easing accelerates and return easing decelerates; which direction uses which
     * depends on the type.
     */
    private TimeInterpolator mOutboundInterpolator = new FastOutLinearInInterpolator();
    private TimeInterpolator mReturnInterpolator = new LinearOutSlowInInterpolator();

    /**
     * Dimensions come first because setupColors reads mStrokeWidth for the stroke paints.
     */
    public RepeatBookingCalendarItemBackgroundDrawable(Context context) {
        setupDimensions(context);
        setupColors(context);
        setupAnimator();
    }

    private void setupDimensions(Context context) {
        mPadding = Contexts.dp2px(context, PADDING_DP);
        mTemplateConnectionHeight = Contexts.dp2px(context, TEMPLATE_CONNECTION_HEIGHT_DP);
        mConnectionHeight = Contexts.dp2px(context, CONNECTION_HEIGHT_DP);
        mSameDayOffset = Contexts.dp2pxOffset(context, SAME_DAY_OFFSET);
        mStrokeWidth = Contexts.dp2px(context, STROKE_WIDTH_DP);
    }

    private void setupAnimator() {
        // The initial 1-to-0 values are replaced by a single target in onStateChange; with one
        // value the animator reads its start from getAnimationProgress.
        mAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 1.0F, 0.0F);
        mAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        mAnimator.setInterpolator(mOutboundInterpolator);
        mAnimator.setStartDelay(mStartDelay);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            // Clearing both the animator's delay and the field makes a delay set by setStartDelay
            // apply to one run only.
            @Override public void onAnimationEnd(Animator animation) {
                // Reset the start delay.
                mAnimator.setStartDelay(0);
                mStartDelay = 0;
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Default circles use the on-surface colour for fill and the surface colour for the stroke;
     * template paints swap the two.
     */
    private void setupColors(Context context) {
        mDefaultFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultFillPaint.setStyle(Paint.Style.FILL);
        mDefaultFillPaint.setColor(SJContexts.getColorOnSurface(context));

        mDefaultStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultStrokePaint.setStyle(Paint.Style.STROKE);
        mDefaultStrokePaint.setStrokeWidth(mStrokeWidth);
        mDefaultStrokePaint.setColor(SJContexts.getColorSurface(context));

        mTemplateFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTemplateFillPaint.setStyle(Paint.Style.FILL);
        mTemplateFillPaint.setColor(SJContexts.getColorSurface(context));

        mTemplateStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTemplateStrokePaint.setStyle(Paint.Style.STROKE);
        mTemplateStrokePaint.setStrokeWidth(mStrokeWidth);
        mTemplateStrokePaint.setColor(SJContexts.getColorOnSurface(context));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // width() / 2 is integer division before the padding is taken off: a 97 px wide item with
        // 16 px padding (8 dp at density 2) gives 48 - 16 = 32 px. mLeft and mRight keep the
        // absolute edges, and the bar methods multiply mRight by progress.
        mRadius = bounds.width() / 2 - mPadding;
        mCenterX = bounds.exactCenterX();
        mCenterY = bounds.exactCenterY();
        mRight = bounds.right;
        mLeft = bounds.left;
    }

    public void setIsTemplate(boolean isTemplate) {
        mIsTemplate = isTemplate;
        invalidateSelf();
    }

    /**
     * Values outside 1 to 5 are stored without a check and make draw throw. The animator is set up
     * as if unselected, whatever the current selection.
     */
    public void setType(int type) {
        mType = type;

        // Set correct interpolator and duration based on type.
        setupAnimatorForTypeAndState(false);

        invalidateSelf();
    }

    /**
     * Type 5 always runs 75 ms linearly; other types run 300 ms, with type 4 using return easing
     * when selecting and outbound easing when deselecting, and every other type the reverse.
     */
    private void setupAnimatorForTypeAndState(boolean selected) {
        switch (mType) {
            case 4:
                mAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
                mAnimator.setInterpolator(selected ? mReturnInterpolator : mOutboundInterpolator);
                break;
            case 5:
                mAnimator.setDuration(CONNECTION_ANIMATION_DURATION);
                mAnimator.setInterpolator(mConnectionInterpolator);
                break;
            default:
                mAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
                mAnimator.setInterpolator(selected ? mOutboundInterpolator : mReturnInterpolator);
        }
    }

    /**
     * Template variants draw the bar before the circle so the circle covers it; non-template
     * variants draw the bar over the circle.
     */
    @Override
    public void draw(Canvas canvas) {
        switch (mType) {
            case 1:
                drawDefault(canvas);
                break;
            case 3:
                if (mIsTemplate) {
                    // Type 3 shows its bar only in the second half of progress, growing right from
                    // the centre.
                    if (mProgress > 0.5) {
                        drawPartialConnection(canvas, true);
                    }
                    drawDefault(canvas);
                } else {
                    drawDefault(canvas);
                    if (mProgress > 0.5) {
                        drawPartialConnection(canvas, mType == 3);
                    }
                }
                break;
            case 4:
                if (mIsTemplate) {
                    drawPartialConnectionReturn(canvas);
                    drawDefault(canvas);
                } else {
                    drawDefault(canvas);
                    drawPartialConnectionReturn(canvas);
                }
                break;
            case 5:
                drawConnection(canvas);
                break;
            case 2:
                drawSameDay(canvas);
                break;
            default:
                throw new IllegalArgumentException("Unknown type " + mType);
        }
    }

    /**
     * With the 0.8 waypoint: at progress 0.4 both circles are half size and coincide; at 0.8 they
     * are full size; at 0.9 the first has moved half of mSameDayOffset, and at 1 the whole offset.
     */
    private void drawSameDay(Canvas canvas) {
        // Grow both circles until SAME_DAY_ANIMATION_WAYPOINT is reached, then move the first circle
        // sideways by the same day offset.
        float sizeProgress = clamp(mProgress, 0, SAME_DAY_ANIMATION_WAYPOINT)
                / SAME_DAY_ANIMATION_WAYPOINT;
        float translationProgress = mProgress < SAME_DAY_ANIMATION_WAYPOINT
                ? 0
                : (mProgress - SAME_DAY_ANIMATION_WAYPOINT) / (1F - SAME_DAY_ANIMATION_WAYPOINT);

        // Draw the first circle.
        float currentCenterX = mCenterX + translationProgress * mSameDayOffset;
        drawCircleWithStroke(canvas, currentCenterX, mCenterY, mRadius * sizeProgress);

        // Draw the second circle.
        drawCircleWithStroke(canvas, mCenterX, mCenterY, mRadius * sizeProgress);
    }

    /**
     * Bar from the left edge whose length is mRight times progress, capped at half: with bounds 0
     * to 120, progress 0.3 ends it at 36 and any progress above 0.5 at 60, the centre.
     */
    private void drawPartialConnectionReturn(Canvas canvas) {
        float left = this.mLeft;
        float top = mCenterY - (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        float right = this.mLeft + mRight * (mProgress > 0.5 ? 0.5f : mProgress);
        float bottom = mCenterY + (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        canvas.drawRect(left, top, right, bottom, mDefaultFillPaint);
    }

    /**
     * With grow, the bar starts at the centre and extends right by mRight times (progress - 0.5);
     * with bounds 0 to 120 it spans 60 to 120 at progress 1. Without grow it extends left from the
     * centre instead.
     */
    private void drawPartialConnection(Canvas canvas, boolean grow) {
        float left = mCenterX;
        float top = mCenterY - (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        float right = grow ? this.mCenterX + mRight * (mProgress - 0.5f) : mCenterX;
        if (!grow) {
            left = mCenterX - mRight * (mProgress - 0.5f);
        }
        float bottom = mCenterY + (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        canvas.drawRect(left, top, right, bottom, mDefaultFillPaint);
    }

    /**
     * Bar for type 5 whose right end is mRight times progress: with bounds 0 to 120 it reaches 60
     * at progress 0.5 and 120 at 1.
     */
    private void drawConnection(Canvas canvas) {
        float left = mLeft;
        float top = mCenterY - (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        float right = mRight * mProgress;
        float bottom = mCenterY + (mIsTemplate ? mTemplateConnectionHeight : mConnectionHeight) / 2;
        canvas.drawRect(left, top, right, bottom, mDefaultFillPaint);
    }

    private void drawDefault(Canvas canvas) {
        drawCircleWithStroke(canvas, mCenterX, mCenterY, mRadius * mProgress);
    }

    /**
     * Fill and stroke share one radius. For templates both shrink by half the stroke width, so the
     * stroke's outer edge lands on the given radius; default circles let the stroke reach half its
     * width beyond it.
     */
    private void drawCircleWithStroke(Canvas canvas, float currentCenterX, float centerY, float radius) {
        // Draw fill, inset by half the stroke width for templates.
        canvas.drawCircle(
            currentCenterX,
            centerY,
            radius - (mIsTemplate ? mStrokeWidth / 2F : 0),
            mIsTemplate ? mTemplateFillPaint : mDefaultFillPaint);
        // Draw stroke, inset so that it stays within the radius for templates.
        canvas.drawCircle(
            currentCenterX,
            centerY,
            radius - (mIsTemplate ? mStrokeWidth / 2F : 0),
            mIsTemplate ? mTemplateStrokePaint : mDefaultStrokePaint);
    }

    // Called by the animator through the "animationProgress" property.
    public void setAnimationProgress(float progress) {
        mProgress = progress;
        // Invalidating on each animated value makes every frame redraw.
        invalidateSelf();
    }

    /**
     * The single-value animator reads its start here, so an interrupted animation continues from
     * the current progress.
     */
    public float getAnimationProgress() {
        return mProgress;
    }

    @Override
    public void getHotspotBounds(Rect outRect) {
        super.getHotspotBounds(outRect);
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        // Ending the animator sets progress straight to its final value, so a jump skips the
        // transition.
        mAnimator.end();
    }

    /**
     * Scans the state set for state_selected. Only a real change cancels the running animation,
     * reconfigures it and animates from the current progress toward 1 or 0, and then true tells
     * the framework the look changed. A first state without selection matches the initial false
     * and does not animate.
     */
    @Override
    protected boolean onStateChange(int[] state) {
        boolean settingsChanged = super.onStateChange(state);
        boolean nextSelectedState = false;
        for (int attr : state) {
            if (attr == android.R.attr.state_selected) {
                nextSelectedState = true;
            }
        }
        if (mSelected != nextSelectedState) {
            // Cancel pending/running animations and set duration and interpolator.
            mAnimator.cancel();
            setupAnimatorForTypeAndState(nextSelectedState);

            // Animate to the target value.
            mAnimator.setFloatValues(nextSelectedState ? 1.0F : 0.0F);
            mAnimator.start();

            settingsChanged = true;
        }
        mSelected = nextSelectedState;
        return settingsChanged;
    }

    /**
     * The delay holds for the next run only and is cleared when that run ends.
     */
    public void setStartDelay(int delay) {
        mStartDelay = delay;
        mAnimator.setStartDelay(delay);
    }

    private float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Returns the duration of the animation run by the given type: 75 ms for 5 and 300 ms for any
     * other value.
     */
    public static long startDelayForType(int state) {
        switch (state) {
            case 5:
                return RepeatBookingCalendarItemBackgroundDrawable.CONNECTION_ANIMATION_DURATION;
            default:
                return RepeatBookingCalendarItemBackgroundDrawable.DEFAULT_ANIMATION_DURATION;
        }
    }

    /**
     * Must be true for the framework to pass state changes to onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
